/*
 * Connects TranslateImgActivity to its layout. The constructor looks up each required view under
 * the source view. It stores the title, message, result and two language-label text views, plus
 * two image views, in the activity's fields. It then routes clicks on four views through
 * debouncing listeners to the activity's single onClick. The clickable views are kept in fields so
 * unbind can detach their listeners and null every reference, and unbind may run only once.
 */
package com.drabetro.zett.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabetro.zett.R;

public class TranslateImgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected and rejected.
   */
  private TranslateImgActivity target;

  private View ivXiangjiView;

  private View ivShangChuanView;

  private View backView;

  private View zhuanhuanView;

  @UiThread
  public TranslateImgActivity_ViewBinding(TranslateImgActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateImgActivity_ViewBinding(final TranslateImgActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolBarTitle'", TextView.class);
    // The view is looked up once and used both for the field cast and for the click listener. The
    // description string only feeds the error message thrown when the id is missing or the type
    // does not match.
    view = Utils.findRequiredView(source, R.id.iv_xiangji, "field 'ivXiangji' and method 'onClick'");
    target.ivXiangji = Utils.castView(view, R.id.iv_xiangji, "field 'ivXiangji'", ImageView.class);
    ivXiangjiView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so several fast taps reach onClick
    // once. Every listener here passes the clicked view to the same onClick, which must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFanyiMsg = Utils.findRequiredViewAsType(source, R.id.tv_fanyiMsg, "field 'tvFanyiMsg'", TextView.class);
    target.tvFanYiEnd = Utils.findRequiredViewAsType(source, R.id.tv_fanyiEnd, "field 'tvFanYiEnd'", TextView.class);
    target.tvWenZi = Utils.findRequiredViewAsType(source, R.id.tv_wenzi, "field 'tvWenZi'", TextView.class);
    target.tvEwen = Utils.findRequiredViewAsType(source, R.id.tv_ewen, "field 'tvEwen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shangchuan, "field 'ivShangChuan' and method 'onClick'");
    target.ivShangChuan = Utils.castView(view, R.id.iv_shangchuan, "field 'ivShangChuan'", ImageView.class);
    ivShangChuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks get no activity field; keeping them in backView and
    // zhuanhuanView is what lets unbind remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "method 'onClick'");
    backView = view;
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
    TranslateImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolBarTitle = null;
    target.ivXiangji = null;
    target.tvFanyiMsg = null;
    target.tvFanYiEnd = null;
    target.tvWenZi = null;
    target.tvEwen = null;
    target.ivShangChuan = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    ivXiangjiView.setOnClickListener(null);
    ivXiangjiView = null;
    ivShangChuanView.setOnClickListener(null);
    ivShangChuanView = null;
    backView.setOnClickListener(null);
    backView = null;
    zhuanhuanView.setOnClickListener(null);
    zhuanhuanView = null;
  }
}
