/*
 * Connects the game's integration layer to the DybSdkMatrix platform SDK and to ReYunGame tracking
 * through one shared instance that is created on first use. Setup goes through the two-argument
 * initSDK. It stores the activity and the tracking key before registering lifecycle hooks,
 * initialising DybSdkMatrix, reporting init success and starting tracking. Login and account
 * switch report to UserManager, while role data, payment and exit report their outcome through
 * SDKHelper. The pay listener and the isActive flag are state shared between payment, the
 * lifecycle hooks and the tracking heartbeat.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivan.gamecenter.sdk.listener.DybSdkExitListener;
import com.dorrivan.gamecenter.sdk.listener.DybSdkUserListener;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.gamecenter.sdk.pay.DybSdkPayListener;
import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.userApi.UserManager;
import com.dorrivan.integrate.util.ConstantUtil;
import com.dorrivan.integrate.util.Log;
import com.dorrivan.integrate.util.LogUtil;
import com.dorrivan.integrate.util.NetWorkUtil;
import com.reyun.sdk.ReYunGame;

import org.json.JSONException;
import org.json.JSONObject;

public class DYBGWSDK {
    public static String TAG = "DYBGWTAG";
    /**
     * Read from the config entry trackAppkey and handed to ReYunGame at init; it stays null until
     * parseSDKParams has run.
     */
    private String trackAppkey;

    private static DYBGWSDK instance;
    private Activity mActivity;
    /**
     * Assigned inside the executePay call in pay and passed to DybSdkMatrix.onStart on each start,
     * so it is null before the first payment and afterwards always holds the listener of the
     * latest payment.
     */
    private DybSdkPayListener payListener;
    /**
     * Starts true, so the first onResume does not restart the heartbeat. It is cleared in onStop
     * only when ReYunGame reports the app is not in the foreground, and set again once onResume
     * has restarted the heartbeat.
     */
    boolean isActive = true;

    public static DYBGWSDK getInstance(){
        if(instance == null){
            instance = new DYBGWSDK();
        }
        return instance;
    }
    private void parseSDKParams(SDKConfigData params) {
        trackAppkey   = params.getValue("trackAppkey");
    }
    /**
     * Order matters: mActivity and trackAppkey are set only here, and the overload below reads
     * both, mActivity for DybSdkMatrix.init and trackAppkey for ReYunGame.
     */
    public void initSDK(Activity context, SDKConfigData params) {

        mActivity = context;
        parseSDKParams(params);
        initSDK(context);
    }

    public void initSDK(final Activity context) {
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter(){
            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Finishes this activity at once when its launch intent carries
                // FLAG_ACTIVITY_BROUGHT_TO_FRONT, that is, when the launch only brought an already
                // running task forward.
                if ((context.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                    Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                    context.finish();
                }
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                super.onNewIntent(newIntent);
                Log.i(TAG, "onStart is repeat activity!");
            }



            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                Log.i(TAG, "onActivityResult is repeat activity!");
            }

            @Override
            public void onStart() {
                super.onStart();
                Log.i(TAG, "onStart is repeat activity!");
                // The browser comes back to the game with the H5 pay result in the intent.
                DybSdkMatrix.onStart(payListener);
            }

            @Override
            public void onStop() {
                super.onStop();
                Log.i(TAG, "onStop is repeat activity!");
                // Together with the check in onResume, the heartbeat restarts only after the whole
                // app has left the foreground, not when one activity stops while the app stays
                // visible.
                if(!ReYunGame.isAppOnForeground()){
                    isActive =false;
                }
            }

            @Override
            public void onRestart() {
                super.onRestart();
                Log.i(TAG, "onRestart is repeat activity!");
            }

            @Override
            public void onResume() {
                super.onResume();
                // Restart the tracking heartbeat after returning from background
                Log.i(TAG, "onResume is repeat activity!");
                if(!isActive){
                    ReYunGame.startHeartBeat(context);
                    isActive = true;
                }
            }

            @Override
            public void onPause() {
                super.onPause();
                Log.i(TAG, "onPause is repeat activity!");
            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                Log.i(TAG, "onDestroy is repeat activity!");
            }
        });
        DybSdkMatrix.init(mActivity, 0);
        SDKHelper.initSuccess();

        ReYunGame.initWithKeyAndChannelId(context, trackAppkey, "diyibo");
    }

    public void login(final Activity context) {


        DybSdkMatrix.executeLogin(context, loginListener(context));
    }

    /**
     * Shared by login and logOut, so both paths hand UserManager the same JSON, for example
     * {"user_id":42,"tokens":"abc"} for userId 42 and token abc. If building it throws
     * JSONException, the stack trace is printed and UserManager is not called.
     */
    private DybSdkUserListener loginListener(final Activity context) {
        return new DybSdkUserListener() {

            @Override
            public void onSuccess(long userId, String userToken, boolean isFirstLogin) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", userId);
                    jsonObject.put("tokens", userToken);
                    String tokenStr = jsonObject.toString();

                    UserManager.getInstance().login(tokenStr,context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
    }

    public void logOut(Activity context) {
        // Logging out reopens the login flow in DIALOG_LOGIN mode, and the next successful login
        // goes through the same listener.
        DybSdkMatrix.executeLogin(context, loginListener(context), DybSdkMatrix.DIALOG_LOGIN);
    }

    public void setData(final Activity context, final SubmitExtraDataParams params) {
        // Only an ENTER_GAME submission is tracked: first a registration event when UserManager
        // reports a new registration, then a login event. Other submit types go straight to
        // setDataSuccess.
        if(params.getSubmitType() == ConstantUtil.ENTER_GAME){
            Log.d(TAG,"start dyb login!!!!!");
            if(UserManager.getInstance().isRegister()){
                Log.d(TAG,"start dyb register!!!!!");
                ReYunGame.setRegisterWithAccountID(
                        UserManager.getInstance().getThirdUserId(),
                        ReYunGame.AccountType.ANONYMOUS.name(),
                        ReYunGame.Gender.UNKNOWN,
                        "",
                        params.getServerName(),
                        params.getRoleName());
            }
            // The role level must be a decimal integer string such as "99"; otherwise
            // Integer.parseInt throws NumberFormatException before setDataSuccess is reached.
            ReYunGame.setLoginWithAccountID(
                    UserManager.getInstance().getThirdUserId(),
                    Integer.parseInt(params.getRoleLevel()),
                    params.getServerName(),
                    params.getRoleName(),
                    ReYunGame.Gender.UNKNOWN,
                    null);
        }
        SDKHelper.setDataSuccess(params);
    }

    public void pay(final Activity context, final PayParams data) {
        // With no network, pay ends as a failed payment.
        if (!NetWorkUtil.isNetworkConnect(context)) {
            LogUtil.d("The network now is unavailable");
            SDKHelper.payFail();
            return;
        }
        Log.d(TAG,"start dyb pay!!!!!");
        final float fee = Float.parseFloat(data.getMoney());
        System.out.println("balance ::::: " + data.getRoleBalance());


        Log.d(TAG,"start dyb start pay!!!!!");
        // The start event is sent before the platform pay call, so it is recorded even when the
        // payment later fails.
        ReYunGame.setPaymentStart(data.getOrderId(), ReYunGame.PaymentType.FREE.name(), "CNY", fee, 0.0f, data.getProductName(), data.getCount());
                // The platform gets the amount in hundredths, so money "6" gives 6 * 100 = 600,
                // and the timestamp is whole seconds since the epoch. The listener is stored in
                // payListener as it is passed, so onStart can hand it to DybSdkMatrix again.
                DybSdkMatrix.executePay(context, Integer.parseInt(data.getProductId()), Integer.parseInt(data.getMoney()) * 100, data.getOrderId(), (int) (System.currentTimeMillis() / 1000), "callBackInfo", "gameNotify", data.getServerId(), data.getRoleName(), payListener = new DybSdkPayListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "excutePay success");
                        Log.d(TAG,"pay finish~~~~~~~~~~~");
                        // The completed-payment event is sent only on success. A failed payment
                        // is only told to the game.
                        ReYunGame.setPayment(data.getOrderId(), ReYunGame.PaymentType.FREE.name(), "CNY", Float.parseFloat(data.getMoney()), 0.0f, data.getProductName(), data.getCount(), Integer.parseInt(data.getRoleLevel()));
                        SDKHelper.paySuccess(data);


                    }

                    @Override
                    public void onFailed(int errorIndex, String errorResp) {
                        Log.d(TAG, "excutePay failed");
                        SDKHelper.payFail();
                    }
                });
    }

    public void sdkExit(final Activity context) {
        // SDKHelper.exitSuccess is called only when the platform invokes exit; this listener has
        // no cancel branch.
        DybSdkMatrix.executeExit(context, new DybSdkExitListener() {
            @Override
            public void exit() {
                Log.d(TAG, "exit success");
                SDKHelper.exitSuccess();
            }
        });
    }


}
