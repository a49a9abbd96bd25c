/*
 * Wraps one Android View that is created on demand for a view model. performCreateView builds it
 * once through the subclass's onCreateView and hides it as INVISIBLE, and clear drops it so the
 * next call builds a new one. While no view exists, the getters fall back to -1 for the id and
 * GONE for visibility. The Activity comes from a provider that the view model sets.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

@Keep
public abstract class VMTBaseView<ViewModel extends VMTBaseViewModel> {
    private static final String TAG = "VMTBaseView";
    /**
     * Null until setActivityCallback is called, and getActivity returns null meanwhile.
     */
    private ActivityProvider mGetActivityCallback;
    private View mView;

    public void clear() {
        this.mView = null;
    }

    public Activity getActivity() {
        if (this.mGetActivityCallback == null) {
            return null;
        }
        return this.mGetActivityCallback.get();
    }

    public int getID() {
        View view = this.mView;
        if (view != null) {
            return view.getId();
        }
        return -1;
    }

    public View getView() {
        return this.mView;
    }

    public int getVisibility() {
        View view = this.mView;
        if (view == null) {
            return View.GONE;
        }
        return view.getVisibility();
    }

    public abstract void onBindViewModel(ViewModel viewModel);

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);

    public abstract void onUnbindViewModel();

    public void performCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (this.mView == null) {
            this.mView = this.onCreateView(inflater, parent);
            this.toString();
            if (this.mView != null) {
                this.mView.getParent();
            }
            View view = this.mView;
            if (view != null) {
                // New views start hidden and only show after an explicit setVisibility.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setActivityCallback(ActivityProvider activityProvider) {
        this.mGetActivityCallback = activityProvider;
    }

    public void setVisibility(int visibility) {
        View view = this.mView;
        // Skips the call when the view already has that visibility.
        if (view != null && visibility != view.getVisibility()) {
            this.mView.setVisibility(visibility);
        }
    }

    public interface ActivityProvider {
        Activity get();
    }

}
