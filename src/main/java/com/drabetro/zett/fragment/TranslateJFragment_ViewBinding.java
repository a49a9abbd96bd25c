/*
 * Attaches one debouncing click listener to each of five views; each listener calls
 * TranslateJFragment.onClick with the clicked view. The views are kept so unbind() can detach the
 * listeners. No fields of the fragment are set, so unbind() only clears the listeners and its own
 * references. It must run only once, as a second call throws IllegalStateException.
 */
package com.drabetro.zett.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabetro.zett.R;

public class TranslateJFragment_ViewBinding implements Unbinder {
  private TranslateJFragment target;

  /**
   * These five views are held only so their listeners can be removed in unbind().
   */
  private View rivTextView;

  private View rivImg1View;

  private View rivImg2View;

  private View rivVoice1View;

  private View rivVoice2View;

  @UiThread
  public TranslateJFragment_ViewBinding(final TranslateJFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its description if the layout lacks that id, so the layout must
    // contain all five.
    view = Utils.findRequiredView(source, R.id.riv_text, "method 'onClick'");
    rivTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_img1, "method 'onClick'");
    rivImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_img2, "method 'onClick'");
    rivImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_voice1, "method 'onClick'");
    rivVoice1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_voice2, "method 'onClick'");
    rivVoice2View = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners, so a repeat call stops at the guard above instead of
    // reaching the already nulled views.
    target = null;

    rivTextView.setOnClickListener(null);
    rivTextView = null;
    rivImg1View.setOnClickListener(null);
    rivImg1View = null;
    rivImg2View.setOnClickListener(null);
    rivImg2View = null;
    rivVoice1View.setOnClickListener(null);
    rivVoice1View = null;
    rivVoice2View.setOnClickListener(null);
    rivVoice2View = null;
  }
}
