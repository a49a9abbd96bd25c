package com.drabetro.zett.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for DetailsWebActivity, as its annotation processor writes one: the bound views,
 * and the eight click targets routed to onClick.
 */
public class DetailsWebActivity_ViewBinding implements Unbinder {
  private DetailsWebActivity target;

  private View view_iv_right;
  private View view_iv_back;
  private View view_iv_like;
  private View view_iv_comment_detail;
  private View view_iv_share;
  private View view_iv_collect;
  private View view_tv_comment;
  private View view_btn_buy;

  @UiThread
  public DetailsWebActivity_ViewBinding(DetailsWebActivity target) {
    // For an activity, the whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsWebActivity_ViewBinding(final DetailsWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of another type. The quoted text names the field in that
    // error.
    target.llwebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llwebview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // Kept so unbind can detach the listener.
    view_iv_like = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first is
    // handled, across all bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view_iv_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view_iv_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rlCommed = Utils.findRequiredViewAsType(source, R.id.rl_commend, "field 'rlCommed'", RecyclerView.class);
    target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    target.rlNews = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rlNews'", RecyclerView.class);
    target.cvBtm = Utils.findRequiredViewAsType(source, R.id.cv_btm, "field 'cvBtm'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view_tv_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", SuperButton.class);
    view_btn_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for the click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_detail, "method 'onClick'");
    view_iv_comment_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view_iv_share = view;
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
    DetailsWebActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches repeated calls.
    this.target = null;

    target.llwebview = null;
    target.ivLike = null;
    target.ivCollect = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.llComment = null;
    target.rlCommed = null;
    target.llNews = null;
    target.rlNews = null;
    target.cvBtm = null;
    target.tvComment = null;
    target.refreshLayout = null;
    target.btnBuy = null;

    // Detaching listeners drops each view's reference back to the activity.
    view_iv_right.setOnClickListener(null);
    view_iv_right = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_like.setOnClickListener(null);
    view_iv_like = null;
    view_iv_comment_detail.setOnClickListener(null);
    view_iv_comment_detail = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
    view_iv_collect.setOnClickListener(null);
    view_iv_collect = null;
    view_tv_comment.setOnClickListener(null);
    view_tv_comment = null;
    view_btn_buy.setOnClickListener(null);
    view_btn_buy = null;
  }
}
