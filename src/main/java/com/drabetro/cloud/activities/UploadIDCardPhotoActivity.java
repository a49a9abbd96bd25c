/*
 * Takes photos of the front and back of an ID card with the camera, previews each one, and uploads
 * both for the current account. The camera opens as soon as the screen is ready, and tapping
 * either card area sets `side` and opens it again. A result with request code 103 stores the photo
 * path for the current side. A background thread then decodes the file to work out its orientation
 * and posts a message to a main-looper handler, which draws the preview for that side. `side` is
 * read again at that point, so it decides which preview changes. The next-step button checks both
 * paths, uploads them, and on success opens the handheld-photo step; any AccountEntity event
 * closes this screen.
 */
package com.drabetro.cloud.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.manager.CameraLauncher;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.utils.ImageLoadUtils;
import com.drabetro.cloud.utils.DrawableUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.UploadSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;

public class UploadIDCardPhotoActivity extends BaseActivity {
    private RelativeLayout titleLayout;
    private TextView rightIndicator;
    private TextView leftIndicator;
    private TextView centerTitle;
    private RelativeLayout positiveLayout;
    private ImageView positivePhoto;
    private ImageView positiveCenterIcon;
    private TextView positiveCenterText;
    private RelativeLayout negativeLayout;
    private ImageView negativeCenterIcon;
    private TextView negativeCenterText;
    private ImageView negativePhoto;
    private Button nextStepButton;
    /**
     * Created in initData; uploadPhotos also checks whether it is showing, which stops a second
     * upload while one is still running.
     */
    private Dialog progressDialog;
    /**
     * 0 表示身份证正面， 1 表示身份证反面
     */
    private int side;
    /**
     * Absolute file path of the front photo, set in onActivityResult; while it is empty, the next
     * button stays grey and upload is refused.
     */
    private String positivePath;
    private String negativePath;
    private AccountEntity accountEntity;
    /**
     * Message code used only between checkPhotoOrientation and the handler below.
     */
    private final int photoReadyWhat = 123456;
    /**
     * Bound to the main looper so that preview updates started by the background orientation
     * thread run on the UI thread; msg.obj carries a Boolean that is true for a landscape photo.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case photoReadyWhat:
                    boolean isHorizontalScreen = (Boolean) msg.obj;
                    if(side == 0) {
                        showPositivePhoto("file://" + positivePath, isHorizontalScreen);
                    } else {
                        showNegativePhoto("file://" + negativePath, isHorizontalScreen);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_upload_id_card_photo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The account is loaded once; its member id goes to the upload and its cert_html to the
        // help page.
        accountEntity = AccountUtils.getAccountEntity(this);
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
        // Calls afterVerified for AccountEntity events, such as those VerifiedEndingActivity posts
        // when the flow ends.
        EventBus.getDefault().register(this, "afterVerified", AccountEntity.class);
    }

    /**
     * The payload is ignored; any AccountEntity event simply closes this screen.
     */
    public void afterVerified(AccountEntity accountEntity) {
        finish();
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        rightIndicator = (TextView) findView(R.id.tx_indicatorright);
        leftIndicator = (TextView) findView(R.id.tv_indicatorleft);
        rightIndicator.setOnClickListener(this);
        leftIndicator.setOnClickListener(this);
        BgTool.setTextBgIcon(this, rightIndicator, R.string.txicon_top_back_48);
        BgTool.setTextBgIcon(this, leftIndicator, R.string.txicon_top_back_48);
        centerTitle = (TextView) findView(R.id.tx_indicatorcentra);
        centerTitle.setText(getResources().getString(R.string.Verified));
        // Replaces the back icon set on leftIndicator above with the common-problem icon, so the
        // left button opens the help page in onClick.
        BgTool.setTextColorAndIcon(this, leftIndicator, R.string.text_icon_common_problem, R.color.color_ffffff, true);

        positiveLayout = (RelativeLayout) findView(R.id.rl_id_card_photo_positive);
        positivePhoto = (ImageView) findView(R.id.id_card_photo_positive);
        positiveCenterIcon = (ImageView) findView(R.id.id_card_photo_positive_center_iv);
        positiveCenterText = (TextView) findView(R.id.id_card_photo_positive_center_tv);

        negativeLayout = (RelativeLayout) findView(R.id.rl_id_card_photo_negative);
        negativeCenterIcon = (ImageView) findView(R.id.id_card_photo_negative_center_iv);
        negativeCenterText = (TextView) findView(R.id.id_card_photo_negative_center_tv);
        negativePhoto = (ImageView) findView(R.id.id_card_photo_negative);

        positiveLayout.setOnClickListener(this);
        negativeLayout.setOnClickListener(this);

        nextStepButton = (Button) findView(R.id.next_step);
        nextStepButton.setOnClickListener(this);
        // The button starts grey and gets the theme colour only once both photos are present.
        DrawableUtils.setSolidColor((GradientDrawable) nextStepButton.getBackground(),
                getResources().getColor(R.color.color_bdbdbd));
    }

