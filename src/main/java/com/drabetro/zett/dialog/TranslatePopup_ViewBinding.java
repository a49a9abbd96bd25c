/*
 * Binds TranslatePopup's tvTitle field from a root view and nulls it on unbind. A second unbind is
 * rejected with IllegalStateException.
 */
package com.drabetro.zett.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabetro.zett.R;

public class TranslatePopup_ViewBinding implements Unbinder {
  private TranslatePopup target;

  @UiThread
  public TranslatePopup_ViewBinding(TranslatePopup target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslatePopup_ViewBinding(TranslatePopup target, View source) {
    this.target = target;

    // This lookup is required, so a missing or non-TextView tv_title throws immediately.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslatePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
