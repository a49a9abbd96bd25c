/*
 * Lets the user pick up to a limit of photos, by camera or through PicGalleryActivity, then hands
 * the chosen paths back to its caller. On entry it opens the camera or the gallery at once, and
 * onActivityResult merges what comes back into allPaths and selectedPaths and rebinds the adapter.
 * Taps on list items call onItemSelected, which toggles a path in selectedPaths, and
 * updateSubmitButton keeps the send button in step with the selection count. finishWithResult is
 * the single exit: in head-icon mode it answers through setResult, otherwise through messages on
 * JsBridge.handler.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.ImagePickAdapter;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.JsSdkPictureEntity;
import com.drabetro.cloud.fragments.PicItemFragment;
import com.drabetro.cloud.views.HorizontalListView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片上传的界面
 */
public class PicUploadActivity extends BaseFragmentActivity implements PicItemFragment.OnItemSelectListener {

    private HorizontalListView photoList;

    private TextView cancelText;

    private TextView sendText;

    private LinearLayout cameraLayout;

    private LinearLayout galleryLayout;

    private LinearLayout sendLayout;

    /**
     * Paths the user has chosen to submit. Always a subset of allPaths; its size never passes
     * maxCount through onItemSelected or the start guards.
     */
    private ArrayList<String> selectedPaths;

    /**
     * Every photo shown in the horizontal list, whether selected or not; the adapter reads it by
     * position, and onItemSelected maps a tapped position back to a path through it.
     */
    private List<String> allPaths;

    private ImagePickAdapter adapter;

    // 相机拍照的文件名
    private String cameraImagePath = "";
    // 最大图片张数
    private int maxCount = 9;
    //判断编辑头像的时候，单独处理
    private boolean isHeadIconMode;


