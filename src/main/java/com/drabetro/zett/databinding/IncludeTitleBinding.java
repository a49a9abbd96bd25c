/*
 * Binds the include_title layout, a ConstraintLayout root with an ImageView and two TextViews.
 * inflate inflates without attaching, optionally adds the root to a parent, and calls bind. bind
 * looks up iv_back, tv_subTitle and tv_title in that order and returns a binding only when all
 * three are non-null.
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

public final class IncludeTitleBinding implements ViewBinding {
    public final ImageView ivBack;
    private final ConstraintLayout rootView;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    private IncludeTitleBinding(ConstraintLayout rootView, ImageView ivBack, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncludeTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params; attaching is done by addView
     * when attachToParent is true, which needs a non-null viewGroup.
     */
    public static IncludeTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.include_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static IncludeTitleBinding bind(View view) {
        // i follows the id being looked up, so a missing tv_subTitle is logged by its own name
        // even though iv_back was found.
        int i = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewFinder.find(R.id.iv_back, view);
        if (ivBack != null) {
            i = R.id.tv_subTitle;
            TextView tvSubTitle = (TextView) ViewFinder.find(R.id.tv_subTitle, view);
            if (tvSubTitle != null) {
                i = R.id.tv_title;
                TextView tvTitle = (TextView) ViewFinder.find(R.id.tv_title, view);
                if (tvTitle != null) {
                    return new IncludeTitleBinding((ConstraintLayout) view, ivBack, tvSubTitle, tvTitle);
                }
            }
        }
        // Only the first missing id is logged, and null is returned instead of an exception.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
