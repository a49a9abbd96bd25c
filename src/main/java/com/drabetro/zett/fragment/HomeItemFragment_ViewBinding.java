/*
 * Assigns HomeItemFragment's list, refresh layout, web container and loading layout from the
 * inflated view, and throws if any id is missing. unbind() clears those four fields and the stored
 * target, so it may run only once per binding; a second call throws IllegalStateException.
 */
package com.drabetro.zett.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class HomeItemFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the guard there uses this to catch repeat calls.
   */
  private HomeItemFragment target;

  @UiThread
  public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llWebView = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebView'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable, so its fields can be cleared after this.target
    // is set to null.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.llWebView = null;
    target.loadingLayout = null;
  }
}
