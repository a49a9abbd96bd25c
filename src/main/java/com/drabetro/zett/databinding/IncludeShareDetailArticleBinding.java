/*
 * Binds the include_share_detail_article layout, a ConstraintLayout root with four ImageViews, a
 * ShapeableImageView and two TextViews. Callers get an instance from an inflate overload, which
 * inflates without attaching, optionally adds the root to a parent and calls bind, or from bind
 * directly on an existing view. bind checks the seven children in alphabetical order and
 * constructs the binding only when all are present; otherwise it logs the first missing id and
 * returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabetro.zett.R;
import com.google.android.material.imageview.ShapeableImageView;

import android.util.Log;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class IncludeShareDetailArticleBinding implements ViewBinding {
    public final ImageView ivAppLogo;
    public final ImageView ivShareLink;
    public final ImageView ivShareLinkWater;
    public final ImageView ivShareQR;
    /**
     * Declared as ShapeableImageView; bind casts to that subclass, so a plain ImageView under
     * iv_shareShow throws ClassCastException rather than being logged as missing.
     */
    public final ShapeableImageView ivShareShow;
    private final ConstraintLayout rootView;
    public final TextView tvShareContent;
    public final TextView tvShareTitle;

    private IncludeShareDetailArticleBinding(ConstraintLayout rootView, ImageView ivAppLogo, ImageView ivShareLink, ImageView ivShareLinkWater, ImageView ivShareQR, ShapeableImageView ivShareShow, TextView tvShareContent, TextView tvShareTitle) {
        this.rootView = rootView;
        this.ivAppLogo = ivAppLogo;
        this.ivShareLink = ivShareLink;
        this.ivShareLinkWater = ivShareLinkWater;
        this.ivShareQR = ivShareQR;
        this.ivShareShow = ivShareShow;
        this.tvShareContent = tvShareContent;
        this.tvShareTitle = tvShareTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IncludeShareDetailArticleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent adds the root to viewGroup after inflation, so viewGroup must be non-null
     * when it is true.
     */
    public static IncludeShareDetailArticleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.include_share_detail_article, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static IncludeShareDetailArticleBinding bind(View view) {
        // i is set to each id just before its lookup; if iv_appLogo, iv_shareLink and
        // iv_shareLinkWater are found but iv_shareQR is not, i holds R.id.iv_shareQR when the log
        // runs.
        int i = R.id.iv_appLogo;
        ImageView ivAppLogo = (ImageView) ViewFinder.find(R.id.iv_appLogo, view);
        if (ivAppLogo != null) {
            i = R.id.iv_shareLink;
            ImageView ivShareLink = (ImageView) ViewFinder.find(R.id.iv_shareLink, view);
            if (ivShareLink != null) {
                i = R.id.iv_shareLinkWater;
                ImageView ivShareLinkWater = (ImageView) ViewFinder.find(R.id.iv_shareLinkWater, view);
                if (ivShareLinkWater != null) {
                    i = R.id.iv_shareQR;
                    ImageView ivShareQR = (ImageView) ViewFinder.find(R.id.iv_shareQR, view);
                    if (ivShareQR != null) {
                        i = R.id.iv_shareShow;
                        ShapeableImageView ivShareShow = (ShapeableImageView) ViewFinder.find(R.id.iv_shareShow, view);
                        if (ivShareShow != null) {
                            i = R.id.tv_shareContent;
                            TextView tvShareContent = (TextView) ViewFinder.find(R.id.tv_shareContent, view);
                            if (tvShareContent != null) {
                                i = R.id.tv_shareTitle;
                                TextView tvShareTitle = (TextView) ViewFinder.find(R.id.tv_shareTitle, view);
                                if (tvShareTitle != null) {
                                    // Runs only when all seven lookups returned non-null; the root
                                    // is cast to ConstraintLayout here.
                                    return new IncludeShareDetailArticleBinding((ConstraintLayout) view, ivAppLogo, ivShareLink, ivShareLinkWater, ivShareQR, ivShareShow, tvShareContent, tvShareTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Later missing views are not reported; only the first failure in lookup order reaches the
        // log, and the method returns null rather than throwing.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
