package app.projection;

import static org.junit.Assert.assertEquals;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.discovery.DeviceDiscoveryHolder;
import discovery.DiscoveryHolder;
import discovery.ScanListener;

/**
 * Searching for TVs: a TV the LAN discovery finds reaches the listener the casting screen set, and
 * the scanner keeps it for the cast report.
 */
@RunWith(RobolectricTestRunner.class)
public class CastScanTest {
    private final List<DeviceWrapper> found = new ArrayList<>();
    /**
     * Collects every batch of devices the scanner reports.
     */
    private final ScanListener listener = found::addAll;

    @After
    public void tearDown() {
        // These holders are static and outlive a test, so each test's listener, discovery and flag
        // are undone here.
        ProjectionHolder.instance.setDiscoveryListener(null);
        // The listener is removed before its reference is cleared, since it could no longer be
        // found afterwards.
        DiscoveryHolder.instance.deviceListeners.remove(DeviceDiscoveryHolder.discovery.firstDiscovery);
        DeviceDiscoveryHolder.discovery.firstDiscovery = null;
        ProjectionHelper.enabled = false;
    }

    @Test
    public void aTvFoundOnTheLanReachesTheScreensListener() {
        ProjectionHelper.enabled = true;
        ProjectionHolder.instance.setDiscoveryListener(listener);
        ProjectionHelper.startSearch(1);

        DeviceInfo tv = new DeviceInfo();
        tv.name = "Living room TV";
        tv.guid = "tv-guid-1";
        tv.ipAddr = "192.0.2.10";
        // Delivery is synchronous: the asserts below run without waiting.
        DiscoveryHolder.instance.deviceFound(tv);

        assertEquals(1, found.size());
        assertEquals("Living room TV", found.get(0).getName());
        assertEquals(1, DeviceDiscoveryHolder.discovery.firstDiscovery.devices.size());
    }

    @Test
    public void nothingIsSearchedWhileTheSdkIsNotInitialised() {
        // With the SDK flag off, the search creates no discovery.
        ProjectionHelper.startSearch(1);

        assertEquals(null, DeviceDiscoveryHolder.discovery.firstDiscovery);
    }
}
