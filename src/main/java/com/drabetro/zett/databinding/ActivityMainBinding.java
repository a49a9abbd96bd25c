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
    private final ConstraintLayout rootView;
    public final ViewPager2 vpHolder;

    private ActivityMainBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, ViewPager2 viewPager2) {
        this.rootView = constraintLayout;
        this.layoutBottomBar = linearLayout;
        this.tvBottom1 = textView;
        this.tvBottom2 = textView2;
        this.tvBottom3 = textView3;
        this.tvBottom4 = textView4;
        this.tvBottomIcon = imageView;
        this.vpHolder = viewPager2;
    }

    /**
     * Looks up seven required views in order; any that is missing ends the search and gets logged.
     */
    public static ActivityMainBinding bind(View view) {
        int i = R.id.layoutBottomBar;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findRequiredView(R.id.layoutBottomBar, view);
        if (linearLayout != null) {
            i = R.id.tvBottom1;
            TextView textView = (TextView) ViewFinder.findRequiredView(R.id.tvBottom1, view);
            if (textView != null) {
                i = R.id.tvBottom2;
                TextView textView2 = (TextView) ViewFinder.findRequiredView(R.id.tvBottom2, view);
                if (textView2 != null) {
                    i = R.id.tvBottom3;
                    TextView textView3 = (TextView) ViewFinder.findRequiredView(R.id.tvBottom3, view);
                    if (textView3 != null) {
                        i = R.id.tvBottom4;
                        TextView textView4 = (TextView) ViewFinder.findRequiredView(R.id.tvBottom4, view);
                        if (textView4 != null) {
                            i = R.id.tvBottomIcon;
                            // The tvBottomIcon name aside, it is cast to ImageView, so the layout
                            // must use an image there.
                            ImageView imageView = (ImageView) ViewFinder.findRequiredView(R.id.tvBottomIcon, view);
                            if (imageView != null) {
                                i = R.id.vpHolder;
                                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findRequiredView(R.id.vpHolder, view);
                                if (viewPager2 != null) {
                                    // The root is cast to ConstraintLayout, matching getRoot.
                                    return new ActivityMainBinding((ConstraintLayout) view, linearLayout, textView, textView2, textView3, textView4, imageView, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the first view not found, so the log names that view.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * When attachToParent is true, viewGroup must not be null or addView throws.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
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

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
