/*
 * Static helpers shared across the app. The logging wrappers send output to an installed
 * LogPrinter, or to android.util.Log when none is set. Other helpers blend ARGB colors in linear
 * light, guard EdgeEffect and Bitmap calls by API level, build a TLS 1.2 socket factory and lazily
 * create one shared RendererControl. The drainSingle, tryAddError and drainComplete helpers share
 * one AtomicInteger and one AtomicThrowable per observer, so that onNext and at most one terminal
 * event are delivered without overlapping. Subclasses supply handle and attach, and none of the
 * static helpers needs an instance.
 */
package app.dlna;

import app.settings.ConfigDefaults;
import util.TextUtil;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.widget.EdgeEffect;


import app.common.LogPrinter;
import app.rx.Observer;
import app.search.SearchShowFragment;
import app.upnp.RendererControl;
import video.VideoInfoConverter;

import com.lanvenex.projection.common.entity.DeviceWrapper;


import io.reactivex.internal.util.AtomicThrowable;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import io.reactivex.plugins.RxJavaPlugins;

public abstract class AppUtils {
    public static DeviceWrapper device;
    public static Handler handler;
    public static volatile HandlerThread backgroundThread;
    public static HandlerThread workerThread;
    /**
     * When null, logDebug, logInfo, logWarn and logError fall back to android.util.Log.
     */
    public static LogPrinter logger;
    /**
     * Volatile so that getConfig's double-checked locking publishes a fully set-up instance to
     * other threads.
     */
    public static volatile RendererControl config;

