/*
 * Passes the dialog that has just been shown to Captcha.c.
 */
package com.aliyun.captcha;

import android.content.DialogInterface;

public final class c_2 implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Captcha.c(dialogInterface);
    }
}
