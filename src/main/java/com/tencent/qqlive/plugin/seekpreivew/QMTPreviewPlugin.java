/*
 * Shows a floating seek preview with time, progress bar and optional thumbnail during seeking.
 * QMTPreviewPluginReceiver drives it: it sets whether thumbnails are wanted, calls showPreview on
 * each seek step, and calls hidePreview when seeking stops or the screen mode changes. Thumbnails
 * come from the data source's preview service, which calls back onPreviewImageLoaded, and all
 * results go into the view model.
 */
package com.tencent.qqlive.plugin.seekpreivew;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseViewModel;

public class QMTPreviewPlugin extends VMTBasePlugin<ISeekPreviewDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig>
        implements IPreviewServiceBridge.OnPreviewImageLoadListener {

    /**
     * True only if thumbnails were asked for and the service had data when
     * setShouldShowPreviewImage ran; it is not recomputed when the service changes later.
     */
    private boolean mNeedShowPreviewImage;
    private QMTPreviewPluginViewModel mQMTPreviewPluginViewModel;
    private IPreviewServiceBridge mPreviewService;

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
        // Built once and kept across detach and reattach.
        if (mQMTPreviewPluginViewModel == null) {
            mQMTPreviewPluginViewModel = new QMTPreviewPluginViewModel(this);
        }
    }

    @Override
    public void didDetachFromPlayer() {
        super.didDetachFromPlayer();
        mPreviewService = null;
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return QMTPreviewPluginReceiver.class;
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    public void hidePreview() {
        VMTBaseViewModel vmtBaseViewModel = mQMTPreviewPluginViewModel;
        // Returns early when there is no view model or it is already GONE.
        if (vmtBaseViewModel == null || vmtBaseViewModel.getVisibility() == View.GONE) {
            return;
        }
        mQMTPreviewPluginViewModel.setVisibility(View.GONE);
        mQMTPreviewPluginViewModel.showProgress(0, 0, false);
        mQMTPreviewPluginViewModel.showPreviewImage(null, null, false);
    }

    @Override
    public void onDataSourceChanged(ISeekPreviewDataSource dataSource) {
        super.onDataSourceChanged(dataSource);
        // A null data source leaves the previous service in place, while a source whose service is
        // null clears it.
        if (mDataSource != null) {
            mPreviewService = mDataSource.getPreviewService();
            if (mPreviewService != null) {
                mPreviewService.setOnPreviewImageLoadListener(this);
            }
        }
    }

    @Override
    public void onPreviewImageLoaded(Bitmap bitmap, Rect cellRect) {
        VMTBaseViewModel vmtBaseViewModel = mQMTPreviewPluginViewModel;
        // Images that arrive after the preview is hidden, such as after seeking stops, are
        // dropped.
        if (vmtBaseViewModel == null || vmtBaseViewModel.getVisibility() != View.VISIBLE) {
            return;
        }
        mQMTPreviewPluginViewModel.showPreviewImage(bitmap, cellRect, mNeedShowPreviewImage);
    }

    public void setShouldShowPreviewImage(boolean shouldShowPreviewImage) {
        mNeedShowPreviewImage = shouldShowPreviewImage && mPreviewService != null && mPreviewService.hasPreviewData();
    }

    public void showPreview(long curSeekDuration) {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        if (mQMTPreviewPluginViewModel != null) {
            long totalDuration = playerInfo.getDuration();
            mQMTPreviewPluginViewModel.setVisibility(View.VISIBLE);
            mQMTPreviewPluginViewModel.showDuration(curSeekDuration);
            // The last argument is the inverse of mNeedShowPreviewImage, so with thumbnails on,
            // the progress call gets false and an image is requested instead.
            mQMTPreviewPluginViewModel.showProgress(curSeekDuration, totalDuration, !mNeedShowPreviewImage);
            if (mNeedShowPreviewImage) {
                IPreviewServiceBridge previewService = mPreviewService;
                if (previewService != null) {
                    // Each seek step sends a new request with the current seek time and the total
                    // duration.
                    previewService.requestPreviewImage(getPlayerInfo(), curSeekDuration, totalDuration);
                }
            }
        }
    }

}
