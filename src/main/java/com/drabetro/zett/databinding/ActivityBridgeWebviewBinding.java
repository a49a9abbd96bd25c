/*
 * View binding for the activity_bridge_webview layout: inflate creates the view tree and bind
 * looks up its one required child, content_frame, returning a holder with the root LinearLayout
 * and that FrameLayout, or null after logging when the child is missing.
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

//桥接网页
public final class ActivityBridgeWebviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout contentFrame;

    private ActivityBridgeWebviewBinding(LinearLayout linearLayout, FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.contentFrame = frameLayout;
    }

    public static ActivityBridgeWebviewBinding bind(View view) {
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findRequiredView(R.id.content_frame, view);
        // A missing content_frame is logged with its resource name and reported by returning null
        // rather than by throwing, so callers must null-check.
        if (frameLayout != null) {
            return new ActivityBridgeWebviewBinding((LinearLayout) view, frameLayout);
        }
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.content_frame)));
        return null;
    }

    public static ActivityBridgeWebviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; addView
        // below does the attach when asked.
        View inflate = layoutInflater.inflate(R.layout.activity_bridge_webview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBridgeWebviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
