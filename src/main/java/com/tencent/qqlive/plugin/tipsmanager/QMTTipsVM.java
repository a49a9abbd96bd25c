/*
 * Keeps the ordered, duplicate-free list of tip views a plugin wants shown on the floating layer,
 * and tells an optional listener when the list changes. The listener is the root view, set on bind
 * and cleared on unbind; with none set, changes only update the list. isViewShowing reports
 * whether a view is in the list, not whether it is actually visible.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

import java.util.ArrayList;

public class QMTTipsVM extends VMTBasePluginViewModel
{
    /**
     * Package-visible so the root view can walk it on bind and unbind.
     */
    final ArrayList<View> mTipViews = new ArrayList<>();
    OnViewListChangedListener mListener;

    public QMTTipsVM(VMTBasePlugin<?, ?, ?> plugin) {
        super(plugin);
    }

    public boolean addView(View view) {
        // Null or already stored views are rejected with false and the list stays unchanged.
        if (view == null || mTipViews.contains(view)) {
            return false;
        }

        mTipViews.add(view);

        // Returns true once stored, even with no listener bound; a later bind shows the view.
        if (mListener != null) {
            mListener.onAddedView(view);
        }
        return true;
    }

    public void removeView(View view) {
        // The listener hears only about views that were really in the list, so removing an unknown
        // view does nothing.
        if (mTipViews.remove(view) && mListener != null) {
            mListener.onRemovedView(view);
        }
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBasePluginViewModel>> getDefaultViewType() {
        return QMTTipsRootView.class;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.FLOATING_LAYER;
    }

    public boolean isViewShowing(View v) {
        return mTipViews.contains(v);
    }

    public interface OnViewListChangedListener {
        void onAddedView(View view);
        void onRemovedView(View view);
    }
}
