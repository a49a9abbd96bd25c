/*
 * View binding for activity_column: bind checks the container FrameLayout and the include view in
 * that order, wraps the include with IncludeTitleBinding, and returns the holder; if either lookup
 * fails it logs the missing id and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityColumnBinding implements ViewBinding {
    public final FrameLayout container;
    public final IncludeTitleBinding include;
    private final LinearLayout rootView;

    private ActivityColumnBinding(LinearLayout linearLayout, FrameLayout frameLayout, IncludeTitleBinding includeTitleBinding) {
        this.rootView = linearLayout;
        this.container = frameLayout;
        this.include = includeTitleBinding;
    }

    public static ActivityColumnBinding bind(View view) {
        // i holds the id being looked up, so after a failed lookup the log names the first missing
        // view; for example, container found but include missing logs include's resource name.
        int i = R.id.container;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findRequiredView(R.id.container, view);
        if (frameLayout != null) {
            i = R.id.include;
            View requiredView = ViewFinder.findRequiredView(R.id.include, view);
            if (requiredView != null) {
                // The root is cast to LinearLayout; a layout whose root is another type would
                // throw ClassCastException here.
                return new ActivityColumnBinding((LinearLayout) view, frameLayout, IncludeTitleBinding.bind(requiredView));
            }
        }
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * When attachToParent is true, viewGroup must not be null or addView throws.
     */
    public static ActivityColumnBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_column, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload with no parent, so the view gets no parent layout params and is not
     * attached.
     */
    public static ActivityColumnBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
