package prefs;

import com.tencent.ktsdkqmsp.sdk.prefs.PreferenceHelper;

public abstract class SpHelperHolder {
    /**
     * One PreferenceHelper for the whole process, created when the class is first used.
     */
    public static final PreferenceHelper instance = new PreferenceHelper();
}
