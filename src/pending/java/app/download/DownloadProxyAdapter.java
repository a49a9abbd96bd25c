/*
 * Adapts a ThumbPlayer local-proxy listener to a TVK download ProxyListener. Errors become
 * TVKError objects, progress objects are copied field by field into TVK types and success is
 * passed straight through. Every callback returns without doing anything when the wrapped listener
 * is null.
 */
package app.download;

import com.tencent.qqlive.tvkplayer.api.ITVKDownloadProxyUrlBuilder;
import com.tencent.qqlive.tvkplayer.api.TVKDownloadProgressInfo;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.thumbplayer.api.common.TPDownloadProgressInfo;
import com.tencent.thumbplayer.api.common.TPError;
import com.tencent.thumbplayer.api.localproxy.ITPLocalProxy;

/**
 * 下载事件
 */
public final class DownloadProxyAdapter implements ITPLocalProxy.LocalProxyListener {

    public final ITVKDownloadProxyUrlBuilder.ProxyListener listener;

    public DownloadProxyAdapter(ITVKDownloadProxyUrlBuilder.ProxyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadError(TPError tpError) {
        if (listener == null) {
            return;
        }

        // Only the numeric error code is carried over. The module comes from a fixed constant,
        // whatever the source of the TPError.
        listener.onDownloadError(new TVKError(com.tencent.qqlive.tvkplayer.tools.utils.TVKErrorCodes.Module.c, tpError.getErrorCode()));
    }

    /**
     * 下载信息
     */
    @Override
    public void onDownloadProgressUpdate(TPDownloadProgressInfo progressInfo) {
        if (listener == null) {
            return;
        }

        // A new TVK progress object is built on every update, with the five values copied across
        // one by one.
        TVKDownloadProgressInfo tvkProgressInfo = new TVKDownloadProgressInfo();
        tvkProgressInfo.setAvailablePositionMs(progressInfo.getAvailablePositionMs());
        tvkProgressInfo.setDownloadSpeedbps(progressInfo.getDownloadSpeedbps());
        tvkProgressInfo.setDownloadBytes(progressInfo.getDownloadBytes());
        tvkProgressInfo.setFileTotalBytes(progressInfo.getFileTotalBytes());
        tvkProgressInfo.setExtraInfo(progressInfo.getExtraInfo());

        listener.onDownloadProgressUpdate(tvkProgressInfo);
    }

    @Override
    public void onDownloadSuccess() {
        if (listener == null) {
            return;
        }

        listener.onDownloadSuccess();
    }
}
