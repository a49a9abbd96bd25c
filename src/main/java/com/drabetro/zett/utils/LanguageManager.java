package com.drabetro.zett.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The interface language, as LanguageUtils stores it: LANGUAGE_ZH or LANGUAGE_RU.
 */
public final class LanguageManager {

    public static final String LANGUAGE_ZH = LanguageUtils.CHINESE_TAG;
    public static final String LANGUAGE_RU = LanguageUtils.RUSSIAN_LANGUAGE;

    private LanguageManager() {
    }

    public static String getLanguage() {
        return LanguageUtils.getCurrentLanguage();
    }

    /** A context whose resources use the saved language (for attachBaseContext). */
    public static Context setLocale(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Any saved language other than LANGUAGE_ZH, including none, gets Russian.
        configuration.setLocale(LANGUAGE_ZH.equals(getLanguage()) ? Locale.SIMPLIFIED_CHINESE : LanguageUtils.RUSSIAN);
        // The configuration is a copy, so the given context is unchanged; only the returned
        // context uses the language.
        return context.createConfigurationContext(configuration);
    }

    /** Saves the language and applies it to the context and the application. */
    public static void setNewLocale(Context context, String language) {
        LanguageUtils.setLanguage(context, language);
    }
}
