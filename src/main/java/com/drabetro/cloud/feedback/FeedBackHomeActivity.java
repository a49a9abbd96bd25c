/*
 * Runs a feedback form screen. The user writes a suggestion, picks a problem type from a
 * server-loaded or built-in list, may add an email and a mobile number, and may attach up to nine
 * images from the camera or gallery. On commit the form is validated and images not yet sent are
 * queued in pendingUploads. uploadNextImage sends them one at a time, moving each success into
 * uploadedFiles; on Wi-Fi a compression step runs first and starts the chain through
 * uploadHandler. When the queue is empty, submitFeedback posts the text fields, the selected type
 * key and a JSON list of uploaded image ids and urls, then swaps the form for a success layout.
 * uploadedPaths records what was already sent, so a retry only sends the rest, and the submitted
 * flag decides whether leaving asks for confirmation.
 */
package com.drabetro.cloud.feedback;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CommonListAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.BrokeImageDataEntity;
import com.drabetro.cloud.entities.FeedbackProblemTypeEntity;
import com.drabetro.cloud.entities.FeedbackProblemTypeListEntity;
import com.drabetro.cloud.entities.FileEntity;
import com.drabetro.cloud.entities.UploadFileEntity;
import com.drabetro.cloud.manager.ImageTaskHelper;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.ScrollViewGridView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.UploadSubscriber;
import com.drabetro.ctmediacloud.config.MediaFileType;
import com.drabetro.ctmediacloud.util.StringUtils;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is the TextWatcher for the email and phone fields, the item click listener for the
 * type grid and the add-image listener for imageAdapter. The suggestion field has its own watcher,
 * contentWatcher.
 */
