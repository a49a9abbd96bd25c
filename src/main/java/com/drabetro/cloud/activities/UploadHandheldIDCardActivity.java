/*
 * Verification step in which the user photographs themselves holding an ID card and uploads the
 * picture. The camera button starts CameraLauncher; a successful result for request 103 processes
 * the image at AppConfig.IMAGE_FLODER_PATH plus CameraLauncher.imageName, and uploadIdCard then
 * sends it for the account's member id. On success VerifiedEndingActivity is opened, while this
 * screen closes itself when an AccountEntity event reaches afterVerified. The help button opens
 * LinkActivity with the account's certification HTML.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.manager.CameraLauncher;
import com.drabetro.cloud.utils.DrawableUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.UploadSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class UploadHandheldIDCardActivity extends BaseActivity {
	private TextView backView;
	private TextView helpView;
	private Button openCameraButton;
	private RelativeLayout titleLayout;
	private TextView titleText;
	private TextView noticeText;
	private Dialog progressDialog;
	private AccountEntity accountEntity;

	@Override
	protected int getLayoutId() {
		return R.layout.aty_upload_handheld_id_card_photo;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		accountEntity = AccountUtils.getAccountEntity(this);
		progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
		// Routes AccountEntity events posted on EventBus to afterVerified; the registration is
		// dropped in onDestroy.
		EventBus.getDefault().register(this, "afterVerified", AccountEntity.class);
	}

	public void afterVerified(AccountEntity account){
		finish();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before the activity is destroyed stops later AccountEntity posts from
		// reaching a finished screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void initView() {
		titleLayout = (RelativeLayout) findView(R.id.title_layout);
		titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
		backView = (TextView) findView(R.id.tx_indicatorright);
		helpView = (TextView) findView(R.id.tv_indicatorleft);
		backView.setOnClickListener(this);
		helpView.setOnClickListener(this);
		BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
		BgTool.setTextBgIcon(this, helpView, R.string.txicon_top_back_48);

		titleText = (TextView) findView(R.id.tx_indicatorcentra);
		titleText.setText(getResources().getString(R.string.Verified));

		BgTool.setTextColorAndIcon(this, helpView, R.string.text_icon_common_problem,
				R.color.color_ffffff, true);
		openCameraButton = (Button) findView(R.id.open_camera);
		noticeText = (TextView)findView(R.id.notice_handheld_id_card);
	}

	@Override
	protected void afterViewInit() {
		openCameraButton.setOnClickListener(this);
		DrawableUtils.setSolidColor((GradientDrawable) openCameraButton.getBackground(),
				ActivityUtils.getThemeColor(this));
		// Reparses the layout's notice text as HTML so markup in that string resource is shown as
		// formatting.
		noticeText.setText(Html.fromHtml(noticeText.getText().toString()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_indicatorright:
			finishActi(this, 1);
			break;
		case R.id.open_camera:
			CameraLauncher.openCamera(activity, null, true);
			break;
		case R.id.tv_indicatorleft:// 常见问题
		{
			Intent intent = new Intent(this, LinkActivity.class);
			intent.putExtra("isShareVisi", false);
			intent.putExtra("html", accountEntity.getCert_html());
			intent.putExtra("title",
					getResources().getString(R.string.verified_common_problem));
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled or failed result leaves the screen unchanged and
		// nothing is uploaded.
		if (resultCode == Activity.RESULT_OK) {
			switch (reqCode) {
			case 103:
				MediaUtils.afterCamera(this, AppConfig.IMAGE_FLODER_PATH + CameraLauncher.imageName);
				uploadIdCard();
				break;
			default:
				break;
			}
		}
	}

	private void uploadIdCard(){
		// A visible dialog means an upload is already running, so repeat calls are ignored; both
		// callbacks dismiss it, which allows the next attempt.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
			// Sends the member id and the same image path processed above; upload progress is
			// ignored.
			CTMediaCloudRequest.getInstance().uploadIDCardPhoto(accountEntity.getMemberid(), null, null, AppConfig.IMAGE_FLODER_PATH + CameraLauncher.imageName, new UploadSubscriber() {
				@Override
				public void onLoading(long current, long total) {

				}

				@Override
				public void onFailure(Throwable e) {
					progressDialog.dismiss();
					ToastUtils.show(activity, getResources().getString(R.string.requestfail));
				}

				@Override
				public void onSuccess(Object result) {
					progressDialog.dismiss();
					// This screen is not finished here; the extra marks where the next screen was
					// opened from, and this screen closes later through afterVerified.
					Intent intent = new Intent(UploadHandheldIDCardActivity.this, VerifiedEndingActivity.class);
					intent.putExtra("isFromUploadHandheldIDCardActivity", true);
					startActivity(intent);
				}
			});
		}
	}

}
