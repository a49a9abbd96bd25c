/*
 * Binds DialogUpdateApk's single progress TextView from a root view and clears it again on unbind.
 */
package com.drabetro.zett.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabetro.zett.R;

public class DialogUpdateApk_ViewBinding implements Unbinder {
  private DialogUpdateApk target;

  @UiThread
  public DialogUpdateApk_ViewBinding(DialogUpdateApk target) {
    // Roots the lookup at the dialog window's decor view, which needs the content to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogUpdateApk_ViewBinding(DialogUpdateApk target, View source) {
    this.target = target;

    target.tvDialogPro = Utils.findRequiredViewAsType(source, R.id.tv_dialog_pro, "field 'tvDialogPro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogUpdateApk target = this.target;
    // Guards against a second unbind, which would otherwise work on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogPro = null;
  }
}
