/*
 * Binds the fragment_video_detail layout, a FrameLayout root holding a NetWorkErrorView, a
 * ParentRecyclerView and a SmartRefreshLayout. inflate inflates the layout with attachToRoot
 * false, optionally adds it to the given parent, and delegates to bind. bind looks up
 * netWorkErrorView, recyclerView and swipeContainer in that order and builds the binding only when
 * all three are found; otherwise it logs the first missing id and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.NetWorkErrorView;
import com.drabetro.zett.widget.recycler.ParentRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.util.Log;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FragmentVideoDetailBinding implements ViewBinding {
    public final NetWorkErrorView netWorkErrorView;
    public final ParentRecyclerView recyclerView;
    /**
     * Private and reachable through getRoot, which returns it typed as FrameLayout.
     */
    private final FrameLayout rootView;
    public final SmartRefreshLayout swipeContainer;

    private FragmentVideoDetailBinding(FrameLayout rootView, NetWorkErrorView netWorkErrorView, ParentRecyclerView recyclerView, SmartRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.netWorkErrorView = netWorkErrorView;
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentVideoDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null viewGroup supplies layout params to the inflated root even when attachToParent is
     * false; a null viewGroup with attachToParent true throws NullPointerException.
     */
    public static FragmentVideoDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentVideoDetailBinding bind(View view) {
        // Updated before each lookup so the failure log names the view whose check failed, e.g.
        // R.id.recyclerView when the error view exists but the list does not.
        int i = R.id.netWorkErrorView;
        NetWorkErrorView netWorkErrorView = (NetWorkErrorView) ViewFinder.find(R.id.netWorkErrorView, view);
        if (netWorkErrorView != null) {
            i = R.id.recyclerView;
            ParentRecyclerView parentRecyclerView = (ParentRecyclerView) ViewFinder.find(R.id.recyclerView, view);
            if (parentRecyclerView != null) {
                i = R.id.swipeContainer;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.find(R.id.swipeContainer, view);
                if (smartRefreshLayout != null) {
                    // The FrameLayout cast is applied only here, after all three checks pass.
                    return new FragmentVideoDetailBinding((FrameLayout) view, netWorkErrorView, parentRecyclerView, smartRefreshLayout);
                }
            }
        }
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
