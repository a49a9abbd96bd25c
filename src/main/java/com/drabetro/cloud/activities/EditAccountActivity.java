/*
 * Shows and edits the signed-in member's profile. It loads the member from the server, fills one
 * row per field, and lets each row open a sub-screen, an in-page picker, or the camera or gallery.
 * Sub-screens are started for a result with a request code between 603 and 607, and
 * onActivityResult matches those codes to write the returned value into the shared accountEntity
 * and its row. Area, birthday and gender are sent to the server one field at a time before the
 * local copy changes. A picked avatar is written to a file on a worker thread and then uploaded.
 */
package com.drabetro.cloud.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.api.ThumbUploader;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.entities.ThumbEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.AreaPickerDialog;
import com.drabetro.cloud.views.CircleImageView;
import com.drabetro.cloud.views.DatePickerDialog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.FileUtlis;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * @Description 账号
 */
public class EditAccountActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the loading and failure states. It is registered for clicks, so a tap retries
     * loadMemberInfo when no load is running.
     */
    private RelativeLayout contentLayout;
    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;
    private TextView mobileIcon;
    private TextView emailIcon;
    private TextView nicknameIcon;
    private TextView birthdayIcon;
    private TextView sexIcon;
    private TextView areaIcon;
    private TextView thumbIcon;
    private TextView passwordIcon;
    private TextView addressIcon;
    private TextView verifiedIcon;
    /**
     * Value labels on the right side of each row. fillAccountInfo and the result handlers write
     * into them.
     */
    private TextView birthdayName;
    private TextView emailName;
    private TextView mobileName;
    private TextView areaName;
    private TextView nicknameName;
    private TextView sexName;
    private TextView addressName;
    private TextView verifiedStatus;
    private CircleImageView thumbImage;
    private ImageView verifiedOval;
    private RelativeLayout passwordLayout;
    private ScrollView scrollView;

    private TextView loadText;
    private ProgressBar loadProgress;
    private ImageView loadImage;

    private Calendar calendar;

    /**
     * Millisecond timestamp taken when the camera option is chosen. It names the capture file
     * (captureTime + ".jpg") that the camera writes and that the crop step under request 600 reads
     * back, so it must not change between those two calls.
     */
    private long captureTime;
    private Dialog progressDialog;
    /**
     * Decoded avatar kept between saveSelectedImage and its worker thread. The thread recycles it
     * after writing it to disk.
     */
    private Bitmap selectedBitmap;

    /**
     * Current member. It is first read from local storage in initData, then replaced by each
     * successful server load or verification event. Every update call takes the member id from
     * here.
     */
    private AccountEntity accountEntity;
    /**
     * The date picker is built once and reused. The area picker is rebuilt on every open and kept
     * here so updateArea can close it after a successful save.
     */
    private DatePickerDialog datePickerDialog;
    private AreaPickerDialog areaDialog;

    /**
     * True while a getMember request is in flight. The retry tap checks it, so tapping the panel
     * does not start a second load.
     */
    private boolean loading;
    /**
     * Set by the email result so the reload runs without swapping the profile for the loading
     * panel.
     */
    private boolean needReload = false;
    /**
     * Copy of the "isFirstVerified" preference, which defaults to true. While it is true the
     * verification row shows a dot; the dot clears once that row has been tapped.
     */
    private boolean firstVerified;

    /**
     * Called by the base class after a permission check. An empty denied list means the camera
     * permission is held, so the pending capture starts with the same captureTime file name that
     * showThumbDialog set.
     */
    BaseActivity.PermissionCallback permissionCallback = new BaseActivity.PermissionCallback() {
        @Override
        public void noPermission(List<String> deniedPermission) {
            if (deniedPermission.size() == 0) {
                MediaUtils.startCamera(EditAccountActivity.this,
                        600,
                        captureTime + ".jpg");
                return;
            }

            // When shouldShowRequestPermissionRationale is true for the first denied permission,
            // the callback returns silently. Otherwise it shows the camera permission dialog, and
            // both of that dialog's buttons only dismiss it.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    EditAccountActivity.this, deniedPermission.get(0))) return;

            ActivityUtils.showPermDialog(EditAccountActivity.this,R.string.camera_perm_dialog_msg,
                    new DialogUtils.OnAlertDialogListener() {
                @Override
                public void onPositiveClick(Dialog dialog, View view) {
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(Dialog dialog, View view) {
                    dialog.dismiss();
                }
            });
        }
    };

    /**
     * Opens a sub-screen with the current entity as the "accountEntity" extra and waits for its
     * result. onActivityResult then receives the edited value under the same request code.
     */
    private void startEditActivity(Class<?> cls, int requestCode) {
        Intent intent = new Intent(EditAccountActivity.this, cls);
        intent.putExtra("accountEntity", accountEntity);
        startActivityForResult(intent, requestCode);
        AnimationUtil.setAcitiityAnimation(this, 0);
    }

    /**
     * Routes row taps. Screens whose value comes back are started for a result with codes 603 to
     * 607. Area and birthday open in-page pickers, and the avatar row offers camera or gallery.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editaccount_boundmobile:
                startEditActivity(BoundMobileActivity.class,
                        604);
                break;
            case R.id.editaccount_boundemail:
                startEditActivity(BoundEmailActivity.class,
                        603);
                break;
            case R.id.editaccount_nickname:
                startEditActivity(EditNickNameActivity.class,
                        605);
                break;
            case R.id.editaccount_thumb:
                showThumbDialog();
                break;
            case R.id.editaccount_sex:
                startEditActivity(EditSexActivity.class,
                        606);
                break;
            case R.id.editaccount_birthday:
                showBirthdayPicker();
                break;
            case R.id.editaccount_area:
                showAreaPicker();
                break;
            case R.id.editaccount_address:
                startEditActivity(EditAddressActivity.class,
                        607);
                break;
            // Clearing "isFirstVerified" hides the dot on the next onResume. The verification
            // outcome comes back through the afterVerified event, not through a result code.
            case R.id.editaccount_verified:
                XmlUtils.getInstance(this).saveKey("isFirstVerified", false);
                ActivityUtils.startVerifiedActivity(activity);
                break;
            // The password screen is started without a request code, so nothing on this page
            // changes when it closes.
            case R.id.editaccount_password:
                Intent intent = new Intent(EditAccountActivity.this,
                        EditPasswordActivity.class);
                intent.putExtra("accountEntity", accountEntity);
                startActivity(intent);
                AnimationUtil.setAcitiityAnimation(this,
                        0);
                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            // The load-state panel acts as a retry button, and taps are ignored while a load is
            // running.
            case R.id.news_content_BigImageView:
                if (!loading) {
                    loadMemberInfo();
                }
                break;
        }
    }

    /**
     * Seeds a fresh picker with the entity's province, city and area. After showing it, the
     * picker's window is stretched to the full screen width.
     */
    private void showAreaPicker() {
        areaDialog = new AreaPickerDialog(this);
        areaDialog.setOnAreaSelectListener(new AreaPickerDialog.AreaSelectListener() {
            @Override
            public void onAreaSelected(Dialog dialog, String provinceName,
                          String cityName, String dictrictName) {
                // Joins the names with dashes and drops an empty district. For example, province
                // "A", city "B" and an empty district give "A-B".
                String area = provinceName + "-" + cityName;
                if (!StringUtils.isEmpty(dictrictName)) {
                    area += "-" + dictrictName;
                }
                updateArea(area);
            }

            @Override
            public void onAreaIndexSelected(Dialog dialog, int provinceIndex, int cityIndex,
                          int dictrictIndex) {
                // Stores the chosen indexes in preferences under their own keys, apart from the
                // text label that goes to the server.
                XmlUtils.getInstance(activity).saveKey("proviceIndex", provinceIndex);
                XmlUtils.getInstance(activity).saveKey("cityIndex", cityIndex);
                XmlUtils.getInstance(activity).saveKey("countyIndex", dictrictIndex);
            }
        });
        areaDialog.showArea(accountEntity.getProvince(), accountEntity.getCity(), accountEntity.getArea());
        WindowManager.LayoutParams windowParams = areaDialog.getWindowAttributes();
        windowParams.width = ScreenUtils.getScreenWidth(this);
        areaDialog.setWindowAttributes(windowParams);
    }

    /**
     * Sends the joined string as the "area" field. The picker closes and the entity and label
     * change only on success, so a failed request leaves the picker open with the old value shown.
     * An empty string sends nothing.
     */
    private void updateArea(final String content) {
        if (!StringUtils.isEmpty(content)) {
            progressDialog.show();
            ApiManager.getInstance().updateMemberField(this, accountEntity.getMemberid(), "area", content, new ApiCallbacks.LogoutCallback() {
                        @Override
                        public void onFailure(String errorSr) {
                            progressDialog.dismiss();
                            showToast(errorSr);
                        }

                        @Override
                        public void onSuccess(BaseMemberEntity entity) {
                            progressDialog.dismiss();
                            areaDialog.dismissDialog();
                            accountEntity.setArea(content);
                            areaName.setText(content);
                        }
                    }
            );
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_editaccount;
    }

    /**
     * Runs before initView. The entity loaded here supplies the member id that the first load
     * needs. The EventBus subscription routes AccountEntity events to afterVerified until
     * onDestroy unregisters it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        accountEntity = AccountUtils.getAccountEntity(this);
        calendar = Calendar.getInstance();
        // One progress dialog is shared by every server update and by the avatar upload.
        progressDialog = DialogUtils.getInstance(this).createProgressDialog(null);
        firstVerified = XmlUtils.getInstance(this).getKeyBooleanValue("isFirstVerified", true);
        EventBus.getDefault().register(this, "afterVerified", AccountEntity.class);
    }

    /**
     * Receives the entity posted after verification and ignores a null event. Otherwise it
     * replaces the local entity, stores it, and redraws only the verification badge rather than
     * every row.
     */
    public void afterVerified(AccountEntity accountEntity) {
        if (accountEntity != null) {
            this.accountEntity = accountEntity;
            saveAccount();
            updateVerifiedStatus();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Looks up the views, gives each row a grey arrow icon, and wires every row to onClick. The
     * camera permission callback is registered here so camera permission results from checkPerms
     * in showThumbDialog reach it.
     */
    @Override
    protected void initView() {
        titleLayout = findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton = findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        titleText = findView(R.id.tx_indicatorcentra);
        titleText.setText(getString(R.string.account_edit));
        AppImageUtils.setAccountTitleIcon(this, findView(R.id.title_icon));

        scrollView = findView(R.id.editaccount_scrollview);
        mobileIcon = findView(R.id.editaccount_boundmobile_lefticon);
        emailIcon = findView(R.id.editaccount_boundemail_lefticon);
        nicknameIcon = findView(R.id.editaccount_nickname_lefticon);
        birthdayIcon = findView(R.id.editaccount_birthday_lefticon);
        sexIcon = findView(R.id.editaccount_sex_lefticon);
        thumbIcon = findView(R.id.editaccount_thumb_lefticon);
        passwordIcon = findView(R.id.editaccount_password_lefticon);
        areaIcon = findView(R.id.editaccount_area_lefticon);
        addressIcon = findView(R.id.editaccount_address_lefticon);
        verifiedIcon = findView(R.id.editaccount_verified_lefticon);
        BgTool.setTextBgIcon(this, mobileIcon,
                R.string.txicon_next_dark, R.color.color_999999);
        BgTool.setTextBgIcon(this, emailIcon, R.string.txicon_next_dark,
                R.color.color_999999);
        BgTool.setTextBgIcon(this, nicknameIcon,
                R.string.txicon_next_dark, R.color.color_999999);
        BgTool.setTextBgIcon(this, birthdayIcon,
                R.string.txicon_next_dark, R.color.color_999999);
        BgTool.setTextBgIcon(this, sexIcon, R.string.txicon_next_dark,
                R.color.color_999999);
        BgTool.setTextBgIcon(this, thumbIcon, R.string.txicon_next_dark,
                R.color.color_999999);
        BgTool.setTextBgIcon(this, passwordIcon,
                R.string.txicon_next_dark, R.color.color_999999);
        BgTool.setTextBgIcon(this, areaIcon, R.string.txicon_next_dark,
                R.color.color_999999);
        BgTool.setTextBgIcon(this, addressIcon,
                R.string.txicon_next_dark, R.color.color_999999);
        BgTool.setTextBgIcon(this, verifiedIcon,
                R.string.txicon_next_dark, R.color.color_999999);

        mobileName = findView(R.id.editaccount_boundmobile_name);
        emailName = findView(R.id.editaccount_boundemail_name);
        nicknameName = findView(R.id.editaccount_nickname_name);
        birthdayName = findView(R.id.editaccount_birthday_name);
        sexName = findView(R.id.editaccount_sex_name);
        areaName = findView(R.id.editaccount_area_name);
        addressName = findView(R.id.editaccount_address_name);

        thumbImage = findView(R.id.editaccount_thumb_image);
        verifiedStatus = findView(R.id.editaccount_verified_status);

        contentLayout = findView(R.id.news_content_BigImageView);
        contentLayout.setOnClickListener(this);
        loadImage = findView(R.id.add_load_image);
        loadText = findView(R.id.add_load_text);
        loadProgress = findView(R.id.add_load_progress);
        findView(R.id.editaccount_boundmobile).setOnClickListener(this);
        findView(R.id.editaccount_boundemail).setOnClickListener(this);
        findView(R.id.editaccount_nickname).setOnClickListener(this);
        findView(R.id.editaccount_thumb).setOnClickListener(this);
        findView(R.id.editaccount_sex).setOnClickListener(this);
        findView(R.id.editaccount_birthday).setOnClickListener(this);
        findView(R.id.editaccount_area).setOnClickListener(this);
        findView(R.id.editaccount_address).setOnClickListener(this);
        findView(R.id.editaccount_verified).setOnClickListener(this);
        passwordLayout = findView(R.id.editaccount_password);
        passwordLayout.setOnClickListener(this);
        verifiedOval = findView(R.id.editaccount_verified_oval);
        // The dot follows the preference read in initData. onResume refreshes it on returning from
        // verification.
        verifiedOval.setVisibility(firstVerified ? View.VISIBLE : View.INVISIBLE);
        setPermissionCallback(permissionCallback);
    }

    /**
     * The first server load starts only after the views exist, because its callbacks write into
     * them.
     */
    @Override
    protected void afterViewInit() {
        loadMemberInfo();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Fetches the member by id. Unless the email result asked for a quiet reload, the scroll view
     * is first hidden behind the loading panel. Both the success and failure paths clear loading
     * and needReload.
     */
    private void loadMemberInfo() {
        loading = true;
        if (!needReload) {
            contentLayout.setVisibility(View.VISIBLE);
            showLoadState(R.drawable.loading, R.string.loading);
            scrollView.setVisibility(View.GONE);
        }
        CTMediaCloudRequest.getInstance().getMember(accountEntity.getMemberid(),
                SocialLoginEntity.class, new CmsSubscriber(this) {
                    @Override
                    public void onSuccess(Object object) {
                        handleMember((SocialLoginEntity) object);
                    }

                    public void handleMember(SocialLoginEntity result) {
                        loading = false;
                        needReload = false;
                        // A null result or null info puts the no-data image and message on the
                        // panel, and the entity stays as it was.
                        if (result == null || result.getInfo() == null) {
                            if (!needReload) {
                                showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
                            }
                            return;
                        }
                        accountEntity = result.getInfo();
                        contentLayout.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        // The password row appears only for a bound account. INVISIBLE rather than
                        // GONE keeps the row's space in the layout.
                        if (result.isBind() == true) {
                            passwordLayout.setVisibility(View.VISIBLE);
                        } else {
                            passwordLayout.setVisibility(View.INVISIBLE);
                        }

                        // Rows are filled before saving, so the screen and the stored entity
                        // reflect the same server result.
                        fillAccountInfo();
                        saveAccount();
                    }

                    @Override
                    public void onFailure(String msg) {
                        loading = false;
                        needReload = false;
                        if (!needReload) {
                            showLoadState(R.drawable.loading_cup, R.string.load_fail);
                            showToast(msg);
                        }
                    }
                });
    }

    /**
     * The loading drawable is represented by the progress spinner. Passing R.drawable.loading
     * therefore shows the spinner and hides the image, while any other id is shown as a still
     * image.
     */
    private void showLoadState(int imageId, int messageId) {
        loadText.setText(messageId);
        if (imageId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(imageId);
        }
    }

    /**
     * Option 0 stamps captureTime and starts the camera under code 600 if checkPerms returns true.
     * Otherwise the camera is started from permissionCallback once it reports no denied
     * permission. Option 1 opens the gallery under code 601. Both options lead to the crop step in
     * onActivityResult.
     */
    private void showThumbDialog() {
        DialogUtils.getInstance(this).
                showAlertDialogOption(getString(R.string.open_camera),
                        getString(R.string.open_gallery), true,
                        new DialogUtils.OnAlertDialogOptionListener() {
                            @Override
                            public void onClickOption(int position) {
                                switch (position) {
                                    case 0:
                                        captureTime = System.currentTimeMillis();
                                        if (checkPerms(new String[]{Manifest.permission.CAMERA})) {
                                            MediaUtils.startCamera(
                                                    EditAccountActivity.this,
                                                    600,
                                                    captureTime + ".jpg");
                                        }
                                        break;
                                    case 1:
                                        MediaUtils.selectImageFromAlbum(
                                                activity,
                                                601);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
    }

    /**
     * Writes every row from accountEntity. An empty mobile or email shows the "bound" prompt, and
     * the mobile is masked. Missing birthday parts become placeholders. The area joins province,
     * city and area with dashes and skips empty parts, so "P", "", "A" shows "P-A"; an empty
     * province shows nothing.
     */
    private void fillAccountInfo() {
        mobileName.setText(StringUtils.isEmpty(accountEntity.getMobile()) ? getString(R.string.bound) : maskMobile(accountEntity.getMobile()));
        emailName.setText(StringUtils.isEmpty(accountEntity.getEmail()) ? getString(R.string.bound) : accountEntity.getEmail());
        nicknameName.setText(StringUtils.isEmpty(accountEntity.getNickname()) ? "" : accountEntity.getNickname());
        sexName.setText(StringUtils.isEmpty(accountEntity.getGender()) ? "" : accountEntity.getGender());
        birthdayName.setText(formatBirthday(accountEntity.getYear(), accountEntity.getMonth(), accountEntity.getDay()));
        areaName.setText(StringUtils.isEmpty(accountEntity.getProvince()) ? "" :
                (accountEntity.getProvince()
                        + (StringUtils.isEmpty(accountEntity.getCity()) ? "" : "-" + accountEntity.getCity())
                        + (StringUtils.isEmpty(accountEntity.getArea()) ? "" : "-" + accountEntity.getArea())));
        addressName.setText(StringUtils.isEmpty(accountEntity.getAddress()) ? "" : accountEntity.getAddress());

        imageLoader.displayImage(accountEntity.getThumb(), thumbImage);

        updateVerifiedStatus();
    }

    /**
     * Draws the status label as a rounded outline whose stroke and text colour are chosen per
     * cert_state: 1 is verified, -1 failed, 2 waiting, and any other value not certified. The
     * default label sits between cases, but a switch matches by value, so -1 and 2 still reach
     * their own branches.
     */
    private void updateVerifiedStatus() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius((getResources().getDimension(R.dimen.DIMEN_4DP)));
        switch (accountEntity.getCert_state()){
            case 1:
                drawable.setStroke((int) getResources().getDimension(R.dimen.DIMEN_D5P) , getResources().getColor(R.color.color_63B332));
                verifiedStatus.setTextColor(getResources().getColor(R.color.color_63B332));
                verifiedStatus.setText(getResources().getString(R.string.verified));
                break;
            default:
                drawable.setStroke((int) getResources().getDimension(R.dimen.DIMEN_D5P), getResources().getColor(R.color.color_bdbdbd));
                verifiedStatus.setTextColor(getResources().getColor(R.color.color_bdbdbd));
                verifiedStatus.setText(getResources().getString(R.string.not_certified));
                break;
            case -1:
                drawable.setStroke((int) getResources().getDimension(R.dimen.DIMEN_D5P), getResources().getColor(R.color.color_d0021b));
                verifiedStatus.setTextColor(getResources().getColor(R.color.color_d0021b));
                verifiedStatus.setText(getResources().getString(R.string.certification_failed));
                break;
            case 2:
                drawable.setStroke((int) getResources().getDimension(R.dimen.DIMEN_D5P), getResources().getColor(R.color.color_80AEF3));
                verifiedStatus.setTextColor(getResources().getColor(R.color.color_80AEF3));
                verifiedStatus.setText(getResources().getString(R.string.waiting_for_certification));
                break;
        }
        verifiedStatus.setBackground(drawable);
    }


    /**
     * Numbers shorter than 11 characters are returned unchanged. Otherwise the four characters at
     * indexes 3 to 6 are taken, and every occurrence of them is replaced with "****", so
     * 13812345678 becomes 138****5678.
     */
    private String maskMobile(String mobile){
        if(mobile.length() >= 11){
            String replacedMobile = mobile.substring(3,7);
            mobile = mobile.replace(replacedMobile, "****");
        }
        return mobile;
    }

    /**
     * Any result other than RESULT_OK, including a cancelled picker, is dropped before data is
     * read. Codes 600 and 601 both feed the crop screen under 602, so the camera file and the
     * gallery uri reach handleImageResult by the same route.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String mobile, email, nickName, sex, address;
        switch (requestCode) {
            case 600:
                MediaUtils.startCameraToCutPicture(this, 602, captureTime + ".jpg");
                break;
            case 601:
                Uri uri = data.getData();
                MediaUtils.startCameraToCutPicture(this, 602, uri);
                break;
            case 602:
                handleImageResult(data);
                break;
            // The new number arrives in the "mobile" extra, and the entity is stored right away
            // with no server call from this screen.
            case 604:
                mobile = data.getStringExtra("mobile");
                accountEntity.setMobile(maskMobile(mobile));
                mobileName.setText(mobile);
                saveAccount();
                break;
            // A newly bound email triggers a quiet reload. The returned email is also written
            // locally, so the row changes before the reload finishes.
            case 603:
                needReload = true;
                loadMemberInfo();
                email = data.getStringExtra("email");
                accountEntity.setEmail(email);
                emailName.setText(email);
                saveAccount();
                break;
            case 605:
                nickName = data.getStringExtra("nickName");
                accountEntity.setNickname(nickName);
                nicknameName.setText(nickName);
                saveAccount();
                break;
            // The gender is sent to the server only when it differs from the current value. The
            // server call and the row update happen in updateGender.
            case 606:
                sex = data.getStringExtra("sex");
                if (!sex.equals(accountEntity.getGender())) {
                    updateGender(sex);
                }
                saveAccount();
                break;
            case 607:
                address = data.getStringExtra("address");
                accountEntity.setAddress(address);
                addressName.setText(address);
                saveAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Decodes and uploads the cropped picture, then deletes the png named after captureTime in the
     * image folder.
     */
    private void handleImageResult(Intent data) {
        saveSelectedImage(data);
        FileUtlis.deleteFile(AppConfig.IMAGE_FLODER_PATH + captureTime + ".png");
    }

    /**
     * Takes the bitmap from the file path in the result uri, or falls back to the "data" bitmap in
     * the extras. Writing it to disk runs on a new thread, and only the upload and any toast
     * return to the UI thread. The progress dialog opened here is closed by uploadThumb's
     * callbacks or by the IOException branch.
     */
    private void saveSelectedImage(Intent data) {
        // A timestamp names the saved file. The upload path is rebuilt from the same name as
        // IMAGE_FLODER_PATH + name + ".png".
        final String photoName = "" + System.currentTimeMillis();
        selectedBitmap = null;
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                selectedBitmap = BitmapFactory.decodeFile(uri.getPath());
            }
            if (selectedBitmap == null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    selectedBitmap = (Bitmap) bundle.get("data");
                }
            }
        }
        if (selectedBitmap != null) {
            progressDialog.show();
            new Thread() {
                @Override
                public void run() {
                    try {
                        ImageLoaderUtil.saveBitmapToFile(EditAccountActivity.this,
                                selectedBitmap, photoName);
                        // The bitmap is recycled once it has been written, so it must not be drawn
                        // or reused after this line.
                        selectedBitmap.recycle();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String filename = AppConfig.IMAGE_FLODER_PATH + photoName
                                        + ".png";
                                uploadThumb(filename);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                showToast(R.string.select_photo_fail);
                            }
                        });
                    }
                }
            }.start();
        } else {
            showToast(R.string.select_photo_fail);
        }
    }

    /**
     * Persists the entity and posts a login event on EventBus, so listeners for login state pick
     * up the changed profile.
     */
    private void saveAccount() {
        AccountUtils.setAccountEntity(this, accountEntity);
        EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN, true));
    }

    /**
     * Opens at the stored birthday, or at today when any part is empty. Stored months are 1-based,
     * so today's Calendar month gets +1. The stored parts must be numeric strings, or parseInt
     * throws.
     */
    private void showBirthdayPicker() {
        int year, month, day;
        if (StringUtils.isEmpty(accountEntity.getYear())
                || StringUtils.isEmpty(accountEntity.getMonth())
                || StringUtils.isEmpty(accountEntity.getDay())) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            year = Integer.parseInt(accountEntity.getYear());
            month = Integer.parseInt(accountEntity.getMonth());
            day = Integer.parseInt(accountEntity.getDay());
        }

        // The dialog and its listener are created once and reused on later opens.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
            datePickerDialog.setOnDateSelectListener(new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(Dialog dialog, DatePicker datePicker) {
                    // The picker's month is 0-based, so +1 gives the stored 1-based form. The date
                    // is compared against calendar, which was fixed in initData, so "today" means
                    // the day this screen opened.
                    int iyear = datePicker.getYear();
                    int imonth = datePicker.getMonth() + 1;
                    int iday = datePicker.getDayOfMonth();
                    // only dates up to today are accepted
                    if (iyear < calendar.get(Calendar.YEAR)
                            || iyear == calendar.get(Calendar.YEAR)
                            && imonth < calendar.get(Calendar.MONTH) + 1
                            || iyear == calendar.get(Calendar.YEAR)
                            && imonth == calendar.get(Calendar.MONTH) + 1
                            && iday <= calendar.get(Calendar.DATE)) {
                        datePickerDialog.dismissDialog();
                        // updateBirthday compares the formatted date with the row, so picking the
                        // date already shown sends nothing.
                        updateBirthday(datePicker.getYear() + "",
                                imonth + "",
                                datePicker.getDayOfMonth() + "");
                    } else {
                        showToast(R.string.birthday_lt_nowdate);
                    }
                }
            });
        }
        datePickerDialog.showDate(year, month, day);
    }

    /**
     * Builds year-month-day with a two-digit month and day and placeholders for empty parts. For
     * example, ("1990", "3", "") gives "1990-03-DD", and ("", "12", "5") gives "YYYY-12-05". A
     * non-numeric month or day makes parseInt throw.
     */
    private String formatBirthday(String year, String month, String day){
        String birthday = "";
        if (StringUtils.isEmpty(year)) {
            birthday = "YYYY" + "-";
        } else {
            birthday = year + "-";
        }
        if (StringUtils.isEmpty(month)) {
            birthday += "MM" + "-";
        } else {
            if (Integer.parseInt(month) < 10) {
                birthday += "0" + Integer.parseInt(month)
                        + "-";
            } else {
                birthday += month + "-";
            }
        }
        if (StringUtils.isEmpty(day)) {
            birthday += "DD";
        } else {
            if (Integer.parseInt(day) < 10) {
                birthday += "0" + Integer.parseInt(day);
            } else {
                birthday += day;
            }
        }
        return birthday;
    }

    /**
     * Sends the formatted date as the "birthday" field. On success it stores the three parts
     * separately in the entity and updates the row. On failure both stay unchanged and the server
     * message is shown.
     */
    private void updateBirthday(final String year, final String month, final String day) {
        final String birthday = formatBirthday(year, month, day);
        if (!birthday.equals(birthdayName.getText().toString())) {
            progressDialog.show();
            ApiManager.getInstance().updateMemberField(this, accountEntity.getMemberid(), "birthday", birthday, new ApiCallbacks.LogoutCallback() {

                        @Override
                        public void onFailure(String errorSr) {
                            progressDialog.dismiss();
                            showToast(errorSr);
                        }

                        @Override
                        public void onSuccess(BaseMemberEntity entity) {
                            progressDialog.dismiss();
                            accountEntity.setYear(year);
                            accountEntity.setMonth(month);
                            accountEntity.setDay(day);
                            birthdayName.setText(birthday);
                        }
                    }
            );
        }
    }

    /**
     * Follows the same pattern as updateBirthday for the "gender" field: the entity and the row
     * change only after the server accepts the value.
     */
    private void updateGender(final String sex) {
        progressDialog.show();
        ApiManager.getInstance().updateMemberField(this, accountEntity.getMemberid(), "gender", sex, new ApiCallbacks.LogoutCallback() {
                    @Override
                    public void onFailure(String errorSr) {
                        progressDialog.dismiss();
                        showToast(errorSr);
                    }

                    @Override
                    public void onSuccess(BaseMemberEntity entity) {
                        progressDialog.dismiss();
                        accountEntity.setGender(sex);
                        sexName.setText(sex);
                    }
                }
        );
    }

    /**
     * Uploads the saved file for this member. On success the returned thumb value replaces the
     * entity's, is shown in the avatar and is stored. Success and failure both close the progress
     * dialog opened in saveSelectedImage. An empty path shows a toast instead.
     */
    private void uploadThumb(String picPath) {
        if (!StringUtils.isEmpty(picPath)) {
            ThumbUploader.upload(accountEntity.getMemberid(), picPath,
                    new ThumbUploader.ThumbUploaderCallback() {

                        @Override
                        public void onSuccess(ThumbEntity entity) {
                            progressDialog.dismiss();
                            accountEntity.setThumb(entity.getThumb());
                            imageLoader.displayImage(entity.getThumb(), thumbImage);
                            saveAccount();
                        }

                        @Override
                        public void onProgress(long total, long current, boolean isUploading, String path) {}

                        @Override
                        public void onFailure() {
                            progressDialog.dismiss();
                            showToast(R.string.requestfail);
                        }
                    });
        } else {
            showToast(R.string.thumb_isnull);
        }
    }

    /**
     * Re-reads the first-verification flag, so the dot disappears after the row has been tapped.
     * It then reloads from the server unless the entity is missing or already verified (cert_state
     * 1), which picks up a status change made on the verification screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        firstVerified = XmlUtils.getInstance(this).getKeyBooleanValue("isFirstVerified", true);
        verifiedOval.setVisibility(firstVerified ? View.VISIBLE : View.INVISIBLE);
        if (accountEntity == null || accountEntity.getCert_state() == 1) {
            return;
        }
        loadMemberInfo();
    }
}
