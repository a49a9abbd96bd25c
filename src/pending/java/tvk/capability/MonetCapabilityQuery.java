/*
 * Implements ITVKCapabilityQuery through a single static instance. Each query checks config
 * switches, device lists or the Android API level before doing any costlier work. Codec level
 * comes from the shared CodecCapability in CapabilityRegistry. Color-management support is
 * computed once and stored in ColorManagementCache, so later calls reuse it. Super-resolution
 * support is probed by reflection and treated as unsupported when the probe fails.
 */
package tvk.capability;

import android.os.Build;
import android.provider.Settings;

import com.tencent.qqlive.tvkplayer.api.ITVKCapabilityQuery;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;
import com.tencent.qqlive.tvkplayer.qqliveasset.strategy.TVKFormatIDChooser;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig.PlayerConfig;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKValueParser;
import com.tencent.qqlive.tvkplayer.tools.utils.DeviceInfoUtil;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.thumbplayer.api.manager.TPMgr;

import java.lang.reflect.Method;
import java.util.HashMap;

import render.ColorManagementCache;

public final class MonetCapabilityQuery implements ITVKCapabilityQuery {
    public static final MonetCapabilityQuery instance = new MonetCapabilityQuery();

    @Override
    public int getSuggestedVideoFormat(ITVKAsset asset) {
        if (asset == null) {
            return 0;
        }
        int assetType = asset.getAssetType();
        // Only these five asset types get a chosen format ID; every other type returns 0, as a
        // null asset does.
        if (assetType != 131072 && assetType != 524288 && assetType != 1048576 && assetType != 256 && assetType != 512) {
            return 0;
        }
        return TVKFormatIDChooser.chooseFormatID(new TVKPlayerVideoInfo(asset));
    }

    @Override
    public boolean isGaussianBlurVideoOverlayEffectSupported() {
        // Three gates are checked in order: the config switch, API level 27 or higher, then the
        // device blacklist. The first one that fails returns false and logs why.
        String tag = "TVKMonetCapability";
        if (!PlayerConfig.enable_gaussianblur_effect) {
            TVKLog.info(tag, "[isGaussianBlurVideoOverlayEffectSupported] gaussian blur effect disabled by config.");
            return false;
        }
        if (Build.VERSION.SDK_INT < 27) {
            TVKLog.info(tag, "[isGaussianBlurVideoOverlayEffectSupported] api level unsatisfied.");
            return false;
        }

        boolean inBlacklist = TVKValueParser.isDeviceInList(PlayerConfig.gaussianblur_effect_blacklist);
        TVKLog.info(tag, "[isGaussianBlurVideoOverlayEffectSupported] is device in blacklist? " + inBlacklist);
        return !inBlacklist;
    }

    @Override
    public boolean isRenderColorManagementSupported() {
        String tag = "TVKMonetCapability";
        if (!PlayerConfig.enable_color_management) {
            TVKLog.info(tag, "[isColorManagementSupported] color manager disabled by config.");
            return false;
        }
        // The config switch and the whitelist are rechecked on every call, before the cache is
        // read, so a changed config still disables support even after a cached true.
        if (!TVKValueParser.isDeviceInList(PlayerConfig.color_management_whitelist)) {
            TVKLog.info(tag, "[isColorManagementSupported] device is not in whitelist.");
            return false;
        }
        int colorMode;
        // result of an earlier query is reused
        if (ColorManagementCache.supported != null) {
            return ColorManagementCache.supported.booleanValue();
        }
        // Only devices whose manufacturer string contains "vivo" can report support. They are
        // supported only when the global setting reads 0; a missing setting defaults to -1 and
        // gives false.
        if (DeviceInfoUtil.getManufacturer().contains("vivo")) {
            colorMode = -1;
            try {
                colorMode = Settings.Global.getInt(TVKCommParams.getApplicationContext().getContentResolver(), "colour_gamut_mode_value", -1);
            } catch (Exception e3) {
                TVKLog.error(tag, "[isColorManagementSupported] system call exception encountered: " + e3);
                // Returns before anything is cached, so a later call will query the setting again.
                return false;
            }
            TVKLog.info(tag, "[isColorManagementSupported] vivo device color mode: " + colorMode);
            ColorManagementCache.supported = Boolean.valueOf(colorMode == 0);
        } else {
            ColorManagementCache.supported = Boolean.FALSE;
        }
        TVKLog.info(tag, "[isColorManagementSupported] is supported? " + ColorManagementCache.supported);
        return ColorManagementCache.supported.booleanValue();
    }

    @Override
    public boolean isSyncVideoTrackSupported() {
        // All three must hold: the self-developed player is available, the API level is at least
        // sync_player_low_api, and the device is not in sync_no_support_model.
        return TPMgr.isSelfDevPlayerAvailable() && Build.VERSION.SDK_INT >= PlayerConfig.sync_player_low_api && !TVKValueParser.isDeviceInList(PlayerConfig.sync_no_support_model);
    }

    @Override
    public int getHevcLv() {
        HashMap hashMap = CodecCapability.bitrateTableMap;
        // Same as getCodecLevel(1), which is mapLevelToValue of the HEVC capability, or 1 when
        // HEVC is disabled.
        return CapabilityRegistry.capability.getCodecLevel(1);
    }

    @Override
    public boolean isTVMSuperResolutionSupportedForVideoSize(int videoWidth, int videoHeight) {
        int capabilityCode;
        String tag = "TVKMonetCapability";
        StringBuilder sb = new StringBuilder();
        // The capability class and its method are looked up by name at run time. Any failure along
        // the way, such as a missing class, a missing method or an exception from the call, is
        // caught.
        try {
            Class cls = Class.forName("com.tencent.qqlive.tvkplayer.postprocess.monet.TVKVideoProcessorCapability");
            Method method = cls.getMethod("queryTVMSRCapabilityCodeByVideoSize", new Class[]{Integer.TYPE, Integer.TYPE});
            capabilityCode = (Integer) method.invoke(cls, Integer.valueOf(videoWidth), Integer.valueOf(videoHeight));
        } catch (Throwable error) {
            TVKLog.error(tag, "reflect queryTVMSRCapabilityCodeByVideoSize failed:" + error.toString());
            // A failed probe sets code 2001, which is non-zero, so the method reports unsupported;
            // only a code of exactly 0 means supported.
            capabilityCode = 2001;
        }
        sb.append("queryTVMSRCapabilityCodeByVideoSize ret:");
        sb.append(capabilityCode);
        sb.append(", size:");
        sb.append(videoWidth);
        sb.append("x");
        sb.append(videoHeight);
        TVKLog.info(tag, sb.toString());
        return capabilityCode == 0;
    }

}
