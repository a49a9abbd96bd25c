/*
 * String names for mutually exclusive UI groups on the video detail page: title bar, center bar,
 * bottom bar and floating panels.
 */
package com.tencent.qqlive.plugin.common;

/**
 * MutexGroupConfigure使用的互斥组名字常量
 */
public class QMTMutexGroupNameConstant {

    // 视频详情页相关互斥组名字
    public static final String VIDEO_DETAIL_TITLE_BAR  = "VideoDetailTitleBar";
    public static final String VIDEO_DETAIL_CENTER_BAR = "VideoDetailCenterBar";
    public static final String VIDEO_DETAIL_BOTTOM_BAR = "VideoDetailBottomBar";
    public static final String VIDEO_DETAIL_MUTEX_FLOAT_PANEL = "VideoDetailMutexFloatPanel";
}
