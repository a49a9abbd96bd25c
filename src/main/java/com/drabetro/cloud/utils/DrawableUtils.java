package com.drabetro.cloud.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.zett.R;

/** Colouring shapes, and the kind tag of list items (with -10: the item's audio is playing). */
public class DrawableUtils {

    /**
     * A null drawable is ignored, e.g. when a background is not a GradientDrawable.
     */
    public static void setSolidColor(GradientDrawable drawable, int color) {
        if (drawable != null) {
            drawable.setColor(color);
        }
    }

    /** The kind tag of an item; color -1 keeps the tag's default colour. */
    public static void updateNewsTag(Context context, LinearLayout tagLayout, TextView tagText, TextView iconText, int appId, int color) {
        // -10 is not a content kind: only the pause text is set, while iconText and color are left
        // as they are.
        if (appId == -10) {
            tagLayout.setVisibility(LinearLayout.VISIBLE);
            tagText.setText(R.string.text_icon_pause2);
            return;
        }
        // With -1 the tag gets the resource id R.color.color_999999; any other value is passed on
        // unchanged.
        ActivityUtils.setNewsItemTag(context, tagLayout, tagText, iconText, appId, color == -1 ? R.color.color_999999 : color);
    }

    /**
     * This and the next two methods are other names for updateNewsTag.
     */
    public static void applyTagStyle(Context context, LinearLayout tagLayout, TextView tagText, TextView iconText, int appId, int color) {
        updateNewsTag(context, tagLayout, tagText, iconText, appId, color);
    }

    public static void setNewsTag(Context context, LinearLayout tagLayout, TextView tagText, TextView iconText, int appId, int color) {
        updateNewsTag(context, tagLayout, tagText, iconText, appId, color);
    }

    public static void setTagStyle(Context context, LinearLayout tagLayout, TextView tagText, TextView iconText, int appId, int color) {
        updateNewsTag(context, tagLayout, tagText, iconText, appId, color);
    }
}
