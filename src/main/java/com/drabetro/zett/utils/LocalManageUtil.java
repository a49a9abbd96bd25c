package com.drabetro.zett.utils;

import android.content.Context;

/**
 * The older app's language choice: 0 Chinese, 1 Russian, kept as the app's language (LanguageManager),
 * which every screen applies when it starts.
 */
public class LocalManageUtil {

    public static void saveSelectLanguage(Context context, int select) {
        // Any value other than 1 selects Chinese.
        LanguageManager.setNewLocale(context, select == 1 ? LanguageManager.LANGUAGE_RU : LanguageManager.LANGUAGE_ZH);
    }
}
