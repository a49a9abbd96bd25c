/*
 * Connects TranslateTxtActivity to its layout by finding the input field, result text, toolbar
 * title and action, and both language labels, then writing them into the activity's fields. Clicks
 * on the toolbar action, back arrow, delete and swap views go through debouncing listeners to the
 * activity's single onClick, which switches on the view id. The four clickable views are kept so
 * unbind can remove their listeners, and unbind throws if it is called twice.
 */
package com.drabetro.zett.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabetro.zett.R;

public class TranslateTxtActivity_ViewBinding implements Unbinder {
  private TranslateTxtActivity target;

  private View tvToolbarRightView;

  private View backView;

  private View deleteView;

  private View zhuanhuanView;

  @UiThread
  public TranslateTxtActivity_ViewBinding(TranslateTxtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateTxtActivity_ViewBinding(final TranslateTxtActivity target, View source) {
    this.target = target;

    View view;
    target.etTranstionUp = Utils.findRequiredViewAsType(source, R.id.et_transtion_up, "field 'etTranstionUp'", EditText.class);
    target.tvTranstionDown = Utils.findRequiredViewAsType(source, R.id.tv_transtion_down, "field 'tvTranstionDown'", TextView.class);
    // tv_toolbar_right1 is both a field and a click target, so it is found once, cast to TextView
    // for the field, and kept in tvToolbarRightView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right1, "field 'tvToolbarRight' and method 'onClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right1, "field 'tvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolBarTitle'", TextView.class);
    target.tvWenzi = Utils.findRequiredViewAsType(source, R.id.tv_wenzi, "field 'tvWenzi'", TextView.class);
    target.tvEwen = Utils.findRequiredViewAsType(source, R.id.tv_ewen, "field 'tvEwen'", TextView.class);
    // The back, delete and swap views have no field in the activity; they are looked up only to
    // attach listeners, and a missing id still makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.iv_backarrow, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuanhuan, "method 'onClick'");
    zhuanhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateTxtActivity target = this.target;
    // Guards against a double unbind, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTranstionUp = null;
    target.tvTranstionDown = null;
    target.tvToolbarRight = null;
    target.tvToolBarTitle = null;
    target.tvWenzi = null;
    target.tvEwen = null;

    // Each kept view drops its listener, which captures the activity, before the reference itself
    // is cleared.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    zhuanhuanView.setOnClickListener(null);
    zhuanhuanView = null;
  }
}
