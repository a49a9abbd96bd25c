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
    public static LogPrinter logger;
    public static volatile RendererControl config;

    /**
     * On API 31 and above this returns the result of the platform pull; below that the edge is
     * still pulled, but f10 is returned as given.
     */
    public static float pullEdge(EdgeEffect edgeEffect, float f10, float f11) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.onPullDistance(f10, f11);
        }
        edgeEffect.onPull(f10, f11);
        return f10;
    }

    /**
     * sRGB transfer curve from encoded to linear. Inputs are 0..1 channel values, and the linear
     * segment applies up to 0.04045.
     */
    public static float srgbToLinear(float f10) {
        return f10 <= 0.04045f ? f10 / 12.92f : (float) Math.pow((f10 + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Inverse of srgbToLinear. The exponent is 1/2.4 and the linear segment applies up to
     * 0.0031308, so a round trip stays close to the input.
     */
    public static float linearToSrgb(float f10) {
        return f10 <= 0.0031308f ? f10 * 12.92f : (float) ((Math.pow(f10, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    public static String formatMessage(String str) {
        return TextUtil.concatTwo("[InteractComp]", str);
    }

    /**
     * Returns null when TLSv1.2 is unavailable or the context cannot be initialized, so callers
     * must handle a null factory.
     */
    public static SSLSocketFactory createTlsSocketFactory() {
        try {
            SSLContext sSLContext = SSLContext.getInstance("TLSv1.2");
            sSLContext.init(null, null, new SecureRandom());
            return sSLContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e10) {
            e10.printStackTrace();
            return null;
        } catch (KeyManagementException e11) {
            e11.printStackTrace();
            return null;
        }
    }

    public static void logDebug(String str, String str2) {
        // The logger is read once into a local, so a concurrent change cannot swap printers
        // between the null check and the call. Without a printer, output falls back to
        // android.util.Log.
        LogPrinter logPrinter = logger;
        if (logPrinter != null) {
            logPrinter.d(str, formatMessage(str2));
        } else {
            Log.d(str, formatMessage(str2));
        }
    }

    public static void logError(String str, String str2) {
        LogPrinter logPrinter = logger;
        if (logPrinter != null) {
            logPrinter.e(str, formatMessage(str2));
        } else {
            Log.e(str, formatMessage(str2));
        }
    }

    /**
     * Security messages skip the logger and formatMessage, and go straight to android.util.Log
     * with a fixed tag prefix.
     */
    public static void logSecurityError(String str, String str2) {
        Log.e("SecurityComp10200303: ".concat(str), str2);
    }

    /**
     * Lazy singleton using double-checked locking. The field is volatile, so no thread sees a
     * partly initialized instance. Defaults are set before the instance is published.
     */
    public static RendererControl getConfig() {
        if (config == null) {
            synchronized (RendererControl.class) {
                if (config == null) {
                    RendererControl rendererControl = new RendererControl();
                    rendererControl.relativeSeek = true;
                    rendererControl.updateTime = 0L;
                    rendererControl.lastPollTime = 0L;
                    rendererControl.lastSetTime = 0L;
                    config = rendererControl;
                    // Reading the field makes sure the defaults class has been initialized.
                    int defaultsValue = ConfigDefaults.value;
                }
            }
        }
        return config;
    }

    public static void logInfo(String str, String str2) {
        LogPrinter logPrinter = logger;
        if (logPrinter != null) {
            logPrinter.i(str, formatMessage(str2));
        } else {
            Log.i(str, formatMessage(str2));
        }
    }

    public static void logSecurityInfo(String str, String str2) {
        Log.i("SecurityComp10200303: ".concat(str), str2);
    }

    public static void logWarn(String str, String str2) {
        LogPrinter logPrinter = logger;
        if (logPrinter != null) {
            logPrinter.w(str, formatMessage(str2));
        } else {
            Log.w(str, formatMessage(str2));
        }
    }

    // Blends two ARGB colors, interpolating the color channels in linear space.
    public static int blendColors(int i10, float f10, int i11) {
        // Equal colors and f10 at or below 0 return the first color. f10 at or above 1 returns the
        // second, so the interpolation below only sees a fraction strictly between 0 and 1.
        if (i10 == i11 || f10 <= 0.0f) {
            return i10;
        }
        if (f10 >= 1.0f) {
            return i11;
        }
        float f12 = ((i10 >> 24) & 255) / 255.0f;
        float srgbToLinear = srgbToLinear(((i10 >> 16) & 255) / 255.0f);
        float srgbToLinear2 = srgbToLinear(((i10 >> 8) & 255) / 255.0f);
        float srgbToLinear3 = srgbToLinear((i10 & 255) / 255.0f);
        float srgbToLinear4 = srgbToLinear(((i11 >> 16) & 255) / 255.0f);
        float srgbToLinear5 = srgbToLinear(((i11 >> 8) & 255) / 255.0f);
        float srgbToLinear6 = srgbToLinear((i11 & 255) / 255.0f);
        // Alpha is blended directly, without the sRGB conversion the color channels go through.
        float alpha = TextUtil.scaleAndOffset(((i11 >> 24) & 255) / 255.0f, f12, f10, f12);
        float red = TextUtil.scaleAndOffset(srgbToLinear4, srgbToLinear, f10, srgbToLinear);
        float green = TextUtil.scaleAndOffset(srgbToLinear5, srgbToLinear2, f10, srgbToLinear2);
        float blue = TextUtil.scaleAndOffset(srgbToLinear6, srgbToLinear3, f10, srgbToLinear3);
        float linearToSrgb = linearToSrgb(red) * 255.0f;
        float linearToSrgb2 = linearToSrgb(green) * 255.0f;
        float linearToSrgb3 = linearToSrgb(blue) * 255.0f;
        // Channels are repacked as ARGB with 8 bits each.
        int round = Math.round(alpha * 255.0f) << 24;
        int round2 = (Math.round(linearToSrgb) << 16) | round | (Math.round(linearToSrgb2) << 8);
        return Math.round(linearToSrgb3) | round2;
    }

    // Writes the bytes of j10 from index i11 up to i12 (exclusive), most significant first,
    // each as two bytes taken from the lookup table.
    public static final void encodeLong(long j10, byte[] bArr, int i10, int i11, int i12) {
        // Positions count from the most significant byte. For i11=0 and i12=8 the loop runs i13
        // from 7 down to 0 and writes 16 bytes starting at i10, so bArr needs room for 2*(i12-i11)
        // bytes. An empty range writes nothing.
        int i13 = 7 - i11;
        int i14 = 8 - i12;
        if (i14 <= i13) {
            while (true) {
                int b = (int) ((j10 >> (i13 << 3)) & 255);
                int i15 = (Character.forDigit(b >> 4, 16) << 8) | Character.forDigit(b & 15, 16);
                int i16 = i10 + 1;
                bArr[i10] = (byte) (i15 >> 8);
                i10 += 2;
                bArr[i16] = (byte) i15;
                if (i13 == i14) {
                    return;
                } else {
                    i13--;
                }
            }
        }
    }

    /**
     * Throws for a recycled bitmap.
     */
    public static final int getBitmapSize(Bitmap bitmap) {
        if (!bitmap.isRecycled()) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (Exception unused) {
                // Fallback estimate of width*height*bytes per pixel: 1 for ALPHA_8, 2 for RGB_565
                // and ARGB_4444, 8 for RGBA_F16 (API 26 and above), and 4 otherwise.
                int width = bitmap.getWidth() * bitmap.getHeight();
                Bitmap.Config config2 = bitmap.getConfig();
                return width * (config2 == Bitmap.Config.ALPHA_8 ? 1 : (config2 == Bitmap.Config.RGB_565 || config2 == Bitmap.Config.ARGB_4444) ? 2 : (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || config2 != Bitmap.Config.RGBA_F16) ? 4 : 8);
            }
        }
        throw new IllegalStateException(("Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.getWidth() + " x " + bitmap.getHeight() + "] + " + bitmap.getConfig()).toString());
    }

    /**
     * Pull distance can only be read on API 31 and above; earlier versions report 0.
     */
    public static float getPullDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.getDistance();
        }
        return 0.0f;
    }

    /**
     * Arguments are stored under "searchKey" and "resType".
     */
    public static SearchShowFragment newSearchFragment(String str, String str2) {
        SearchShowFragment searchShowFragment = new SearchShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", str);
        bundle.putString("resType", str2);
        searchShowFragment.setArguments(bundle);
        return searchShowFragment;
    }

    // Last element of the progression from i10 towards i11 with step i12.
    public static final int roundToStep(int i10, int i11, int i12) {
        if (i12 > 0) {
            if (i10 < i11) {
                int i13 = i11 % i12;
                int i14 = i13 < 0 ? i13 + i12 : i13;
                int i15 = i10 % i12;
                int i16 = (i14 - (i15 < 0 ? i15 + i12 : i15)) % i12;
                return i11 - (i16 < 0 ? i16 + i12 : i16);
            }
        } else {
            if (i12 >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (i10 > i11) {
                int i13 = -i12;
                int i14 = i10 % i13;
                int i15 = i14 < 0 ? i14 + i13 : i14;
                int i16 = i11 % i13;
                int i17 = (i15 - (i16 < 0 ? i16 + i13 : i16)) % i13;
                return (i17 < 0 ? i17 + i13 : i17) + i11;
            }
        }
        return i11;
    }

    public static void tryDrain(Object obj, AtomicInteger atomicInteger) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            throw null;
        }
    }

    /**
     * Throws when the nested bundle under str is absent, so the result is never null.
     */
    public static final Bundle requireBundle(Bundle bundle, String str) {
        Bundle bundle2 = bundle.getBundle(str);
        if (bundle2 != null) {
            return bundle2;
        }
        throw new IllegalArgumentException("Missing required key: " + str);
    }

    /**
     * HARDWARE only exists from API 26, so older versions always return false.
     */
    public static final boolean isHardwareConfig(Bitmap.Config config2) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config2 == Bitmap.Config.HARDWARE;
    }

    /**
     * Returns true for null, empty and whitespace-only strings.
     */
    public static boolean isBlank(String str) {
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }

    /**
     * The counter is 0 only when no signal is in flight. Winning the CAS lets this thread emit
     * onNext without overlap.
     */
    public static void drainSingle(Observer observer, Object obj, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            observer.onNext(obj);
            // A non-zero result means an error or completion arrived during onNext. That terminal
            // signal is delivered here, after the value.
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

    public static void tryAddError(Observer observer, Throwable th2, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        // addThrowable fails once the error holder has already terminated. In that case the error
        // is handed to t_2.B instead of the observer.
        if (atomicThrowable.addThrowable(th2)) {
            // The error is delivered here only when no onNext is in flight. Otherwise the
            // increment makes drainSingle deliver it.
            if (atomicInteger.getAndIncrement() == 0) {
                observer.onError(atomicThrowable.terminate());
            }
        } else {
            RxJavaPlugins.onError(th2);
        }
    }

    public static void drainComplete(Observer observer, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        // The terminal signal is delivered at most once, by whoever moves the counter from 0. A
        // stored error takes precedence over completion.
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
