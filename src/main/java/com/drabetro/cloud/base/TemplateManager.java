package com.drabetro.cloud.base;

import android.content.Context;

import com.drabetro.cloud.entities.SplashStartEntity;

/**
 * The app's look as the start data sets it: its template (4: cards), the navigation type of its detail screens,
 * the CMS module version, and the list item style of each category.
 */
public class TemplateManager {

    private static SplashStartEntity.Display.Layout layout(Context context) {
        // The start data is fetched again on every call.
        SplashStartEntity start = AppData.getInstance().getSplashStartEntity(context);
        // Without start data or its display part this is null, and each getter falls back to its
        // own default.
        return start == null || start.getDisplay() == null ? null : start.getDisplay().getLayout();
    }

    public static int getTemplates(Context context) {
        SplashStartEntity.Display.Layout layout = layout(context);
        // 1 when there is no layout.
        return layout == null ? 1 : layout.getTemplate();
    }

    public static int getNavType(Context context) {
        SplashStartEntity.Display.Layout layout = layout(context);
        // 0 when there is no layout.
        return layout == null ? 0 : layout.getNav();
    }

    /** The version of the CMS modules the app asks for (1 without start data). */
    public static int getApiVersion(Context context) {
        SplashStartEntity.Display.Layout layout = layout(context);
        // A stored 0 is also treated as 1.
        return layout == null || layout.getVersion() == 0 ? 1 : layout.getVersion();
    }

    public static SplashStartEntity.Display.Layout.Model getAppModel(Context context) {
        SplashStartEntity.Display.Layout layout = layout(context);
        return layout == null ? null : layout.getModel();
    }

    /** The list style of the category (Integer.MAX_VALUE: none set, each item decides). */
    public static int getNewsItemStyle(Context context, int categoryId) {
        SplashStartEntity.Display.Layout layout = layout(context);
        // categoryId only serves as the MAX_VALUE marker. Any other id gets the layout's single
        // list style.
        return layout == null || categoryId == Integer.MAX_VALUE ? Integer.MAX_VALUE : layout.getListstyle();
    }
}
