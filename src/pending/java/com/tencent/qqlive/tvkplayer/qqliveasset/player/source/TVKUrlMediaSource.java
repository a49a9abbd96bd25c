/*
 * URL-backed media source that keeps a file id, a TPVideoInfo built from that id, and optional
 * HTTP headers. The file id comes from the caller or, when that is absent or empty, from
 * FileIdUtil applied to the URL; the video info is built once, in the constructor.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.qqliveasset.player.ITVKTPVideoInfoDescriptor;
import com.tencent.thumbplayer.api.TPVideoInfo;

import h1.FileIdUtil;

import java.util.Map;

public class TVKUrlMediaSource implements ITVKMediaSource, ITVKTPVideoInfoDescriptor {

    private final String mUrl;
    private String mFileID;
    protected Map<String, String> mHttpHeaders;

    protected TPVideoInfo mTPVideoInfo;

    TVKUrlMediaSource(final String url) {
        mUrl = url;
        mFileID = FileIdUtil.getFileId(url);
        mTPVideoInfo = new TPVideoInfo.Builder().fileId(mFileID).build();
    }

    TVKUrlMediaSource(final String url, String fileID) {
        mUrl = url;
        if (TextUtils.isEmpty(fileID)) {
            mFileID = FileIdUtil.getFileId(url);
        } else {
            mFileID = fileID;
        }
        mTPVideoInfo = new TPVideoInfo.Builder().fileId(mFileID).build();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isValid() {
        // Validity only checks that the URL has text; the file id and headers play no part.
        return !TextUtils.isEmpty(mUrl);
    }

    @Override
    public void setTPVideoInfo(TPVideoInfo tpVideoInfo) {
        mTPVideoInfo = tpVideoInfo;
    }

    @Override
    public TPVideoInfo getTPVideoInfo() {
        return mTPVideoInfo;
    }

    public String getFileID() {
        return mFileID;
    }

    public void setFileID(String mFileID) {
        // Changing the file id later does not rebuild mTPVideoInfo, which keeps the id from
        // construction unless setTPVideoInfo replaces it.
        this.mFileID = mFileID;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.mHttpHeaders = httpHeaders;
    }

    public Map<String, String> getHttpHeaders() {
        return this.mHttpHeaders;
    }
}
