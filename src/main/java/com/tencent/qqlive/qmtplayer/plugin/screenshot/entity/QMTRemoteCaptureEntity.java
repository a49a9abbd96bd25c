/*
 * Copies capture parameters out of a VMTPlayerInfo: the vid, the current definition id, the video
 * width and height, and the current position, which serves as both start and end time.
 */
package com.tencent.qqlive.qmtplayer.plugin.screenshot.entity;

import android.util.Size;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;

public class QMTRemoteCaptureEntity {
    public String vid;
    public int format;
    public int width;
    public int height;
    public long startTime;
    public long endTime;

    public QMTRemoteCaptureEntity(VMTPlayerInfo playerInfo) {
        this.vid = playerInfo.getVid();
        this.format = getDefnId(playerInfo);
        Size playerSize = getPlayerSize(playerInfo);
        this.width = playerSize.getWidth();
        this.height = playerSize.getHeight();
        this.startTime = playerInfo.getCurrentPosition();
        this.endTime = this.startTime;
    }

    /**
     * Leaves every field at its default: vid is null and the numbers are 0.
     */
    public QMTRemoteCaptureEntity() {
    }

    /**
     * Falls back to 0 when either the net video info or its current definition is null.
     */
    private int getDefnId(VMTPlayerInfo playerInfo) {
        if (playerInfo.getNetVideoInfo() != null && playerInfo.getNetVideoInfo().getCurDefinition() != null) {
            return playerInfo.getNetVideoInfo().getCurDefinition().getDefnId();
        }
        return 0;
    }

    /**
     * A null size from getVideoSize().get() yields 0 by 0.
     */
    private Size getPlayerSize(VMTPlayerInfo playerInfo) {
        Size videoSize = playerInfo.getVideoSize().get();
        if (videoSize != null) {
            return videoSize;
        }
        return new Size(0, 0);
    }
}
