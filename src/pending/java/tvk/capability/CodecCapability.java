/*
 * Answers video-codec, audio-effect, high-quality-video and DRM capability questions. It reads
 * per-codec values from a CapabilityTable held in provider and gates each answer by a
 * caller-supplied enable flag. getCodecLevel is the main entry point. It picks the config switch
 * for a codec and fetches that codec's raw value through getVideoCodecCapability. It then turns
 * that value into a result with mapLevelToValue (codec 1) or buildLevelFlags (other codecs). The
 * instance methods need provider to be non-null; CapabilityRegistry sets it before publishing its
 * instance.
 */
package tvk.capability;

import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.ComponentApi;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.thumbplayer.api.capability.TPDrmCapability;
import com.tencent.thumbplayer.api.exception.TPLoadLibraryException;
import com.tencent.thumbplayer.core.datatransport.api.TPDataTransportMgr;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CodecCapability {
    /**
     * Static lookup table from an integer key (1–5, 64, 80) to an ordered map keyed 60, 120, 180,
     * 240. It is filled once in the static initializer below.
     */
    public static final HashMap bitrateTableMap;
    public CapabilityTable provider;

    static {
        HashMap buildCodeLevelMap = new HashMap();
        bitrateTableMap = buildCodeLevelMap;
        // LinkedHashMap keeps the 60, 120, 180, 240 insertion order when the map is iterated.
        // Within each row, each value is 2048 times the one before it, for example 1, 2048,
        // 4194304, 8589934592. The 240 entries exceed the int range, so they must be long
        // literals.
        Map<Integer, Long> map = new LinkedHashMap<>();
        map.put(60, 1L);
        map.put(120, 2048L);
        map.put(180, 4194304L);
        map.put(240, 8589934592L);
        buildCodeLevelMap.put(1, map);
        Map<Integer, Long> map2 = new LinkedHashMap<>();
        map2.put(60, 2L);
        map2.put(120, 4096L);
        map2.put(180, 8388608L);
        map2.put(240, 17179869184L);
        buildCodeLevelMap.put(2, map2);
        Map<Integer, Long> map3 = new LinkedHashMap<>();
        map3.put(60, 4L);
        map3.put(120, 8192L);
        map3.put(180, 16777216L);
        map3.put(240, 34359738368L);
        buildCodeLevelMap.put(3, map3);
        Map<Integer, Long> map4 = new LinkedHashMap<>();
        map4.put(60, 8L);
        map4.put(120, 16384L);
        map4.put(180, 33554432L);
        map4.put(240, 68719476736L);
        buildCodeLevelMap.put(4, map4);
        Map<Integer, Long> map5 = new LinkedHashMap<>();
        map5.put(60, 16L);
        map5.put(120, 32768L);
        map5.put(180, 67108864L);
        map5.put(240, 137438953472L);
        buildCodeLevelMap.put(5, map5);
        Map<Integer, Long> map6 = new LinkedHashMap<>();
        map6.put(60, 64L);
        map6.put(120, 131072L);
        map6.put(180, 268435456L);
        map6.put(240, 549755813888L);
        buildCodeLevelMap.put(64, map6);
        Map<Integer, Long> map7 = new LinkedHashMap<>();
        map7.put(60, 128L);
        map7.put(120, 262144L);
        map7.put(180, 536870912L);
        map7.put(240, 1099511627776L);
        buildCodeLevelMap.put(80, map7);
    }

    /**
     * Builds flags cumulatively: every level includes the base flag, and each threshold passed
     * adds one more. Level 4, for example, yields base | level3 | level4. Levels 1 and 2 (and
     * anything below 3) yield only the base flag.
     */
    public static int buildLevelFlags(int level) {
        int flags = ComponentApi.baseLevelFlag;
        if (level >= 3) {
            flags |= ComponentApi.level3Flag;
        }
        if (level >= 4) {
            flags |= ComponentApi.level4Flag;
        }
        if (level >= 5) {
            flags |= ComponentApi.level5Flag;
        }
        return level >= 6 ? flags | ComponentApi.level6Flag : flags;
    }

    /**
     * Plain lookup from level to a fixed number. Levels 1, 0, negatives and anything above 8 all
     * fall to the default of 1, so a disabled or unknown codec maps to 1.
     */
    public static int mapLevelToValue(int level) {
        switch (level) {
            case 2:
                return 6;
            case 3:
                return 11;
            case 4:
                return 16;
            case 5:
                return 21;
            case 6:
                return 26;
            case 7:
                return 28;
            case 8:
                return 33;
            default:
                return 1;
        }
    }

    /**
     * Returns false at once when disabled, without touching any native capability call. Protocols
     * other than 3, 4 and 5 are reported unsupported.
     */
    public static boolean isDrmSupported(int protocol, boolean isEnabled) {
        if (!isEnabled) {
            return false;
        }
        try {
            boolean isSupported = false;
            switch (protocol) {
                case 3:
                    // requires the asset proxy to be enabled and its native library loaded
                    if (TVKMediaPlayerConfig.PlayerConfig.qqlive_asset_player_use_proxy) {
                        isSupported = TPDataTransportMgr.isNativeInit();
                    }
                    break;
                case 4:
                    // Only an exact result of 1 counts as supported.
                    isSupported = TPDrmCapability.getDrmCapability(0) == 1;
                    break;
                case 5:
                    isSupported = TPDrmCapability.getDrmCapability(3) == 1;
                    break;
                default:
                    isSupported = false;
                    break;
            }
            return isSupported;
        } catch (TPLoadLibraryException drmException) {
            TVKLog.error("TVKCapabilityMgr", "isSupportDrm, getDrmCapability has exception: " + drmException);
            return false;
        }
    }

    /**
     * Returns the provider's mapped value for the codec, or 1 when disabled or when the codec has
     * no entry. Because of short-circuiting, the provider is only read when isEnabled is true.
     */
    public final int getVideoCodecCapability(int codec, boolean isEnabled) {
        Integer capability;
        if (!isEnabled || (capability = (Integer) this.provider.getVideoCodecCapabilityMap().get(Integer.valueOf(codec))) == null) {
            return 1;
        }
        return capability.intValue();
    }

    /**
     * Supported only when enabled, the effect has an entry, and that entry is exactly 1; a missing
     * entry or any other value gives false.
     */
    public final boolean isAudioEffectSupported(int effect, boolean isEnabled) {
        Integer capability;
        return isEnabled && (capability = (Integer) this.provider.getAudioEffectCapabilityMap().get(Integer.valueOf(effect))) != null && capability.intValue() == 1;
    }

    /**
     * Dispatches on the codec id. Codec 1 uses mapLevelToValue and the HEVC switch; codecs 2, 4
     * and 5 use buildLevelFlags with the AVS3, VVC and AV1 switches. Any other id gets
     * buildLevelFlags(1), which is the base flag alone. A disabled codec yields a value of 1, so
     * it also collapses to the base flag, or to 1 for codec 1.
     */
    public final int getCodecLevel(int effect) {
        if (effect != 1) {
            if (effect != 2) {
                if (effect != 4) {
                    if (effect != 5) {
                        return buildLevelFlags(1);
                    }
                    return buildLevelFlags(getVideoCodecCapability(effect, PlayerConfig.enable_av1));
                }
                int vvcLevel = buildLevelFlags(getVideoCodecCapability(effect, PlayerConfig.enable_vvc));
                // A negative vvc_level disables masking. Otherwise the result keeps only the flags
                // also set in vvc_level; for example, a mask holding just the base flag strips
                // every higher-level flag.
                if (PlayerConfig.vvc_level < 0) {
                    return vvcLevel;
                }
                return vvcLevel & PlayerConfig.vvc_level;
            }
            return buildLevelFlags(getVideoCodecCapability(effect, PlayerConfig.enable_avs3));
        }
        return mapLevelToValue(getVideoCodecCapability(effect, PlayerConfig.enable_hevc));
    }

    /**
     * Same rule as isAudioEffectSupported, but read from the high-quality-video map.
     */
    public final boolean isHighQualityVideoSupported(int effect, boolean isEnabled) {
        Integer capability;
        return isEnabled && (capability = (Integer) this.provider.getHighQualityVideoCapabilityMap().get(Integer.valueOf(effect))) != null && capability.intValue() == 1;
    }

}
