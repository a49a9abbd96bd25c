/*
 * Models a video quality level for the player: a fixed set of presets is built in the static
 * block, and per-stream copies are cloned from them and filled in with data from a
 * TVKNetVideoInfo. parseDefinition is the main entry. It calls getSupportDefinition, which runs
 * every server DefnInfo against every preset name through updateSupportDefList and isSameHdrType
 * to build the list of playable copies. It then picks the current copy, falling back to MSD, and
 * stores it with the list and the audio tracks in the player info. Lookups by name, value or index
 * all scan DEFINITIONS in order, so that order decides ties, and equality uses only the numeric
 * value, so a copy equals its preset.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.vmtplayer.R;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VMTDefinition implements Cloneable {
    public static final int SPECIAL_DEFINITION_ACTION_ONE = 1;
    public static final String ADAPTIVE_DEFINITION = "adaptive";
    private static final String S_HDR_DEF_NAME = "hdr10";
    private static final int S_HDR_PLUS_AUDIO_CODE = 7;
    private static final String TAG = "Definition";
    private static final int MIN_DEFINITION_VFPS = 50;
    /**
     * Pulls a resolution tag such as "720P" or "4K" out of a long name: digits followed by one
     * letter, between word boundaries.
     */
    private static final Pattern NUM_NAME_PATTERN = Pattern.compile("\\b[0-9]+[P|p|K|k]\\b");
    public static final VMTDefinition AUTO;
    public static final VMTDefinition AUDIO;
    public static final VMTDefinition MSD;
    public static final VMTDefinition SD;
    public static final VMTDefinition HD;
    public static final VMTDefinition SHD;
    public static final VMTDefinition BD;
    public static final VMTDefinition HDR10;
    public static final VMTDefinition HDR_PLUS;
    public static final VMTDefinition DOLBY;
    public static final VMTDefinition UHD;
    public static final VMTDefinition FHD10M;
    public static final VMTDefinition K_4;
    public static final VMTDefinition K_8;
    public static final VMTDefinition ADAPTIVE;
    /**
     * Lookup table returned by values(); earlier entries win when names, values or index codes
     * repeat. UHD and FHD10M are not placed in it, so no lookup here returns them.
     */
    public static final VMTDefinition[] DEFINITIONS = new VMTDefinition[13];
    /**
     * Presets whose frame rate is flagged for display once it reaches MIN_DEFINITION_VFPS;
     * membership is tested with equals, so copies match by value.
     */
    private static final List<VMTDefinition> NEED_SHOW_FPS_DEFINITIONS;
    /**
     * Rank of the level; equals, hashCode and clearThan compare only this, and presets can share a
     * value (HDR10 and UHD are both 6).
     */
    private final int value;
    /**
     * Server definition keys this preset accepts, compared with DefnInfo.getDefn(); clones share
     * this array with their preset because the clone is shallow.
     */
    private final String[] names;
    /**
     * Parallel to names: namesIndex[i] is the index code for names[i], read by getMatchedIndex and
     * valueOfMatchIndex.
     */
    private final int[] namesIndex;
    private String sName;
    private String lName;
    private String eName;
    private String numName;
    private String matchedName;
    private boolean isVip;
    private String streamId;
    private int videoCode;
    private long fileSize;
    private int mVfps;
    private boolean mNeedShowVfps;
    private AudioTrackType audioTrack;
    private String defnRate;
    private String mVideoUrl;

    /**
     * names must hold at least one entry, since names[0] seeds matchedName; a null long name is
     * stored as "" so numName can run its regex on it.
     */
    public VMTDefinition(int value, String[] names, int[] namesIndex, String sName, String lName, String eName) {
        this.value = value;
        this.names = names;
        this.namesIndex = namesIndex;
        this.sName = sName;
        if (lName == null) {
            lName = "";
        }

        this.lName = lName;
        this.eName = eName;
        this.numName = getNumName(lName);
        this.matchedName = names[0];
    }

    /**
     * Clones with the given matched name and then overrides the file size; used for the current
     * definition and the MSD fallback.
     */
    public static VMTDefinition clone(VMTDefinition definition, String name, long fileSize) {
        VMTDefinition copy = clone(definition, name);
        if (copy != null) {
            copy.setFileSize(fileSize);
        }

        return copy;
    }

    /**
     * Returns the first non-null track in the video's list with the requested audio type; if the
     * list is empty or nothing matches, it returns a new AudioTrackInfo carrying only that type,
     * so the caller always gets a track to convert.
     */
    private static TVKNetVideoInfo.AudioTrackInfo findAudioTrackInfo(int audioType, TVKNetVideoInfo videoInfo) {
        List audioTrackList = videoInfo.getAudioTrackList();
        if (!AppUtils.isEmpty(audioTrackList)) {
            Iterator iterator = audioTrackList.iterator();

            while (iterator.hasNext()) {
                TVKNetVideoInfo.AudioTrackInfo trackInfo = (TVKNetVideoInfo.AudioTrackInfo) iterator.next();
                if (trackInfo != null && trackInfo.getAudioType() == audioType) {
                    return trackInfo;
                }
            }
        }

        TVKNetVideoInfo.AudioTrackInfo newTrackInfo = new TVKNetVideoInfo.AudioTrackInfo();
        newTrackInfo.setAudioType(audioType);
        return newTrackInfo;
    }

    /**
     * Returns a clone of the first preset in DEFINITIONS order that lists the name, matched under
     * that name. "hdr10" therefore yields HDR10 rather than HDR_PLUS, and an unknown or null name
     * yields MSD matched as "msd".
     */
    public static VMTDefinition fromNames(String name) {
        VMTDefinition[] values = values();

        for (VMTDefinition definition : values) {
            String[] names = definition.getNames();

            for (String s : names) {
                if (s.equals(name)) {
                    return clone(definition, s);
                }
            }
        }
        return clone(MSD, MSD.getNames()[0]);
    }

    /**
     * Example: "超清 720P" gives "720P"; a name with no such tag, including "", is returned whole.
     */
    private static String getNumName(String name) {
        Matcher matcher = NUM_NAME_PATTERN.matcher(name);
        return matcher.find() ? matcher.group() : name;
    }

    /**
     * Keeps one entry per audio type, the first seen, skipping null tracks and keeping list order;
     * an empty or missing list gives an empty result.
     */
    private static List<AudioTrackType> getSupportAudioTrack(TVKNetVideoInfo videoInfo) {
        ArrayList result = new ArrayList();
        List audioTrackList = videoInfo.getAudioTrackList();
        if (!AppUtils.isEmpty(audioTrackList)) {
            HashSet audioTypes = new HashSet();
            Iterator iterator = audioTrackList.iterator();

            while (iterator.hasNext()) {
                TVKNetVideoInfo.AudioTrackInfo trackInfo = (TVKNetVideoInfo.AudioTrackInfo) iterator.next();
                if (trackInfo != null) {
                    int audioType = trackInfo.getAudioType();
                    if (!audioTypes.contains(audioType)) {
                        audioTypes.add(audioType);
                        result.add(AudioTrackType.of(trackInfo));
                    }
                }
            }
        }

        return result;
    }

    /**
     * The result follows the server's order. Each DefnInfo is tried against every name of every
     * preset, and updateSupportDefList drops later copies equal by value, so a server list with
     * both "mp4" and "hd" keeps only the first HD copy. A null or empty definition list gives an
     * empty list.
     */
    public static List<VMTDefinition> getSupportDefinition(TVKNetVideoInfo info) {
        List<TVKNetVideoInfo.DefnInfo> definitionList = info.getDefinitionList();
        ArrayList<VMTDefinition> list = new ArrayList<>();
        if (definitionList != null && definitionList.size() > 0) {
            for (TVKNetVideoInfo.DefnInfo infoDef : definitionList) {
                VMTDefinition[] values = VMTDefinition.values();
                for (VMTDefinition def : values) {
                    for (String name : def.getNames()) {
                        updateSupportDefList(name, infoDef, def, list);
                    }
                }
            }
        }
        return list;
    }

    /**
     * False when either object is null; for any name other than "hdr10" on both sides it simply
     * passes, so only the hdr10 key is split between HDR10 and HDR_PLUS by audio codec.
     */
    private static boolean isSameHdrType(String definitionName, VMTDefinition definition, TVKNetVideoInfo.DefnInfo defnInfo) {
        boolean result = false;
        if ((definition == null) || (defnInfo == null)) {
            return false;
        } else if (!S_HDR_DEF_NAME.equals(definitionName) || !S_HDR_DEF_NAME.equals(defnInfo.getDefn())) {
            result = true;
        } else {
            // 当 AudioCodec 值等于 S_HDR_PLUS_AUDIO_CODE 为 hdr_plus 的 VMTdefinition
            // 或者 AudioCodec 值不等于 S_HDR_PLUS_AUDIO_CODE 为 hdr10 的 VMTdefinition
            if ((defnInfo.getAudioCodec() == S_HDR_PLUS_AUDIO_CODE && definition.equals(HDR_PLUS))
                    || (defnInfo.getAudioCodec() != S_HDR_PLUS_AUDIO_CODE && definition.equals(HDR10))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Stores three results on playerInfo: the current definition, the deduplicated audio tracks
     * and the supported list. The current definition is a separate clone from the list entry. It
     * gets file size, long name, audio track and frame rate here, but not the stream id, VIP flag
     * or video codec that the list copy carries.
     */
    public static void parseDefinition(TVKNetVideoInfo definitionInfo, VMTPlayerInfoImpl playerInfo) {
        List supportDefinitionList = getSupportDefinition(definitionInfo);
        TVKNetVideoInfo.DefnInfo defaultDefn = definitionInfo.getCurDefinition();
        if (defaultDefn != null) {
            defaultDefn.getDefnRate();
            defaultDefn.getVfps();
        }

        // The scan does not stop at a match; a later preset passing the same checks would replace
        // the stored definition.
        VMTDefinition[] values = values();
        for (VMTDefinition definition : values) {
            Iterator nameIterator = Arrays.asList(definition.getNames()).iterator();

            while (nameIterator.hasNext()) {
                String name = (String) nameIterator.next();

                if (defaultDefn != null && name.equals(defaultDefn.getDefn()) && isSameHdrType(name, definition, defaultDefn)) {
                    VMTDefinition current = clone(definition, name, defaultDefn.getFileSize());
                    current.setlName(defaultDefn.getDefnName());
                    // contains compares by value, so the current pick is only accepted if a copy
                    // at the same level was built from the server list; otherwise nothing is
                    // stored and the MSD fallback below applies.
                    if (supportDefinitionList.contains(current)) {
                        current.setAudioTrack(AudioTrackType.of(findAudioTrackInfo(defaultDefn.getAudioCodec(), definitionInfo)));
                        playerInfo.setDefinition(current);
                        updateDefinitionVfps(current, defaultDefn);
                    }
                }
            }
        }

        // Fallback when no current definition was stored: an MSD copy matched as "msd" with file
        // size 0.
        if (playerInfo.getDefinition().get() == null) {
            playerInfo.setDefinition(clone(MSD, MSD.getNames()[0], 0L));
        }

        playerInfo.setAudioTrackList(getSupportAudioTrack(definitionInfo));
        playerInfo.setDefinitionList(supportDefinitionList);
    }

    /**
     * Example: vfps 60 on an SHD copy sets the flag true; 30 on any copy sets it false; 60 on
     * AUDIO leaves the flag as it was cloned from the preset.
     */
    private static void updateDefinitionVfps(VMTDefinition definition, TVKNetVideoInfo.DefnInfo defnInfo) {
        if (definition != null && defnInfo != null) {
            definition.setVfps(defnInfo.getVfps());
            if (definition.getVfps() < MIN_DEFINITION_VFPS) {
                definition.setNeedShowVfps(false);
            } else if (NEED_SHOW_FPS_DEFINITIONS.contains(definition)) {
                definition.setNeedShowVfps(true);
            }

        }
    }

    /**
     * Runs only when the preset name equals the server key and the HDR check passes. It builds a
     * filled-in copy and adds it unless an equal-valued one is already listed. It then also writes
     * the short name and rate onto the shared preset, so later clones of that preset start with
     * them.
     */
    private static void updateSupportDefList(String name, TVKNetVideoInfo.DefnInfo defnInfo, VMTDefinition definition, List<VMTDefinition> list) {
        if (name.equals(defnInfo.getDefn()) && isSameHdrType(name, definition, defnInfo)) {
            VMTDefinition copy = clone(definition, name, defnInfo.getDefnName(), defnInfo.isNeedVipCanPlay(), defnInfo.getFileSize(), defnInfo.getVideoCodec());
            // The numeric definition id becomes a string stream id, for example 321002 gives
            // "321002".
            copy.setStreamId("" + defnInfo.getDefnId());
            if (!TextUtils.isEmpty(defnInfo.getFnName())) {
                copy.setsName(defnInfo.getFnName());
            }

            copy.setAudioTrack(AudioTrackType.of(defnInfo.getAudioCodec()));
            copy.setDefnRate(defnInfo.getDefnRate());
            if (!list.contains(copy)) {
                list.add(copy);
            }

            if (!TextUtils.isEmpty(defnInfo.getFnName())) {
                definition.setsName(defnInfo.getFnName());
            }

            definition.setDefnRate(defnInfo.getDefnRate());
            // Runs after the add, so the frame rate reaches the listed object; when the copy was a
            // duplicate, it only changes the discarded copy.
            updateDefinitionVfps(copy, defnInfo);
        }
    }

    /**
     * Returns the shared preset itself, not a clone, so setters on the result change what later
     * clones start from. The first entry with that value wins (6 gives HDR10), and a value absent
     * from DEFINITIONS, such as 9, gives null.
     */
    public static VMTDefinition valueOf(int index) {
        VMTDefinition[] values = values();
        for (VMTDefinition def : values) {
            if (def.value == index) {
                return def;
            }
        }
        return null;
    }

    /**
     * Example: index 8 is listed by HDR10, HDR_PLUS and DOLBY, and HDR10 comes first, so a clone
     * of HDR10 matched as "hdr10" is returned. Index 5 gives HD matched as "hd", and an index
     * found nowhere, including 9, gives MSD matched as "msd".
     */
    public static VMTDefinition valueOfMatchIndex(int index) {
        VMTDefinition[] values = values();

        for (VMTDefinition def : values) {
            for (int i = 0; i < def.namesIndex.length; ++i) {
                if (index == def.namesIndex[i]) {
                    VMTDefinition copy = null;

                    try {
                        copy = (VMTDefinition) def.clone();
                        copy.setMatchedName(def.names[i]);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                    return copy;
                }
            }
        }
        return clone(MSD, MSD.getNames()[0]);
    }

    public static VMTDefinition[] values() {
        return DEFINITIONS;
    }

    /**
     * True when this level ranks at or above the other; a null other counts as lower. Example: BD
     * (5) against SHD (4) gives true, HDR_PLUS (7) against DOLBY (8) gives false, and ADAPTIVE
     * (-2) and AUTO (-1) rank lowest.
     */
    public boolean clearThan(VMTDefinition other) {
        if (other == null) {
            return true;
        } else {
            return this.value >= other.value;
        }
    }

    /**
     * Two objects are equal when they are the same class with the same value, whatever their
     * names, stream ids or sizes.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (this.getClass() != o.getClass()) {
            return false;
        } else {
            VMTDefinition definition = (VMTDefinition) o;
            return this.value == definition.value;
        }
    }

    public AudioTrackType getAudioTrack() {
        return this.audioTrack;
    }

    public String getDefnRate() {
        return this.defnRate;
    }

    public String getEName() {
        return this.eName;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getLName() {
        return this.lName;
    }

    /**
     * Example: an HD copy matched as "hd" returns 5 and one matched as "mp4" returns 2; an empty
     * or unlisted matched name falls back to namesIndex[0].
     */
    public int getMatchedIndex() {
        if (!TextUtils.isEmpty(this.matchedName)) {
            for (int i = 0; i < this.names.length; ++i) {
                if (this.matchedName.equals(this.names[i])) {
                    return this.namesIndex[i];
                }
            }
        }

        return this.namesIndex[0];
    }

    public String getMatchedName() {
        // Never returns null; a null matched name reads as "".
        return this.matchedName == null ? "" : this.matchedName;
    }

    public String[] getNames() {
        return this.names;
    }

    public int[] getNamesIndex() {
        return this.namesIndex;
    }

    public String getStreamId() {
        return this.streamId;
    }

    public String getUrl() {
        return this.mVideoUrl;
    }

    public int getVfps() {
        return this.mVfps;
    }

    public int getVideoCode() {
        return this.videoCode;
    }

    public String getsName() {
        return this.sName;
    }

    /**
     * Consistent with equals because it depends only on value.
     */
    public int hashCode() {
        return 31 + this.value;
    }

    public boolean isNeedShowVfps() {
        return this.mNeedShowVfps;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public void setAudioTrack(AudioTrackType audioTrack) {
        this.audioTrack = audioTrack;
    }

    public void setDefnRate(String defnRate) {
        this.defnRate = defnRate;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMatchedName(String name) {
        this.matchedName = name;
    }

    public void setNeedShowVfps(boolean needshow) {
        this.mNeedShowVfps = needshow;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public VMTDefinition setUrl(String url) {
        this.mVideoUrl = url;
        return this;
    }

    public void setVfps(int vfps) {
        this.mVfps = vfps;
    }

    public void setVideoCode(int videoCode) {
        this.videoCode = videoCode;
    }

    public void setVip(boolean vip) {
        this.isVip = vip;
    }

    /**
     * Keeps numName in step with the long name; null is stored as "".
     */
    public void setlName(String name) {
        if (name == null) {
            name = "";
        }

        this.lName = name;
        this.numName = getNumName(name);
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String toString() {
        return super.toString() + "{sName:" + this.sName + ", isVip:" + this.isVip + ", value:" + this.value + ", names:" + Arrays.toString(this.names) + ", namesIndex:" + Arrays.toString(this.namesIndex) + ", matchedName:" + this.matchedName + ", lName:" + this.lName + "}";
    }

    public int value() {
        return this.value;
    }

    /**
     * Object.clone copies fields shallowly, so arrays are shared with the preset; the catch cannot
     * run because the class implements Cloneable.
     */
    public static VMTDefinition clone(VMTDefinition definition, String name) {
        VMTDefinition copy = null;

        try {
            copy = (VMTDefinition) definition.clone();
            copy.setMatchedName(name);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return copy;
    }

    public String getNumName() {
        return this.numName;
    }

    /**
     * Builds a per-stream copy in one step; setlName also refreshes numName from the server's long
     * name.
     */
    public static VMTDefinition clone(VMTDefinition definition, String name, String lName, boolean vip, long fileSize, int videoCode) {
        VMTDefinition copy = null;

        try {
            copy = (VMTDefinition) definition.clone();
            copy.setMatchedName(name);
            copy.setlName(lName);
            copy.setVip(vip);
            copy.setFileSize(fileSize);
            copy.setVideoCode(videoCode);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return copy;
    }

    static {
        // The arguments are value, names, index codes, short name, long name and English name;
        // most display strings come from app resources.
        AUTO = new VMTDefinition(-1, new String[]{""}, new int[]{7}, "", "", "auto");
        AUDIO = new VMTDefinition(0, new String[]{"audio"}, new int[]{6}, AppUtils.getString(R.string.definition_audio_abbr), AppUtils.getString(R.string.definition_audio), "audio");
        MSD = new VMTDefinition(1, new String[]{"msd"}, new int[]{0}, AppUtils.getString(R.string.definition_msd_abbr), AppUtils.getString(R.string.definition_msd), "msd");
        SD = new VMTDefinition(2, new String[]{"sd"}, new int[]{1}, AppUtils.getString(R.string.definition_sd_abbr), AppUtils.getString(R.string.definition_sd), "sd");
        HD = new VMTDefinition(3, new String[]{"mp4", "hd"}, new int[]{2, 5}, AppUtils.getString(R.string.definition_hd_abbr), AppUtils.getString(R.string.definition_hd), "hd");
        SHD = new VMTDefinition(4, new String[]{"shd"}, new int[]{3}, AppUtils.getString(R.string.definition_shd_abbr), AppUtils.getString(R.string.definition_shd), "shd");
        BD = new VMTDefinition(5, new String[]{"fhd"}, new int[]{4}, AppUtils.getString(R.string.definition_bd_abbr), AppUtils.getString(R.string.definition_bd), "bd");
        HDR10 = new VMTDefinition(6, new String[]{"hdr10"}, new int[]{8}, AppUtils.getString(R.string.definition_hdr_abbr), AppUtils.getString(R.string.definition_hdr_abbr), "hdr10");
        HDR_PLUS = new VMTDefinition(7, new String[]{"hdr10"}, new int[]{8}, AppUtils.getString(R.string.definition_hdr_plus_abbr), AppUtils.getString(R.string.definition_hdr_plus_abbr), "hdr10");
        DOLBY = new VMTDefinition(8, new String[]{"dolby"}, new int[]{8}, AppUtils.getString(R.string.definition_dolby_abbr), AppUtils.getString(R.string.definition_dolby_abbr), "dolby");
        FHD10M = new VMTDefinition(9, new String[]{"fhd10M"}, new int[]{9}, AppUtils.getString(R.string.definition_bd_abbr), AppUtils.getString(R.string.definition_bd_10m), "fhd10M");
        K_4 = new VMTDefinition(10, new String[]{"4k"}, new int[]{10}, AppUtils.getString(R.string.definition_bd_abbr), AppUtils.getString(R.string.definition_4k), "4k");
        K_8 = new VMTDefinition(11, new String[]{"8k"}, new int[]{11}, AppUtils.getString(R.string.definition_bd_abbr), AppUtils.getString(R.string.definition_8k), "8k");
        // UHD shares value 6 with HDR10, so the two compare equal, and it shares index code 9 with
        // FHD10M.
        UHD = new VMTDefinition(6, new String[]{"uhd"}, new int[]{9}, "4K", "4K", "uhd");
        ADAPTIVE = new VMTDefinition(-2, new String[]{"adaptive"}, new int[]{-2}, "自动画质", "自动画质Auto", "adaptive");
        // This order sets precedence in every lookup, placing HDR10 before HDR_PLUS, which share a
        // name and an index code.
        DEFINITIONS[0] = AUDIO;
        DEFINITIONS[1] = MSD;
        DEFINITIONS[2] = SD;
        DEFINITIONS[3] = HD;
        DEFINITIONS[4] = SHD;
        DEFINITIONS[5] = BD;
        DEFINITIONS[6] = HDR10;
        DEFINITIONS[7] = HDR_PLUS;
        DEFINITIONS[8] = DOLBY;
        DEFINITIONS[9] = AUTO;
        DEFINITIONS[10] = ADAPTIVE;
        DEFINITIONS[11] = K_4;
        DEFINITIONS[12] = K_8;
        // Only values in this list can have their frame-rate flag turned on; AUDIO, MSD, DOLBY,
        // AUTO and ADAPTIVE have no entry here.
        NEED_SHOW_FPS_DEFINITIONS = new ArrayList();
        NEED_SHOW_FPS_DEFINITIONS.add(HD);
        NEED_SHOW_FPS_DEFINITIONS.add(SD);
        NEED_SHOW_FPS_DEFINITIONS.add(SHD);
        NEED_SHOW_FPS_DEFINITIONS.add(BD);
        NEED_SHOW_FPS_DEFINITIONS.add(HDR10);
        NEED_SHOW_FPS_DEFINITIONS.add(HDR_PLUS);
        NEED_SHOW_FPS_DEFINITIONS.add(FHD10M);
        NEED_SHOW_FPS_DEFINITIONS.add(K_4);
        NEED_SHOW_FPS_DEFINITIONS.add(K_8);
    }
}
