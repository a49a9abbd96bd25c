/*
 * View model for the dual vision mask placed in the below-control-bar layer: showMaskImageView
 * starts an AsyncTask that downloads and decodes the mask image off the UI thread and sets it on
 * the ImageView in onPostExecute, while hideMaskImageView sets the view to GONE. The view is made
 * visible at once, before the bitmap arrives.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.vrvision.mask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

import java.io.InputStream;
import java.net.URL;

public class QMTVRVisionMaskViewModel extends VMTBasePluginViewModel {

    private static final String DUAL_VISION_MASK_URL = "https://cdn.example/images/20190418/dual_vision_mask.png";

    public QMTVRVisionMaskViewModel(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    public Class<? extends VMTBaseView<? extends VMTBaseViewModel>> getDefaultViewType() {
        return QMTVRVisionMaskView.class;
    }

    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.BELOW_CONTROL_BAR_LAYER;
    }

    public void hideMaskImageView() {
        View view = getView();
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public void showMaskImageView() {
        View view = getView();
        // Unlike hideMaskImageView, this needs an ImageView because the bitmap is set on it; with
        // no view or another view type it does nothing.
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        // Each call starts a new download task; AsyncTask.execute must be called on the UI thread.
        new DownloadImageTask(imageView).execute(DUAL_VISION_MASK_URL);
        imageView.setVisibility(View.VISIBLE);
    }

    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        public Bitmap doInBackground(String... urls) {
            Bitmap bmp = null;
            String stringUrl = urls[0];
            // If opening or decoding fails, the error is logged and null is returned, which
            // onPostExecute then passes to setImageBitmap.
            try {
                InputStream in = new URL(stringUrl).openStream();
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                VMTPlayerLogger.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return bmp;
        }

        public void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }
}
