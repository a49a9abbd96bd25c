package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;

/**
 * The reading language the user picked on the language screen (stored as "language": 0 Chinese, 1 Korean) and the CMS site that serves it.
 */
public class LanguageManager {
    /**
     * Read when the class loads, with site "1" by default. It is not final, so it can be
     * reassigned at run time.
     */
    public static String SITE_ID = System.getProperty("cloud.site.id", "1");

    /** 0 Chinese, 1 Korean. */
    public static int getLang(Context context) {
        // 0 when nothing has been stored yet.
        return XmlUtils.getInstance(context).getKeyIntValue("language", 0);
    }
}
