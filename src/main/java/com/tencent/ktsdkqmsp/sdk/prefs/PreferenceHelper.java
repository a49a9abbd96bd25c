package com.tencent.ktsdkqmsp.sdk.prefs;

/**
 * The casting SDK's preferences helper: holds its SharedPreferences, created on first use.
 */
public final class PreferenceHelper {
    /**
     * Declared as Object, so readers cast it; it stays null until first set.
     */
    public Object preferences;
}
