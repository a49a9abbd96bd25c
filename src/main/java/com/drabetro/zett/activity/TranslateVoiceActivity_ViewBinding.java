/*
 * Connects TranslateVoiceActivity to its layout. It finds the title, upper text, microphone image,
 * both language labels and the tvBofang indicator under the source view, and stores them in the
 * activity's fields. Back-arrow and swap clicks are routed through debouncing listeners to the
 * activity's onClick. The microphone image gets no click listener here, since the activity handles
 * it with its own touch listener. unbind clears the fields and both listeners and throws on a
 * second call.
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

public class TranslateVoiceActivity_ViewBinding implements Unbinder {
  private TranslateVoiceActivity target;

  private View backView;

  private View zhuanhuanView;

  @UiThread
  public TranslateVoiceActivity_ViewBinding(TranslateVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateVoiceActivity_ViewBinding(final TranslateVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolBarTitle'", TextView.class);
    // The et_transtion_up id is bound as a TextView, so the layout view only needs to be a
    // TextView or a subclass of it.
    target.tvTranstionUp = Utils.findRequiredViewAsType(source, R.id.et_transtion_up, "field 'tvTranstionUp'", TextView.class);
    target.ivYuYin = Utils.findRequiredViewAsType(source, R.id.iv_yuyin, "field 'ivYuYin'", ImageView.class);
    target.tvWenZi = Utils.findRequiredViewAsType(source, R.id.tv_wenzi, "field 'tvWenZi'", TextView.class);
    target.tvEwen = Utils.findRequiredViewAsType(source, R.id.tv_ewen, "field 'tvEwen'", TextView.class);
    target.tvBofang = Utils.findRequiredViewAsType(source, R.id.tv_bofang, "field 'tvBofang'", TextView.class);
    // The back arrow and swap view have no activity field; they are kept only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_backarrow, "method 'onClick'");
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
    TranslateVoiceActivity target = this.target;
    // Rejects a second unbind, since the fields and listeners were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolBarTitle = null;
    target.tvTranstionUp = null;
    target.ivYuYin = null;
    target.tvWenZi = null;
    target.tvEwen = null;
    target.tvBofang = null;

    backView.setOnClickListener(null);
    backView = null;
    zhuanhuanView.setOnClickListener(null);
    zhuanhuanView = null;
  }
}