    @Override
    protected void afterViewInit() {
        // side is still 0 here, so the first photo taken on entry fills the front slot.
        CameraLauncher.idCardMode = true;
        CameraLauncher.launchCamera(this, null, false, null);
    }

    /**
     * Sizes the front preview for its orientation, loads the image, hides the placeholder icon and
     * text, and then sets the next button's colour again from both paths.
     */
    private void showPositivePhoto(String path, boolean isHorizontalScreen) {
        setPhotoLayoutParams(positivePhoto, isHorizontalScreen);
        positiveLayout.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        ImageLoadUtils.loadImage(activity, path, positivePhoto, R.drawable.loading_default_bg,
                ImageOptionsUtils.getListOptions(9));
        positiveCenterIcon.setVisibility(View.GONE);
        positiveCenterText.setVisibility(View.GONE);
        // For example, after only the front is taken negativePath is still null, so the button
        // stays grey; taking the back later turns it to the theme colour.
        if(!StringUtils.isEmpty(positivePath) && !StringUtils.isEmpty(negativePath)) {
            DrawableUtils.setSolidColor((GradientDrawable) nextStepButton.getBackground(),
                    ActivityUtils.getThemeColor(this));
        } else {
            DrawableUtils.setSolidColor((GradientDrawable) nextStepButton.getBackground(),
                    getResources().getColor(R.color.color_bdbdbd));
        }
    }

    /**
     * Same steps as showPositivePhoto for the back; only the placeholder drawable and the options
     * index differ.
     */
    private void showNegativePhoto(String path, boolean isHorizontalScreen) {
        setPhotoLayoutParams(negativePhoto, isHorizontalScreen);
        negativeLayout.setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        ImageLoadUtils.loadImage(activity, path, negativePhoto, R.drawable.id_card_photo_negative,
                ImageOptionsUtils.getListOptions(12));
        negativeCenterIcon.setVisibility(View.GONE);
        negativeCenterText.setVisibility(View.GONE);
        if(!StringUtils.isEmpty(positivePath) && !StringUtils.isEmpty(negativePath)) {
            DrawableUtils.setSolidColor((GradientDrawable)  nextStepButton.getBackground(),
                    ActivityUtils.getThemeColor(this));
        } else {
            DrawableUtils.setSolidColor((GradientDrawable)  nextStepButton.getBackground(),
                    getResources().getColor(R.color.color_bdbdbd));
        }
    }

