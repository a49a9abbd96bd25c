// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
// The library drew these icons with an icon font that is not in the tree: the icon strings are plain signs, shown
// as text in the given colour.
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

public class BgTool {

    public static void setTextBgIcon(Context context, TextView textView, int iconRes) {
        textView.setText(iconRes);
    }

    public static void setTextBgIcon(Context context, TextView textView, int iconRes, int colorRes) {
        textView.setText(iconRes);
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setTextBgIcon(Context context, TextView textView, String icon, int colorRes) {
        textView.setText(icon);
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /** colorIsRes: the colour is a resource id, else a colour value. */
    public static void setTextColorAndIcon(Context context, TextView textView, int iconRes, int color, boolean colorIsRes) {
        textView.setText(iconRes);
        textView.setTextColor(colorIsRes ? context.getResources().getColor(color) : color);
    }

    /** The colour, a pressed colour (-1: none) and the icon. */
    public static void setTextColorAndIcon(Context context, TextView textView, int color, int pressedColor, int iconRes, boolean colorIsRes) {
        setTextColorAndIcon(context, textView, iconRes, color, colorIsRes);
    }

    /** The icon and colour, the colour given as a resource id or (colorIsRes false) a colour value. */
    public static void setTextBgIcon(Context context, TextView textView, int iconRes, int color, boolean colorIsRes) {
        setTextColorAndIcon(context, textView, iconRes, color, colorIsRes);
    }

    /** The weather's sign for a weather code, in the given colour. */
    public static void setWeatherIcon(Context context, TextView textView, int colorRes, int code) {
        String[] signs = {"\u2600", "\u2601", "\u2602", "\u2744"};
        textView.setText(signs[Math.abs(code) % signs.length]);
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /** The icon of a tab of the tip-off and question screens. */
    public static void setTextBokenBgIcon(Context context, TextView textView, int iconRes) {
        textView.setText(iconRes);
    }
}
