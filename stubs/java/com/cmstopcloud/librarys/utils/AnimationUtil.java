// Stand-in for the CMS vendor library com.cmstopcloud.librarys (absent from every registry): only the members the
// cloud generation calls.
package com.cmstopcloud.librarys.utils;

import android.app.Activity;

import com.drabetro.zett.R;

public class AnimationUtil {

    /**
     * The transition of a screen that opens (0) or closes (any other value): in from the right, out to the left and back.
     */
    public static void setAcitiityAnimation(Activity activity, int type) {
        if (type == 0) {
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }
}
