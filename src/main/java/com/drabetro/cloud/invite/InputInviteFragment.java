/*
 * Lets the user enter someone else's invite code and shows one of three panels: the entry form,
 * the accepted-invite details, or a login prompt. onCreate records whether an account is signed
 * in, and initView binds all three panels. afterViewInit then asks the server for the invite
 * status directly, or, when signed out, first fetches the invite setting that decides whether
 * login is required. Submitting posts the typed code through ApiManager, and onInviteResult
 * switches panels from the reply. Both request handles are kept in fields so onDestroy can cancel
 * the latest ones.
 */
package com.drabetro.cloud.invite;

import com.loopj.android.http.RequestHandle;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.IncheckInviteEntity;
import com.drabetro.cloud.entities.InputInviteEntity;
import com.drabetro.cloud.entities.InviteSettingEntity;
import com.drabetro.ctmediacloud.util.NetworkUtil;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppManager;
import com.cmstopcloud.librarys.utils.DialogUtils;

/**
 * 输入邀请码
 */
public class InputInviteFragment extends BaseFragment implements
		ApiCallbacks.InviteCallback {

	private TextView updateButton;
	private InviteActivity inviteActivity;
	private RelativeLayout inputLayoutOne;
	private RelativeLayout inputLayoutTwo;
	private EditText inviteEditText;
	private ApiManager inviteManager;
	/**
	 * The user's own code, read from InviteActivity; it is read again on every submit because the
	 * activity may set it after this fragment's views exist.
	 */
	private String inviteCode;
	private String inputCode;
	/**
	 * Handle of the last submit request, cancelled when the fragment is destroyed.
	 */
	private RequestHandle submitRequest;

	private TextView inviteHeaderView;
	private Drawable backgroundDrawable;
	private Drawable okDrawable;
	private TextView inviteImageOk;
	private TextView inviteTextOk;
	private TextView inviteTextTime;

	private TextView loginOkButton;
	private TextView inviteImage;
	private TextView inviteText;
	private TextView loginButton;
	private AccountEntity account;
	/**
	 * 2 when an account was signed in at onCreate, 3 otherwise; afterViewInit branches on it.
	 */
	private int loginState;

	private RelativeLayout noLoginLayout;
	/**
	 * Only the invite-setting reply changes it; while it is true, showInputLayout reveals the form
	 * only to a signed-in user.
	 */
	private boolean loginRequired = true;
	private RequestHandle statusRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inviteManager = ApiManager.getInstance();
		// Decided once here; a login made later is picked up by loadInviteStatus, not by this
		// state.
		if (AccountUtils.isLogin(currentActivity)) {
			account = AccountUtils.getAccountEntity(currentActivity);
			loginState = 2;
		} else {
			loginState = 3;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_invite_updata:
			// Empty text gets one alert, text equal to the user's own code gets another, and
			// anything else is submitted; a null own code never equals the input, so the text is
			// then submitted.
			inputCode = inviteEditText.getText().toString();
			inviteCode = ((InviteActivity) currentActivity).getInviteCode();
			if (inputCode.length() < 1) {
				showAlert(getResources().getString(R.string.invite_cannot_null));
			} else if (!inputCode.equals(inviteCode)) {
				// Member id and nickname fall back to empty strings when no account was loaded;
				// the reply comes back to this fragment's onInviteResult or onFailure.
				submitRequest = inviteManager.submitInviteCode(currentActivity, inputCode,
						null == account ? "" : account.getMemberid(),
						null == account ? "" : account.getNickname(),
						NetworkUtil.getLocalIpAddress(), null, this);
			}else{
				showAlert(getResources().getString(R.string.cannot_input_yourself_invite_code));
			}
			break;
		case R.id.invite_login_ok:
			// Pager index 1 is the my-invite tab, given the order in which InviteActivity adds its
			// fragments.
			inviteActivity.getViewPager().setCurrentItem(1);
			break;
		case R.id.invite_login:
			// Sends the user to login and closes the invite screen.
			Intent intent = new Intent(currentActivity, LoginActivity.class);
			currentActivity.startActivity(intent);
			AppManager.getAppManager().finishActivity(inviteActivity);
			break;
		}

	}

	@Override
	public void onDestroy() {
		// Cancels the last submit and status requests before the fragment goes away.
		if (submitRequest != null) {
			submitRequest.cancel(true);
		}
		if (statusRequest != null) {
			statusRequest.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.input_invite_others;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initView(View view) {
		inviteActivity = (InviteActivity) currentActivity;
		// The same drawable field is reused: here for the header, and later for the not-logged-in
		// image.
		backgroundDrawable = getResources().getDrawable(R.drawable.invite_input);
		inviteHeaderView = (TextView) findView(R.id.invite_aa);
		inviteHeaderView.setBackgroundDrawable(backgroundDrawable);

		inputLayoutOne = (RelativeLayout) findView(R.id.input_invite_others_one);
		inputLayoutTwo = (RelativeLayout) findView(R.id.input_invite_others_two);
		inviteEditText = (EditText) findView(R.id.invite_text_editext);
		inviteEditText.setHint(getResources().getString(R.string.input_invite_hint));
		inviteEditText.clearFocus();

		updateButton = (TextView) findView(R.id.input_invite_updata);
		updateButton.setText(getResources().getString(R.string.commit));
		updateButton.setOnClickListener(this);

		inviteImageOk = (TextView) findView(R.id.invite_image_ok);
		okDrawable = getResources().getDrawable(R.drawable.invite_ok);
		inviteImageOk.setBackgroundDrawable(okDrawable);

		inviteCode = ((InviteActivity) currentActivity).getInviteCode();
		inviteTextOk = (TextView) findView(R.id.invite_text_ok);

		inviteTextTime = (TextView) findView(R.id.invite_text_time);

		loginOkButton = (TextView) findView(R.id.invite_login_ok);
		loginOkButton.setOnClickListener(this);

		noLoginLayout = (RelativeLayout) findView(R.id.invite_input_nologin);
		backgroundDrawable = getResources().getDrawable(
				R.drawable.invite_not_login);

		inviteImage = (TextView) findView(R.id.invite_image);
		inviteImage.setBackgroundDrawable(backgroundDrawable);
		inviteText = (TextView) findView(R.id.invite_text);
		inviteText.setText(R.string.notlong_please);

		loginButton = (TextView) findView(R.id.invite_login);
		loginButton.setText(R.string.gobacklogin);
		loginButton.setOnClickListener(this);
	}

	@Override
	protected void afterViewInit() {
		// Signed-in users go straight to the status lookup; signed-out users first fetch the
		// setting whose login flag chooses between the login prompt and the status lookup.
		if (loginState == 2) {
			loadInviteStatus();
		} else {//未登录
			// Kept in statusRequest until the status request it leads to replaces it.
			statusRequest = inviteManager.getInviteSetting(currentActivity,
					new ApiCallbacks.InviteSettingCallback() {
						@Override
						public void onFailure(String errorMessage) {

						}

						@Override
						public void onSettingLoaded(InviteSettingEntity entity) {
							// A login value of 1 keeps the prompt visible and requests no status;
							// any other value, such as 0, hides the prompt and loads the status.
							loginRequired = entity.getLogin() == 1;
							if (entity.getLogin() == 1) {
								noLoginLayout.setVisibility(View.VISIBLE);
							} else {
								noLoginLayout.setVisibility(View.GONE);
								loadInviteStatus();
							}
						}
					});
		}
	}

	private void loadInviteStatus() {
		// Re-reads the account because a signed-out user can reach this method through the setting
		// path; with no account, an empty member id is sent.
		inviteManager = ApiManager.getInstance();
		if (AccountUtils.isLogin(currentActivity)) {
			account = AccountUtils.getAccountEntity(currentActivity);
		}
		statusRequest = inviteManager.getInviteStatus(currentActivity,
				null == account ? "" : account.getMemberid(), "",
				new ApiCallbacks.InviteStatusCallback() {
					@Override
					public void onFailure(String errorMessage) {

					}

					@Override
					public void onStatusLoaded(InputInviteEntity entity) {
						// An invited record switches to the result panel with the inviter's name
						// and creation time; a failed, empty or not-invited reply falls back to
						// the entry form.
						if (entity != null && entity.isState()
								&& entity.getData() != null) {
							IncheckInviteEntity incheckInviteEntity = entity
									.getData().getIncheck();
							if (incheckInviteEntity != null
									&& incheckInviteEntity.isInvited()) {
								noLoginLayout.setVisibility(View.GONE);
								inputLayoutOne.setVisibility(View.GONE);
								inputLayoutTwo.setVisibility(View.VISIBLE);
								inviteTextOk
										.setText(getAcceptedText(incheckInviteEntity
												.getMembername()));
								inviteTextTime.setText(incheckInviteEntity
										.getCreated());
							} else {
								showInputLayout();
							}
						} else {
							showInputLayout();
						}
					}
				});
	}

	private void showInputLayout() {
		// Shows the form unless login is required and nobody is signed in; in that case the
		// current panels are left as they are.
		if (loginRequired && AccountUtils.isLogin(currentActivity)
				|| !loginRequired) {
			noLoginLayout.setVisibility(View.GONE);
			inputLayoutOne.setVisibility(View.VISIBLE);
			inputLayoutTwo.setVisibility(View.GONE);
		}
	}

	private void showAlert(String string) {
		// Single-button alert whose positive click only dismisses it.
		DialogUtils.getInstance(currentActivity).createAlertDialogSingleButton(
				null, string, null, new DialogUtils.OnAlertDialogListener() {
					@Override
					public void onPositiveClick(Dialog dialog, View v) {
						dialog.dismiss();
					}

					@Override
					public void onNegativeClick(Dialog dialog, View v) {
					}
				}).show();
	}

	@Override
	public void onFailure(String errorMessage) {
		Log.e("", "");
	}

	@Override
	public void onInviteResult(InputInviteEntity entity) {
		// The checks run in order: a member name means the code was accepted; a successful reply
		// with message "ok" keeps the entry form visible; a reply carrying data still shows the
		// result panel, using this entity's name and time; anything else shows the server's error
		// text.
		if (entity.getMembername() != null) {
			inputLayoutOne.setVisibility(View.GONE);
			inputLayoutTwo.setVisibility(View.VISIBLE);

			inviteTextOk.setText(getAcceptedText(entity.getMembername()));

			inviteTextTime.setText(entity.getCreated());
		} else if (entity.isState() && entity.getMessage().equals("ok")) {
			inputLayoutOne.setVisibility(View.VISIBLE);
		} else if (entity.getData() != null) {
			inputLayoutOne.setVisibility(View.GONE);
			inputLayoutTwo.setVisibility(View.VISIBLE);

			inviteTextOk.setText(getAcceptedText(entity.getMembername()));

			inviteTextTime.setText(entity.getCreated());
		} else {
			showAlert(entity.getError());
		}
	}

	private String getAcceptedText(String memberName) {
		// Fills the resource string's placeholder with the inviter's member name.
		return String.format(getResources().getString(R.string.invite_code_accepted_from), memberName);
	}
}
