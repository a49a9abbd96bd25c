/*
 * Binds the include_share_detail_comment layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout, five ImageViews and five TextViews. inflate creates the hierarchy with
 * attachToRoot false and optionally adds it to a parent before handing it to bind. bind checks the
 * eleven children one by one in alphabetical order, and only when every one is present does it
 * call the private constructor, so a returned instance has no null child fields. A missing child
 * produces a log entry naming its resource and a null return.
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

public final class IncludeShareDetailCommentBinding implements ViewBinding {
    /**
     * A nested ConstraintLayout distinct from rootView; bind finds it by R.id.cl_comment rather
     * than reusing the root, unlike the title-yellow binding.
     */
    public final ConstraintLayout clComment;
    public final ImageView ivAppLogo;
    public final ImageView ivCommentImg;
    public final ImageView ivCommentUserAvatar;
    public final ImageView ivShareLink;
    public final ImageView ivShareQR;
    private final ConstraintLayout rootView;
    public final TextView tvCommentContent;
    public final TextView tvCommentUserName;
    public final TextView tvResSrc;
    public final TextView tvResTitle;
    public final TextView tvShareContent;

    /**
     * Called only from bind after all eleven child lookups succeeded; it stores the references and
     * does no checking of its own.
     */
    private IncludeShareDetailCommentBinding(ConstraintLayout rootView, ConstraintLayout clComment, ImageView ivAppLogo, ImageView ivCommentImg, ImageView ivCommentUserAvatar, ImageView ivShareLink, ImageView ivShareQR, TextView tvCommentContent, TextView tvCommentUserName, TextView tvResSrc, TextView tvResTitle, TextView tvShareContent) {
        this.rootView = rootView;
        this.clComment = clComment;
        this.ivAppLogo = ivAppLogo;
        this.ivCommentImg = ivCommentImg;
        this.ivCommentUserAvatar = ivCommentUserAvatar;
        this.ivShareLink = ivShareLink;
        this.ivShareQR = ivShareQR;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentUserName = tvCommentUserName;
        this.tvResSrc = tvResSrc;
        this.tvResTitle = tvResTitle;
        this.tvShareContent = tvShareContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach, so the root gets no
     * parent-derived layout params.
     */
    public static IncludeShareDetailCommentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing true with a null viewGroup throws NullPointerException at addView; passing false
     * with a parent only borrows it for layout params.
     */
    public static IncludeShareDetailCommentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.include_share_detail_comment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static IncludeShareDetailCommentBinding bind(View view) {
        // i is overwritten with each id just before its lookup, so at the log it names the view
        // that failed, e.g. R.id.tv_resSrc when every view up to tv_commentUserName was found.
        int i = R.id.cl_comment;
        ConstraintLayout clComment = (ConstraintLayout) ViewFinder.find(R.id.cl_comment, view);
        if (clComment != null) {
            i = R.id.iv_appLogo;
            ImageView ivAppLogo = (ImageView) ViewFinder.find(R.id.iv_appLogo, view);
            if (ivAppLogo != null) {
                i = R.id.iv_commentImg;
                ImageView ivCommentImg = (ImageView) ViewFinder.find(R.id.iv_commentImg, view);
                if (ivCommentImg != null) {
                    i = R.id.iv_commentUserAvatar;
                    ImageView ivCommentUserAvatar = (ImageView) ViewFinder.find(R.id.iv_commentUserAvatar, view);
                    if (ivCommentUserAvatar != null) {
                        i = R.id.iv_shareLink;
                        ImageView ivShareLink = (ImageView) ViewFinder.find(R.id.iv_shareLink, view);
                        if (ivShareLink != null) {
                            i = R.id.iv_shareQR;
                            ImageView ivShareQR = (ImageView) ViewFinder.find(R.id.iv_shareQR, view);
                            if (ivShareQR != null) {
                                i = R.id.tv_commentContent;
                                TextView tvCommentContent = (TextView) ViewFinder.find(R.id.tv_commentContent, view);
                                if (tvCommentContent != null) {
                                    i = R.id.tv_commentUserName;
                                    TextView tvCommentUserName = (TextView) ViewFinder.find(R.id.tv_commentUserName, view);
                                    if (tvCommentUserName != null) {
                                        i = R.id.tv_resSrc;
                                        TextView tvResSrc = (TextView) ViewFinder.find(R.id.tv_resSrc, view);
                                        if (tvResSrc != null) {
                                            i = R.id.tv_resTitle;
                                            TextView tvResTitle = (TextView) ViewFinder.find(R.id.tv_resTitle, view);
                                            if (tvResTitle != null) {
                                                i = R.id.tv_shareContent;
                                                TextView tvShareContent = (TextView) ViewFinder.find(R.id.tv_shareContent, view);
                                                if (tvShareContent != null) {
                                                    // The root cast to ConstraintLayout is deferred to
                                                    // this point, so a wrong root type throws
                                                    // ClassCastException only after every child was
                                                    // found.
                                                    return new IncludeShareDetailCommentBinding((ConstraintLayout) view, clComment, ivAppLogo, ivCommentImg, ivCommentUserAvatar, ivShareLink, ivShareQR, tvCommentContent, tvCommentUserName, tvResSrc, tvResTitle, tvShareContent);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view in lookup order is named; the method returns null instead of
        // throwing, so callers must check the result before touching any field.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
