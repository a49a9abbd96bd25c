/*
 * Classifies audio tracks by their integer audio type and builds a short audio-track list from the
 * player's net video info. parseAudioDefFromPlayerInfo first checks that a non-empty track list
 * exists. getShowAudioTrackList then puts a default-constructed entry first and adds at most one
 * Dolby track. Every type predicate returns false for a null track.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioDefinitionHelper {
    /**
     * 杜比环绕声
     */
    public static final int DOLBY_SURROUND = 2;
    /**
     * 杜比全景声
     */
    public static final int DOLBY_ATMOS = 3;
    /**
     * 普通音频
     */
    public static final int AAC = 1;
    /**
     * Counted as Dolby surround by isDolbySurroundAudioType, and therefore as Dolby by
     * isDolbyAudioType.
     */
    public static final int DOLBY_2_0 = 4;

    private static List<TVKNetVideoInfo.AudioTrackInfo> getShowAudioTrackList(List<TVKNetVideoInfo.AudioTrackInfo> netList) {
        List<TVKNetVideoInfo.AudioTrackInfo> cur = new ArrayList<>();
        // The first entry is always a fresh AudioTrackInfo, so the result has one item when no
        // Dolby track is found and two otherwise. Example: tracks of types [1, 3, 2] give [new
        // entry, the type-3 track].
        cur.add(new TVKNetVideoInfo.AudioTrackInfo());
        if (netList != null) {
            for (TVKNetVideoInfo.AudioTrackInfo audioTrackInfo : netList) {
                // Null elements are skipped because every type check returns false for null.
                if (isDolbyAudioType(audioTrackInfo)) {
                    //只加一个dolby
                    cur.add(audioTrackInfo);
                    break;
                }
            }
        }
        return cur;
    }

    private static boolean containAudioTrackList(VMTPlayerInfo playerInfo) {
        if (playerInfo == null || playerInfo.getNetVideoInfo() == null) {
            return false;
        }

        List<TVKNetVideoInfo.AudioTrackInfo> audioTrackInfoList = playerInfo.getNetVideoInfo().getAudioTrackList();
        if (audioTrackInfoList == null || audioTrackInfoList.isEmpty()) {
            return false;
        }
        return true;
    }

    public static List<TVKNetVideoInfo.AudioTrackInfo> parseAudioDefFromPlayerInfo(VMTPlayerInfo playerInfo) {
        if (containAudioTrackList(playerInfo)) {
            return getShowAudioTrackList(playerInfo.getNetVideoInfo().getAudioTrackList());
        }
        // Returns null, not an empty list, when the player info, its net video info or its track
        // list is missing, or when that list is empty.
        return null;
    }

    public static boolean isDolbySurroundAudioType(TVKNetVideoInfo.AudioTrackInfo audioInfo) {
        return (audioInfo != null && audioInfo.getAudioType() == DOLBY_SURROUND) || isDolby20AudioType(audioInfo);
    }

    private static boolean isDolby20AudioType(TVKNetVideoInfo.AudioTrackInfo audioInfo) {
        return audioInfo != null && audioInfo.getAudioType() == DOLBY_2_0;
    }

    public static boolean isDolbyAtmosAudioType(TVKNetVideoInfo.AudioTrackInfo audioInfo) {
        return audioInfo != null && audioInfo.getAudioType() == DOLBY_ATMOS;
    }

    public static boolean isAacAudioType(TVKNetVideoInfo.AudioTrackInfo audioInfo) {
        return audioInfo != null && audioInfo.getAudioType() == AAC;
    }

    public static boolean isDolbyAudioType(TVKNetVideoInfo.AudioTrackInfo audioInfo) {
        return isDolbySurroundAudioType(audioInfo) || isDolbyAtmosAudioType(audioInfo);
    }

    public static boolean isSameAudio(TVKNetVideoInfo.AudioTrackInfo audioTrackInfo1, TVKNetVideoInfo.AudioTrackInfo audioTrackInfo2) {
        // Two null tracks count as the same. Otherwise tracks match by getAudioTrack through
        // TextUtils.equals, which also treats two null track names as equal.
        return (audioTrackInfo1 == null && audioTrackInfo2 == null) ||
                (audioTrackInfo1 != null && audioTrackInfo2 != null
                        && TextUtils.equals(audioTrackInfo1.getAudioTrack(), audioTrackInfo2.getAudioTrack()));
    }

}
