package holder;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's tags that the casting requests send with it (the Wi-Fi's ssid among them), one store
 * for the process.
 */
public final class TagHolder {
    public static final TagHolder instance = new TagHolder();
    public String ssid;
    /**
     * Copy-on-write, so the tags can be read while another thread adds to them.
     */
    public final CopyOnWriteArrayList tags = new CopyOnWriteArrayList();
}