    /**
     * On API 31 and above this returns the result of the platform pull; below that the edge is
     * still pulled, but deltaDistance is returned as given.
     */
    public static float pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Standard sRGB-to-linear transfer for a channel in 0..1. For example, 0.5 gives ((0.5 +
     * 0.055) / 1.055)^2.4, which is about 0.214.
     */
    public static float srgbToLinear(float value) {
        return value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Inverse of srgbToLinear, using exponent 1/2.4, so 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float value) {
        return value <= 0.0031308f ? value * 12.92f : (float) ((Math.pow(value, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    /**
     * logDebug, logInfo, logWarn and logError call this on both their LogPrinter path and their
     * android Log path, so the "[InteractComp]" marker is applied the same way on each.
     */
    public static String formatMessage(String message) {
        return TextUtil.concatTwo("[InteractComp]", message);
    }

    /**
     * Returns null if TLSv1.2 is unavailable or init fails, so callers must check for null. Null
     * key and trust managers make the context use the platform defaults.
     */
    public static SSLSocketFactory createTlsSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (KeyManagementException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void logDebug(String tag, String message) {
        // The field is copied to a local first, so that a concurrent change to null between the
        // check and the call cannot cause a NullPointerException.
        LogPrinter logPrinter = logger;
        if (logPrinter != null) {
            logPrinter.d(tag, formatMessage(message));
        } else {
            Log.d(tag, formatMessage(message));
        }
    }

    public static void logError(String tag, String message) {
        LogPrinter logPrinter = logger;
        if (logPrinter != null) {
            logPrinter.e(tag, formatMessage(message));
        } else {
            Log.e(tag, formatMessage(message));
        }
    }

    public static void logSecurityError(String tag, String message) {
        // Unlike the other wrappers, this always goes to android Log, prefixes the tag rather than
        // the message and skips formatMessage.
        Log.e("SecurityComp10200303: ".concat(tag), message);
    }

    public static RendererControl getConfig() {
        // Double-checked locking. The unsynchronized read keeps later calls lock-free, and the
        // second check inside the lock stops two racing threads from each creating an instance.
        if (config == null) {
            synchronized (RendererControl.class) {
                if (config == null) {
                    RendererControl rendererControl = new RendererControl();
                    rendererControl.relativeSeek = true;
                    rendererControl.updateTime = 0L;
                    rendererControl.lastPollTime = 0L;
                    rendererControl.lastSetTime = 0L;
                    // The instance is only assigned after all its fields are set, so no reader of
                    // the volatile field can see a half-initialised object.
                    config = rendererControl;
                    // Reading the field makes sure the defaults class has been initialized.
                    int defaultsValue = ConfigDefaults.value;
                }
            }
        }
        return config;
    }

    public static void logInfo(String tag, String message) {
        LogPrinter logPrinter = logger;
        if (logPrinter != null) {
            logPrinter.i(tag, formatMessage(message));
        } else {
            Log.i(tag, formatMessage(message));
        }
    }

    public static void logSecurityInfo(String tag, String message) {
        Log.i("SecurityComp10200303: ".concat(tag), message);
    }

    public static void logWarn(String tag, String message) {
        LogPrinter logPrinter = logger;
        if (logPrinter != null) {
            logPrinter.w(tag, formatMessage(message));
        } else {
            Log.w(tag, formatMessage(message));
        }
    }

    // Blends two ARGB colors, interpolating the color channels in linear space.
    public static int blendColors(int startColor, float fraction, int endColor) {
        // Equal colors and fraction at or below 0 return the first color. fraction at or above 1
        // returns the second, so the interpolation below only sees a fraction strictly between 0 and 1.
        if (startColor == endColor || fraction <= 0.0f) {
            return startColor;
        }
        if (fraction >= 1.0f) {
            return endColor;
        }
        // Alpha is interpolated as a plain 0..1 value, while red, green and blue are first
        // converted to linear light.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = srgbToLinear(((startColor >> 16) & 255) / 255.0f);
        float startGreen = srgbToLinear(((startColor >> 8) & 255) / 255.0f);
        float startBlue = srgbToLinear((startColor & 255) / 255.0f);
        float endRed = srgbToLinear(((endColor >> 16) & 255) / 255.0f);
        float endGreen = srgbToLinear(((endColor >> 8) & 255) / 255.0f);
        float endBlue = srgbToLinear((endColor & 255) / 255.0f);
        float alpha = TextUtil.scaleAndOffset(((endColor >> 24) & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float red = TextUtil.scaleAndOffset(endRed, startRed, fraction, startRed);
        float green = TextUtil.scaleAndOffset(endGreen, startGreen, fraction, startGreen);
        float blue = TextUtil.scaleAndOffset(endBlue, startBlue, fraction, startBlue);
        float srgbRed = linearToSrgb(red) * 255.0f;
        float srgbGreen = linearToSrgb(green) * 255.0f;
        float srgbBlue = linearToSrgb(blue) * 255.0f;
        // Channels are rounded back to 0..255 and packed as ARGB, with alpha in bits 24 to 31 and
        // blue in bits 0 to 7.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int alphaRedGreen = (Math.round(srgbRed) << 16) | alphaBits | (Math.round(srgbGreen) << 8);
        return Math.round(srgbBlue) | alphaRedGreen;
    }

    // Writes the bytes of value from index startIndex up to endIndex (exclusive), most significant
    // first, each as two bytes taken from the lookup table.
    public static final void encodeLong(long value, byte[] dest, int offset, int startIndex, int endIndex) {
        // Positions count from the most significant byte. For startIndex=0 and endIndex=8 the loop
        // runs position from 7 down to 0 and writes 16 bytes starting at offset, so dest needs room
        // for 2*(endIndex-startIndex) bytes. An empty range writes nothing.
        int position = 7 - startIndex;
        int lastPosition = 8 - endIndex;
        if (lastPosition <= position) {
            while (true) {
                int b = (int) ((value >> (position << 3)) & 255);
                // Character.forDigit gives lowercase hex digits, so a byte of 0xAB is written as
                // the characters 'a' then 'b'.
                int hexPair = (Character.forDigit(b >> 4, 16) << 8) | Character.forDigit(b & 15, 16);
                int next = offset + 1;
                dest[offset] = (byte) (hexPair >> 8);
                offset += 2;
                dest[next] = (byte) hexPair;
                if (position == lastPosition) {
                    return;
                } else {
                    position--;
                }
            }
        }
    }

    /**
     * Throws IllegalStateException for a recycled bitmap.
     */
    public static final int getBitmapSize(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (Exception ignored) {
                // The fallback estimates size as pixels times bytes per pixel: 1 for ALPHA_8, 2
                // for RGB_565 and ARGB_4444, 8 for RGBA_F16 on API 26 and above, and 4 otherwise.
                // For example, 100x50 in ARGB_8888 gives 20000.
                int pixelCount = bitmap.getWidth() * bitmap.getHeight();
                Bitmap.Config config = bitmap.getConfig();
                return pixelCount * (config == Bitmap.Config.ALPHA_8 ? 1 : (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) ? 2 : (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || config != Bitmap.Config.RGBA_F16) ? 4 : 8);
            }
        }
        throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
    }

    public static float getPullDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.getDistance();
        }
        // Before API 31, EdgeEffect has no readable stretch distance, so 0 is reported.
        return 0.0f;
    }

    public static SearchShowFragment newSearchFragment(String searchKey, String resType) {
        // The search key and resource type travel in the arguments bundle, so they survive the
        // fragment being recreated.
        SearchShowFragment searchShowFragment = new SearchShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putString("resType", resType);
        searchShowFragment.setArguments(bundle);
        return searchShowFragment;
    }

    // Last element of the progression from start towards end with the given step.
    public static final int roundToStep(int start, int end, int step) {
        // For a positive step and start < end, the result is the largest value no greater than end
        // that is reachable from start. For example, start=0, end=10 and step=3 give endMod=1,
        // startMod=0 and difference=1, so the result is 9. Java's % keeps the sign of the
        // dividend, so negative remainders are shifted up by the step first, and -1 % 3 becomes 2.
        if (step > 0) {
            if (start < end) {
                int endRemainder = end % step;
                int endMod = endRemainder < 0 ? endRemainder + step : endRemainder;
                int startRemainder = start % step;
                int difference = (endMod - (startRemainder < 0 ? startRemainder + step : startRemainder)) % step;
                return end - (difference < 0 ? difference + step : difference);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // For a negative step the result is the smallest reachable value no less than end. For
            // example, start=10, end=0 and step=-3 give difference 1, so the result is 1 (10, 7,
            // 4, 1). An empty progression returns end unchanged.
            if (start > end) {
                int negatedStep = -step;
                int startRemainder = start % negatedStep;
                int startMod = startRemainder < 0 ? startRemainder + negatedStep : startRemainder;
                int endRemainder = end % negatedStep;
                int difference = (startMod - (endRemainder < 0 ? endRemainder + negatedStep : endRemainder)) % negatedStep;
                return (difference < 0 ? difference + negatedStep : difference) + end;
            }
        }
        return end;
    }

    public static void tryDrain(Object value, AtomicInteger atomicInteger) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            throw null;
        }
    }

    /**
     * Throws when the nested bundle under key is absent, so the result is never null.
     */
    public static final Bundle requireBundle(Bundle bundle, String key) {
        Bundle nested = bundle.getBundle(key);
        if (nested != null) {
            return nested;
        }
        throw new IllegalArgumentException("Missing required key: " + key);
    }

    public static final boolean isHardwareConfig(Bitmap.Config config) {
        // The SDK check comes first because Bitmap.Config.HARDWARE only exists from API 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE;
    }

    public static boolean isBlank(String text) {
        // trim() strips every character at or below U+0020, so strings made only of spaces, tabs
        // or newlines count as blank.
        return text == null || text.length() == 0 || text.trim().length() == 0;
    }

    public static void drainSingle(Observer observer, Object value, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        // Only the caller that moves the counter from 0 to 1 emits; if the counter is already
        // nonzero, the value is dropped.
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            observer.onNext(value);
            // A nonzero result after the decrement means tryAddError or drainComplete incremented
            // the counter during onNext. This call then delivers the terminal event on their
            // behalf.
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable terminate = atomicThrowable.terminate();
                if (terminate != null) {
                    observer.onError(terminate);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    public static void tryAddError(Observer observer, Throwable error, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        // addThrowable fails once the error holder has already terminated. In that case the error
        // is handed to RxJavaPlugins.onError instead of the observer.
        if (atomicThrowable.addThrowable(error)) {
            // A previous count of 0 means no onNext is running and no terminal event has been
            // sent. A nonzero count leaves the error for drainSingle to deliver.
            if (atomicInteger.getAndIncrement() == 0) {
                observer.onError(atomicThrowable.terminate());
            }
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    public static void drainComplete(Observer observer, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        // Only the first increment delivers. If onNext is in progress, drainSingle sees the extra
        // count and emits the terminal event itself.
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable terminate = atomicThrowable.terminate();
            if (terminate != null) {
                observer.onError(terminate);
            } else {
                observer.onComplete();
            }
        }
    }

    public abstract void handle(Object value, boolean flag);

    public abstract void attach(Object listener);
}
