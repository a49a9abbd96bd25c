/*
 * Routes a dialog dismissal to one of two targets, chosen by kind: Captcha's dismiss handling for
 * 0, or clearing a LoginActivity's areaDialog for any other value.
 */
package com.aliyun.captcha;

import android.content.DialogInterface;

import com.drabetro.zett.login.ui.LoginActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    // 0 for a Captcha target, any other value for a LoginActivity target
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // The target has to match the kind; a mismatch fails with ClassCastException.
                Captcha.onDialogDismissed((Captcha) this.target, dialogInterface);
                return;
            default:
                ((LoginActivity) this.target).areaDialog = null;
                return;
        }
    }
}
