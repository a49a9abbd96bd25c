/*
 * Pairs a shot's position and target file path with its bitmap. QMTScreenShotManager creates one
 * with a null bitmap when it requests a capture.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.entity;

import android.graphics.Bitmap;

public class QMTShotPath {
    private final long position;

    private final String path;

    /**
     * Not final, because the bitmap arrives later through setBitmap once the capture succeeds.
     */
    private Bitmap bitmap;

    public QMTShotPath(long position, String path, Bitmap bitmap) {
        this.position = position;
        this.path = path;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }

    public long getPosition() {
        return position;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "ShotPath{" +
                "position=" + position +
                ", path='" + path + '\'' +
                ", bitmap=" + bitmap +
                '}';
    }
}
