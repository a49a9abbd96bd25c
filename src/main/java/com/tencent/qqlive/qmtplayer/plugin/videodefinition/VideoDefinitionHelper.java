/*
 * Static helpers that turn a VMTDefinition or an audio track into the labels, logo ids and
 * sub-texts shown in the definition panel, size list items to fit their text, and build the
 * ordered list of definitions to show. Logo text goes through the definition's own rate text or a
 * value-to-label switch, then has the frame rate added by appendFrameRateValue. Main text prefers
 * the definition's short name and otherwise uses a second value-to-name switch. Sub-text either
 * returns empty or, in the lite-network case, picks one of three fixed strings by comparing
 * against the BD value. No mutable state is kept; every member is static and the fields are
 * constants.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.IDefinitionFilterCallback;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.VersionConfig;

import com.tencent.qqlive.utils.AppUtils;

public class VideoDefinitionHelper {

    public static final String  AUDIO_TRACK_DB = "db";
    public static final String  DEF_AUTO_LOGO_TXT = "Auto";
    public static final String I_MAX = "imax";
    public static final String EIGHT_K = "8k";
    public static final String THREE_D = "3d";
    public static final String ADAPTIVE_DEFINITION = "adaptive";
    public static final String DEFINITION_PLAYER = "definition_player";
    public static final String LAST_DEFINITION_FOR_ADAPTIVE = "last_definition_for_adaptive";
    public static final String LAST_DEFINITION_PLAYER = "last_definition_player";
    public static final int DEFAULT = 0;
    public static final int NBA = 1;

    private static final String TAG = "VideoDetailDefinitionHelper";
    private static final String DEF_AUTO_S_NAME = "自动画质";
    private static final String MAIN_NAME = "main_name";
    private static final String SHORT_NAME = "short_name";
    private static final String LONG_NAME = "long_name";
    private static final String GUIDE_DISPLAY = "guide_display";
    public static final String EMPTY_STRING = "";
    /**
     * Format pattern for appendFrameRateValue, which passes the label first and the frame rate
     * second, so ("1080P", 60) would give 1080P/60.
     */
    public static final String DEFINITION_FRAME_RATE_NAME_BUTTON = "%s/%d";
    public static final String SUB_TEXT_UHD = "超级影视VIP专享";
    public static final String SUB_TEXT_HDR = "腾讯视频VIP尊享";
    public static final String SUB_TEXT_1080P = "极光TV投屏限免";



    /**
     * Source-retention annotation types act only as constant holders; their string and int fields
     * are compile-time constants that stay usable after the annotation itself is dropped.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DefinitionAudioName {
        String ACC = "默认音质";
        String DOLBY = "杜比音效";
        String DOLBY_ATMOS = "杜比全景声";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DefinitionVideoName {
        String MSD = "流畅";
        String SD = "标清";
        String HD = "高清";
        String SHD = "超清";
        String BD = "蓝光";
        String DOLBY = "杜比视界";
        String DOLBY_ATMOS = "杜比视界·全景声";
        String AUDIO = "纯音频";
        String DOLBY_SURROUND = "杜比视界·杜比音效";
        String HDR = "臻彩视界";
    }

    /**
     * Short labels for logo text, chosen by getVideoDefinitionLogoText(int) from the matching
     * DefinitionVideoLists value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DefinitionVideoValue {
        String MSD = "180P";
        String SD = "270P";
        String HD = "480P";
        String SHD = "720P";
        String BD = "1080P";
        String HDR = "HDR";
        String AUDIO = "纯音频";
        String HDR_PLUS = "臻彩";
        String K_4 = "4k";
        String K_8 = "8k";
    }

    /**
     * Numeric values compared against VMTDefinition.value(). Checks such as value > BD depend on
     * higher tiers having larger numbers, and ADAPTIVE is negative so it never passes them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DefinitionVideoLists {
        int ADAPTIVE = -2;
        int AUDIO = 0;
        int MSD = 1;
        int SD = 2;
        int HD = 3;
        int SHD = 4;
        int BD = 5;
        int HDR = 6;
        int HDR_PLUS = 7;
        int DOLBY = 8;
        int K_4 = 10;
        int K_8 = 11;
    }

    /**
     * Drawable ids for logos; AUDIO_DOLBY reuses VIDEO_DOLBY, so Dolby audio and Dolby video show
     * the same image.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DefinitionLogo {
        int HDR_PLUS = R.drawable.player_panel_hdr_plus_off;
        int VIDEO_DOLBY = R.drawable.dolby_unselected_btn;
        int AUDIO_DEFAULT = R.drawable.player_definition_audio_default;
        int AUDIO_DOLBY = VIDEO_DOLBY;
    }


    /**
     * Null is treated as not adaptive; only a value of -2 matches.
     */
    public static boolean isAdaptiveDefinition(VMTDefinition definition) {
        return definition != null && definition.value() == DefinitionVideoLists.ADAPTIVE;
    }

    /**
     * Gets video definition logo image.
     * 获取清晰度的Logo
     *
     * @param definitionValue the definition value
     * @return the video definition logo image
     */
    private static int getVideoDefinitionLogoImage(int definitionValue) {
        // Every value gives -1, so the public overload returns -1 whether or not the definition is
        // null.
        return -1;
    }

    /**
     * Gets video definition logo image.
     *
     * @param definition the definition
     * @return the video definition logo image
     */
    public static int getVideoDefinitionLogoImage(VMTDefinition definition) {
        if (definition != null) {
            return getVideoDefinitionLogoImage(definition.value());
        }
        return -1;
    }

    /**
     * Checks run in order: null gives the empty string; an auto-selected definition above BD gives
     * its long name with no frame rate; a non-empty rate text is used next; otherwise the
     * value-mapped label is used. For example, value 5 with no rate text, the frame rate flag set,
     * pattern "%s/%d" and vfps 60 gives 1080P/60.
     */
    public static String getVideoDefinitionLogoText(VMTDefinition definition, String definitionFrameRate, boolean isAutoSelected) {
        if (definition == null) {
            return EMPTY_STRING;
        }
        // Values above 5 are HDR, HDR_PLUS, DOLBY, K_4 and K_8.
        if (isAutoSelected && definition.value() > DefinitionVideoLists.BD) {
            return definition.getLName();
        }
        if (!TextUtils.isEmpty(definition.getDefnRate())) {
            return appendFrameRateValue(definition, definition.getDefnRate(), definitionFrameRate);
        }
        return appendFrameRateValue(definition, getVideoDefinitionLogoText(definition.value()), definitionFrameRate);
    }

    /**
     * 拼装帧率
     */
    private static String appendFrameRateValue(VMTDefinition definition, String resultText, String definitionFrameRate) {
        // The text comes back unchanged unless the definition asks for frame rate and a non-empty
        // pattern is supplied.
        if (definition == null ||
                !definition.isNeedShowVfps() ||
                TextUtils.isEmpty(definitionFrameRate)) {
            return resultText;
        }
        // Locale.CHINESE fixes the number formatting whatever the device locale is. The pattern
        // must take the label and then the vfps value in that order; a conversion that does not
        // fit makes String.format throw.
        return String.format(Locale.CHINESE, definitionFrameRate, resultText, definition.getVfps());
    }

    /**
     * Gets video definition logo text.
     *
     * @param definitionValue the definition value
     * @return the video definition logo text
     */
    private static String getVideoDefinitionLogoText(int definitionValue) {
        // DOLBY (8), ADAPTIVE and any value not listed fall to the default branch.
        switch (definitionValue) {
            case DefinitionVideoLists.MSD:
                return DefinitionVideoValue.MSD;
            case DefinitionVideoLists.SD:
                return DefinitionVideoValue.SD;
            case DefinitionVideoLists.HD:
                return DefinitionVideoValue.HD;
            case DefinitionVideoLists.SHD:
                return DefinitionVideoValue.SHD;
            case DefinitionVideoLists.BD:
                return DefinitionVideoValue.BD;
            case DefinitionVideoLists.HDR:
                return DefinitionVideoValue.HDR;
            case DefinitionVideoLists.AUDIO:
                return DefinitionVideoValue.AUDIO;
            case DefinitionVideoLists.HDR_PLUS:
                return DefinitionVideoValue.HDR_PLUS;
            case DefinitionVideoLists.K_4:
                return DefinitionVideoValue.K_4;
            case DefinitionVideoLists.K_8:
                return DefinitionVideoValue.K_8;
            default:
                // Both branches of the boolean overload return the empty string, so adaptive and
                // unlisted values get no label.
                return getVideoDefinitionLogoText(DefinitionVideoLists.ADAPTIVE == definitionValue);
        }
    }

    /**
     * Gets video definition logo text.
     *
     * @param adaptive the adaptive
     * @return the video definition logo text
     */
    private static String getVideoDefinitionLogoText(boolean adaptive) {
        if (adaptive) {
            return EMPTY_STRING;
        }
        return EMPTY_STRING;
    }

    /**
     * Gets video main text.
     *
     * @param videoDefinition the video definition
     * @return the video main text
     */
    public static String getVideoMainText(VMTDefinition videoDefinition, VMTDefinition currentDefinition, boolean autoSelectedDefinition) {

        // A null definition gives null here, not the empty string that the logo text method
        // returns.
        if (videoDefinition == null) {
            return null;
        }
        if (!TextUtils.isEmpty(videoDefinition.getsName())) {
            return videoDefinition.getsName();
        }

        // Used only when the definition has no short name of its own.
        return getVideoMainText(videoDefinition);
    }

    /**
     * In the lite-network case the projection text may be null and feePriceScore is not used;
     * otherwise the result is the empty string.
     */
    public static String getVideoSubText(VMTDefinition definition, int feePriceScore, boolean liteNetFlag) {
        if (liteNetFlag) {
            return getProjectionSubText(definition);
        }
        return getVideoSubText(definition, feePriceScore);
    }

    public static String getVideoSubText(VMTDefinition definition, int feePriceScore) {
        return "";
    }

    /**
     * Empty text leaves the item width as it is. The text plus the frame-rate suffix is measured;
     * if it is wider than LIMIT_SMALL_ITEM_TEXT_WIDTH the big size is used, otherwise the small
     * size.
     */
    public static void fixItemWidth(String text, View itemView, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (isBigSize(text, paint)) {
            setItemSize(itemView, VideoDefinitionConstant.BIG_ITEM_SIZE);
            return;
        }
        setItemSize(itemView, VideoDefinitionConstant.SMALL_ITEM_SIZE);
    }

    public static String getAudioSubText(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo, int feePriceScore) {
        return "";
    }

    /**
     * Audio types 2, 3 and 4 share one Dolby logo; null and every other type get the default logo.
     */
    public static int getAudioDefinitionLogoImage(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
        if (audioTrackInfo == null) {
            return DefinitionLogo.AUDIO_DEFAULT;
        }
        switch (audioTrackInfo.getAudioType()) {
            case 2:
            case 3:
            case 4:
                return DefinitionLogo.AUDIO_DOLBY;
            default:
                return DefinitionLogo.AUDIO_DEFAULT;
        }
    }

    public static String getAudioMainText(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
        if (audioTrackInfo == null) {
            return DefinitionAudioName.ACC;
        }
        // Unlike the logo image, the text tells type 3 apart from 2 and 4. Null and any other type
        // fall back to the default audio name.
        switch (audioTrackInfo.getAudioType()) {
            case 2:
            case 4:
                return DefinitionAudioName.DOLBY;
            case 3:
                return DefinitionAudioName.DOLBY_ATMOS;
            default:
                return DefinitionAudioName.ACC;
        }
    }

    public static boolean isShowGuideButton(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo) {
        return AudioDefinitionHelper.isDolbyAudioType(audioTrackInfo);
    }

    /**
     * Removing index 0 until the count reaches zero clears every existing decoration, so repeated
     * calls never stack decorations. Nothing changes if either argument is null. Exceptions from
     * the RecyclerView are swallowed, leaving whatever state had been reached.
     */
    public static void setListDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration itemDecoration) {
        if (recyclerView != null && itemDecoration != null) {
            try {
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(itemDecoration);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * HDR_PLUS, HDR10 and DOLBY always qualify; BD qualifies only when its frame rate is flagged
     * for display.
     */
    public static boolean isShowGuideButton(VMTDefinition definition) {
        if (VMTDefinition.HDR_PLUS.equals(definition)) {
            return true;
        }
        if (VMTDefinition.HDR10.equals(definition)) {
            return true;
        }
        if (VMTDefinition.DOLBY.equals(definition)) {
            return true;
        }
        if (VMTDefinition.BD.equals(definition) && definition.isNeedShowVfps()) {
            return true;
        }
        return false;
    }

    /**
     * 是盒子的清晰度
     */
    private static boolean isTVDefintion(VMTDefinition definition) {
        // Matching is exact and case-sensitive on the English name against "8k", "3d" and "imax";
        // the definition must be non-null.
        boolean is8K = EIGHT_K.equals(definition.getEName());
        boolean is3D = THREE_D.equals(definition.getEName());
        boolean isIMAX = I_MAX.equals(definition.getEName());
        return is8K || is3D || isIMAX;
    }

    private static boolean isBigSize(String mainText, Paint paint) {
        // The frame-rate suffix is included in the measured text so that the chosen width leaves
        // room for it.
        return paint.measureText(new StringBuilder(mainText).append(AppUtils.getString(R.string.definition_frame_rate_name)).toString()) > VideoDefinitionConstant.LIMIT_SMALL_ITEM_TEXT_WIDTH;
    }

    private static void setItemSize(View view, float size) {
        ViewGroup.LayoutParams itemLayoutParams = view.getLayoutParams();
        // Without layout params the width is left untouched.
        if (itemLayoutParams == null) return;
        // The current width is compared with size converted through VersionConfig.dpToPx, but the raw size
        // truncated to int is what gets written.
        if (itemLayoutParams.width != VersionConfig.dpToPx(size)) {
            itemLayoutParams.width = (int) size;
        }
    }

    /**
     * HDR_PLUS, K_4, K_8, ADAPTIVE and unlisted values leave the empty string. AUDIO and DOLBY get
     * names here even though the logo-text switch treats them differently.
     */
    private static String getVideoMainText(VMTDefinition videoDefinition){
        String mainText = EMPTY_STRING;
        switch (videoDefinition.value()) {
            case DefinitionVideoLists.AUDIO:
                mainText = DefinitionVideoName.AUDIO;
                break;
            case DefinitionVideoLists.MSD:
                mainText = DefinitionVideoName.MSD;
                break;
            case DefinitionVideoLists.SD:
                mainText = DefinitionVideoName.SD;
                break;
            case DefinitionVideoLists.HD:
                mainText = DefinitionVideoName.HD;
                break;
            case DefinitionVideoLists.SHD:
                mainText = DefinitionVideoName.SHD;
                break;
            case DefinitionVideoLists.BD:
                mainText = DefinitionVideoName.BD;
                break;
            case DefinitionVideoLists.HDR:
                mainText = DefinitionVideoName.HDR;
                break;
            case DefinitionVideoLists.DOLBY:
                mainText = DefinitionVideoName.DOLBY;
                break;
            default:
        }
        return mainText;
    }

    /**
     * The definition must be non-null. BD gives the 1080P text. Anything above BD gives the UHD
     * text when isTVDefintion matches (for example an English name of "imax"), and the HDR text
     * otherwise. Anything below BD gives null.
     */
    public static String getProjectionSubText(VMTDefinition definition) {
        if (definition.value() == VMTDefinition.BD.value()) {
            return SUB_TEXT_1080P;
        }
        if (definition.value() > VMTDefinition.BD.value()) {
            if (isTVDefintion(definition)) {
                return SUB_TEXT_UHD;
            }
            return SUB_TEXT_HDR;
        }
        return null;
    }

    /**
     * The output follows the order of VMTDefinition.DEFINITIONS, not the input order. Each
     * canonical entry contributes at most the first matching input item, so duplicates and items
     * not in DEFINITIONS are dropped. The cost is DEFINITIONS length times input size. Null input
     * gives null; empty input gives an empty list.
     */
    public static List<VMTDefinition> getShowDefinitionList(List<VMTDefinition> allDefinitionList
            , boolean audio
            , IDefinitionFilterCallback callback) {
        if (allDefinitionList == null) {
            return null;
        }
        ArrayList<VMTDefinition> list = new ArrayList<>();
        //根据默认清晰度定义顺序来排序
        final int defKeys = VMTDefinition.DEFINITIONS.length;
        for (int i = 0; i < defKeys; i++) {
            for (VMTDefinition definition : allDefinitionList) {
                // Audio entries are skipped before matching unless audio is requested, so they
                // never reach the callback.
                if (!audio && definition.value() == VMTDefinition.AUDIO.value()) {
                    continue;
                }
                //全部的清晰度列表
                if (VMTDefinition.DEFINITIONS[i].equals(definition)) {
                    // HDR_PLUS is never added here but is still passed to the callback, which gets
                    // the list built so far and may add to it or change it.
                    if (!VMTDefinition.HDR_PLUS.equals(definition)) {
                        list.add(definition);
                    }
                    if (callback != null) {
                        callback.onFilter(list, definition);
                    }
                    // Stopping at the first match keeps one entry for each canonical definition.
                    break;
                }
            }
        }
        return list;
    }
}
