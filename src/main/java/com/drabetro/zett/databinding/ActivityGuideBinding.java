/*
 * View binding for activity_guide, whose root is a RelativeLayout. bind resolves guide_btn_start,
 * guide_indicator, guide_tv_skip and guide_view_pager in that order and returns a holder with
 * them, or logs the first missing id and returns null. inflate builds the layout detached from the
 * parent, optionally adds it, then binds.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

//开始界面
public final class ActivityGuideBinding implements ViewBinding {
    public final LinearLayout guideIndicator;
    public final TextView guideBtnStart;

    public final TextView guideTvSkip;
    public final ViewPager guideViewPager;
    private final RelativeLayout rootView;

    private ActivityGuideBinding(RelativeLayout rootView, TextView guideBtnStart, LinearLayout guideIndicator, TextView guideTvSkip, ViewPager guideViewPager) {
        this.rootView = rootView;
        this.guideBtnStart = guideBtnStart;
        this.guideIndicator = guideIndicator;
        this.guideTvSkip = guideTvSkip;
        this.guideViewPager = guideViewPager;
    }

    public static ActivityGuideBinding bind(View view) {
        // Each nested check moves i to the next id, so with the first three views present and the
        // ViewPager missing, the log names guide_view_pager.
        int i = R.id.guide_btn_start;
        TextView guideBtnStart = (TextView) ViewFinder.findRequiredView(R.id.guide_btn_start, view);
        if (guideBtnStart != null) {
            i = R.id.guide_indicator;
            LinearLayout guideIndicator = (LinearLayout) ViewFinder.findRequiredView(R.id.guide_indicator, view);
            if (guideIndicator != null) {
                i = R.id.guide_tv_skip;
                TextView guideTvSkip = (TextView) ViewFinder.findRequiredView(R.id.guide_tv_skip, view);
                if (guideTvSkip != null) {
                    i = R.id.guide_view_pager;
                    ViewPager guideViewPager = (ViewPager) ViewFinder.findRequiredView(R.id.guide_view_pager, view);
                    if (guideViewPager != null) {
                        // The root must be a RelativeLayout or this cast throws
                        // ClassCastException.
                        return new ActivityGuideBinding((RelativeLayout) view, guideBtnStart, guideIndicator, guideTvSkip, guideViewPager);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * When attachToParent is true, viewGroup must not be null or addView throws.
     */
    public static ActivityGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_guide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Single-argument form passes a null parent and attachToParent false, so the three-argument
     * method never calls addView on null.
     */
    public static ActivityGuideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
