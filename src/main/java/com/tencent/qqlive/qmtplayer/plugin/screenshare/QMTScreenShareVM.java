/*
 * View model for the share panel. It validates a screenshot file and reads only its bounds to get
 * the aspect ratio. It then publishes size info, the image path and the blur path through three
 * observable fields that the panel observes. Its view sits on the floating layer, and back clicks
 * are forwarded to the listener given at construction. updateScreenShot is the checked entry
 * point; updateScreenView publishes without any checks.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshare;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class QMTScreenShareVM extends VMTBasePluginViewModel {

    /**
     * viewSizeField carries the layout mode and aspect ratio; the two string fields carry file
     * paths that the panel decodes.
     */
    public VMTObservableData<ScreenViewInfo> viewSizeField = new VMTObservableData<>();
    public VMTObservableData<String> imageUrlField = new VMTObservableData<>();
    public VMTObservableData<String> blurUrlField = new VMTObservableData<>();

    private final OnScreenClickListener mOnScreenClickListener;

    /**
     * Forwards to the listener between the QAPM click instrumentation enter and exit calls; with a
     * null listener the click does nothing else.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            if (mOnScreenClickListener != null) {
                mOnScreenClickListener.onBackClick(v);
            }
            QAPMActionInstrumentation.onClickEventExit();
        }
    };

    public interface OnScreenClickListener {
        void onBackClick(View v);
    }

    public QMTScreenShareVM(VMTBasePlugin<?, ?, ?> plugin, OnScreenClickListener listener) {
        super(plugin);
        mOnScreenClickListener = listener;
    }

    /**
     * Reads width and height with inJustDecodeBounds, so no pixels are decoded. Returns -1 when
     * either dimension is not positive or when opening or reading the stream throws. Example: a
     * 1920x1080 file gives about 1.778. The content resolver comes from the view's context.
     */
    private float getImageAspectRatio(File file) {
        float aspectRatio = -1;
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        /*使用URI作为数据源*/
        InputStream is = null;
        try {
            is = getView().getContext().getContentResolver().openInputStream(Uri.fromFile(file));
            /*读取到参数*/
            BitmapFactory.decodeStream(is, null, option);
            /*情况1，无效图片*/
            if (option.outWidth <= 0) {
                return aspectRatio;
            }
            /*情况2， 无效图片*/
            if (option.outHeight <= 0) {
                return aspectRatio;
            }
            float ratio = (float) option.outWidth / (float) option.outHeight;
            return ratio;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return aspectRatio;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTScreenSharePanel.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    /**
     * Returns without changes on an empty path, a missing file, a directory or an unreadable
     * image, so the fields keep their previous values.
     */
    public void updateScreenShot(String imagePath, boolean discussType) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File existFile = new File(imagePath);
        if (!existFile.exists()
            || !existFile.isFile()) {
            return;
        }
        float aspectRatio = getImageAspectRatio(existFile);
        if (aspectRatio <= 0) {
            return;
        }
        updateScreenView(imagePath, discussType, aspectRatio);
    }

    /**
     * The size info is set before the image path. The blur path is set only for discussType, so in
     * normal mode the previous blur path stays.
     */
    public void updateScreenView(String imagePath, boolean discussType, float aspectRatio) {
        viewSizeField.set(new ScreenViewInfo(discussType, aspectRatio));
        imageUrlField.set(imagePath);
        if (discussType) {
            blurUrlField.set(imagePath);
        }
    }
}
