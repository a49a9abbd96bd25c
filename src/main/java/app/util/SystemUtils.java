/*
 * Thin static wrappers over single platform calls, each passing fixed arguments: a 600 ms process
 * wait, a named notification channel lookup, a CPU/GPU-shareable hardware buffer, recursive
 * fragment lifecycle registration and font variation settings.
 */
package app.util;

import android.app.FragmentManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.hardware.HardwareBuffer;
import android.text.TextPaint;

import java.util.concurrent.TimeUnit;

public abstract class SystemUtils {
    public static boolean waitForProcess(Process process) throws InterruptedException {
        // Returns false if the process is still running after 600 ms; it throws if the waiting
        // thread is interrupted.
        return process.waitFor(600L, TimeUnit.MILLISECONDS);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        // Gets the channel with this fixed id, or null when the app has not created one.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static HardwareBuffer createHardwareBuffer(int width, int height) {
        // One RGBA_8888 layer usable for CPU reads and writes and as both a GPU texture and a
        // render target.
        return HardwareBuffer.create(
                width, height, HardwareBuffer.RGBA_8888, 1,
                HardwareBuffer.USAGE_CPU_READ_OFTEN |
                        HardwareBuffer.USAGE_CPU_WRITE_OFTEN |
                        HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE |
                        HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    public static void registerLifecycleCallbacks(FragmentManager manager, FragmentManager.FragmentLifecycleCallbacks callbacks) {
        // The true flag also reports events from child fragment managers.
        manager.registerFragmentLifecycleCallbacks(callbacks, true);
    }

    public static void setFontVariation(TextPaint paint, String fv) {
        paint.setFontVariationSettings(fv);
    }
}
