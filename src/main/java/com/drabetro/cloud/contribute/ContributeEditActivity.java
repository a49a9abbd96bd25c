/*
 * Edits a contribution with a title, an optional 16:9 cover image and a body of text with inline
 * images, then submits it either as a draft or as a final contribution. When the intent carries an
 * existing entity, the cover and body images are downloaded through DownloadTask, and the editor
 * is rebuilt when the handler receives message 200 with a Boolean result. On submit, the body text
 * is split on its "<img=PATH/>" markers into paragraph and image items. Images are transformed
 * (handler message 100) and uploaded one at a time from the head of uploadFiles, and
 * buildSubmitData swaps local paths for uploaded URLs before sendContribution. The fields isCover,
 * coverPath, contributionState and the upload lists carry state between these asynchronous steps,
 * so each must be set before the callback that reads it.
 */
package com.drabetro.cloud.contribute;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.PicGalleryActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.ContributeContentItem;
import com.drabetro.cloud.entities.ContributeCoverDataEntity;
import com.drabetro.cloud.entities.ContributeDetailEntity;
import com.drabetro.cloud.entities.ContributionCommon;
import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.cloud.entities.UploadFileEntity;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.UploadSubscriber;
import com.drabetro.ctmediacloud.config.MediaFileType;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.DialogUtils.OnAlertDialogListener;
import com.cmstopcloud.librarys.utils.DialogUtils.OnAlertDialogOptionListener;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContributeEditActivity extends BaseActivity implements TextWatcher, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Folder for downloaded images of an existing contribution: the cover is saved as COVER.jpg
     * and each body image as IMG_<i>.jpg, where i is the item's position in the content list.
     */
    private static final String downloadPath = AppConfig.IMAGE_FLODER_PATH
            + "DOWNLOAD/";
    private LinearLayout rootLayout;
    private Dialog progressDialog, uploadDialog;
    private RelativeLayout selectPictureLayout, contributeHeader, coverLayout;
    private TextView backView, titleView, rightView, selectPictureView, progressMessageView;
    private EditText titleEdit, contentEdit;
    private ImageView coverImage;
    private ProgressBar progressBar;
    /**
     * isCover decides whether a picked image is cropped into the cover or inserted into the body;
     * isCameraPick remembers the chosen source while the camera permission request is pending.
     */
    private boolean isCover, isCameraPick;
    /**
     * contributionState is "0" for a draft and "1" for a send. coverPath holds the downloaded or
     * cropped local cover file until buildSubmitData replaces it with the uploaded URL.
     */
    private String coverPath, cameraImageName = "", contributionState;
    private int apiVersion;
    private Uri cutUri;
    /**
     * uploadedFiles receives upload results in the same order that uploadFiles is drained, with
     * the cover first when there is one; buildSubmitData depends on that order.
     */
    private List<FileEntity> uploadedFiles;
    /**
     * Queue of files still to upload, always consumed from index 0; a failed file stays at the
     * head so a retry sends it again.
     */
    private List<UploadFileEntity> uploadFiles;
    private ArrayList<ContributeContentItem> uploadContentItems, contentItems;
    /**
     * downloadSources and downloadTargets are parallel lists: the remote URL at position n is
     * saved to the local path at position n. Both are created only when the intent has extras.
     */
    private ArrayList<String> downloadSources;
    private ArrayList<String> downloadTargets;
    /**
     * Stays -1 only when the intent has no extras; it is handed on to MyContributionActivity after
     * a successful send.
     */
    private int contributionId = -1;
    private int textSelectionStart, textSelectionEnd;
    private CharSequence lastText;
    private ContributeDetailEntity.ContributeContent contributeContent;
    private Dialog optionDialog;
    /**
     * Number of files queued when the upload starts, used as the denominator of the overall
     * progress in onLoading.
     */
    private int uploadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_contribute_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without extras, contributeContent stays null and the download lists are never created,
        // which is fine because loadContribution runs only for a non-null contributeContent.
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            contributeContent = (ContributeDetailEntity.ContributeContent) bundle
                    .getSerializable("entity");
            contributionId = bundle.getInt("contributionID");
            downloadSources = new ArrayList<String>();
            downloadTargets = new ArrayList<String>();
        }
        progressDialog = DialogUtils.getInstance(this)
                .createProgressDialog(null);
        uploadedFiles = new ArrayList<FileEntity>();
        apiVersion = TemplateManager.getApiVersion(this);
    }

    @Override
    protected void initView() {
        rootLayout = findView(R.id.contribute_edit_layout);
        // The global layout listener lets onGlobalLayout show the picture bar only while the soft
        // keyboard is open.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        selectPictureLayout = findView(R.id.select_picture_layout);
        contributeHeader = findView(R.id.contribute_header);
        backView = findView(R.id.tv_back);
        titleView = findView(R.id.tv_title);
        rightView = findView(R.id.tv_right);
        selectPictureView = findView(R.id.select_picture);
        this.coverLayout = findView(R.id.cover_rl);
        this.titleEdit = findView(R.id.edittext_title);
        this.contentEdit = findView(R.id.edittext_content);
        this.coverImage = findView(R.id.image_cover);
        // Registered so that the result of the checkPerms call in pickImage comes back to
        // permissionCallback.
        setPermissionCallback(permissionCallback);
    }

    @Override
    protected void afterViewInit() {
        this.titleEdit.addTextChangedListener(this);
        selectPictureView.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        contributeHeader.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView.setOnClickListener(this);
        rightView.setText(getString(R.string.commit));
        rightView.setOnClickListener(this);
        backView.setText(getString(R.string.cancel_contribution));
        BgTool.setTextColorAndIcon(this, selectPictureView, R.string.text_icon_contribution_pic_select, R.color.color_999999, true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The cover box is the screen width minus a 15dp margin on each side, with a height of
        // 9/16 of that width. For example, a 1080px screen with 15dp = 45px gives 990 × 556.
        int width = (ScreenUtils.getScreenWidth(this) - getResources()
                .getDimensionPixelSize(R.dimen.DIMEN_15DP) * 2);
        params.width = width;
        params.height = width * 9 / 16;
        coverLayout.setLayoutParams(params);
        // An existing contribution shows the detail title and a spinner, which
        // showDownloadedContent dismisses once the downloaded content is in place.
        if (null != contributeContent) {
            titleView.setText(getString(R.string.contribution_detail));
            progressDialog.show();
            loadContribution();
        } else {
            titleView.setText(getString(R.string.contribution_label));
        }
    }

    /**
     * 显示下载失败对话框
     */
    private void showDownloadFailDialog() {
        // The single button closes the screen through finishActi, because an existing contribution
        // cannot be edited without its images.
        Dialog dialog = DialogUtils.getInstance(this).createAlertDialogSingleButton(getString(R.string.download_hint), getString(R.string.download_fail_hint), getString(R.string.certain), new OnAlertDialogListener() {
            @Override
            public void onPositiveClick(Dialog dialog, View v) {
                finishActi(ContributeEditActivity.this, 1);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(Dialog dialog, View v) {
            }
        });
        // The dialog can't be dismissed by an outside touch, so the user has to take the button
        // and leave; cancelling it with back only dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 加载投稿内容
     */
    private void loadContribution() {
        if (null != contributeContent) {
            this.titleEdit.setText(contributeContent.getTitle());
            // Only the first thumb is used as the cover.
            if (null != contributeContent.getThumb() && contributeContent.getThumb().size() > 0) {
                coverPath = contributeContent.getThumb().get(0);
            }
            if (!StringUtils.isEmpty(coverPath)) {
                // The cover is queued before any body image, so when coverPath is non-empty it
                // sits at index 0 of downloadTargets; showDownloadedContent relies on this.
                this.downloadSources.add(coverPath);
                this.downloadTargets.add(this.downloadPath + "COVER.jpg");
            }

            contentItems = contributeContent.getContent();
            if (null != contentItems && contentItems.size() > 0) {
                for (int i = 0; i < contentItems.size(); i++) {
                    // Each img item's value is switched to its local target path before the
                    // download starts, so showDownloadedContent inserts images from disk. For
                    // example, the item at position 2 gets …/DOWNLOAD/IMG_2.jpg.
                    if ("img".equals(contentItems.get(i).getType())) {
                        ContributeContentItem item = contentItems.get(i);
                        downloadSources.add(item.getValue());

                        String filePath = this.downloadPath + "IMG_" + i + ".jpg";
                        downloadTargets.add(filePath);
                        item.setValue(filePath);
                        contentItems.set(i, item);
                    }
                }
            }

            // The sources are passed in the same order as the targets given to DownloadTask,
            // keeping each URL paired with its file path.
            if (downloadTargets.size() >= 0) {
                DownloadTask task = new DownloadTask(handler, downloadTargets);
                task.execute(downloadSources.toArray(new String[downloadSources.size()]));
            } else {
                showDownloadedContent();
            }
        }
    }

    /**
     * 显示下载成功的内容
     */
    private void showDownloadedContent() {
        // downloadTargets.get(0) is the cover only when coverPath is non-empty; when there is no
        // cover it is the first body image, and the coverPath check skips it.
        if (downloadTargets.size() > 0) {
            //封面图片
            File file = new File(downloadTargets.get(0));
            if (!StringUtils.isEmpty(coverPath) && file.exists()) {
                coverPath = downloadTargets.get(0);
                Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
                coverImage.setImageBitmap(bitmap);
                coverImage.setVisibility(View.VISIBLE);
            }
        }

        // Replays the items in order: an image goes back in as a marker span through insertImage,
        // and text is appended followed by a newline, so paragraphs stay on separate lines.
        for (int i = 0; i < contentItems.size(); i++) {
            ContributeContentItem item = contentItems.get(i);
            if ("img".equals(contentItems.get(i).getType())) {
                insertImage(item.getValue());
            } else {
                Editable editable = contentEdit.getEditableText();
                editable.append(item.getValue());
                editable.append("\n");
            }
        }

        progressDialog.dismiss();
    }

    /**
     * 显示选择照片来源的对话框
     */
    private void showPickDialog() {
        DialogUtils.getInstance(this).showAlertDialogOption(getString(R.string.open_camera), getString(R.string.open_gallery), true, new OnAlertDialogOptionListener() {
            @Override
            public void onClickOption(int position) {
                // Option 0 opens the camera and option 1 opens the gallery.
                switch (position) {
                    case 0:
                        pickImage(true);
                        break;
                    case 1:
                        pickImage(false);
                        break;
                }
            }
        });
    }

    /**
     * 没有附件则直接提交，否则在wifi下直接转换图片，非wifi下先提示再转换
     */
    private void checkWifiAndUpload() {
        // uploadFiles must already have been built by prepareSubmit. With no files to send, the
        // upload step is skipped and the data is built at once.
        if (this.uploadFiles.isEmpty()) {
            buildSubmitData();
        } else {
            // The total is fixed here, before the queue starts shrinking, so that onLoading can
            // compute the overall percentage.
            uploadCount = uploadFiles.size();
            if (AppUtil.isWifi(this)) {
                transformImages();
            } else {
                // On a non-Wi-Fi network the user confirms first; the negative button leaves the
                // prepared lists unsent.
                Dialog dialog = DialogUtils.getInstance(this).createAlertDialog(null, getString(R.string.suggest_send_with_wifi), getString(R.string.lib_sureTitle), null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        transformImages();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * 开始转换图片
     */
    private void transformImages() {
        progressDialog.show();
        // 100 is the message code the handler maps to onTransformFinished, which starts the upload
        // chain.
        MediaUtils.startTransformImageTask(this.uploadFiles, 100, this.handler);
    }

    /**
     * 图片转换完成
     */
    private void onTransformFinished() {
        progressDialog.dismiss();
        // showProgressDialog has to run before progressBar and progressMessageView are touched,
        // because it creates them on first use.
        showProgressDialog();
        progressBar.setProgress(0);
        progressMessageView.setText(getString(R.string.aleady_upload)
                + "0%");
        uploadNextFile();
    }

    /**
     * 选择图片
     *
     * @param isCamera 是否使用相机
     */
    private void pickImage(boolean isCamera) {
        isCameraPick = isCamera;
        // The picker, gallery included, opens only when checkPerms reports that the camera
        // permission is granted; otherwise permissionCallback continues the flow.
        if (checkPerms(new String[]{Manifest.permission.CAMERA}))
            launchPicker(isCamera);
    }

    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void noPermission(List<String> deniedPerms) {
            // An empty denied list means the permission was granted, so the picker opens with the
            // remembered source. When the first denied permission needs no rationale,
            // ActivityUtils.showPermDialog explains why the camera permission is needed.
            if (deniedPerms.size() == 0)
                launchPicker(isCameraPick);
            else if (!ActivityCompat.shouldShowRequestPermissionRationale(ContributeEditActivity.this, deniedPerms.get(0))) {
                ActivityUtils.showPermDialog(ContributeEditActivity.this, R.string.camera_perm_dialog_msg, new OnAlertDialogListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                    }

                });
            }
        }
    };

    private void launchPicker(boolean isCamera) {
        if (isCamera) {
            // The timestamped name is kept in a field so the result for request 101 can find the
            // photo under IMAGE_FLODER_PATH.
            cameraImageName = System.currentTimeMillis() + ".jpg";
            MediaUtils.startCamera(this, 101, cameraImageName);
        } else {
            Intent intent = new Intent(this, PicGalleryActivity.class);
            // Limits the gallery to one photo, which request 102 reads as index 0 of
            // "selectPhotos".
            intent.putExtra("max", 1);
            startActivityForResult(intent, 102);
            AnimationUtil.setAcitiityAnimation(this, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 101 is the camera, 102 is the gallery and 103 is the crop. Results other
        // than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            String imagePath;
            switch (requestCode) {
                case 101:
                    if (isCover) {
                        // coverPath is set only once the crop returns its file.
                        this.cutUri = Uri.fromFile(new File(AppConfig.IMAGE_FLODER_PATH
                                + System.currentTimeMillis() + "CUT.jpg"));
                        // The crop ratio of 16:9 matches the size of the cover box set in
                        // afterViewInit.
                        MediaUtils.startCameraToCutPicture(this, 103, AppConfig.IMAGE_FLODER_PATH + cameraImageName, cutUri, 16, 9);
                    } else {
                        insertImage(AppConfig.IMAGE_FLODER_PATH + cameraImageName);
                    }
                    break;
                case 102:
                    imagePath = data.getStringArrayListExtra("selectPhotos").get(0);
                    if (isCover) {
                        this.cutUri = Uri.fromFile(new File(AppConfig.IMAGE_FLODER_PATH
                                + System.currentTimeMillis() + "CUT.jpg"));
                        MediaUtils.startCameraToCutPicture(this, 103, imagePath, cutUri, 16, 9);
                    } else {
                        insertImage(imagePath);
                    }
                    break;
                case 103:
                    // The cover path comes from the crop's output file; loadCutImage then shows
                    // that file in the cover view.
                    if (null != this.cutUri) {
                        coverPath = this.cutUri.getPath();
                    }
                    loadCutImage();
                    break;
            }
        }
    }

    /**
     * 校验输入并准备提交的数据
     */
    private void prepareSubmit() {
        // Checks run in this order: empty title, title over 36 characters, empty body. Only the
        // first failure is shown.
        if (StringUtils.isEmpty(this.titleEdit.getText().toString())) {
            ToastUtils.show(ContributeEditActivity.this, getString(R.string.title_null_hint));
        } else if (this.titleEdit.getText().toString().length() > 36) {
            ToastUtils.show(this, getString(R.string.word_count_hint));
        } else if (StringUtils.isEmpty(this.contentEdit.getText().toString())) {
            ToastUtils.show(ContributeEditActivity.this, getString(R.string.content_null_hint));
        } else {
            // All three lists are rebuilt on every attempt, so a resubmit starts clean.
            uploadedFiles = new ArrayList<FileEntity>();
            uploadFiles = new ArrayList<UploadFileEntity>();
            uploadContentItems = new ArrayList<ContributeContentItem>();
            int count = 0;
            // The cover is always queued at index 0. count then shifts the upload index of body
            // images by one, so messages about them number them after the cover.
            if (!StringUtils.isEmpty(coverPath)) {//先把封面添加进去
                uploadFiles.add(new UploadFileEntity(coverPath, "image", 0));
                count = 1;//0代表封面
            }
            //添加其它图片
            String content = contentEdit.getText().toString().replace("/>\n", "/>").replace("\n", "</br>");
            String[] result = content.split("/>");
            if (result.length > 0) {
                for (int i = 0; i < result.length; i++) {
                    String[] contentArray = result[i].split("<img=");
                    uploadContentItems.add(new ContributeContentItem(
                            "p", contentArray[0]));
                    if (contentArray.length > 1) {
                        uploadFiles.add(new UploadFileEntity(contentArray[1],
                                "image", i + count));
                        uploadContentItems.add(new ContributeContentItem(
                                "img", contentArray[1]));
                    }
                }
            } else {
                uploadContentItems.add(new ContributeContentItem(
                        "p", content));
            }

            // A draft goes straight to upload, while a send first asks for confirmation.
            if ("0".equals(contributionState)) {//保存草稿
                checkWifiAndUpload();
            } else {
                showSendDialog();
            }
        }
    }

    /**
     * 插入图片，并根据窗口大小进行图片的缩放
     *
     * @param imagePath 图片路径
     */
    private void insertImage(String imagePath) {
        try {
            // The image goes in at the cursor position.
            int index = contentEdit.getSelectionStart();
            // If transforming the image throws IOException, nothing is inserted and the error is
            // dropped.
            String transformedPath = MediaUtils.saveTransformImage(imagePath);
            // The marker "<img=PATH/>" is the text that prepareSubmit parses back into an img
            // item. The ImageSpan covers the whole marker, so the user sees the picture while the
            // text keeps the path.
            String tempUrl = "<img=" + transformedPath
                    + "/>";
            SpannableString ss = new SpannableString(tempUrl);
            ImageSpan imageSpan = new ImageSpan(this,
                    decodeScaledBitmap(transformedPath, 480, 800));
            ss.setSpan(imageSpan, 0, tempUrl.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            Editable editable = contentEdit.getEditableText();
            editable.insert(index, ss);
            // The cursor is read again after the insert so that the newline lands right after the
            // marker; prepareSubmit strips exactly this "/>\n" pair.
            index = contentEdit.getSelectionStart();
            editable.insert(index, "\n");

        } catch (IOException e) {
        }
    }

    /**
     * Decodes twice, first for the bounds only and then subsampled, and scales the result to the
     * content width while keeping the aspect ratio. For example, a 4000×3000 photo with a 480×800
     * request gets inSampleSize 4, decodes to about 1000×750, and with a 990px width is scaled to
     * 990×742.
     */
    public Bitmap decodeScaledBitmap(String filePath, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // 计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        //适应窗口大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int scaleWidth = screenWidth - this.getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP) * 2;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int scaleHeight = scaleWidth * bitmapHeight / bitmapWidth;
        return Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
    }

    /**
     * Returns 1 when the image fits within the requested size in both directions. Otherwise it
     * returns the smaller of the two rounded ratios; for 3000 against 800 and 4000 against 480
     * these are round(3.75)=4 and round(8.33)=8, so the result is 4.
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        // 真实照片的宽、高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际高宽和目标高宽的比率
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 加载裁剪好的图片
     */
    private void loadCutImage() {
        // With no cutUri the cover view is cleared with a null bitmap but still made visible; a
        // missing crop file is only logged.
        Bitmap bitmap = null;
        try {
            if (null != this.cutUri) {
                bitmap = BitmapFactory.decodeStream(this.getContentResolver()
                        .openInputStream(this.cutUri));
            }
            coverImage.setImageBitmap(bitmap);
            coverImage.setVisibility(View.VISIBLE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // "1" marks a real send, as opposed to a draft.
                contributionState = "1";
                prepareSubmit();
                break;
            case R.id.cover_rl:
                isCover = true;
                showPickDialog();
                break;
            case R.id.select_picture:
                isCover = false;
                showPickDialog();
                break;
            case R.id.tv_back:
                showExitDialog();
                break;
            // Save from the exit dialog submits as a draft ("0") through the same validation.
            case R.id.item_save:
                optionDialog.dismiss();
                contributionState = "0";
                prepareSubmit();
                break;
            case R.id.item_not_saved:
                finishActi(this, 1);
                break;
            case R.id.item_cancel:
                optionDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 显示取消投稿对话框
     */
    private void showExitDialog() {
        // With no title, no body and no cover there is nothing to save, so the screen closes
        // without asking.
        if (StringUtils.isEmpty(this.titleEdit.getText().toString())
                && StringUtils.isEmpty(this.contentEdit.getText().toString())
                && StringUtils.isEmpty(coverPath)) {
            finishActi(this, 1);
        } else {
            // The dialog is built anew on every call, and its three items route back to onClick,
            // which then uses optionDialog.
            optionDialog = new Dialog(this, R.style.dialog);
            optionDialog.show();
            View view = LayoutInflater.from(this).inflate(
                    R.layout.contribute_select_dialog, null);
            view.findViewById(R.id.item_save).setOnClickListener(this);
            view.findViewById(R.id.item_not_saved).setOnClickListener(this);
            view.findViewById(R.id.item_cancel).setOnClickListener(this);
            optionDialog.setContentView(view);
            Window window = optionDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * 上传下一个文件
     */
    private void uploadNextFile() {
        // The media type comes from the head of the queue and defaults to IMAGE; prepareSubmit
        // only queues "image" entries.
        MediaFileType fileType = MediaFileType.IMAGE;
        if ("image".equals(uploadFiles.get(0).getType())) {
            fileType = MediaFileType.IMAGE;
        } else if ("sound".equals(uploadFiles.get(0).getType())) {
            fileType = MediaFileType.SOUND;
        } else if ("video".equals(uploadFiles.get(0).getType())) {
            fileType = MediaFileType.VIDEO;
        }
        CTMediaCloudRequest.getInstance().uploadFile(fileType,
                uploadFiles.get(0).getPath(),
                TemplateManager.getApiVersion(ContributeEditActivity.this),
                FileEntity.class, new UploadSubscriber() {
                    @Override
                    public void onSuccess(Object result) {
                        handleUploadSuccess((FileEntity) result);
                    }

                    @Override
                    public void onLoading(long current, long total) {
                        // Adds the fraction of the current file to the files already finished,
                        // each weighted as 1/uploadCount, using long integer division. For
                        // example, with uploadCount 4, 3 files left and 500 of 1000 bytes sent:
                        // 50000/4000 = 12, plus 1*100/4 = 25, gives 37%.
                        float progress = (100L * current / (uploadCount * total)) + ((uploadCount - uploadFiles.size()) * 100 / uploadCount);
                        progressBar.setProgress((int) progress);
                        progressMessageView.setText(getString(R.string.aleady_upload) + (int) progress + "%");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The failed file stays at the head of uploadFiles, so continuing from the
                        // failure dialog resends that same file.
                        uploadDialog.dismiss();
                        showUploadFailDialog();
                    }

                    public void handleUploadSuccess(FileEntity fileEntity) {
                        // The local path and type are recorded on the result before the head is
                        // removed, which keeps uploadedFiles in queue order.
                        fileEntity.setPath(uploadFiles.get(0).getPath());
                        fileEntity.setFile_identifier(uploadFiles.get(0).getType());
                        uploadedFiles.add(fileEntity);
                        uploadFiles.remove(0);
                        if (uploadFiles.isEmpty()) {
                            uploadDialog.dismiss();
                            // deleteBakFile runs only after the last file has succeeded, followed
                            // by building the submit data.
                            MediaUtils.deleteBakFile();
                            buildSubmitData();
                        } else {
                            uploadNextFile();
                        }
                    }
                });
    }

    /**
     * 构造需要提交的数据
     */
    private void buildSubmitData() {
        // The spinner stays shown until sendContribution's callback dismisses it.
        progressDialog.show();
        String thumbDataInfos = "";
        try {
            //添加封面信息
            if (!StringUtils.isEmpty(coverPath)) {
                // Index 0 is the cover because prepareSubmit queued it first. Removing it lets the
                // loop below match body images from index 0.
                coverPath = uploadedFiles.get(0).getUrl();
                ContributeCoverDataEntity entity = new ContributeCoverDataEntity(uploadedFiles.get(0).getId(), uploadedFiles.get(0).getUrl());
                uploadedFiles.remove(0);
                ArrayList<ContributeCoverDataEntity> thumbList = new ArrayList<ContributeCoverDataEntity>();
                thumbList.add(entity);
                thumbDataInfos = FastJsonTools.createJsonString(thumbList);
            }

            // index moves through uploadedFiles in step with the img items. For example, items p,
            // img, p, img take URLs 0 and 1.
            int index = 0;
            for (int i = 0; i < uploadContentItems.size(); i++) {
                if ("img".equals(uploadContentItems.get(i).getType())) {
                    ContributeContentItem item = uploadContentItems.get(i);
                    item.setValue(uploadedFiles.get(index).getUrl());
                    uploadContentItems.set(i, item);
                    index++;
                }
            }
            String uploadInfos = FastJsonTools.createJsonString(uploadContentItems);
            sendContribution(thumbDataInfos, uploadInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示提交投稿对话框，是否发送草稿，或者是提交投稿
     *
     * @param thumbDataInfos 封面图片的内容
     * @param uploadInfos    文章的内容
     */
    private void showSendConfirm(final String thumbDataInfos, final String uploadInfos) {
        // Shown after a failed send. The positive button retries with the same JSON, and the
        // negative button closes the editor.
        String title;
        if ("0".equals(contributionState)) {
            title = getString(R.string.contribution_draft_continue);
        } else {
            title = getString(R.string.contribution_send_continue);
        }
        String message = "0".equals(contributionState) ? getString(R.string.sure_save_draft) : getString(R.string.sure_send_edit);
        Dialog dialog = DialogUtils.getInstance(this).createAlertDialog(title, message, null, null, new OnAlertDialogListener() {
            @Override
            public void onPositiveClick(Dialog dialog, View v) {
                dialog.dismiss();
                sendContribution(thumbDataInfos, uploadInfos);
            }

            @Override
            public void onNegativeClick(Dialog dialog, View v) {
                dialog.dismiss();
                finishActi(ContributeEditActivity.this, 1);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 真正提交投稿
     *
     * @param thumbDataInfos 封面图片内容
     * @param uploadInfos    文章内容
     */
    private void sendContribution(final String thumbDataInfos, final String uploadInfos) {
        // A null id is sent for a new contribution; an existing one passes its own id.
        String contributeId = null;
        if (null != contributeContent) {
            contributeId = contributeContent.getContribution_id();
        }
        CTMediaCloudRequest.getInstance().sendContribution(contributeId, contributionState,
                titleEdit.getText().toString(), uploadInfos, "0", thumbDataInfos,
                AccountUtils.getMemberId(ContributeEditActivity.this), ContributionCommon.class, new CmsSubscriber(ContributeEditActivity.this) {
                    @Override
                    public void onSuccess(Object result) {
                        handleSendResult((ContributionCommon) result);
                    }

                    public void handleSendResult(ContributionCommon contributionCommon) {
                        progressDialog.dismiss();
                        // The server's state flag decides the outcome: on success the list screen
                        // opens, otherwise the server's error text is shown and the editor stays
                        // open.
                        if (contributionCommon.isState()) {
                            ContributeEditActivity.this.showToast(R.string.send_success);
                            openContributionList();
                        } else {
                            ContributeEditActivity.this.showToast(contributionCommon.getError());
                        }
                    }

                    @Override
                    public void onFailure(String errStr) {
                        ContributeEditActivity.this.showToast(errStr);
                        progressDialog.dismiss();
                        showSendConfirm(thumbDataInfos, uploadInfos);
                    }
                }
        );

    }

    /**
     * 打开我的参与
     */
    private void openContributionList() {
        // The editor is finished before the list opens, so back from the list does not return to
        // it.
        this.finish();
        Intent intent = new Intent(this, MyContributionActivity.class);
        intent.putExtra("contributionID", contributionId);
        this.startActivity(intent);
        AnimationUtil.setAcitiityAnimation(this, 0);
    }

    /**
     * 显示上传失败对话框
     */
    private void showUploadFailDialog() {
        // The stored index starts at 0, so the message counts from 1. For example, a failed cover
        // at index 0 is reported as attachment 1.
        int index = uploadFiles.get(0).getIndex() + 1;
        String message = String.format(getString(R.string.image_attach_upload_fail), index);
        Dialog dialog = DialogUtils.getInstance(this).createAlertDialog(null, message, getString(R.string.continue_to_upload), null, new OnAlertDialogListener() {
            @Override
            public void onPositiveClick(Dialog dialog, View v) {
                dialog.dismiss();
                // The retry resumes from the head of the queue, and uploadCount is unchanged, so
                // progress continues from where it stopped.
                showProgressDialog();
                uploadNextFile();
            }

            @Override
            public void onNegativeClick(Dialog dialog, View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示上传附件进度对话框
     */
    private void showProgressDialog() {
        // Built once and reused, which is why progressBar and progressMessageView are null until
        // the first call.
        if (uploadDialog == null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.view_horizontalprogressdialog, null);
            progressBar = (ProgressBar) view
                    .findViewById(R.id.horizontal_progressbar);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar
                    .getLayoutParams();
            int width = (int) (ScreenUtils.getScreenWidth(this) - this.getResources().getDimension(R.dimen.DIMEN_100PX));
            params.width = width;
            progressBar.setLayoutParams(params);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressMessageView = (TextView) view
                    .findViewById(R.id.horizontal_progress_message);
            uploadDialog = new Dialog(this, R.style.custom_dialog);
            // The dialog is not cancellable, so the user can't dismiss it while files are
            // uploading; it closes only on completion or failure.
            uploadDialog.setCancelable(false);
            uploadDialog.setCanceledOnTouchOutside(false);
            uploadDialog.setContentView(view);
        }
        uploadDialog.show();
    }

    /**
     * 显示提交投稿对话框
     */
    private void showSendDialog() {
        Dialog dialog = DialogUtils.getInstance(this).createAlertDialog(this.getString(R.string.contribution_send), this.getString(R.string.sure_send_edit), null, null, new OnAlertDialogListener() {
            @Override
            public void onPositiveClick(Dialog dialog, View v) {
                dialog.dismiss();
                // After confirmation, the prepared files go through the Wi-Fi check and upload.
                checkWifiAndUpload();
            }

            @Override
            public void onNegativeClick(Dialog dialog, View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog instead of closing the screen; other keys reach the default
        // handling.
        if (event.KEYCODE_BACK == keyCode) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the looper of the thread that creates the activity. Message 100 means the image
     * transform is done, and message 200 carries the download result as a Boolean in obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    onTransformFinished();
                    break;
                case 200:
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        showDownloadedContent();
                    } else {
                        showDownloadFailDialog();
                    }
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // lastText is kept so that afterTextChanged can check the title length against the limit
        // of 36.
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The cursor range is read before the trim so that the character just typed can be
        // removed.
        textSelectionStart = this.titleEdit.getSelectionStart();
        textSelectionEnd = this.titleEdit.getSelectionEnd();
        if (lastText.length() > 36) {//大于36个字，则截断多余部分
            showToast(R.string.word_count_hint);
            // Deletes from one before the cursor to the selection end, then restores the cursor.
            // For example, typing a 37th character at the end gives start 37, so [36,37) is
            // deleted and the cursor goes to 36.
            s.delete(textSelectionStart - 1, textSelectionEnd);
            int tempSelection = textSelectionStart - 1;
            this.titleEdit.setText(s);
            this.titleEdit.setSelection(tempSelection);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        // The second call overwrites rect with rootLayout's visible frame, and that frame is what
        // the check below uses.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        rootLayout.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rootLayout.getRootView().getHeight();
        // A visible frame ending more than 100px above the root height is taken to mean the
        // keyboard is open. For example, a root of 1920 with rect.bottom 1100 leaves 820, so the
        // picture bar is shown.
        if (screenHeight - rect.bottom > 100) {
            selectPictureLayout.setVisibility(View.VISIBLE);
        } else {
            selectPictureLayout.setVisibility(View.GONE);
        }
    }
}
