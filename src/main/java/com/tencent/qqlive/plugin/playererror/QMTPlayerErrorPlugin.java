/*
 * Intercepts RequestQMTShowErrorEvent while attached to a page and decides how a playback error is
 * recovered or shown. For online or offline internal errors (models 10200 and 10201), it first
 * asks the data source's update-URL service for a new link. If the service accepts, the error
 * event is interrupted and a loading tip is posted. Otherwise the registered handlers are tried in
 * order, and the first that accepts supplies the error UI. The static requestVideoUrlUpdate and
 * reloadWithNewUrl entry points apply a fetched URL, either by swapping it in place or by
 * reloading the video from the current position.
 */
package com.tencent.qqlive.plugin.playererror;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestLoadVideoEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestUpdateUrlEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.error.ErrorInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.utils.VMTPlayerInfoUtils;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptor;
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTIntentInterceptorCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.export.plugin.VMTPluginReuseLevel;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTBasePluginViewConfig;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.DispatchingCallback;
import com.tencent.qqlive.plugin.playererror.errorhandler.AbstractErrorHandler;
import com.tencent.qqlive.plugin.playererror.errorhandler.CommonErrorHandler;
import com.tencent.qqlive.plugin.playererror.errorhandler.NetWorkNotConnectErrorHandler;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowErrorEvent;
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowLoadingEvent;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;

import java.util.ArrayList;
import java.util.List;

import app.share.dialog.MultiListener;

import util.CollectionUtils;

