/*
 * Integer identifiers for the top-right button icons; the view model's needShowIcon carries one of
 * them.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.topbutton;

/**
 * 右上角按钮区域优先级处理
 */
public class VideoDefinitionTopButtonPriority {
    public static final int ICON_HDR_PLUS = 1000;
    public static final int ICON_DOLBY = 900;
    public static final int ICON_DOLBY_AUDIO = 800;
    public static final int ICON_HDR = 700;
}
