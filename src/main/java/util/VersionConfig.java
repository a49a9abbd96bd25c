package util;

import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

/**
 * The app's version and screen density as the player plugins read them.
 */
public final class VersionConfig {
    public static int flag;
    public static int appType;
    public static int versionCode = readVersionCode();

    private VersionConfig() {
    }

    private static int readVersionCode() {
        try {
            PackageInfo info = VMTPlayerInitConfig.getAppContext().getPackageManager()
                    .getPackageInfo(VMTPlayerInitConfig.getAppContext().getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dimenPx(int dimenRes) {
        return VMTPlayerInitConfig.getAppContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The status bar's height, 0 where the system names none. */
    public static int statusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
