/*
 * A login dialog with an account and password form, a drop-down of saved accounts, a show-password
 * toggle, and buttons that open the find-password, bind-phone and authentication dialogs on top of
 * it. Login requires a non-empty name and a password accepted by SdkUtil.isPassWord. It disables
 * the button, shows a progress dialog and calls UserAction.onLoginServer. Success closes every
 * dialog and hands the DybUserInfo to DybSdkMatrix.onUserLoginSuccess, while failure shows the
 * returned message. onResume fills the form with the first saved account while the name is empty.
 * The drop-down popup is built on first use and reused afterwards.
 */
package com.dorrivan.gamecenter.sdk.newdlg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorrivan.gamecenter.sdk.action.UserAction;
import com.dorrivan.gamecenter.sdk.action.UserActionListener;
import com.dorrivan.gamecenter.sdk.matrix.DybSdkMatrix;
import com.dorrivan.gamecenter.sdk.userment.DybUserInfo;
import com.dorrivan.gamecenter.sdk.utils.DataUtil;
import com.dorrivan.gamecenter.sdk.utils.DybProgressDialogUtil;
import com.dorrivan.gamecenter.sdk.utils.FragmentManagerDlgUtils;
import com.dorrivan.gamecenter.sdk.utils.OptionsAdapter;
import com.dorrivan.gamecenter.sdk.utils.OptionsListener;
import com.dorrivan.gamecenter.sdk.utils.ResourceUtil;
import com.dorrivan.gamecenter.sdk.utils.SdkUtil;

public class NewUserLoginDlg extends BaseDialogFragment {

	/** 弹窗 */
	private PopupWindow userWindow;
	private EditText etUserName;
	private EditText etPwd;
	/**
	 * Anchor for the saved-account popup and the source of its width.
	 */
	private LinearLayout llUserName;
	private ImageView imgUserList;
	private CheckBox cbShowPwd;
	/**
	 * Unclickable while a login request is in flight; each callback makes it clickable again.
	 */
	private Button btnSure;
	private Button btnAuth;
	private Button btnFindPwd;
	private Button btnBind;

