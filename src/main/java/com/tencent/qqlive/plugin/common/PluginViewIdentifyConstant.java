/*
 * String identifiers for player-page controls, one constant per control, with no behaviour. Each
 * value is a literal that mostly mirrors a view-model class name. Because it is a plain string, it
 * does not follow renames of those classes.
 */
package com.tencent.qqlive.plugin.common;

/**
 * 控件标识，供定义MutexGroupConfigure使用
 */
public class PluginViewIdentifyConstant {

    // 播放页控件标识
    public static final String QMT_ID_TITLE_BAR                 = "QMTTitleBarPluginViewModel";
    /**
     * The suffixes differ between values: this one ends in PluginVM while the title bar ends in
     * PluginViewModel. Copy the literal rather than deriving it from a class name.
     */
    public static final String QMT_ID_CENTER_BAR                = "QMTCenterContainerPluginVM";
    public static final String QMT_ID_BACK_PLAY                 = "QMTBackPlayViewModel";
    public static final String QMT_ID_REST_MODE_ICON            = "RestModeIconViewModel";
    public static final String QMT_ID_BOTTOM_BAR                = "QMTBottomBarPluginViewModel";
    public static final String QMT_ID_MORE_PANEL                = "QMTMorePanelPluginViewModel";
    public static final String QMT_ID_CAST_MODEL                = "QMTCastViewModel";
    public static final String QMT_ID_STRETCH                   = "QMTStretchComponentVM";
    public static final String QMT_ID_PIP_ENTRY                 = "PipEntryComponentViewModel";
    public static final String QMT_ID_PIP_TIPS                  = "PipTipsComponentViewModel";
    public static final String QMT_ID_PIP_PROGRESS_BAR          = "PipProgressBarComponentViewModel";
    public static final String QMT_ID_VIDEO_DEFINITION_TOP_BUTTON = "VideoDefinitionTopButtonComponentViewModel";
    public static final String QMT_ID_SCREEN_SHOT_ICON          = "QMTScreenShotIconComponentVM";
    public static final String QMT_ID_DOKI_SHARE_MENU           = "QMTDokiShareMenuVM";
    public static final String QMT_ID_VIDEO_SPEED               = "VideoSpeedViewModel";
    public static final String QMT_ID_VR_VISION                 = "QMTVRVisionButtonViewModel";
    public static final String QMT_ID_VIDEO_DEFINITION          = "VideoDefinitionViewModel";
    public static final String QMT_ID_AUDIO_BUTTON              = "QMTAudioBtnTitleVM";

}
