package listeners;

import app.network.SsdpPacket;

/**
 * Told of each SSDP packet an SSDP socket receives.
 */
public interface SsdpListener {
    void onSsdpPacket(SsdpPacket packet);
}
