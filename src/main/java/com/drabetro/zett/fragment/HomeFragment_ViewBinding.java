/*
 * Binds HomeFragment's channel tabs, channel icon and view pager from the inflated view, and sends
 * icon clicks to HomeFragment.onClick through a debouncing listener. unbind() undoes this once: it
 * clears the fields and the click listener, and a second call throws IllegalStateException.
 */
package com.drabetro.zett.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabetro.zett.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the guard there uses this to catch repeat calls.
   */
  private HomeFragment target;

  private View ivMainChannelView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tlChannel = Utils.findRequiredViewAsType(source, R.id.tl_channel, "field 'tlChannel'", TabLayout.class);
    // One lookup serves both the field and the click handler; if the layout lacks this id, it
    // throws with the description text.
    view = Utils.findRequiredView(source, R.id.iv_main_channel, "field 'ivMainChannel' and method 'onClick'");
    target.ivMainChannel = Utils.castView(view, R.id.iv_main_channel, "field 'ivMainChannel'", ImageView.class);
    // The icon view is kept here so unbind() can still remove its listener after the fragment's
    // field is cleared.
    ivMainChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlChannel = null;
    target.ivMainChannel = null;
    target.viewPager = null;

    ivMainChannelView.setOnClickListener(null);
    ivMainChannelView = null;
  }
}
