package util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

import java.util.Collection;
import java.util.Map;

/**
 * Player helpers for empty checks, app resources and the headset state, on the context the
 * player SDK was initialised with.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Every isEmpty form treats null as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * True for a null or empty tag, which the pause-condition set never holds.
     */
    public static boolean contains(CharSequence tag) {
        return TextUtils.isEmpty(tag);
    }

    public static boolean isSameFloat(float a, float b) {
        // The tolerance is absolute. From 16 upward neighbouring floats are more than 1e-6 apart,
        // so there only exactly equal values match.
        return Math.abs(a - b) < 1e-6f;
    }

    public static Context getContext() {
        return VMTPlayerInitConfig.getAppContext();
    }

    public static Context getInstance() {
        return getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static boolean isBluetoothHeadsetConnected() {
        // getDefaultAdapter returns null on devices without Bluetooth.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }
}
