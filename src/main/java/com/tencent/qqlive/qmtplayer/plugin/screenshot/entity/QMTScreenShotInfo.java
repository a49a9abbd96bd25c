/*
 * Holds the result of one screenshot. Position, file path, error code and message, and bitmap are
 * fixed at construction, while image type and thumbnail URL can be set later. OnScreenShotEndEvent
 * carries an instance of it.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.entity;

import android.graphics.Bitmap;

public class QMTScreenShotInfo {
    private final long position;

    private final String path;

    private final int errCode;

    private final String errMessage;

    private final Bitmap bitmap;

    /**
     * Stays 0 until setImgType is called.
     */
    private int imgType;

    /**
     * Stays null until setThumbUrl is called, because the constructor does not take it.
     */
    private String thumbUrl;

    public QMTScreenShotInfo(long position, String path, int errCode, String errMessage, Bitmap bitmap) {
        this.position = position;
        this.path = path;
        this.errCode = errCode;
        this.errMessage = errMessage;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public int getImgType() {
        return imgType;
    }

    public String getPath() {
        return path;
    }

    public long getPosition() {
        return position;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

}
