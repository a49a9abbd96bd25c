package com.tencent.qqlive.qmtplayer.plugin.audio.field;

/**
 * @desc 高帧音轨的状态
 **/

public enum HDRPlusAudioStatus {

    /**
     * Three states of the high-frame audio track entry; STATUS_DISABLE shows it greyed out.
     */
    STATUS_UN_SELECT,//未选择
    STATUS_SELECT,//已选择
    STATUS_DISABLE//灰色

}
