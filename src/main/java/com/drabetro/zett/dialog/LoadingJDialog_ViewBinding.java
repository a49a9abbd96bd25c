/*
 * Binds LoadingJDialog's tipTextView field from a root view and nulls it on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.drabetro.zett.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabetro.zett.R;

public class LoadingJDialog_ViewBinding implements Unbinder {
  private LoadingJDialog target;

  @UiThread
  public LoadingJDialog_ViewBinding(LoadingJDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingJDialog_ViewBinding(LoadingJDialog target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not a TextView.
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingJDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the guard above.
    this.target = null;

    target.tipTextView = null;
  }
}
