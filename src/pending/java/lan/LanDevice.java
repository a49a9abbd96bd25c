package lan;

/**
 * The device a casting message came from, as the message dispatch names it in its log; kind 12 is
 * a message that came through the WAN service rather than from a LAN device.
 */
public final class LanDevice {
    public final int kind;

    public LanDevice(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "LanDevice{kind=" + kind + "}";
    }
}
