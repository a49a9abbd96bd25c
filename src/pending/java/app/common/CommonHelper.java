package app.common;

import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import core.ViewFinder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Properties;

import app.dlna.AppUtils;

/**
 * Static, process-wide config and QUA helpers; the caches are filled on first use and never
 * cleared.
 */
public abstract class CommonHelper {
    public static String serverHost;
    public static String serverPort;
    public static String serverUrl;

    public static final Properties properties = new Properties();
    public static boolean configLoaded = false;
    public static String productId = "";
    public static String platformType = "";
    public static String channelId = "";
    public static String quaCache = "";
    public static final String quaFallback = "";
    public static String hostName = "";
    public static String userAgent = "";
    public static final String modelName = "";
    public static String deviceEncoded = "";
    public static String boardEncoded = "";
    public static String appId = "";
    public static String appSecret = "";
    public static String startParam = "";
    public static boolean started = false;
    public static String manufacturerEncoded = "";

    // Lazily loads config.ini from the app assets
    public static String getConfigValue(String key) {
        // An empty Properties triggers a load, so a missing or empty config.ini is retried on
        // every call.
        if (properties.isEmpty()) {
            InputStream is = null;
            try {
                is = ViewFinder.getContext().getAssets().open("config.ini");
                properties.load(is);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String value = properties.getProperty(key);
        // Missing or empty keys yield "" rather than null.
        return !TextUtils.isEmpty(value) ? value : "";
    }

    // Builds the URL-encoded QUA string; it is cached once fully built
    public static String buildCommonParams() {
        // Only a fully built QUA is cached; if encoding fails, later calls rebuild it.
        if (!TextUtils.isEmpty(quaCache)) {
            return quaCache;
        }
        // Each ID is read from config only while empty, so an empty config value is looked up
        // again next time.
        if (TextUtils.isEmpty(productId)) {
            productId = getConfigValue("PR");
        }
        String pr = productId;
        if (TextUtils.isEmpty(platformType)) {
            platformType = getConfigValue("PT");
        }
        String pt = platformType;
        if (TextUtils.isEmpty(channelId)) {
            channelId = getConfigValue("CHANNEL");
        }
        String channel = channelId;

        String version = "5.8.0.1025";
        // Splits "major.minor.patch.build": "5.8.0.1025" gives version "5.8.0" and buildVersion
        // "1025".
        String[] versionParts = version.split("\\.");
        String buildVersion = "0";
        if (versionParts.length > 3) {
            buildVersion = versionParts[3];
            version = versionParts[0] + "." + versionParts[1] + "." + versionParts[2];
        }

        DisplayMetrics displayMetrics = ViewFinder.getContext().getResources().getDisplayMetrics();
        String resolution = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;

        StringBuilder qua = new StringBuilder();
        qua.append("QV=1&PR=").append(pr);
        qua.append("&PT=").append(pt);
        AppUtils.logInfo("CommonHelp", "pr: " + pr + ", pt: " + pt + ", chid: " + channel);
        qua.append("&CHID=").append(channel);

        // If encoding fails, the unencoded prefix up to CHID is returned.
        String qStr = qua.toString();
        try {
            String resEncoded = URLEncoder.encode(resolution, "UTF-8");
            qua.append("&RL=").append(resEncoded);
            String verEncoded = URLEncoder.encode(version, "UTF-8");
            qua.append("&VN=").append(verEncoded);
            qua.append("&VN_CODE=1027");
            qua.append("&SV=").append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
            qua.append("&DV=").append(getDevice());
            qua.append("&VN_BUILD=").append(buildVersion);
            qua.append("&MD=").append(modelName);
            qua.append("&BD=").append(getBoard());
            qua.append("&MF=");
            if (TextUtils.isEmpty(manufacturerEncoded)) {
                try {
                    manufacturerEncoded = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            }
            qua.append(manufacturerEncoded);
            // Each parameter value is already encoded, and the whole string is encoded again, so
            // "%" in those values becomes "%25".
            quaCache = URLEncoder.encode(qua.toString());
            AppUtils.logInfo("CommonHelp", "qua: " + quaCache);
            qStr = quaCache;
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            AppUtils.logInfo("CommonHelp", "exception qua: " + quaFallback);
        }
        return qStr;
    }

    public static String getBoard() {
        if (TextUtils.isEmpty(boardEncoded)) {
            try {
                boardEncoded = URLEncoder.encode(Build.BOARD, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return boardEncoded;
    }

    public static String getSystemProperty(String propName) {
        String value;
        try {
            // Reads a hidden platform class by reflection; any failure yields "".
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class, String.class);
            value = (String) method.invoke(spClz, propName, "");
        } catch (Exception e) {
            value = "";
            AppUtils.logError("CommonHelp", "getSysProValue Exception, ex: " + e.toString());
        }
        return value;
    }

    public static String getDevice() {
        // Only a successful encoding is cached; an empty result is retried on the next call.
        if (TextUtils.isEmpty(deviceEncoded)) {
            try {
                deviceEncoded = URLEncoder.encode(Build.DEVICE, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return deviceEncoded;
    }
}
