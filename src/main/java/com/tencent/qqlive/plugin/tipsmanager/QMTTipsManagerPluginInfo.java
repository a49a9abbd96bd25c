/*
 * Records which tips are on screen, shared between the plugin and its managers. The error and
 * loading slots each hold either a custom IQMTStateTip or a default info object, and each setter
 * clears the other, so at most one of each pair is set. All the checks compare by reference, not
 * by equals.
 */
package com.tencent.qqlive.plugin.tipsmanager;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;
import com.tencent.qqlive.plugin.tipsmanager.statetip.IQMTStateTip;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTErrorTipInfo;
import com.tencent.qqlive.plugin.tipsmanager.statetip.QMTLoadingTipInfo;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;

import java.util.ArrayList;
import java.util.List;

public class QMTTipsManagerPluginInfo extends VMTBasePluginInfo {

    /**
     * Toasts in the order added; duplicates are kept because add does not check for them.
     */
    List<IQMTToastTip> mShowingToastTips = new ArrayList<>();

    IQMTStateTip mShowingError;

    IQMTStateTip mShowingLoading;

    QMTErrorTipInfo mShowingDefaultError;

    QMTLoadingTipInfo mShowingDefaultLoading;

    public void addToastTip(IQMTToastTip toastTip) {
        mShowingToastTips.add(toastTip);
    }

    public void removeToastTip(IQMTToastTip toastTip) {
        mShowingToastTips.remove(toastTip);
    }
    public List<IQMTToastTip> getShowingToastTips() {
        return mShowingToastTips;
    }

    /**
     * Returns the first toast whose view is the same object as the given view, or null if none
     * matches.
     */
    public IQMTToastTip getToastTip(View view) {
        for (IQMTToastTip tip : mShowingToastTips) {
            if (tip.getView() == view)  {
                return tip;
            }
        }
        return null;
    }

    /**
     * Showing a custom error replaces any default error info.
     */
    public void onErrorShowing(IQMTStateTip stateTip) {
        mShowingError = stateTip;
        mShowingDefaultError = null;
    }

    public void onErrorShowing(QMTErrorTipInfo stateTip) {
        mShowingDefaultError = stateTip;
        mShowingError = null;
    }

    public void onErrorHidden() {
        mShowingDefaultError = null;
        mShowingError = null;
    }

    public void onLoadingShowing(IQMTStateTip stateTip) {
        mShowingLoading = stateTip;
        mShowingDefaultLoading = null;
    }

    public void onLoadingShowing(QMTLoadingTipInfo stateTip) {
        mShowingDefaultLoading = stateTip;
        mShowingLoading = null;
    }

    public void onLoadingHidden() {
        mShowingDefaultLoading = null;
        mShowingLoading = null;
    }

    /**
     * False for a null argument even when nothing is shown, because of the non-null check.
     */
    public boolean isErrorShowing(IQMTStateTip stateTip) {
        return mShowingError != null && mShowingError == stateTip;
    }

    public boolean isErrorShowing(QMTErrorTipInfo stateTip) {
        return mShowingDefaultError != null && mShowingDefaultError == stateTip;
    }

    public boolean isLoadingShowing(IQMTStateTip stateTip) {
        return mShowingLoading != null && mShowingLoading == stateTip;
    }

    public boolean isLoadingShowing(QMTLoadingTipInfo stateTip) {
        return mShowingDefaultLoading != null && mShowingDefaultLoading == stateTip;
    }

    /**
     * True if either the custom slot or the default slot is set.
     */
    public boolean isShowingError() {
        return mShowingError != null || mShowingDefaultError != null;
    }

    public boolean isShowingLoading() {
        return mShowingLoading != null || mShowingDefaultLoading != null;
    }

    /**
     * A null argument asks whether any toast is showing at all.
     */
    public boolean isToastTipShowing(IQMTToastTip toastTip) {
        if (toastTip == null) {
            return mShowingToastTips.size() > 0;
        } else {
            return mShowingToastTips.contains(toastTip);
        }
    }

}
