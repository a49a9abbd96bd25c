/*
 * Wraps a layout whose root element is itself the SVPPlayerView. inflate loads
 * R.layout.viewstub_splash_player, optionally adds it to a parent, and bind casts the root.
 * Because the root is the only view, rootView and videoPlayer refer to the same object. A null
 * root is logged and yields null, and a root of any other type throws ClassCastException at the
 * cast.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.zett.R;
import com.drabetro.zett.player.SVPPlayerView;

import androidx.viewbinding.ViewBinding;

import android.util.Log;

public final class ViewstubSplashPlayerBinding implements ViewBinding {
    private final SVPPlayerView rootView;

    public final SVPPlayerView videoPlayer;

    private ViewstubSplashPlayerBinding(SVPPlayerView rootView, SVPPlayerView videoPlayer) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public SVPPlayerView getRoot() {
        return rootView;
    }

    public static ViewstubSplashPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewstubSplashPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.viewstub_splash_player, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewstubSplashPlayerBinding bind(View rootView) {
        if (rootView == null) {
            Log.e("ViewBinding", "rootView");
            return null;
        }

        SVPPlayerView videoPlayer = (SVPPlayerView) rootView;

        return new ViewstubSplashPlayerBinding((SVPPlayerView) rootView, videoPlayer);
    }
}
