/*
 * Shows a screenshot preview over the player, sized from the image's aspect ratio and optionally
 * backed by a blurred copy of the same image. onCreateView inflates the layout and caches its
 * views. onBindViewModel then registers observers on the view model's three observable fields, so
 * that size, image path and blur path changes each update one view. onUnbindViewModel removes
 * those observers from the stored view model. The image and blur observers decode the file on disk
 * by its path. A share menu component is installed into a stub inside this panel's layout.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.qmtplayer.plugin.sharemenu.QMTDokiShareMenuVM;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.AppContextHolder;
import util.CollectionUtils;
import util.VersionConfig;
import shared.SharedMapHolder;

public class QMTScreenSharePanel extends VMTBaseContainerView<QMTScreenShareVM> {

    private static final String TAG = "QMTScreenSharePanel";
    // 高斯模糊参数
    private static final int BLUR_RADIUS = 25;

    /**
     * Longer side of the physical display in pixels, whatever the current orientation; both layout
     * methods size the preview from it.
     */
    private int fullScreenWidth;
    /**
     * Receives both the decoded screenshot and its computed layout size.
     */
    private ImageView screenShotView;
    private FrameLayout blurBgContainer;
    /**
     * Its clicks are forwarded to the view model's back listener while a view model is bound.
     */
    private ImageView publishBackIcon;
    /**
     * Shows the blurred copy of the screenshot, which is only set in discussType mode.
     */
    private ImageView blurImgView;

    private OnDataChangedObserver<ScreenViewInfo> viewSizeObserver;
    private OnDataChangedObserver<String> imageUrlObserver;
    private OnDataChangedObserver<String> blurUrlObserver;
    /**
     * View model the observers were added to, kept so onUnbindViewModel can remove them; null
     * while unbound.
     */
    private QMTScreenShareVM mBoundViewModel;

    /**
     * Measures the display once, at construction. If the window manager or display is unavailable,
     * the point stays at 0,0. Example: a 1080x2400 display gives 2400.
     */
    public QMTScreenSharePanel() {
        WindowManager wm = (WindowManager) AppContextHolder.appContext
                .getSystemService(Context.WINDOW_SERVICE);
        //获取全面屏幕宽度
        Point realSize = new Point();
        if (null != wm) {
            Display display = wm.getDefaultDisplay();
            if (null != display) {
                display.getRealSize(realSize);
            }
        }
        int screenSize = Math.max(realSize.x, realSize.y);
        // Zero means getRealSize never filled the point, so the resource display metrics are used
        // instead, again taking the larger side.
        if (screenSize <= 0) {
            screenSize = Math.max(CollectionUtils.getResources().getDisplayMetrics().widthPixels,
                    CollectionUtils.getResources().getDisplayMetrics().heightPixels);
        }
        this.fullScreenWidth = screenSize;
    }

    /**
     * Scales by scaleValue, then runs the RenderScript intrinsic blur and copies the result back
     * into the scaled bitmap, which is returned. The output allocation takes the input's type, so
     * copyTo matches sizes. With scaleValue 1.0f a 1080x608 image stays 1080x608. A new
     * RenderScript context is created on each call and destroyed before returning.
     */
    private static Bitmap blurImage(Context context, Bitmap bitmap, int blurRadius, float scaleValue) {
        // 按比例缩放
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scaleValue),
                Math.round(bitmap.getHeight() * scaleValue), false);
        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur scriptBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        //设置模糊参数
        scriptBlur.setInput(input);
        scriptBlur.setRadius(blurRadius);
        scriptBlur.forEach(output);
        //输出保存到bitmap中
        output.copyTo(bitmap);
        renderScript.destroy();
        return bitmap;
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it. The stream is
     * closed in finally whether or not decoding succeeded.
     */
    private Bitmap getBitmapFromPath(String path) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Normal mode sets the width to 55% of fullScreenWidth. The height follows the aspect ratio
     * but is capped at the screen height minus d76 and twice H5_R, and there is no bottom margin.
     * Example: fullScreenWidth 2400 gives width 1320, and a 16:9 ratio gives height 742 unless
     * maxHeight is smaller. A non-positive ratio leaves the params untouched.
     */
    private void updateNormalLayoutParams(LinearLayout.LayoutParams imageViewLayoutParams, float aspectRatio) {
        if (aspectRatio <= 0) {
            VMTPlayerLogger.i(TAG, "[updateNormalLayoutParams]: aspectRatio =" + aspectRatio);
            return;
        }
        int screenHeight = VersionConfig.screenHeight();
        int targetWidth = (int) (fullScreenWidth * 0.55);
        imageViewLayoutParams.width = targetWidth;
        int maxHeight = screenHeight - VersionConfig.dimenPx(R.dimen.d76) - VersionConfig.dimenPx(
                R.dimen.H5_R) * 2;
        int targetHeight = (int) (targetWidth / aspectRatio);
        //设置高度
        targetHeight = Math.min(targetHeight, maxHeight);
        imageViewLayoutParams.height = targetHeight;
        //设置底部间隔
        imageViewLayoutParams.bottomMargin = 0;
    }

    /**
     * Same sizing as normal mode, but it reserves d64 and twice H6_R, and keeps a d64 bottom
     * margin below the image.
     */
    private void updatePublishLayoutParams(LinearLayout.LayoutParams imageViewLayoutParams, float aspectRatio) {
        if (aspectRatio <= 0) {
            VMTPlayerLogger.i(TAG, "[updatePublishLayoutParams]: aspectRatio =" + aspectRatio);
            return;
        }
        int screenHeight = VersionConfig.screenHeight();
        int targetWidth = (int) (fullScreenWidth * 0.55);
        imageViewLayoutParams.width = targetWidth;
        int maxHeight = screenHeight - VersionConfig.dimenPx(R.dimen.d64) - VersionConfig.dimenPx(
                R.dimen.H6_R) * 2;
        int targetHeight = (int) (targetWidth / aspectRatio);
        //设置高度
        targetHeight = Math.min(targetHeight, maxHeight);
        imageViewLayoutParams.height = targetHeight;
        //设置底部间隔
        imageViewLayoutParams.bottomMargin = VersionConfig.dimenPx(R.dimen.d64);
    }

    /**
     * discussType selects the publish layout. The cast requires the screenshot view's parent in
     * the inflated layout to be a LinearLayout.
     */
    private void updateViewWidthAndHeight(ScreenViewInfo screenViewInfo) {
        View view = screenShotView;
        if (view == null || screenViewInfo == null) {
            return;
        }
        LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (imageViewLayoutParams == null) {
            return;
        }
        if (screenViewInfo.discussType) {
            updatePublishLayoutParams(imageViewLayoutParams, screenViewInfo.aspectRatio);
        } else {
            updateNormalLayoutParams(imageViewLayoutParams, screenViewInfo.aspectRatio);
        }
        // The params object was changed in place, so setting it again is what makes the view
        // request a new layout.
        screenShotView.setLayoutParams(imageViewLayoutParams);
    }

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        return Collections.singletonList(QMTDokiShareMenuVM.class);
    }

    @Override
    public void onBindViewModel(QMTScreenShareVM viewModel) {
        viewSizeObserver = new OnDataChangedObserver<ScreenViewInfo>() {
            @Override
            public void onDataChanged(ScreenViewInfo oldData, ScreenViewInfo newData) {
                updateViewWidthAndHeight(newData);
            }
        };
        viewModel.viewSizeField.addObserver(viewSizeObserver);
        imageUrlObserver = new OnDataChangedObserver<String>() {
            @Override
            public void onDataChanged(String oldData, String newData) {
                // A path that fails to decode sets a null bitmap, which clears the preview.
                screenShotView.setImageBitmap(getBitmapFromPath(newData));
            }
        };
        viewModel.imageUrlField.addObserver(imageUrlObserver);
        blurUrlObserver = new OnDataChangedObserver<String>() {
            @Override
            public void onDataChanged(String oldData, String newData) {
                // blurImage dereferences the source bitmap, so a path that cannot be decoded clears
                // the image instead.
                Bitmap srcBitmap = getBitmapFromPath(newData);
                Bitmap videoShotBgBitmap = srcBitmap == null ? null
                        : blurImage(getActivity(), srcBitmap, BLUR_RADIUS, 1.0f);
                blurImgView.setImageBitmap(videoShotBgBitmap);
            }
        };
        viewModel.blurUrlField.addObserver(blurUrlObserver);
        // The plugin implements the view model's listener, so this button dismisses the panel.
        publishBackIcon.setOnClickListener(viewModel.backClickListener);
        mBoundViewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View panelContainer = inflater.inflate(R.layout.player_screen_shot_share_panel, parent, false);
        screenShotView = (ImageView) panelContainer.findViewById(R.id.screen_shot_share_photo);
        blurBgContainer = (FrameLayout) panelContainer.findViewById(R.id.screen_blur_bg_container);
        publishBackIcon = (ImageView) panelContainer.findViewById(R.id.publish_return_btn);
        blurImgView = (ImageView) panelContainer.findViewById(R.id.screen_blur_img_view);
        HashMap sharedMap = SharedMapHolder.map;
        panelContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        panelContainer.setClickable(true);
        return panelContainer;
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel componentViewModel) {
        View rootView = getView();
        if (rootView == null) {
            return false;
        }
        if (componentViewModel.getClass() == QMTDokiShareMenuVM.class) {
            View menuContainerStub = rootView.findViewById(R.id.screen_cut_menu_view);
            View menuContainer = componentViewModel.getView();
            ViewStubUtils.replaceFromViewStub(menuContainerStub, menuContainer);
            return true;
        }
        return false;
    }

    @Override
    public void onUnbindViewModel() {
        publishBackIcon.setOnClickListener(null);
        if (mBoundViewModel != null) {
            mBoundViewModel.viewSizeField.removeObserver(viewSizeObserver);
            mBoundViewModel.imageUrlField.removeObserver(imageUrlObserver);
            mBoundViewModel.blurUrlField.removeObserver(blurUrlObserver);
            mBoundViewModel = null;
        }
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel componentViewModel) {
        View componentView = componentViewModel.getView();
        ViewStubUtils.replaceToViewStub(componentView);
    }
}
