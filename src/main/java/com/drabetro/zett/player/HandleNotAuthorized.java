/*
 * Shows a short toast with a fixed message, centred on screen, for the given context.
 */
package com.drabetro.zett.player;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class HandleNotAuthorized {

    public static void handleNotAuthorized(Context activity) {
        Toast toast = Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


}