    /**
     * A landscape photo gets a 204dp by 153dp box and a portrait photo gets 115dp by 153dp; both
     * are centred in the card area.
     */
    private void setPhotoLayoutParams(ImageView imageView, boolean isHorizontalScreen) {
        if(isHorizontalScreen) {
            RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(getResources()
                    .getDimensionPixelOffset(R.dimen.DIMEN_204DP), getResources()
                    .getDimensionPixelOffset(R.dimen.DIMEN_153DP));
            photoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(photoParams);
        } else {
            RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(getResources()
                    .getDimensionPixelOffset(R.dimen.DIMEN_115DP), getResources()
                    .getDimensionPixelOffset(R.dimen.DIMEN_153DP));
            photoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(photoParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 103 is handled; a cancelled capture leaves the earlier
        // path and preview as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 103:
                    MediaUtils.afterCamera(this, AppConfig.IMAGE_FLODER_PATH + CameraLauncher.photoFileName);
                    if(side == 0) {
                        // The path is the image folder plus CameraLauncher.photoFileName, read
                        // when the result arrives.
                        positivePath = AppConfig.IMAGE_FLODER_PATH + CameraLauncher.photoFileName;
                        checkPhotoOrientation(positivePath);
                    } else {
                        negativePath = AppConfig.IMAGE_FLODER_PATH + CameraLauncher.photoFileName;
                        checkPhotoOrientation(negativePath);
                    }
                    break;
            }
        }
    }

    /**
     * Decodes the whole photo off the main thread. Integer division makes width/height 0 exactly
     * when the width is less than the height. So 3000x4000 gives 0 (portrait), while 4000x3000
     * gives 1 (landscape), and a square also counts as landscape. A missing file or a failed
     * decode counts as portrait.
     */
    private void checkPhotoOrientation(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                boolean isHorizontalScreen = false;
                if (file.exists()) {
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    if(bm == null || bm.getWidth()/bm.getHeight() == 0) {
                        isHorizontalScreen = false;
                    } else {
                        isHorizontalScreen = true;
                    }
                }
                // The Boolean is autoboxed into obj and unboxed by the handler.
                Message msg = Message.obtain();
                msg.what = photoReadyWhat;
                msg.obj = isHorizontalScreen;
                handler.sendMessage(msg);
            }
        }).start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_step:
                // The front is checked before the back, so only one toast appears, about the first
                // missing side.
                if(StringUtils.isEmpty(positivePath)) {
                    ToastUtils.show(activity, getResources().getString(R.string.upload_id_card_photo_positive));
                } else if(StringUtils.isEmpty(negativePath)){
                    ToastUtils.show(activity, getResources().getString(R.string.upload_id_card_photo_negative));
                } else {
                    uploadPhotos();
                }
                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.rl_id_card_photo_positive:
                // side is set before the camera opens so that onActivityResult and the handler
                // give the photo to the front; the back case below sets 1.
                side = 0;
                CameraLauncher.launchCamera(activity, null, true);
                break;
            case R.id.rl_id_card_photo_negative:
                side = 1;
                CameraLauncher.launchCamera(activity, null, true);
                break;
            case R.id.tv_indicatorleft:
                // The left indicator opens the account's certification help HTML in LinkActivity
                // with sharing hidden.
                Intent intent = new Intent(this, LinkActivity.class);
                intent.putExtra("isShareVisi", false);
                intent.putExtra("html", accountEntity.getCert_html());
                intent.putExtra("title", getResources().getString(R.string.verified_common_problem));
                startActivity(intent);
                break;
        }
    }

    private void uploadPhotos() {
        // A request only starts if the dialog is not already showing; both the failure and the
        // success callbacks dismiss it.
        if(!progressDialog.isShowing()) {
            progressDialog.show();
            CTMediaCloudRequest.getInstance().uploadIDCardPhoto(accountEntity.getMemberid(),
                    positivePath, negativePath, null, new UploadSubscriber() {
                        @Override
                        public void onLoading(long current, long total) {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            progressDialog.dismiss();
                            ToastUtils.show(activity,getResources().getString(R.string.requestfail));
                        }

                        @Override
                        public void onSuccess(Object result) {
                            progressDialog.dismiss();
                            // This screen stays open after success; the AccountEntity event at the
                            // end of the flow finishes it through afterVerified.
                            startActivity(new Intent(UploadIDCardPhotoActivity.this, UploadHandheldIDCardActivity.class));
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the EventBus registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
