package danmu;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvenex.projection.common.entity.DeviceWrapper;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import util.AppVersionUtils;

/**
 * Danmu support already known per TV (by device id), and the code a TV's QUA implies; -1 means
 * not known.
 */
public abstract class DanmuCache {
    /**
     * One static map for the whole process, read and written from any thread.
     */
    public static final ConcurrentHashMap<String, DanmuSupportResult> cache = new ConcurrentHashMap<>();

    public static int getCodeFromMap(DeviceWrapper device) {
        String id = device.getId();
        // ConcurrentHashMap rejects a null key, so empty or null ids skip the lookup and give -1.
        DanmuSupportResult result = TextUtils.isEmpty(id) ? null : cache.get(id);
        return result != null ? result.code : -1;
    }

    /**
     * A TV app build of 21 or lower has no danmu (code 0); a later one reports 4.
     */
    public static int getCodeFromQua(DeviceWrapper device) {
        String qua = device.getQua();
        if (TextUtils.isEmpty(qua)) {
            return -1;
        }
        HashMap<String, String> quaMap = AppVersionUtils.parseParams(Uri.decode(qua));
        String build = quaMap.get("VN_BUILD");
        if (TextUtils.isEmpty(build)) {
            return -1;
        }
        try {
            // For example, "21" gives 0, " 30 " gives 4 after trimming, and "abc" gives -1.
            return Integer.parseInt(build.trim()) <= 21 ? 0 : 4;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
