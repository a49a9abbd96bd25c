package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.plugin.castscreen.core.DeviceCapability;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import danmu.FeatureCapProvider;

/**
 * What a TV reports in its "sync" setting reaches the cast plugin's capability: decoders, HDR and
 * speed; danmu support, with code 0 when the TV gives none and no device is connected.
 */
@RunWith(RobolectricTestRunner.class)
public class CastCapabilityTest {

    private SyncTvManager manager;
    private DeviceCapability capability;

    @Before
    public void setUp() {
        manager = new SyncTvManager();
        // as init() wires them, without its request to the casting service
        for (Object handler : manager.handler) {
            ((FeatureCapProvider) handler).listener = manager;
        }
        capability = new DeviceCapability();
        manager.deviceCapability = capability;
    }

    private static JSONObject sync(String item, JSONObject... entries) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject entry : entries) {
            list.put(entry);
        }
        return new JSONObject().put("item", item).put("list", list);
    }

    private static JSONObject entry(String item, JSONObject value) throws Exception {
        return new JSONObject().put("item", item).put("value", value);
    }

    @Test
    public void playCapabilitiesReachThePlugin() throws Exception {
        JSONObject decoding = new JSONObject().put("list",
                new JSONArray().put(new JSONObject().put("type", "h265").put("maxCap", 4)));
        JSONObject hdr = new JSONObject().put("list", new JSONArray().put("hdr10"));
        JSONObject speed = new JSONObject().put("support", true);
        manager.onSettingChange("sync", sync("play_cap", entry("decoding", decoding), entry("hdr", hdr), entry("speed", speed)));

        assertEquals(1, capability.playCap.decCaps.size());
        assertEquals("h265", capability.playCap.decCaps.get(0).type);
        assertEquals(4, capability.playCap.decCaps.get(0).maxCap);
        assertEquals("hdr10", capability.playCap.hdrCaps.get(0));
        assertTrue(capability.playCap.isSpeedSupport);
    }

    @Test
    public void danmuSupportReachesThePlugin() throws Exception {
        manager.onSettingChange("sync", sync("feature", entry("danmu", new JSONObject().put("support", true).put("tv_record", true))));

        assertTrue(capability.featureCap.isSupportDanmu);
        assertTrue(capability.featureCap.isDanmuTvRecord);
    }

    @Test
    public void unsupportedDanmuWithoutCodeOrDeviceGetsCodeZero() throws Exception {
        manager.onSettingChange("sync", sync("feature", entry("danmu", new JSONObject().put("support", false))));

        assertFalse(capability.featureCap.isSupportDanmu);
        assertEquals(0, capability.featureCap.danmuCode);
    }
}
