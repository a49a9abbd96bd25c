/*
 * Binds the activity's view fields by id and routes clicks on four views to its single onClick
 * method, then undoes both on unbind. Each clickable view is kept in a field only so unbind() can
 * detach its listener. After unbind() the target is null, and calling it again throws.
 */
package com.drabetro.zett.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabetro.zett.R;
import com.cunoraz.gifview.library.GifView;

public class TranslateCompoundActivity_ViewBinding implements Unbinder {
  private TranslateCompoundActivity target;

  private View gifClickView;
  private View hechengClickView;
  private View finishClickView;
  private View zhuanhuanClickView;

  @UiThread
  public TranslateCompoundActivity_ViewBinding(TranslateCompoundActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateCompoundActivity_ViewBinding(final TranslateCompoundActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolBarTitle'", TextView.class);
    target.edUp = Utils.findRequiredViewAsType(source, R.id.et_transtion_up, "field 'edUp'", EditText.class);
    // One lookup serves both the field assignment and the click listener, so the same view
    // instance gets both.
    view = Utils.findRequiredView(source, R.id.iv_hecheng, "field 'ivHecheng' and method 'onClick'");
    target.ivHecheng = Utils.castView(view, R.id.iv_hecheng, "field 'ivHecheng'", ImageView.class);
    hechengClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view to onClick,
    // which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gif, "field 'gifView' and method 'onClick'");
    target.gifView = Utils.castView(view, R.id.gif, "field 'gifView'", GifView.class);
    gifClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWenZi = Utils.findRequiredViewAsType(source, R.id.tv_wenzi, "field 'tvWenZi'", TextView.class);
    target.tvEwen = Utils.findRequiredViewAsType(source, R.id.tv_ewen, "field 'tvEwen'", TextView.class);
    target.tvZifu = Utils.findRequiredViewAsType(source, R.id.tv_zifu, "field 'tvZifu'", TextView.class);
    // The back and swap views have no activity field; only their listeners are set, and the views
    // are kept here for unbind().
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "method 'onClick'");
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuanhuan, "method 'onClick'");
    zhuanhuanClickView = view;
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
    TranslateCompoundActivity target = this.target;
    // Guards against a second unbind, since the target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolBarTitle = null;
    target.edUp = null;
    target.ivHecheng = null;
    target.gifView = null;
    target.tvWenZi = null;
    target.tvEwen = null;
    target.tvZifu = null;

    // Listeners are removed so the views no longer hold the activity through them.
    hechengClickView.setOnClickListener(null);
    hechengClickView = null;
    gifClickView.setOnClickListener(null);
    gifClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    zhuanhuanClickView.setOnClickListener(null);
    zhuanhuanClickView = null;
  }
}
