/*
 * Binds the layout_home_common_tab_white layout, a ConstraintLayout root with one ImageView and
 * one TextView. inflate inflates without attaching, optionally adds the root to a parent, and
 * calls bind. bind returns a binding only when both iv_tab and tab_title are found.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabetro.zett.R;

import android.util.Log;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class LayoutHomeCommonTabWhiteBinding implements ViewBinding {
    public final ImageView ivTab;
    private final ConstraintLayout rootView;
    public final TextView tabTitle;

    private LayoutHomeCommonTabWhiteBinding(ConstraintLayout rootView, ImageView ivTab, TextView tabTitle) {
        this.rootView = rootView;
        this.ivTab = ivTab;
        this.tabTitle = tabTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutHomeCommonTabWhiteBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null viewGroup for addView; a non-null viewGroup supplies
     * layout params during inflation either way.
     */
    public static LayoutHomeCommonTabWhiteBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_home_common_tab_white, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LayoutHomeCommonTabWhiteBinding bind(View view) {
        // i is switched to R.id.tab_title before the second lookup, so the log names whichever of
        // the two views was missing first.
        int i = R.id.iv_tab;
        ImageView ivTab = (ImageView) ViewFinder.find(R.id.iv_tab, view);
        if (ivTab != null) {
            i = R.id.tab_title;
            TextView tabTitle = (TextView) ViewFinder.find(R.id.tab_title, view);
            if (tabTitle != null) {
                // The root cast to ConstraintLayout runs only when both children exist.
                return new LayoutHomeCommonTabWhiteBinding((ConstraintLayout) view, ivTab, tabTitle);
            }
        }
        // Logs the first missing id and returns null rather than throwing, so callers must
        // null-check the result.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
