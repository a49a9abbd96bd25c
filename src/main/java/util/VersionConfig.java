package util;

import android.content.pm.PackageInfo;
import android.content.res.Resources;

import com.drabetro.zett.utils.TrackCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's version and screen density as the player plugins read them.
 */
public final class VersionConfig {
    public static int flag;
    public static int appType;
    /**
     * The version code is read once, when the class loads. The player SDK's context must exist by
     * then, or the catch leaves it at 0.
     */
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
        // This uses the system density, not the app's. At density 2.0, 1.5 dp gives 3 px, and 1.25
        // dp gives 2.5, which rounds to 3.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dimenPx(int dimenRes) {
        return VMTPlayerInitConfig.getAppContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The status bar's height, 0 where the system names none. */
    public static int statusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no resource of that name.
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    /** The action of a player CGI answer in XML (its action element); null when it names none. */
    public static TrackCallback parseTrack(String xml) {
        // The match is non-greedy and DOTALL, so the first action element is taken even across
        // line breaks, with surrounding spaces trimmed: "<action> play </action>" gives "play".
        Matcher matcher = xml == null ? null : Pattern.compile("<action>\\s*(.*?)\\s*</action>", Pattern.DOTALL).matcher(xml);
        // A null answer, or one without an action element, gives null.
        return matcher != null && matcher.find() ? new TrackCallback(matcher.group(1)) : null;
    }
}
