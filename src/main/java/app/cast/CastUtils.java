/*
 * Turns a discovered device wrapper into the requests and records the cast flow needs: cast and
 * link requests that carry a projection protocol, a transport and the device, a TvInfo snapshot,
 * and a scaled timeout. Every method is static and handles a null wrapper by returning defaults or
 * false, not by throwing. The two request builders share one rule for choosing DLNA or the private
 * protocol and differ only in where the transport comes from.
 */
package app.cast;

import android.text.TextUtils;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.report.beacon.ProjectPro;
import com.lanvenex.transmissionsdk.utils.TransportType;

import app.executor.AudioVideoSwitcher;

public abstract class CastUtils {
    public static boolean isCastPlay(TmReplyMessage tmReplyMessage) {
        return tmReplyMessage != null && tmReplyMessage.head != null && TextUtils.equals(tmReplyMessage.head.cmd, "cast_play");
    }

    public static boolean isSameDevice(DeviceWrapper deviceWrapper, DeviceWrapper otherDeviceWrapper) {
        // Null on either side gives false; ids are compared with TextUtils.equals, so two wrappers
        // whose ids are both null count as the same device.
        return (deviceWrapper == null || otherDeviceWrapper == null || !TextUtils.equals(deviceWrapper.getId(), otherDeviceWrapper.getId())) ? false : true;
    }

    public static AudioVideoSwitcher createCastRequest(DeviceWrapper deviceWrapper, TransportType transportType) {
        AudioVideoSwitcher audioVideoSwitcher = new AudioVideoSwitcher(29, false);
        if (deviceWrapper == null) {
            return audioVideoSwitcher;
        }
        audioVideoSwitcher.transportType = transportType;
        // DLNA is chosen when the search type is 2 or the link type is 0; every other combination
        // gets the private protocol.
        audioVideoSwitcher.projectType = (deviceWrapper.getSearchType() == 2 || deviceWrapper.getLinkType() == 0) ? ProjectPro.DLNA : ProjectPro.PRIVATE;
        audioVideoSwitcher.device = deviceWrapper.getDevice();
        return audioVideoSwitcher;
    }

    public static AudioVideoSwitcher createLinkRequest(DeviceWrapper deviceWrapper) {
        AudioVideoSwitcher audioVideoSwitcher = new AudioVideoSwitcher(29, false);
        if (deviceWrapper == null) {
            return audioVideoSwitcher;
        }
        audioVideoSwitcher.projectType = (deviceWrapper.getSearchType() == 2 || deviceWrapper.getLinkType() == 0) ? ProjectPro.DLNA : ProjectPro.PRIVATE;
        // Transport is picked in priority order: a LAN link wins, then a VU bind, then WAN. LAN is
        // also the fallback when none of these apply.
        audioVideoSwitcher.transportType = deviceWrapper.hasLinkTypeLan() ? TransportType.LAN : deviceWrapper.isPrivateVuBindDevice() ? TransportType.VU_BIND : deviceWrapper.isPrivateWanDevice() ? TransportType.WAN : TransportType.LAN;
        audioVideoSwitcher.device = deviceWrapper.getDevice();
        return audioVideoSwitcher;
    }

    public static long scaleTimeout(DeviceWrapper deviceWrapper, long timeout) {
        // The timeout is scaled only when the device is a DeviceInfo whose business map holds a
        // non-null cast entry, so 5 becomes 5000; otherwise it is returned unchanged.
        return (deviceWrapper == null || !(deviceWrapper.getDevice() instanceof DeviceInfo) || ((DeviceInfo) deviceWrapper.getDevice()).getBusiness().get("cast") == null) ? timeout : timeout * 1000;
    }

    public static TvInfo toTvInfo(DeviceWrapper deviceWrapper) {
        TvInfo tvInfo = new TvInfo();
        // Only search type 1 wrappers are copied, and their device is cast to DeviceInfo; anything
        // else yields an empty TvInfo with default fields.
        if (deviceWrapper != null && deviceWrapper.getSearchType() == 1) {
            DeviceInfo deviceInfo = (DeviceInfo) deviceWrapper.getDevice();
            if (deviceInfo != null) {
                tvInfo.guid = deviceInfo.guid;
                tvInfo.uuid = deviceInfo.uuid;
                tvInfo.name = deviceInfo.name;
                tvInfo.qua = deviceInfo.qua;
                tvInfo.state = deviceWrapper.getState();
                if (deviceWrapper.isPrivateVuBindDevice()) {
                    tvInfo.vuidBind = 1;
                }
            }
        }
        return tvInfo;
    }
}
