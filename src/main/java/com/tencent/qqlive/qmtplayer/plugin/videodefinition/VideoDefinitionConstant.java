/*
 * Holds shared layout sizes, color strings, a grid column count and an animation resource address
 * for the video-definition package. It also holds the enum that separates video entries from audio
 * entries.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import util.VersionConfig;

public class VideoDefinitionConstant {
    public static final int DEFAULT_PLAYER_QUALITY_GRID_COUNT = 3;
    /**
     * These sizes are computed once through VersionConfig.dpToPx when this class is first loaded, not on every
     * layout pass.
     */
    public static final int ITEM_GRID_HORIZONTAL_SPACING = VersionConfig.dpToPx(8.0F);
    public static final int ITEM_GRID_VERTICAL_SPACING = VersionConfig.dpToPx(8.0F);
    public static final int ITEM_LINEAR_COMMON_ITEM_SPACING = VersionConfig.dpToPx(8.0F);
    /**
     * These float sizes hold the same whole-number pixel results as the int constants, since
     * dpToPx's result is also assigned to int fields.
     */
    public static final float LIMIT_SMALL_ITEM_TEXT_WIDTH = VersionConfig.dpToPx(88.0F);
    public static final float BIG_ITEM_SIZE = VersionConfig.dpToPx(128.0F);
    public static final float SMALL_ITEM_SIZE = VersionConfig.dpToPx(96.0F);

    /**
     * Colors are hex strings in #RRGGBB or #AARRGGBB form, so they must be parsed before use as
     * color values.
     */
    public static final String SELECTED_COLOR = "#FF6022";
    public static final String HDR_PLUS_SELECTED_COLOR = "#F3363C";
    public static final String SUB_TEXT_UNSELECTED_COLOR = "#FFD6AB56";
    public static final String UNSELECTED_COLOR = "#FFFFFF";

    public static final String HDR10_PLUS_DEFINITION_LOTTIE = "https://cdn.example/lottie/hdr10_plus_definition.zip";
    public static final int LOGO_TEXT_SIZE = VersionConfig.dpToPx(18.0F);

    public static final int CATEGORY_GRID_FIRST_ITEM_SPACING = VersionConfig.dpToPx(0.0F);
    public static final int CATEGORY_GRID_COMMON_ITEM_SPACING = VersionConfig.dpToPx(36.0F);
    public static final int CATEGORY_LINEAR_COMMON_ITEM_SPACING = VersionConfig.dpToPx(24.0F);
    public static final int LINEAR_STYLE_PLAYER_QUALITY_LIST_LAYOUT_BOTTOM_MARGIN = VersionConfig.dpToPx(40.0F);


    public static final int GRID_STYLE_HDR_PLUS_LAYOUT_TOP_MARGIN = VersionConfig.dpToPx(56.0F);
    public static final int LINEAR_STYLE_HDR_PLUS_LAYOUT_TOP_MARGIN = VersionConfig.dpToPx(36.0F);
    public static final int LINEAR_STYLE_HDR_PLUS_LAYOUT_BOTTOM_MARGIN = VersionConfig.dpToPx(20.0F);
    public static final int GRID_STYLE_HDR_PLUS_LAYOUT_BOTTOM_MARGIN = VersionConfig.dpToPx(36.0F);

    /**
     * Separates video-definition entries from audio-track entries.
     */
    public enum NormalQualityType {
        Video,
        Audio
    }
}
