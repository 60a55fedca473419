/*
 * Demo activity that drives DYBSDK by hand. It forwards its lifecycle events to the SDK,
 * initialises the SDK on create, and binds seven buttons to account switch, login, payment, role
 * data submission, like, share and invite. Each callback answer that is shown appears as a toast
 * posted to the UI thread. The back key opens the SDK exit flow, and a confirmed exit calls
 * DYBSDK.onBackPressed. The layout, button ids and share image are looked up by resource name at
 * run time, so they must exist in the app package under those names.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.InviteParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PariseParams;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.ShareParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameInviteCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GamePariseCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.GameShareCallBack;

import java.util.Random;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK sees onCreate before the window is set up. requestWindowFeature must still come
        // before setContentView, since Android rejects feature requests once content has been
        // added.
        DYBSDK.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getIdentifier returns 0 when no layout has this name, and setContentView then throws, so
        // the layout must ship under exactly this name.
        setContentView(this.getResources().getIdentifier("cg_test_activity", "layout", this.getPackageName()));
        initView();
        initSdk();
    }

    private void initSdk() {
        // The version string is passed as given; the init callback only shows a toast for success
        // or failure and gates nothing else in this activity.
        DYBSDK.initSDK(this, "0.1.0", new GameInitCallBack() {
            @Override
            public void initSuccess() {
                // runOnUiThread posts the toast to the UI thread, or runs it at once when already
                // there, so it works whichever thread delivers the callback.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "初始化成功！", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void initFail() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "初始化失败！", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    public void initView() {
        // Each id is resolved by name. A missing id yields 0, findViewById then returns null, and
        // the matching setOnClickListener below throws NullPointerException.
        Button showLoginbtn = (Button) findViewById(this.getResources().getIdentifier("login_view_btn", "id", this.getPackageName()));
        Button autoLoginBtn = (Button) findViewById(this.getResources().getIdentifier("login_btn", "id", this.getPackageName()));
        Button payBtn = (Button) findViewById(this.getResources().getIdentifier("pay_btn", "id", this.getPackageName()));
        Button bindBtn = (Button) findViewById(this.getResources().getIdentifier("bind_zone", "id", this.getPackageName()));
        Button pariseBtn = (Button) findViewById(this.getResources().getIdentifier("parise", "id", this.getPackageName()));
        Button shareBtn = (Button) findViewById(this.getResources().getIdentifier("share", "id", this.getPackageName()));
        Button inviteBtn = (Button) findViewById(this.getResources().getIdentifier("invite", "id", this.getPackageName()));

        showLoginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching account uses the same callback type as login; on success the result
                // carries the token and sub-channel, which are printed here.
                DYBSDK.switchAccount(MainActivity.this, new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult result) {
                        // result 包含  token 和subChannel
                        MainActivity.this.Toast("切换账号成功！");
                        System.out.println("token  ::::::: " + result.getToken() + "subChannel :::::" + result.getSubChannel());
                    }

                    @Override
                    public void loginFail() {
                        MainActivity.this.Toast("切换账号失败！");
                    }
                });
            }
        });
        autoLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is started with an empty string as its second argument and, unlike the
                // switch, does not read the result.
                DYBSDK.login(MainActivity.this, "", new GameLoginCallBack() {
                    @Override
                    public void loginSuccess(LoginResult result) {
                        // result 包含  token 和subChannel
                        MainActivity.this.Toast("账号登录成功！");
                    }

                    @Override
                    public void loginFail() {
                        MainActivity.this.Toast("账号登录失败！");
                    }
                });

            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order id is a random int written as text, so it can be negative and can
                // repeat across taps; every field is a string, including money "6" and product id
                // "1002".
                Random random  = new Random();
                PayParams param = new PayParams();
                param.setOrderId(String.valueOf(random.nextInt()));
                param.setServerId("1002");
                param.setRoleId("3234");
                param.setRoleLevel("99");
                param.setRoleName("UC妹妹");
                param.setMoney("6");
                param.setCoinType("人民币");
                param.setProductId("1002");
                param.setProductName("大礼包");
                param.setProductDesc("");
                param.setoExInfo("");

                // Four outcomes arrive through this callback; payTransactionId is left empty, so a
                // transaction id, if one is delivered, is not used.
                DYBSDK.startPay(MainActivity.this, param, new GameNewPayCallBack() {
                    @Override
                    public void paySuccess() {
                        MainActivity.this.Toast("支付成功！");
                    }

                    @Override
                    public void payTransactionId(String s) {

                    }

                    @Override
                    public void payFail() {
                        MainActivity.this.Toast("支付失败！");
                    }

                    @Override
                    public void payCancel() {
                        MainActivity.this.Toast("取消支付！");
                    }
                });
            }
        });

        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sample role data with submit type 1 and a numeric level string; both data
                // callbacks are left empty, so the result is not shown.
                SubmitExtraDataParams params = new SubmitExtraDataParams();
                params.setRoleLevel("99");
                params.setRoleId("lyss");
                params.setServerName("天涯过客");
                params.setRoleName("ss");
                params.setSubmitType(1);
                params.setRoleVIPLevel("34");
                params.setrExInfo("");
                DYBSDK.setData(MainActivity.this, params, new GameSetDataBack() {
                    @Override
                    public void setDataSuccess() {

                    }

                    @Override
                    public void setDataFail() {

                    }
                });
            }
        });


        /**
         * 开始点赞功能
         */
        pariseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The like flow gets only the page URL; each of its three outcomes shows a toast.
                PariseParams param = new PariseParams();
                param.setMainFaceUrl("https://www.facebook.com/examplegamepage");
                DYBSDK.parise(MainActivity.this, param, new GamePariseCallBack() {
                    @Override
                    public void pariseSuccess() {
                        MainActivity.this.Toast("点赞成功！");
                    }

                    @Override
                    public void pariseFail() {
                        MainActivity.this.Toast("点赞失败！");
                    }

                    @Override
                    public void pariseCancel() {
                        MainActivity.this.Toast("取消点赞！");
                    }
                });

            }
        });

        /**
         * 开始分享功能
         */
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShareParams param = new ShareParams();
                // The drawable is looked up by the name logo; decodeResource returns null if it
                // cannot decode it, and that null is then set as the share bitmap.
                Bitmap bitmap= BitmapFactory.decodeResource(MainActivity.this.getResources(), MainActivity.this.getResources().getIdentifier("logo", "drawable", MainActivity.this.getPackageName()));
                param.setShareBitmap(bitmap);
                param.setShareChannel(1);
                DYBSDK.share(MainActivity.this, param, new GameShareCallBack() {
                    @Override
                    public void shareSuccess() {
                        MainActivity.this.Toast("分享成功！");
                    }

                    @Override
                    public void shareFail() {
                        MainActivity.this.Toast("分享失败！");
                    }

                    @Override
                    public void shareCancel() {
                        MainActivity.this.Toast("取消分享！");
                    }
                });


            }
        });

        /**
         * 邀请功能的接入
         */
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Invite on channel 1 with an image URL and an invite link; the outcomes map to
                // toasts just as in share.
                InviteParams param = new InviteParams();
                param.setInviteChannel(1);
                param.setInviteImageUrl("http://img.example/invite.png");
                param.setInviteUrl("https://fb.me/0000000000000000");

                DYBSDK.invite(MainActivity.this, param, new GameInviteCallBack() {
                    @Override
                    public void inviteSuccess() {
                        MainActivity.this.Toast("邀请好友成功！");
                    }

                    @Override
                    public void inviteFail() {
                        MainActivity.this.Toast("邀请好友失败");
                    }

                    @Override
                    public void inviteCancel() {
                        MainActivity.this.Toast("取消邀请好友！");
                    }
                });

            }
        });
    }

    /**
     * Only a confirmed exit forwards to DYBSDK.onBackPressed; cancelExit does nothing, so the
     * activity stays open.
     */
    private void exit() {

        DYBSDK.exit(this, new GameExitCallBack() {
            @Override
            public void didExit() {
                DYBSDK.onBackPressed();
            }

            @Override
            public void cancelExit() {

            }
        });

    }

    /**
     * Shared by the button callbacks, so each message is shown on the UI thread.
     */
    public void Toast(final String msg) {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle forward runs after super, except onDestroy below.
        DYBSDK.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DYBSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DYBSDK.onPause();
    }


    @Override
    protected void onDestroy() {
        // The SDK is told of destruction before super.onDestroy runs.
        DYBSDK.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the SDK exit flow is shown.
        super.onBackPressed();

        exit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first event of a back press opens the exit flow. Holding the key produces
        // repeat events, which fall through to super. Returning true without calling super
        // consumes that first press here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
