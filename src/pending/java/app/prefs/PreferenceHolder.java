/*
 * Creates one c_2 when the class is initialized and sets its c field to the projection_aphone
 * SharedPreferences, opened in private mode from ViewFinder's context.
 */
package app.prefs;

import com.tencent.ktsdkqmsp.sdk.net.c_2;

import core.ViewFinder;

public abstract class PreferenceHolder {
    public static final c_2 preferences;

    static {
        c_2 prefs = new c_2(13, false);

        prefs.c = ViewFinder.getContext().getSharedPreferences("projection_aphone", 0);
        preferences = prefs;
    }
}
