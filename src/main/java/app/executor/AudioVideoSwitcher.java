package app.executor;

import android.util.Log;

import java.util.Locale;

import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.transmissionsdk.report.beacon.ProjectPro;
import com.lanvenex.transmissionsdk.utils.TransportType;

import app.transport.CastPlayDispatcher;

/**
 * One holder with several roles, picked by kind: 22 caches the LAN, WAN and DLNA player managers
 * (first, second, third); 19 an input content's URI, description and link URI (the same); 29 is
 * a cast report's link (transport, project type, device); the WAN data manager keeps the play
 * listener and the last video info.
 */
public final class AudioVideoSwitcher {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public CastPlayDispatcher listener;
    public TsVideoInfo videoInfo;
    public TransportType transportType;
    public ProjectPro projectType;
    public Object device;

    /**
     * Only kind is set; every other field starts null and is filled by whoever uses the holder.
     */
    public AudioVideoSwitcher(int kind, boolean unused) {
        this.kind = kind;
    }

    /** The native-library loader's progress lines (NetworkListener.findNativeLibrary), formatted. */
    public static void log(String format, Object... args) {
        // Locale.US keeps number formatting the same on every device locale; a format that does
        // not match its arguments throws IllegalFormatException.
        Log.d("ReLinker", String.format(Locale.US, format, args));
    }

    /** Kind 19 keeps an input content's URI, description and link URI (first, second, third). */
    public AudioVideoSwitcher(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
