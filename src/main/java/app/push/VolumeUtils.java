/*
 * Gathers independent static helpers for contexts, logging, SOAP markup, emoji font lookup, MQTT
 * errors, theme colors, typefaces and lenient string formatting. Most of them take all their input
 * as arguments and return a fresh value. Shared state is small. appContext is filled under the
 * class lock by getAppContext and then reused, including as getPackageName2's fallback.
 * isLightColor keeps one scratch array per thread.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.core.provider.FontRequest;
import androidx.core.util.Preconditions;
import androidx.core.view.h1_2;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.dlna.AppUtils;
import app.xml.SoapHelper;

import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.google.android.material.resources.MaterialAttributes;
import com.tencent.android.tpns.mqtt.MqttException;
import com.tencent.android.tpns.mqtt.MqttSecurityException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import xml.XmlNode;

public abstract class VolumeUtils implements h1_2 {

    /**
     * Cached result of getAppContext. It stays null until a lookup succeeds, and every call made
     * while it is null tries the lookup again.
     */
    public static Context appContext;

    public static SoapHelper soapHelper;

    /**
     * The scratch array of the sRGB to XYZ conversion in isLightColor, one per thread; androidx
     * core's ColorUtils keeps its own privately.
     */
    private static final ThreadLocal<double[]> xyzCache = new ThreadLocal<>();

    public static Context applicationContext = null;
    public static Resources.Theme theme;

    public static Context getAppContext() {
        // Locking on the class means concurrent first calls run the reflective lookup one at a
        // time and then share the cached value.
        synchronized (VolumeUtils.class) {
            if (appContext == null) {
                Context application = null;
                try {
                    // Reads the current Application through ActivityThread.currentApplication by
                    // reflection. Any failure prints the trace and leaves the cache null instead
                    // of throwing.
                    Class<?> cls = Class.forName("android.app.ActivityThread");
                    Method declaredMethod = cls.getDeclaredMethod("currentApplication");
                    application = (Context) declaredMethod.invoke(null);
                } catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | NoSuchMethodException | SecurityException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                appContext = application;
            }
            return appContext;
        }
    }

    /**
     * Prefers the package name from the context's ApplicationInfo and falls back to the cached app
     * context's name. It returns an empty string for a null context or for any exception,
     * including the NullPointerException thrown when getAppContext returns null.
     */
    public static String getPackageName2(Context context) {
        if (context != null) {
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null && !TextUtils.isEmpty(applicationInfo.packageName)) {
                    return applicationInfo.packageName;
                }

                return getAppContext().getPackageName();

            } catch (Exception e) {
            }
        }
        return "";
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    /**
     * Returns an s:Envelope root carrying the standard SOAP envelope namespace and encoding style,
     * with one empty s:Body child. Parent and child are linked by hand in both directions, so the
     * tree can be walked either way.
     */
    public static final XmlNode buildSoapEnvelope() {
        final XmlNode envelope = new XmlNode("s:Envelope");
        envelope.setAttribute("xmlns:s", "http://schemas.xmlsoap.org/soap/envelope/");
        envelope.setAttribute("s:encodingStyle", "http://schemas.xmlsoap.org/soap/encoding/");
        final XmlNode body = new XmlNode("s:Body");
        body.parent = envelope;
        envelope.children.add(body);
        return envelope;
    }

    /**
     * Rounds value/max to a whole percent and logs it; for example, 37 of 120 gives 30.83, which
     * rounds to 31. A negative value or a non-positive max returns 0 instead of dividing by zero.
     * Nothing clamps values above max, so those give results over 100.
     */
    public static int percentOf(int value, int max) {
        if (value >= 0 && max > 0) {
            value = Math.round(value * 1.0F / max * 100.0F);
            AppUtils.logInfo("VolumeUtil", "percent:" + value);
            return value;
        } else {
            return 0;
        }
    }


    /**
     * Formats a half-open range into a message; for example, 5 and 5 give "Random range is empty:
     * [5, 5).".
     */
    public static final String randomRangeError(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }


    public static FontRequestEmojiCompatConfig createEmojiConfig(final Context context) {
        final DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper signatureReader;
        // From API 28 (P) a separate helper variant reads the package's signing signatures; older
        // versions use the base helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            signatureReader = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28();
        } else {
            signatureReader = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
        }

        final PackageManager packageManager = context.getPackageManager();
        // A null PackageManager fails here with a NullPointerException that carries this message.
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        final Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        final Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        ProviderInfo info = null;
        // The outer loop runs at most once: after the first inner scan it either returns or
        // reaches the break.
        while (true) {
            while (iterator.hasNext()) {
                final ProviderInfo providerInfo = iterator.next().providerInfo;
                if (providerInfo == null) {
                    continue;
                }
                final ApplicationInfo applicationInfo = providerInfo.applicationInfo;
                // Providers from non-system packages are skipped.
                if (applicationInfo == null || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    continue;
                }
                info = providerInfo;
                break;
            }
            if (info != null) {
                try {
                    final String authority = info.authority;
                    final String packageName = info.packageName;
                    final Signature[] signatures = signatureReader.getSigningSignatures(packageManager, packageName);
                    final ArrayList<byte[]> list = new ArrayList<>();
                    // Each signature becomes its raw bytes, and the list of all of them is the
                    // single certificate set in the FontRequest, so the provider must match this
                    // package's whole set.
                    for (int length = signatures.length, i = 0; i < length; ++i) {
                        list.add(signatures[i].toByteArray());
                    }
                    return new FontRequestEmojiCompatConfig(context, new FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(list)));
                } catch (PackageManager.NameNotFoundException ex) {
                    // A package that cannot be found between the query and the signature lookup is
                    // logged as a failure, and no config is returned.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", (Throwable) ex);
                    return null;
                }
            }
            break;
        }
        return null;
    }

    /**
     * Reason codes 4 and 5 become MqttSecurityException, a subtype that callers can catch
     * separately. Every other code becomes a plain MqttException.
     */
    public static MqttException createMqttException(final int reasonCode) {
        if (reasonCode == 4 || reasonCode == 5) {
            return new MqttSecurityException(reasonCode);
        }
        return new MqttException(reasonCode);
    }

    /**
     * Only one argument is passed to String.format, so a format with more specifiers than that
     * throws once debug logging is enabled.
     */
    public static void logDebug(String tag, String format, Object arg) {
        String logTag = logTag(tag);
        // Formatting happens only when that level is enabled.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    public static void logError(String tag, String message, Exception exc) {
        String logTag = logTag(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, exc);
        }
    }

    public static int resolveThemeColor(int colorAttributeResId, View view) {
        Context context = view.getContext();

        String canonicalName = view.getClass().getCanonicalName();
        final TypedValue typedValue = MaterialAttributes.resolve(context, colorAttributeResId);
        // An attribute the theme does not set is an error naming the view's class.
        if (typedValue == null) {
            throw new IllegalArgumentException(canonicalName + " requires a value for the " + context.getResources().getResourceName(colorAttributeResId) + " attribute to be set in your app theme.");
        }
        // A nonzero resourceId means the attribute references a color resource, which getColor
        // resolves. Otherwise data already holds the color value itself.
        int colorResId = typedValue.resourceId;
        if (colorResId != 0) {
            return context.getColor(colorResId);
        }
        return typedValue.data;
    }

    /**
     * Falls back to defaultValue only when the theme leaves the attribute unset; a set attribute
     * whose color is 0 still returns 0.
     */
    public static int resolveColorOr(Context context, int colorAttributeResId, int defaultValue) {
        Integer color = resolveColorOrNull(context, colorAttributeResId);
        return color != null ? color : defaultValue;
    }

    /**
     * Does the same lookup as resolveThemeColor, but an unset attribute gives null instead of an
     * exception.
     */
    public static Integer resolveColorOrNull(Context context, int colorAttributeResId) {
        TypedValue typedValue = MaterialAttributes.resolve(context, colorAttributeResId);
        if (typedValue != null) {
            int colorResId = typedValue.resourceId;
            return Integer.valueOf(colorResId != 0 ? context.getColor(colorResId) : typedValue.data);
        }
        return null;
    }

    /**
     * Before API 26 (O), isLoggable rejects tags longer than 23 characters, so the tag is cut to
     * 23. For example, "TRuntime." (9 characters) plus a 20-character name makes 29, and only the
     * first 14 characters of the name survive.
     */
    public static String logTag(String name) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            String tag = "TRuntime.".concat(name);
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        }
        return "TRuntime.".concat(name);
    }

    public static boolean isLightColor(int color) {
        // Color 0 returns false without any conversion. Alpha is ignored in every other case,
        // because only the red, green and blue channels are read.
        if (color != 0) {
            // Converts the sRGB color to XYZ; it counts as light when its luminance Y exceeds 50.
            // Per-thread scratch array, overwritten on every call, so no allocation happens per
            // call.
            double[] xyz = xyzCache.get();
            if (xyz == null) {
                xyz = new double[3];
                xyzCache.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (xyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double redFraction = red / 255.0;
            double linearRed;
            // sRGB decoding: a channel fraction below 0.04045 lies on the linear segment and is
            // divided by 12.92; larger fractions follow the 2.4 power curve.
            if (redFraction < 0.04045) {
                linearRed = redFraction / 12.92;
            } else {
                linearRed = Math.pow((redFraction + 0.055) / 1.055, 2.4);
            }
            double greenFraction = green / 255.0;
            double linearGreen;
            if (greenFraction < 0.04045) {
                linearGreen = greenFraction / 12.92;
            } else {
                linearGreen = Math.pow((greenFraction + 0.055) / 1.055, 2.4);
            }
            double blueFraction = blue / 255.0;
            double linearBlue;
            if (blueFraction < 0.04045) {
                linearBlue = blueFraction / 12.92;
            } else {
                linearBlue = Math.pow((blueFraction + 0.055) / 1.055, 2.4);
            }
            xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
            double luminance = xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
            xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
            // White decodes every channel to 1, giving Y = 100 and so "light". Mid-gray 0x808080
            // decodes each channel to about 0.216, giving Y ≈ 21.6 and so "not light".
            return luminance / 100.0d > 0.5d;
        }
        return false;
    }

    /**
     * Composites overlayColor over backgroundColor after scaling overlayColor's alpha by
     * overlayAlpha. For example, alpha 255 with overlayAlpha = 0.5 rounds to 128.
     */
    public static int blendColor(int backgroundColor, float overlayAlpha, int overlayColor) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)), backgroundColor);
    }

    /**
     * From API 31 (S), when the configured weight adjustment is defined (not Integer.MAX_VALUE)
     * and nonzero, returns a copy of typeface with the adjustment added to its weight, clamped to
     * 1..1000, keeping italic. For example, 400 + 300 gives 700. In every other case it returns
     * null, so no adjusted typeface is made.
     */
    public static Typeface applyFontWeight(Configuration configuration, Typeface typeface) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            int adjustment = configuration.fontWeightAdjustment;
            if (adjustment != Integer.MAX_VALUE && adjustment != 0 && typeface != null) {
                return Typeface.create(typeface, androidx.core.math.MathUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
            }
        }
        return null;
    }

    public static void openArticle(final Context context, final int articleId) {
        // NewsDetailActivity.open passes the id in the intent too, so a recreated screen keeps it.
        // No new-task flag is added, so context should be an Activity.
        NewsDetailActivity.open(context, articleId);
    }

    /**
     * 宽松格式化：依次用参数替换字符串中的 `%s` 占位符，多余的参数以 " [a, b]" 的形式附加在末尾。
     *
     * @param messageFormat 字符串格式。
     * @param args          放入 `%s` 占位符的参数。
     */
    public static String formatMessage(String messageFormat, Object... args) {
        int argIndex = 0;
        // The first pass turns every argument into text in place, so an array passed by the caller
        // is overwritten with strings; null becomes "null".
        for (int index = 0; index < args.length; index++) {
            Object arg = args[index];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(arg));
                    StringBuilder sb = new StringBuilder(name.length() + 1 + hexString.length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    text = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(text), e);
                    text = "<" + text + " threw " + e.getClass().getName() + ">";
                }
            }
            args[index] = text;
        }
        StringBuilder builder = new StringBuilder(messageFormat.length() + (args.length * 16));
        int templateStart = 0;
        while (argIndex < args.length) {
            // Each %s takes the next argument. The loop stops when the arguments run out or no
            // placeholder remains, so surplus %s markers stay literal; for example, "x %s %s" with
            // one argument 1 gives "x 1 %s".
            int placeholderStart = messageFormat.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(messageFormat, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            argIndex++;
            templateStart = placeholderStart + 2;
        }
        builder.append(messageFormat, templateStart, messageFormat.length());
        // Leftover arguments are appended in brackets; for example, "a=%s" with 1, 2 and 3 gives
        // "a=1 [2, 3]".
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int extra = argIndex + 1; extra < args.length; extra++) {
                builder.append(", ");
                builder.append(args[extra]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
