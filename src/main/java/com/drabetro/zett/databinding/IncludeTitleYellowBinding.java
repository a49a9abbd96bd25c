/*
 * Binds the include_title_yellow layout, a ConstraintLayout root with three ImageViews and a
 * TextView. inflate inflates with attachToRoot false, optionally adds the root to a parent, and
 * calls bind. bind casts the root first, looks up the four children in order, and builds the
 * binding only when all are non-null; otherwise it logs the first missing id and returns null.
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

public final class IncludeTitleYellowBinding implements ViewBinding {
    /**
     * Holds the same object as rootView; bind passes the root for both, so no separate lookup
     * backs this field.
     */
    public final ConstraintLayout ctLayout;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final ImageView ivShare;
    private final ConstraintLayout rootView;
    public final TextView tvTitle;

    private IncludeTitleYellowBinding(ConstraintLayout rootView, ConstraintLayout ctLayout, ImageView ivBack, ImageView ivClose, ImageView ivShare, TextView tvTitle) {
        this.rootView = rootView;
        this.ctLayout = ctLayout;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivShare = ivShare;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncludeTitleYellowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static IncludeTitleYellowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.include_title_yellow, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static IncludeTitleYellowBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException at once, even when children are missing.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewFinder.find(R.id.iv_back, view);
        if (ivBack != null) {
            i = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewFinder.find(R.id.iv_close, view);
            if (ivClose != null) {
                i = R.id.iv_share;
                ImageView ivShare = (ImageView) ViewFinder.find(R.id.iv_share, view);
                if (ivShare != null) {
                    i = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewFinder.find(R.id.tv_title, view);
                    if (tvTitle != null) {
                        // constraintLayout is passed twice, once as the private root and once as
                        // the public ctLayout field.
                        return new IncludeTitleYellowBinding(constraintLayout, constraintLayout, ivBack, ivClose, ivShare, tvTitle);
                    }
                }
            }
        }
        // i holds the last id attempted, e.g. R.id.iv_share when iv_back and iv_close were found.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