    /**
     * Back is routed through the same cancel path as the cancel button, so the caller always gets
     * a cancel answer instead of a silent close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 结束返回数据
     *
     * @param success 是否提交所选照片
     */
    private void finishWithResult(boolean success) {
        // Head-icon editing is started for a result, so the paths go back in an Intent extra
        // rather than through the JS bridge.
        if (isHeadIconMode) {
            if (success) {
                Intent data = new Intent();
                data.putStringArrayListExtra("strSelectPhotos", selectedPaths);
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED);
            }
        } else {
            // The message is taken from the bridge handler itself, so it is delivered to that
            // handler when sent.
            Message msg = JsBridge.handler.obtainMessage();
            if (success) {
                // Code 202 carries the selectedPaths list object itself; code 200 below carries a
                // JSON string instead.
                msg.what = 202;
                msg.obj = selectedPaths;
                JsBridge.handler.sendMessage(msg);

            } else {
                JsSdkEntity<JsSdkPictureEntity> json = new JsSdkEntity<JsSdkPictureEntity>();
                json.setMethod("photoSelect");
                JsSdkPictureEntity picture = new JsSdkPictureEntity();
                picture.setStatus("cancel");
                json.setData(picture);
                // If JSON building throws, no cancel message is sent, but the activity still
                // finishes below.
                try {
                    String jsonString = FastJsonTools.createJsonString(json);
                    msg.what = 200;
                    msg.obj = jsonString;
                    JsBridge.handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached in every branch, so each exit both reports and closes the screen.
        finishActi(this, 1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pictureupload_send_layout:
                finishWithResult(true);
                break;
            case R.id.pictureupload_camera:
                // 开启摄像头以拍照
                startCamera();
                break;
            case R.id.pictureupload_gallery:
                startGallery();
                break;
            case R.id.pictureupload_cancel:
                finishWithResult(false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_camerapic;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing "max" extra falls back to nine photos.
        maxCount = getIntent().getIntExtra("max", 9);
        isHeadIconMode = getIntent().getBooleanExtra("isEditHeadIcon", false);
    }

    @Override
    protected void initView() {
        cameraLayout = (LinearLayout) findView(R.id.pictureupload_camera);
        galleryLayout = (LinearLayout) findView(R.id.pictureupload_gallery);
        photoList = (HorizontalListView) findView(R.id.pictureupload_list);
        cancelText = (TextView) findView(R.id.pictureupload_cancel);
        sendText = (TextView) findView(R.id.pictureupload_send);
        sendLayout = (LinearLayout) findView(R.id.pictureupload_send_layout);
        cameraLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        sendLayout.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        // The lists are created before the camera or gallery starts, since both start guards and
        // onActivityResult read them.
        selectedPaths = new ArrayList<String>();
        allPaths = new ArrayList<String>();
        adapter = new ImagePickAdapter();
        adapter.setData(this, allPaths);
        photoList.setAdapter(adapter);
        // 判断是否是拍照过来的
        if (getIntent().getBooleanExtra("isCamera", false)) {
            startCamera();
        } else {
            startGallery();
        }
    }

    /**
     * 开启相机进行拍照
     */
    private void startCamera() {
        // Checked before launching, so a new shot can never push the selection past maxCount.
        if (selectedPaths.size() < maxCount) {
            // 进行拍照操作
            cameraImagePath = System.currentTimeMillis() + ".jpg";
            MediaUtils.startCamera(this, 100, cameraImagePath);
        } else {
            showMaxLimitToast();

        }
    }

    private void startGallery() {
        if (selectedPaths.size() < maxCount) {
            Intent intent = new Intent(this, PicGalleryActivity.class);
            intent.putExtra("max", maxCount);
            // The current selection is passed so the gallery can show it as already chosen; its
            // answer then replaces both lists.
            intent.putStringArrayListExtra("selectPhotos", selectedPaths);
            startActivityForResult(intent, 101);
            AnimationUtil.setAcitiityAnimation(this, 0);
        } else {
            showMaxLimitToast();
        }
    }

    public void showMaxLimitToast() {
        ToastUtils.show(
                this,
                getString(R.string.select_image_left)
                        + maxCount
                        + getString(R.string.select_image_right));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A shot is appended and selected at once, after MediaUtils has processed the file
                // at the same path.
                case 100:
                    // 进行照片处理
                    MediaUtils.afterCamera(this, AppConfig.IMAGE_FLODER_PATH
                            + cameraImagePath);
                    selectedPaths.add(AppConfig.IMAGE_FLODER_PATH
                            + cameraImagePath);
                    allPaths.add(AppConfig.IMAGE_FLODER_PATH
                            + cameraImagePath);
                    adapter.setData(this, allPaths, selectedPaths, this);
                    break;
                case 101:
                    // Both lists are cleared and refilled with the gallery's answer, so after a
                    // gallery round-trip every shown photo is selected.
                    selectedPaths.clear();
                    allPaths.clear();
                    selectedPaths.addAll(data
                            .getStringArrayListExtra("selectPhotos"));
                    allPaths.addAll(data
                            .getStringArrayListExtra("selectPhotos"));
                    adapter.setData(this, allPaths, selectedPaths, this);
                    break;
            }
        } else {
            // Cancelling the camera or gallery with nothing chosen ends the whole screen with a
            // cancel; with photos already chosen the user stays here.
            if (selectedPaths.isEmpty()) {
                finishWithResult(false);
            }
        }
        // Runs for every result, including cancels, so the count on the button matches
        // selectedPaths.
        updateSubmitButton();
    }

    @Override
    public void onItemSelected(int position) {
        String path = allPaths.get(position);
        // Deselecting is always allowed; only adding is blocked. With maxCount 9 and 9 selected,
        // tapping an unselected photo only shows the toast, while tapping a selected one removes
        // it and leaves 8.
        if(selectedPaths.size() >= maxCount && !selectedPaths.contains(path)) {
            showMaxLimitToast();
        } else {
            if (selectedPaths.contains(path)) {
                // 取消选择
                selectedPaths.remove(path);
            } else {
                // 选择
                selectedPaths.add(path);
            }
            updateSubmitButton();
        }
    }

    @Override
    public void onItemPreview(int position) {

    }

    /**
     * With nothing selected the send layout is disabled; otherwise the label becomes the submit
     * text plus the count, for example three photos gives submit, left text, 3, right text.
     */
    private void updateSubmitButton() {
        if (selectedPaths.isEmpty()) {
            sendLayout.setEnabled(false);
            sendText.setTextColor(getResources().getColor(R.color.color_262626));
            sendText.setText(getString(R.string.gallery_submit));
        } else {
            sendLayout.setEnabled(true);
            sendText.setTextColor(getResources().getColor(R.color.color_04be02));
            sendText.setText(getString(R.string.gallery_submit)
                    + getString(R.string.gallery_submit_left)
                    + selectedPaths.size()
                    + getString(R.string.gallery_submit_right));
        }
    }
}
