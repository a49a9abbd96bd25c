/*
 * Connects MusicDetailActivity's annotated fields and its click handler to the layout. The
 * constructor finds each view by id in the source view and stores the required views in the
 * activity's fields. It gives all six clickable views a debouncing listener that forwards to
 * target.onClick. The one-argument constructor uses the window's decor view as the source.
 * unbind() reverses this exactly once, clearing the fields and the listeners.
 */
package com.drabetro.zett.bean;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabetro.zett.R;

public class MusicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MusicDetailActivity target;

  /**
   * Each clickable view is kept so unbind can clear its listener. For share, comment and back, the
   * activity has no field, so these are the only references.
   */
  private View view2131296597;
  private View view2131296568;
  private View view2131296589;
  private View view2131296572;
  private View view2131296594;
  private View view2131296605;

  @UiThread
  public MusicDetailActivity_ViewBinding(MusicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicDetailActivity_ViewBinding(final MusicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once, cast to its field type,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'onClick'");
    target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
    view2131296597 = view;
    // The debouncing listener collapses rapid repeated taps into one, so a double tap on favourite
    // or like sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dz, "field 'ivDz' and method 'onClick'");
    target.ivDz = Utils.castView(view, R.id.iv_dz, "field 'ivDz'", ImageView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_play, "field 'ivMusicPlay' and method 'onClick'");
    target.ivMusicPlay = Utils.castView(view, R.id.iv_music_play, "field 'ivMusicPlay'", ImageView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArticleImg = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'ivArticleImg'", ImageView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // Share, comment and back only need the click, so the view is stored for unbinding and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_fx, "method 'onClick'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pl, "method 'onClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296605 = view;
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
    MusicDetailActivity target = this.target;
    // A second call throws here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llWebView = null;
    target.rlLoading = null;
    target.ivSc = null;
    target.ivDz = null;
    target.ivMusicPlay = null;
    target.ivArticleImg = null;
    target.tvArticleTitle = null;
    target.seekBar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
