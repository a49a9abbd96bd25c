/*
 * View binding for activity_main, rooted in a ConstraintLayout. bind resolves the bottom bar
 * LinearLayout, four TextViews tvBottom1 to tvBottom4, the tvBottomIcon ImageView and the vpHolder
 * ViewPager2, in that order, stopping at the first missing one. Success returns a holder with all
 * seven views; failure logs that view's resource name and returns null. inflate creates the layout
 * detached, adds it to the parent only when asked, then binds.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout layoutBottomBar;
    public final TextView tvBottom1;
    public final TextView tvBottom2;
    public final TextView tvBottom3;
    public final TextView tvBottom4;
    public final ImageView tvBottomIcon;
    /**
     * Returned by getRoot; typed ConstraintLayout because bind casts the passed view to it.
     */
    private final ConstraintLayout rootView;
    public final ViewPager2 vpHolder;

    private ActivityMainBinding(ConstraintLayout rootView, LinearLayout layoutBottomBar, TextView tvBottom1, TextView tvBottom2, TextView tvBottom3, TextView tvBottom4, ImageView tvBottomIcon, ViewPager2 vpHolder) {
        this.rootView = rootView;
        this.layoutBottomBar = layoutBottomBar;
        this.tvBottom1 = tvBottom1;
        this.tvBottom2 = tvBottom2;
        this.tvBottom3 = tvBottom3;
        this.tvBottom4 = tvBottom4;
        this.tvBottomIcon = tvBottomIcon;
        this.vpHolder = vpHolder;
    }

    public static ActivityMainBinding bind(View view) {
        // i tracks the id being looked up; with layoutBottomBar and tvBottom1 present but
        // tvBottom2 missing, the log names tvBottom2.
        int i = R.id.layoutBottomBar;
        LinearLayout layoutBottomBar = (LinearLayout) ViewFinder.findRequiredView(R.id.layoutBottomBar, view);
        if (layoutBottomBar != null) {
            i = R.id.tvBottom1;
            TextView tvBottom1 = (TextView) ViewFinder.findRequiredView(R.id.tvBottom1, view);
            if (tvBottom1 != null) {
                i = R.id.tvBottom2;
                TextView tvBottom2 = (TextView) ViewFinder.findRequiredView(R.id.tvBottom2, view);
                if (tvBottom2 != null) {
                    i = R.id.tvBottom3;
                    TextView tvBottom3 = (TextView) ViewFinder.findRequiredView(R.id.tvBottom3, view);
                    if (tvBottom3 != null) {
                        i = R.id.tvBottom4;
                        TextView tvBottom4 = (TextView) ViewFinder.findRequiredView(R.id.tvBottom4, view);
                        if (tvBottom4 != null) {
                            i = R.id.tvBottomIcon;
                            ImageView tvBottomIcon = (ImageView) ViewFinder.findRequiredView(R.id.tvBottomIcon, view);
                            if (tvBottomIcon != null) {
                                i = R.id.vpHolder;
                                ViewPager2 vpHolder = (ViewPager2) ViewFinder.findRequiredView(R.id.vpHolder, view);
                                if (vpHolder != null) {
                                    // All seven lookups succeeded; a root that is not a
                                    // ConstraintLayout would throw ClassCastException on this
                                    // cast.
                                    return new ActivityMainBinding((ConstraintLayout) view, layoutBottomBar, tvBottom1, tvBottom2, tvBottom3, tvBottom4, tvBottomIcon, vpHolder);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the int id to its full resource name for the message, and null is
        // returned so callers decide how to fail.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * When attachToParent is true, viewGroup must not be null or addView throws.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Uses the parent only for layout params; attaching happens separately through addView
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent and no attachment, for callers that pass getRoot() to setContentView or attach it
     * themselves.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