public class QMTPlayerErrorPlugin extends
        VMTBasePlugin<IQMTPlayerErrorPluginDataSource, VMTBasePluginInfo, VMTBasePluginViewConfig>
        implements IPostEventCallback, IVMTIntentInterceptor<RequestQMTShowErrorEvent> {
    private static final String INTERCEPT_TAG = "QMTPlayerErrorPlugin_update_url";
    /**
     * handleError walks this list in insertion order and stops at the first handler whose
     * needHandle accepts, so specific handlers must be added before the common one.
     */
    private final List<AbstractErrorHandler> mErrorHandlers = new ArrayList<>();
    /**
     * Passed to every handler in addErrorHandler as its fallback, and registered last in onCreated
     * so it is tried after the no-network handler.
     */
    private final AbstractErrorHandler mDefaultHandler = new CommonErrorHandler();
    /**
     * Assigned in onCreated and null before that, which showNoNetworkTips checks for.
     */
    private NetWorkNotConnectErrorHandler mNotConnectedErrorHandler;

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
    }

    @Override
    public Class<? extends QMTPlayerErrorPluginReceiver> getDefaultReceiverType() {
        return QMTPlayerErrorPluginReceiver.class;
    }

    @Override
    public VMTPlayerInfo getPlayerInfo() {
        return mPlayerContext.getPlayerInfo();
    }

    @Override
    public VMTPluginReuseLevel getReuseLevel() {
        return VMTPluginReuseLevel.MIDDLE;
    }

    @Override
    public VMTBasePluginInfo getSharedInfo() {
        return null;
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
        // The interceptor is registered only while attached to a page; onDetachedFromPage removes
        // it, so error events outside that window are not processed here.
        mPlayerContext.addInterceptor(this, this);
    }

    @Override
    public void onCreated() {
        // Added before the common handler so it gets the first chance to match.
        mNotConnectedErrorHandler = new NetWorkNotConnectErrorHandler();
        addErrorHandler(mNotConnectedErrorHandler);
        addErrorHandler(mDefaultHandler);
    }

    @Override
    public void onDetachedFromPage() {
        super.onDetachedFromPage();
        mPlayerContext.removeInterceptor(this);
    }

    @Override
    public void process(RequestQMTShowErrorEvent event, IVMTIntentInterceptorCallback callback) {
        // instanceof also fails on null, so an event without an ErrorInfo goes straight to
        // onContinue unchanged.
        if (isInstalled() && event.getErrorInfo() instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) event.getErrorInfo();
            int model = errorInfo.getModel();
            // A successful URL refresh replaces the error: onInterrupt stops the event, and the
            // return skips onContinue.
            if (model == 10201 || model == 10200) {
                if (updateUrlAndReopen(event)) {
                    callback.onInterrupt(new Throwable("执行换链并重启逻辑"));
                    return;
                }
            }
            // When no handler matches, the null result leaves the event's existing default UI in
            // place.
            QMTErrorTipInfo errorTipInfo = handleError(errorInfo);
            if (errorTipInfo != null) {
                event.setDefaultErrorUISetting(errorTipInfo);
            }
        }
        callback.onContinue();
    }

    @Override
    public void sendEvent(IVMTStateEvent event) {
        postEvent(event);
    }

    @Override
    public void sendEvent(IVMTIntentEvent event) {
        postEvent(event);
    }

    public void addErrorHandler(AbstractErrorHandler handler) {
        // Each handler receives this plugin for posting events and the default handler as its
        // fallback; the order of registration is the order of matching.
        handler.init(this, mDefaultHandler);
        mErrorHandlers.add(handler);
    }

    public void showNoNetworkTips() {
        if (mNotConnectedErrorHandler != null) {
            // Builds the tip without an ErrorInfo and posts the error event directly, without
            // going through process.
            QMTErrorTipInfo errorTipInfo = mNotConnectedErrorHandler.createErrorTipInfo(null);
            postEvent(new RequestQMTShowErrorEvent(null).setDefaultErrorUISetting(errorTipInfo));
        }
    }

    public void updateVideoUrl() {
        if (mDataSource != null && mDataSource.getUpdateUrlService() != null) {
            // Unlike updateUrlAndReopen, the returned flag is not read and no loading tip is
            // posted.
            mDataSource.getUpdateUrlService().getValidUrl(getVideoInfo(), new MultiListener(this, 7));
        }
    }

    private QMTErrorTipInfo handleError(ErrorInfo errorInfo) {
        for (AbstractErrorHandler handler : mErrorHandlers) {
            if (handler.needHandle(errorInfo)) {
                return handler.createErrorTipInfo(errorInfo);
            }
        }
        return null;
    }

    private void doUpdateUrlAndReopen(VMTVideoInfo vidInfo, String newUrl) {
        // The identity check drops a URL fetched for a video that is no longer the current one; an
        // empty URL or an uninstalled plugin also makes this a no-op.
        if (vidInfo == getVideoInfo() && isInstalled() && !CollectionUtils.isEmpty(newUrl)) {
            // 用新链接重置编码与清晰度参数，并从当前位置续播
            vidInfo.vmtAsset.vid = newUrl;
            vidInfo.urlBitdepth = 8;
            vidInfo.urlAudioVivid = false;
            vidInfo.urlCodecType = 1;
            vidInfo.definition = VMTDefinition.fromNames("fhd");
            // Only a positive position is applied; a failure at 0 ms leaves appointedSkipStartMs
            // as it was, while 95000 ms resumes at 95 s.
            long seekTime = VMTPlayerInfoUtils.getCurrentPositionWithoutHLSAd(getPlayerInfo());
            if (seekTime > 0) {
                vidInfo.appointedSkipStartMs = seekTime;
            }
            // Reloads with the same mutated VMTVideoInfo object, so any fields not reset above
            // carry over to the new load.
            postEvent(new RequestLoadVideoEvent(vidInfo));
        }
    }

    private void doUpdateVideoUrl(String newUrl){
        if (!CollectionUtils.isEmpty(newUrl)) {
            // Swaps only the URL through RequestUpdateUrlEvent; no reload or seek is requested
            // here.
            postEvent(new RequestUpdateUrlEvent(newUrl));
        }
    }

    private boolean updateUrlAndReopen(RequestQMTShowErrorEvent event) {
        // 通过数据源的换链服务拿到新链接并重启播放
        VMTVideoInfo vidInfo = getVideoInfo();
        // Returns false when the data source, its service or the current video info is missing,
        // which makes process fall back to the handlers.
        if (mDataSource != null && mDataSource.getUpdateUrlService() != null && vidInfo != null) {
            boolean result = mDataSource.getUpdateUrlService()
                    .getValidUrl(vidInfo, new DispatchingCallback(9, this, vidInfo));
            if (result) {
                // The loading tip is posted only when the service accepted, covering the wait for
                // the new URL.
                postEvent(new RequestQMTShowLoadingEvent(RequestQMTShowLoadingEvent.Moment.START_LOAD_VIDEO));
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Static entry points that let outside callers reach the private URL-update and reload steps;
     * the plugin argument must be non-null.
     */
    public static void requestVideoUrlUpdate(QMTPlayerErrorPlugin plugin, String newUrl){
        plugin.doUpdateVideoUrl(newUrl);
    }

    public static void reloadWithNewUrl(QMTPlayerErrorPlugin plugin, VMTVideoInfo vidInfo, String newUrl) {
        plugin.doUpdateUrlAndReopen(vidInfo, newUrl);
    }
}
