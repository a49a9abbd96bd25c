package screenshot;

import android.content.Context;
import android.graphics.Typeface;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;

import java.util.HashMap;

/**
 * Shared player values: the app context and typefaces loaded from the app's assets, cached by
 * path.
 */
public final class ScreenShotConstants {
    public static final HashMap<String, Typeface> VALUES = new HashMap<>();

    private ScreenShotConstants() {
    }

    public static Context getContext() {
        return VMTPlayerInitConfig.getAppContext();
    }

    /**
     * A font the assets don't hold gives the default typeface.
     */
    public static Typeface createTypeface(Context context, String assetPath) {
        // The lookup, the load and the store all run under the map's lock, so two threads never
        // load the same font at once.
        synchronized (VALUES) {
            Typeface typeface = VALUES.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                } catch (RuntimeException e) {
                    // The default typeface is cached as well, so a font that failed to load is not
                    // tried again for that path.
                    typeface = Typeface.DEFAULT;
                }
                VALUES.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
