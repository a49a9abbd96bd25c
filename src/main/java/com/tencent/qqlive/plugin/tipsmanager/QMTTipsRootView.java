/*
 * Mirrors the tips view model's list of tip views into the player container, at the layer the
 * model reports. Binding makes this view the model's listener and attaches each view already
 * stored; later changes arrive through the listener callbacks. Unbinding clears the listener and
 * detaches each stored view. onCreateView must run first, because attaching and detaching do
 * nothing until the container is captured.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTPlayerLayout;

import java.util.ArrayList;

public class QMTTipsRootView extends VMTBaseView<QMTTipsVM> implements QMTTipsVM.OnViewListChangedListener {
	private VMTPlayerLayout mContainer;
	private QMTTipsVM mTipsVM;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
		mContainer = (VMTPlayerLayout)container;
		// No view of its own is inflated; only the container is kept.
		return null;

	}

	@Override
	public void onBindViewModel(QMTTipsVM vm) {
		if (vm == null) {
			return;
		}
		mTipsVM = vm;
		mTipsVM.mListener = this;
		initForVM();
	}

	@Override
	public void onUnbindViewModel() {
		if (mTipsVM != null) {
			mTipsVM.mListener = null;
			ArrayList<View> views = mTipsVM.mTipViews;
			for (View view : views) {
				onRemovedView(view);
			}
		}
	}

	@Override
	public void onAddedView(View view) {
		if (mContainer == null) {
			return;
		}
		// A view that already has a parent is not added again, for example after a re-bind, but it
		// is still made visible.
		if (view.getParent() == null) {
			mContainer.addView(view, mTipsVM.getLayer());
		}
		view.setVisibility(View.VISIBLE);
	}

	private void initForVM() {
		if (mTipsVM.mTipViews.size() > 0) {
			ArrayList<View> views = mTipsVM.mTipViews;
			for (View view : views) {
				onAddedView(view);
			}
		}
	}

	@Override
	public void onRemovedView(View view) {
		if (mContainer == null) {
			return;
		}
		mContainer.removeView(view, mTipsVM.getLayer());
		// Hidden as well as detached.
		view.setVisibility(View.GONE);
	}

}