	/** 触摸时隐藏软键盘 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (inputMethodManager.isActive()) {
					// Uses the fragment's root view for the window token, which is null before the
					// view is created and after it is destroyed.
					if(getView() != null) {
						inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
					}
				}
			}
			return false;
		}
	};
	/** 返回点击监听 */
	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every open dialog, this one included, is closed before the switch dialog is shown,
			// so the login form does not stay underneath it.
			FragmentManagerDlgUtils.dismissAll(getFragmentManager());
			FragmentManagerDlgUtils.showDialog(getFragmentManager(), new UserSwitchLoginDlg(), "userSwitchLoginDlg");
		}
	};
	/** 下拉列表点击监听 */
	View.OnClickListener userListListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens only when at least one account is saved; the popup is built on the first such
			// click.
			if(DataUtil.getAllUserNumber() > 0){
				if(userWindow == null) initPopupWindow();
				// Offset 5 px right and 1 px up. With a 600 px wide llUserName the popup is 590 px
				// wide, leaving 5 px on each side.
				userWindow.showAsDropDown(llUserName,5, -1);
			}
		}
	};
	/** 显示密码点击监听 */
	CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The next state is taken from the field's current transformation method, not from
			// isChecked: a field showing plain text is masked, and any other is revealed.
			if(etPwd.getTransformationMethod() instanceof HideReturnsTransformationMethod){
				etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}else{
				etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
		}
	};
	/** 登录 点击监听 */
	View.OnClickListener sureClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both values are trimmed, so a name of only spaces counts as empty.
			String name = etUserName.getText().toString().trim();
			String pwd = etPwd.getText().toString().trim();
			if(TextUtils.isEmpty(name)){
				Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!SdkUtil.isPassWord(pwd)){
				Toast.makeText(getActivity(), getActivity().getText(ResourceUtil.getstring("dyb_web_passform_error")),Toast.LENGTH_SHORT).show();
				return;
			}
			// Blocks repeat taps while the request runs and the progress dialog is showing.
			btnSure.setClickable(false);
			DybProgressDialogUtil.showProgressDialogUtil(getActivity());
			UserAction.onLoginServer(getActivity(), name, pwd, new UserActionListener() {
				@Override
				public void onSuccess(Object obj) {
					btnSure.setClickable(true);
					DybProgressDialogUtil.dismissDialog();
					// On success the result is a DybUserInfo; on failure it is the message string
					// shown in the toast.
					DybUserInfo userInfo = (DybUserInfo) obj;
					// The dialogs are closed before the login is reported to DybSdkMatrix.
					FragmentManagerDlgUtils.dismissAll(getFragmentManager());
					DybSdkMatrix.onUserLoginSuccess(userInfo, false);
				}

				@Override
				public void onFailed(Object obj) {
					btnSure.setClickable(true);
					DybProgressDialogUtil.dismissDialog();
					Toast.makeText(getActivity(), (String)obj, Toast.LENGTH_SHORT).show();
				}
			});
		}
	};
	/** 找回密码 点击监听 */
	View.OnClickListener findPwdListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opened on top without dismissing this dialog, so closing it returns to the login
			// form; the bind-phone and authentication buttons behave the same way.
			FragmentManagerDlgUtils.showDialog(getFragmentManager(), new NewUserFindPwdDlg(), "userFindPwdDlg");
		}
	};
	/** 绑定手机 点击监听 */
	View.OnClickListener bindPhoneListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FragmentManagerDlgUtils.showDialog(getFragmentManager(), new UserBindPhoneDlg(), "userBindPhoneDlg");
		}
	};
	/** 实名认证 点击监听 */
	View.OnClickListener onAuthListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FragmentManagerDlgUtils.showDialog(getFragmentManager(), new AuthenticationDlg(), "authenticationDlg");
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getDialog().getWindow().getDecorView().setOnTouchListener(onTouchListener);
		View view = inflater.inflate(ResourceUtil.getlayout("dyb_user_sdk_new_user_login"), container);

		llUserName = (LinearLayout) view.findViewById(ResourceUtil.getid("ll_user_name"));
		ImageButton imgBack = view.findViewById(ResourceUtil.getid("img_back"));
		imgBack.setOnClickListener(backClickListener);
		etUserName = view.findViewById(ResourceUtil.getid("et_user_name"));
		etPwd = view.findViewById(ResourceUtil.getid("et_pwd"));
		imgUserList = view.findViewById(ResourceUtil.getid("img_user_list"));
		imgUserList.setOnClickListener(userListListener);
		cbShowPwd = view.findViewById(ResourceUtil.getid("cb_show_pwd"));
		cbShowPwd.setOnCheckedChangeListener(onCheckedChangeListener);
		btnSure = view.findViewById(ResourceUtil.getid("btn_sure"));
		btnSure.setOnClickListener(sureClickListener);
		btnAuth = view.findViewById(ResourceUtil.getid("btn_auth"));
		btnAuth.setOnClickListener(onAuthListener);
		// Icons are squares of 24 dp converted to pixels, for example 48 px at density 2.
		// setCompoundDrawables draws nothing without bounds, so setBounds must come first. The
		// padding of 4 is in raw pixels.
		int width = SdkUtil.dip2px(getActivity(), 24);
		int padding = 4;
		btnFindPwd = view.findViewById(ResourceUtil.getid("btn_find_pwd"));
		Drawable pwdIcon = getResources().getDrawable(ResourceUtil.getMipmap("dyb_ic_pwd_dark"));
		pwdIcon.setBounds(0, 0, width, width);
		btnFindPwd.setCompoundDrawables(pwdIcon, null, null, null);
		btnFindPwd.setCompoundDrawablePadding(padding);
		btnFindPwd.setOnClickListener(findPwdListener);

		btnBind = view.findViewById(ResourceUtil.getid("btn_bind_phone"));
		Drawable phoneIcon = getResources().getDrawable(ResourceUtil.getMipmap("dyb_ic_phone_dark"));
		phoneIcon.setBounds(0, 0, width, width);
		btnBind.setCompoundDrawables(phoneIcon, null, null, null);
		btnBind.setCompoundDrawablePadding(padding);
		btnBind.setOnClickListener(bindPhoneListener);

		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ResourceUtil.getid("rl_dlg"));
		// Outside landscape, rl_dlg is centered at full width with wrapped height, as in
		// AuthenticationDlg.
		if (!SdkUtil.isScreenOrientationLandscape(getActivity())) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			relativeLayout.setLayoutParams(params);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a new dialog is filled; a resumed one keeps what the user chose or typed.
		if (TextUtils.isEmpty(etUserName.getText())) {
			// Index 0 is the first saved account in DataUtil.
			showSavedUser(0);
		}
	}

	/**
	 * Fills both fields from the saved account at the given index; it is used for the first
	 * account on resume and for the row tapped in the popup.
	 */
	private void showSavedUser(int index){
		etUserName.setText(DataUtil.getUserName(index));
		etPwd.setText(DataUtil.getUserPwd(index));
	}
	private void initPopupWindow() {
		View view = getActivity().getLayoutInflater().inflate(ResourceUtil.getlayout("dyb_user_sdk_option"), null);
		ListView userList = (ListView) view.findViewById(ResourceUtil.getid("list_items"));
		userList.setFocusableInTouchMode(true);
		OptionsAdapter adapter = new OptionsAdapter(DybSdkMatrix.getActivty(), new OptionsListener() {

			@Override
			public void onDeleteItem(int index) {
				// After a deletion the popup stays open unless no saved accounts remain.
				if(DataUtil.getAllUserNumber() < 1){
					userWindow.dismiss();
				}
			}

			@Override
			public void onClickItem(int index) {
				// The popup closes before the chosen account is copied into the fields.
				userWindow.dismiss();
				showSavedUser(index);
			}
		});
		userList.setAdapter(adapter);

		// The width is read once, when the popup is first built, and does not follow later size
		// changes of llUserName because the popup is reused. The height is a fixed 260 px, and
		// focusable lets the popup take touches and the back key.
		userWindow = new PopupWindow(view, llUserName.getWidth()-10, 260, true);
		// A tap outside the popup dismisses it.
		userWindow.setOutsideTouchable(true);
		userWindow.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getcolor("dyb_usersdk_white")));
	}
}