public class FeedBackHomeActivity extends BaseActivity
        implements TextWatcher, AdapterView.OnItemClickListener, FeedbackImageAdapter.ImageAddListener {
    /**
     * 最多输入字数
     */
    private int maxContentLength = 1000;

    /**
     * EMAIL验证的正则表达式
     */
    private final static Pattern EMAIL_PATTERN =
            Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    private TextView leftIndicator; // 顶部左边的按钮
    private TextView centerTitle; // 顶部文字主题
    private TextView rightIndicator;// 顶部右边的默认图标
    private RelativeLayout titleLayout;
    private LoadingView loadingView; // 反馈类型load
    private TextView phoneModelText; // 手机型号
    private TextView phoneSystemText; // 手机系统版本
    private TextView appVersionText; // APP 版本号
    private EditText suggestionEdit; // 输入框
    private TextView remainingCountText; // 剩余字数
    private ScrollViewGridView typeGrid; // 类型类别
    private RecyclerView imagesRecycler;
    private EditText emailEdit; // 联系邮箱输入框
    private TextView emailErrorText; // 错误提示
    private EditText phoneEdit; // 电话号码输入框
    private TextView phoneErrorText; // 错误提示
    private Button commitButton; // 提交按钮
    private ScrollView inputLayout; // 表单布局
    private LinearLayout successLayout; // 成功布局
    private FeedbackImageAdapter imageAdapter;
    /**
     * Paths of the images currently attached. The same instance is given to imageAdapter, so each
     * change here is followed by notifyDataSetChanged to refresh the grid.
     */
    private ArrayList<String> selectedImages;
    /**
     * Server results for images already uploaded. Each entry carries its local path so it can be
     * dropped when the user deselects that image. It is not cleared between commits, so files sent
     * during a failed attempt are reused.
     */
    private ArrayList<FileEntity> uploadedFiles;
    /**
     * Local paths already uploaded, plus the path of an upload in flight. New upload queues are
     * built by skipping these paths.
     */
    private ArrayList<String> uploadedPaths;
    /**
     * Images still to upload in the current run. The head, index 0, is always the one being sent
     * or retried.
     */
    private ArrayList<UploadFileEntity> pendingUploads;
    private SuggestionTypeAdapter typeAdapter;
    private Dialog progressDialog;
    private TextView progressMessage;
    private ProgressBar progressBar;
    /**
     * Queue size at the start of a run. It stays fixed while the queue shrinks, so onLoading can
     * turn per-file progress into an overall percentage.
     */
    private int totalUploads;
    /**
     * File name for the next camera shot. It is kept so the result for request 103 can rebuild the
     * same path.
     */
    private String cameraImageName;
    private Dialog loadingDialog;
    /**
     * Remembers whether the user chose camera or gallery, so the permission callback can open the
     * right picker after a grant.
     */
    private boolean pendingCamera;
    /**
     * Set only after a successful submit. Back and the top right button then close without asking.
     */
    private boolean submitted = false;

    /**
     * Registered in afterViewInit and given the permissions still denied. An empty list means the
     * camera permission is now held, so the picker chosen before the request is opened.
     */
    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void noPermission(List<String> noPermssions) {
            if (noPermssions.size() == 0) {
                openImagePicker(pendingCamera);
            } else {
                // 系统不会再弹出权限请求时，提示用户
                if (!ActivityCompat.shouldShowRequestPermissionRationale(FeedBackHomeActivity.this,
                        noPermssions.get(0))) {
                    // When the rationale call returns false for a denied permission, the system
                    // will not show its prompt again, so this dialog explains the camera
                    // permission instead. When it returns true nothing is shown, and the user can
                    // retry from the add button.
                    ActivityUtils.showPermDialog(FeedBackHomeActivity.this, R.string.camera_perm_dialog_msg,
                            new DialogUtils.OnAlertDialogListener() {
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
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.aty_feedback_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shared by every submit attempt. submitFeedback shows it only if it is not already
        // visible.
        loadingDialog = DialogUtils.getInstance(this).createProgressDialog("");
        uploadedFiles = new ArrayList<FileEntity>();
        uploadedPaths = new ArrayList<String>();
        // selectedImages must exist before afterViewInit passes it to imageAdapter.
        selectedImages = new ArrayList<String>();
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        rightIndicator = (TextView) findView(R.id.tx_indicatorright);
        centerTitle = (TextView) findView(R.id.tx_indicatorcentra);
        leftIndicator = (TextView) findView(R.id.tv_indicatorleft);
        loadingView = (LoadingView) findView(R.id.loading_view);
        phoneModelText = (TextView) findView(R.id.phone_model_tv_feedback);
        phoneSystemText = (TextView) findView(R.id.phone_system_tv_feedback);
        appVersionText = (TextView) findView(R.id.app_version_tv_feedback);
        suggestionEdit = (EditText) findView(R.id.suggestion_text_et_feedback_home);
        remainingCountText = (TextView) findView(R.id.remaining_word_count_tv_feedback_home);
        imagesRecycler = (RecyclerView) findView(R.id.images_rv_feedback_home);
        typeGrid = (ScrollViewGridView) findView(R.id.suggestion_type_gv_feedback_one);
        emailEdit = (EditText) findView(R.id.email_et_feedback_home);
        emailErrorText = (TextView) findView(R.id.email_error_notice);
        phoneEdit = (EditText) findView(R.id.telephone_et_feedback_home);
        phoneErrorText = (TextView) findView(R.id.phone_error_notice);
        commitButton = (Button) findView(R.id.commit_bt_feedback_home);
        inputLayout = (ScrollView) findView(R.id.feedback_input_layout);
        successLayout = (LinearLayout) findView(R.id.feedback_submit_success_layout);
        // Stays hidden until a submit succeeds, when the form is hidden in its place.
        successLayout.setVisibility(View.GONE);
    }

    @Override
    protected void afterViewInit() {
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        centerTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        leftIndicator.setTextColor(getResources().getColor(R.color.color_ffffff));
        leftIndicator.setText(R.string.my_feedback);
        leftIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        centerTitle.setText(getString(R.string.feedback));
        // Both title buttons route to onClick. The right one is the back icon drawn by BgTool.
        rightIndicator.setOnClickListener(this);
        BgTool.setTextBgIcon(this, rightIndicator, R.string.txicon_top_back_48, R.color.color_ffffff);
        leftIndicator.setOnClickListener(this);
        phoneModelText.setText(String.format(getString(R.string.phone_model_feedback), Build.MODEL));
        phoneSystemText
                .setText(String.format(getString(R.string.phone_system_feedback), Build.VERSION.RELEASE));
        appVersionText.setText(String
                .format(getString(R.string.app_version_feedback), "1.1.0"));
        suggestionEdit.addTextChangedListener(contentWatcher);
        suggestionEdit.setMaxEms(maxContentLength);
        // onTouch lets this field scroll its own text inside the outer ScrollView.
        suggestionEdit.setOnTouchListener(this);

        // 上传的图片
        GridLayoutManager mgr = new GridLayoutManager(this, 4);
        // Four columns. SpaceItemDecoration also assumes four per row when it removes the left gap
        // of the first column.
        imagesRecycler.setLayoutManager(mgr);
        // The adapter gets the same list instance that onActivityResult later changes.
        imageAdapter = new FeedbackImageAdapter(this, selectedImages, true);
        imageAdapter.setImageAddListener(this);
        imagesRecycler.setAdapter(imageAdapter);
        imagesRecycler.addItemDecoration(new SpaceItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.DIMEN_7DP),
                getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP)));

        // 反馈类型
        typeAdapter = new SuggestionTypeAdapter(this);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setFocusable(false);
        typeGrid.setOnItemClickListener(this);
        // The activity re-checks both contact fields on every keystroke in either of them.
        emailEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        commitButton.setOnClickListener(this);

        setPermissionCallback(permissionCallback);
        // Types load once the adapter exists, because both the success and failure paths fill
        // typeAdapter.
        loadProblemTypes();
    }

    private void loadProblemTypes() {
        // While a request is still showing its loading state, a second call returns at once
        // instead of sending a duplicate request.
        if (loadingView.isLoading()) {
            return;
        }
        loadingView.showLoading();
        CTMediaCloudRequest.getInstance().requestFeedbackProblemType(
                FeedbackProblemTypeListEntity.class,
                new CmsSubscriber(this) {
                    @Override
                    public void onSuccess(Object result) {
                        FeedbackProblemTypeListEntity feedbackProblemTypeEntity =
                                (FeedbackProblemTypeListEntity) result;
                        handleProblemTypes(feedbackProblemTypeEntity);
                    }

                    public void handleProblemTypes(
                            FeedbackProblemTypeListEntity feedbackProblemTypeEntity) {
                        // A null response becomes a null list, which showProblemTypes treats the
                        // same as an empty one.
                        showProblemTypes(
                                feedbackProblemTypeEntity == null ? null : feedbackProblemTypeEntity
                                        .getInfos());
                    }

                    @Override
                    public void onFailure(String errStr) {
                        // On failure the built-in types are used, so the form stays usable without
                        // the server list.
                        showProblemTypes((List<FeedbackProblemTypeEntity>) null);
                    }
                });
    }

    /**
     * A null or empty list, from a failed request or an empty response, falls back to six
     * built-in types keyed 1 to 6. The first entry is always preselected, so getSelectedItem has a
     * value on submit.
     */
    private void showProblemTypes(List<FeedbackProblemTypeEntity> infos) {
        if (infos == null || infos.isEmpty()) {
            infos = new ArrayList<FeedbackProblemTypeEntity>();
            infos.add(new FeedbackProblemTypeEntity(getString(R.string.suggestion_type_bug_feedback), 1));
            infos.add(new FeedbackProblemTypeEntity(getString(R.string.suggestion_type_feature_feedback), 2));
            infos.add(
                    new FeedbackProblemTypeEntity(getString(R.string.suggestion_type_content_feature_feedback),
                            3));
            infos.add(new FeedbackProblemTypeEntity(getString(R.string.suggestion_type_ad_feedback), 4));
            infos.add(new FeedbackProblemTypeEntity(getString(R.string.suggestion_type_network_feedback), 5));
            infos.add(new FeedbackProblemTypeEntity(getString(R.string.suggestion_type_others_feedback), 6));
        }
        loadingView.hide();
        typeAdapter.setList(this, infos);
        // Each time a list is set, the selection resets to the first type.
        typeAdapter.setSelectedPosition(0);
    }

    /**
     * 监听TextView输入状态
     */
    private TextWatcher contentWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the trimmed field rather than s, so leading and trailing spaces are not
            // counted. Example: with a limit of 1000 and 992 trimmed characters, 8 remain and the
            // counter is visible. At 989 characters, 11 remain and the counter hides.
            String content = suggestionEdit.getText().toString().trim();
            if (!StringUtils.isEmpty(content) && maxContentLength - content.length() <= 10) {
                remainingCountText.setVisibility(View.VISIBLE);
                remainingCountText.setText(String.format(getString(R.string.remaining_word_count_feedback),
                        maxContentLength - content.length()));
            } else {
                remainingCountText.setVisibility(View.GONE);
            }

            // Text made only of spaces counts as empty and keeps the commit button disabled and
            // grey.
            if (StringUtils.isEmpty(content)) {
                commitButton.setEnabled(false);
                commitButton.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
            } else {
                commitButton.setEnabled(true);
                commitButton.setBackgroundColor(ActivityUtils.getThemeColor(FeedBackHomeActivity.this));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.commit_bt_feedback_home:
                String content = suggestionEdit.getText().toString().trim();
                String email = emailEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                // Checks run in order: no content and no images, then the email, then the phone.
                // The first failure stops the commit and nothing is uploaded. An empty email or
                // phone is optional and skips its check.
                if (StringUtils.isEmpty(content) && selectedImages.size() == 0) {
                    showToast(R.string.feedback_content_isnotnull);
                } else if (!StringUtils.isEmpty(email) && !isValidEmail(email)) {
                    emailErrorText.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(phone) && !isValidPhone(phone)) {
                    phoneErrorText.setVisibility(View.VISIBLE);
                } else {
                    // The queue is rebuilt on every commit. i keeps each image's position in
                    // selectedImages, so the failure dialog can name it. Example: for selected [a,
                    // b, c] with a sent earlier, the queue is b at 1 and c at 2.
                    pendingUploads = new ArrayList<>();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        if (!uploadedPaths.contains(selectedImages.get(i))) {
                            pendingUploads
                                    .add(new UploadFileEntity(selectedImages.get(i), "image", i));
                        }
                    }
                    startUpload();
                }
                break;
            case R.id.tx_indicatorright:
                // After a successful submit the screen closes without confirmation. Before that
                // the user is asked first.
                if (submitted) {
                    finishActi(this, 1);
                } else {
                    showCancelDialog();
                }
                break;
            case R.id.tv_indicatorleft:
                // Opens the list of the user's earlier feedback.
                startActi(MyFeedbackActivity.class);
                break;
            default:
                break;
        }

    }

    private void submitFeedback() {
        // The guard avoids showing the dialog twice, since this can run again after a failed
        // request.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        List<BrokeImageDataEntity> dataInfos = new ArrayList<>();
        BrokeImageDataEntity dataInfo;
        // Every entry in uploadedFiles goes into the request, including files uploaded during
        // earlier attempts that failed.
        for (FileEntity fileEntity : uploadedFiles) {
            dataInfo = new BrokeImageDataEntity(fileEntity.getId(), fileEntity.getUrl());
            dataInfos.add(dataInfo);
        }
        String arrangeDataInfos = "";
        // If serialization throws, the error is printed and the request is still sent with the
        // initial value.
        try {
            arrangeDataInfos = FastJsonTools.createJsonString(dataInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //用户提交的意见详细内容
        String content = suggestionEdit.getText().toString().trim();
        //用户的邮箱,非必填
        String email = emailEdit.getText().toString();
        //用户手机号码,非必填
        String phone = phoneEdit.getText().toString();

        // getSelectedItem relies on showProblemTypes, which always sets a non-empty list and
        // position 0 before the form can be used.
        CTMediaCloudRequest.getInstance().requestFeedback(email, content, phone,
                typeAdapter.getSelectedItem().getKey(), AccountUtils.getMemberId(this),
                arrangeDataInfos, new CmsSubscriber(this) {
                    @Override
                    public void onSuccess(Object object) {
                        loadingDialog.dismiss();
                        // A null result only dismisses the dialog. The form stays and submitted
                        // stays false.
                        if (object != null) {
                            submitted = true;
                            closeKeyboard();
                            inputLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            ImageTaskHelper.clear();
                        }
                    }

                    @Override
                    public void onFailure(String errStr) {
                        // A failure keeps uploadedFiles and uploadedPaths, so the next commit
                        // resubmits without sending the images again.
                        loadingDialog.dismiss();
                        showToast(R.string.data_upload_fail);
                    }
                });
    }


    private void startUpload() {
        // Without new images the feedback is sent at once. This includes the case where every
        // selected image was uploaded before.
        if (pendingUploads.isEmpty()) {
            submitFeedback();
        } else {
            // Fixed for this run. onLoading divides by it to spread 100 percent across the files.
            totalUploads = pendingUploads.size();
            // On Wi-Fi the progress dialog opens at 0 percent and the queue goes to compression.
            // Compression starts the upload chain through uploadHandler.
            if (AppUtil.isWifi(this)) {
                showProgressDialog();
                progressBar.setProgress(0);
                progressMessage.setText(getString(R.string.aleady_upload) + "0%");
                startCompressTask();
            } else {
                // Off Wi-Fi the user must confirm first. Confirming calls uploadNextImage
                // directly, without the compression step. Cancelling leaves the queue as is, and
                // the next commit rebuilds it.
                Dialog dialog = DialogUtils.getInstance(this)
                        .createAlertDialog(null, getString(R.string.suggest_send_with_wifi),
                                getString(R.string.lib_sureTitle), null, new DialogUtils.OnAlertDialogListener() {
                                    @Override
                                    public void onPositiveClick(Dialog dialog, View v) {
                                        dialog.dismiss();
                                        showProgressDialog();
                                        progressBar.setProgress(0);
                                        progressMessage.setText(getString(R.string.aleady_upload) + "0%");
                                        uploadNextImage();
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
     * A message whose what is 300 starts the upload chain. Any other code is ignored.
     */
    Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 300:
                    uploadNextImage();
                    break;
                default:
                    break;
            }
        }
    };

    private void startCompressTask() {
        // 300 is passed together with uploadHandler, and it is the code the handler reacts to.
        ImageTaskHelper.compressImages(activity, pendingUploads, 300, uploadHandler);
    }

    private void uploadNextImage() {
        // The path is recorded before the request starts. onFailure removes it again, and a
        // success keeps it.
        uploadedPaths.add(pendingUploads.get(0).getPath());
        CTMediaCloudRequest.getInstance().uploadFile(MediaFileType.IMAGE, pendingUploads.get(0).getPath(),
                TemplateManager.getApiVersion(this), FileEntity.class, new UploadSubscriber() {
                    @Override
                    public void onSuccess(Object result) {
                        FileEntity fileEntity = (FileEntity) result;
                        handleUploadedFile(fileEntity);
                    }

                    @Override
                    public void onLoading(long current, long total) {
                        // Integer arithmetic. The first term is this file's share of the total,
                        // and the second is the share of the files already finished. Example: with
                        // 4 files, 3 still queued, and 50 of 100 bytes sent, the result is
                        // 5000/400 = 12, plus 1*100/4 = 25, giving 37 percent.
                        float progress = 100 * current / (totalUploads * total) + (totalUploads - pendingUploads.size()) * 100 / totalUploads;
                        progressBar.setProgress((int) progress);
                        progressMessage.setText(getString(R.string.aleady_upload) + ((int) progress) + "%");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The dialog is closed before the failure dialog opens, and it is reopened
                        // if the user chooses to continue.
                        progressDialog.dismiss();
                        // Only one upload runs at a time, and its path was appended last in
                        // uploadNextImage, so removing the last entry undoes exactly that step.
                        uploadedPaths.remove(uploadedPaths.size() - 1);
                        showUploadFailDialog();
                    }

                    public void handleUploadedFile(FileEntity fileEntity) {
                        // The path is stored so removeUploadedImage can find this entry later. The
                        // upload type is stored as its file identifier.
                        fileEntity.setPath(pendingUploads.get(0).getPath());
                        fileEntity.setFile_identifier(pendingUploads.get(0).getType());
                        uploadedFiles.add(fileEntity);
                        // The head leaves the queue only after success. A failure leaves it in
                        // place, so a retry sends the same image.
                        pendingUploads.remove(0);
                        if (pendingUploads.isEmpty()) {
                            progressDialog.dismiss();
                            submitFeedback();
                        } else {
                            uploadNextImage();
                        }
                    }
                }
        );
    }

    private void showUploadFailDialog() {
        Dialog dialog = DialogUtils.getInstance(this).createAlertDialog(null,
                String.format(getString(R.string.image_attach_upload_fail), pendingUploads.get(0).getIndex() + 1),
                getString(R.string.continue_to_upload), null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        // The existing dialog is reused and is not reset, so it shows the last
                        // percentage until onLoading next fires.
                        showProgressDialog();
                        uploadNextImage();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        // Declining keeps the queue and the finished uploads. The next commit
                        // rebuilds the queue and skips the paths already sent.
                        dialog.dismiss();
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showProgressDialog() {
        // Built once and reused for every run and retry. The bar is the screen width minus 100dp.
        if (progressDialog == null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            View view = LayoutInflater.from(this).inflate(R.layout.view_horizontalprogressdialog, null);
            progressBar = (ProgressBar) view.findViewById(R.id.horizontal_progressbar);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            params.width = (int) (display.getWidth() - getResources().getDimension(R.dimen.DIMEN_100DP));
            progressBar.setLayoutParams(params);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressMessage = (TextView) view.findViewById(R.id.horizontal_progress_message);
            progressDialog = new Dialog(this, R.style.custom_dialog);
            // Not cancelable by the user. Only code closes it: after the last upload, or on a
            // failure.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setContentView(view);
        }
        progressDialog.show();
    }

    private void showCancelDialog() {
        DialogUtils.getInstance(this).createFilletAlertDialog(
                getString(R.string.cancel_dialog_notice), getString(R.string.yes), getString(R.string.cancel),
                new DialogUtils.OnAlertDialogListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        // Confirming leaves the screen. Declining does nothing more here.
                        finishActi(FeedBackHomeActivity.this, 1);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                    }
                }).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are checked whichever one changed, so each error label always matches its
        // field's trimmed text. Empty fields hide their error.
        if (!StringUtils.isEmpty(emailEdit.getText().toString().trim())
                && !isValidEmail(emailEdit.getText().toString().trim())) {
            emailErrorText.setVisibility(View.VISIBLE);
        } else {
            emailErrorText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(phoneEdit.getText().toString().trim())
                && !isValidPhone(phoneEdit.getText().toString().trim())) {
            phoneErrorText.setVisibility(View.VISIBLE);
        } else {
            phoneErrorText.setVisibility(View.GONE);
        }

        // Repeats contentWatcher's rule, so typing in a contact field cannot leave the button in
        // the wrong state.
        if (StringUtils.isEmpty(suggestionEdit.getText().toString().trim())) {
            commitButton.setEnabled(false);
            commitButton.setBackgroundColor(getResources().getColor(R.color.color_dddddd));
        } else {
            commitButton.setEnabled(true);
            commitButton.setBackgroundColor(ActivityUtils.getThemeColor(FeedBackHomeActivity.this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private static boolean isValidEmail(String email) {
        // matches requires the whole string to fit: word characters joined by "-", "+" or "."
        // before the "@", then labels with at least one dot-separated part at the end. A value
        // with no dot after the "@" fails.
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * 电话号码格式：以13、14、15、17、18开头的11位数字
     */
    public static boolean isValidPhone(String mobiles) {
        // Compiled on each call. Example: 11 digits starting with 17 pass; 11 digits starting with
        // 16, or 12 digits, fail.
        Pattern p = Pattern.compile("^(13|14|15|17|18)\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Back is always consumed. Before a submit it asks for confirmation, after one it closes
     * directly. Other keys reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (submitted) {
                finishActi(this, 1);
            } else {
                showCancelDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. Cancelled pickers leave the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    // Uses the name chosen in openImagePicker, so the path is the file the camera
                    // was told to write.
                    MediaUtils.afterCamera(this, AppConfig.IMAGE_FLODER_PATH + cameraImageName);
                    selectedImages.add(AppConfig.IMAGE_FLODER_PATH + cameraImageName);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 104:
                    // Finds uploaded images the user has now deselected. Example: uploaded [a, b],
                    // returned [b, c] gives [a]. a is dropped from both upload lists and is not
                    // submitted, b stays uploaded, and c is queued on the next commit.
                    List<String> removedImages = new ArrayList<>(uploadedPaths);
                    for (String image : data.getStringArrayListExtra("selectPhotos")) {
                        if (uploadedPaths.contains(image)) {
                            removedImages.remove(image);
                        }
                    }
                    for (String image : removedImages) {
                        removeUploadedImage(image);
                    }
                    // The returned list replaces the whole selection, since the picker was given
                    // the current one.
                    selectedImages.clear();
                    selectedImages.addAll(data.getStringArrayListExtra("selectPhotos"));
                    imageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes the path and the first FileEntity with the same path. The loop walks a copy but
     * removes by index from the original. The indices still match because it stops after one
     * removal.
     */
    private void removeUploadedImage(String image) {
        uploadedPaths.remove(image);
        List<FileEntity> fileEntities = new ArrayList<>(uploadedFiles);
        for (int i = 0; i < fileEntities.size(); i++) {
            if (fileEntities.get(i).getPath().equals(image)) {
                uploadedFiles.remove(i);
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Grid clicks and radio button clicks both end in setSelectedPosition.
        typeAdapter.setSelectedPosition(position);
    }

    @Override
    public void onAddImageClick() {
        showImageSourceDialog();
    }

    private void showImageSourceDialog() {
        // Nine images at most. At the cap only a toast is shown.
        if (selectedImages.size() == 9) {
            ToastUtils.show(this, activity.getString(R.string.audio_not_gt_nine));
        } else {
            DialogUtils.getInstance(activity).showAlertDialogOption(activity.getString(R.string.open_camera),
                    activity.getString(R.string.open_gallery), true, new DialogUtils.OnAlertDialogOptionListener() {
                        @Override
                        public void onClickOption(int position) {
                            // Option 0 is the camera and option 1 is the gallery.
                            switch (position) {
                                case 0:
                                    requestImageSource(true);
                                    break;
                                case 1:
                                    requestImageSource(false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    private void requestImageSource(boolean isCamera) {
        // Both sources check the camera permission here. The choice is stored first, so
        // permissionCallback can resume it after the system prompt.
        pendingCamera = isCamera;
        if (checkPerms(new String[]{Manifest.permission.CAMERA})) {
            openImagePicker(isCamera);
        }
    }

    @Override
    protected boolean checkPerms(String[] neededPerms) {
        // Below Android M permissions are granted at install, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permList = new ArrayList<>();
            for (String perm : neededPerms) {
                if (ContextCompat.checkSelfPermission(this, perm)
                        != PackageManager.PERMISSION_GRANTED) {
                    permList.add(perm);
                }
            }
            if (permList.size() > 0) {
                //直接通知系统弹出权限请求对话框
                ActivityCompat.requestPermissions(this, neededPerms, 100);
                return false;
            }
        }
        return true;
    }

    private void openImagePicker(boolean isCamera) {
        if (isCamera) {
            // A timestamp name, kept in a field for the 103 result.
            cameraImageName = System.currentTimeMillis() + ".jpg";
            MediaUtils.startCamera(this, 103, cameraImageName);
        } else {
            // The current selection is passed to the picker, and its reply comes back as request
            // 104 with the key selectPhotos.
            ActivityUtils.startSelectImageActivity(this, selectedImages, 104);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the suggestion field can scroll, the parent ScrollView is stopped from taking the
        // gesture, and it is released when the finger lifts. Returning false keeps the field's own
        // touch handling.
        if (view.getId() == R.id.suggestion_text_et_feedback_home && isTextScrollable(suggestionEdit)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private boolean isTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        // True when the text is taller or shorter than the visible area and the position is not at
        // the ends. Example: with a layout of 600, a view of 300 and padding of 20 twice, the
        // visible area is 260 and the difference is 340, so scrollY 0 gives true. With a layout of
        // 200 the difference is -60, and scrollY 0 gives false.
        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }

    /**
     * One radio button per problem type, with a single selection kept in selectedPosition,
     * starting at 0. list and context come from CommonListAdapter.
     */
    class SuggestionTypeAdapter extends CommonListAdapter<FeedbackProblemTypeEntity> {
        private int selectedPosition;

        public SuggestionTypeAdapter(Context context) {
            this.context = context;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        public FeedbackProblemTypeEntity getSelectedItem() {
            // showProblemTypes always supplies a non-empty list, so position 0 exists by the time
            // a submit reads it.
            return list.get(selectedPosition);
        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            SuggestionViewHolder suggestionViewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.aty_feedback_home_syggestion_item, null);
                suggestionViewHolder = new SuggestionViewHolder();
                suggestionViewHolder.radioButton =
                        (RadioButton) convertView.findViewById(R.id.suggestion_type_bug_rb_feedback);
                convertView.setTag(suggestionViewHolder);
            } else {
                suggestionViewHolder = (SuggestionViewHolder) convertView.getTag();
            }
            suggestionViewHolder.radioButton.setText(list.get(position).getName());
            // The listener is set again on every bind, so a recycled view always selects its
            // current position.
            suggestionViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(position);
                }
            });
            // The checked state is set explicitly, because a recycled view keeps the state of the
            // row it showed before.
            if (selectedPosition == position) {
                suggestionViewHolder.radioButton.setChecked(true);
            } else {
                suggestionViewHolder.radioButton.setChecked(false);
            }
            return convertView;
        }

        class SuggestionViewHolder {
            RadioButton radioButton;
        }

    }

    /**
     * Gives every image cell a bottom gap, and a left gap for every cell but the first in each
     * four-column row.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int left;
        private int bottom;

        public SpaceItemDecoration(int left, int bottom) {
            this.left = left;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = left;
            outRect.bottom = bottom;
            // 每行第一列不留左边距
            if (parent.getChildAdapterPosition(view) % 4 == 0) {
                outRect.left = 0;
            }
        }

    }
}
