/*
 * Hosts the TVK video surface inside a full-size FrameLayout and keeps it in step with a
 * PlayerPluginViewModel. onCreateView builds the container, onBindViewModel subscribes four
 * observers, and onUnbindViewModel removes them. The loading-state value picks the standard or
 * scroll video view and rebuilds it when that choice changes. The animation, background color and
 * layout-param observers act only on whichever video view currently exists, so a change that
 * arrives before a view exists is dropped. A newly built view starts with a black background and
 * full-size layout.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent.RequestSetTvkLayoutParamsEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.R;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.ITVKProxyFactory;

import java.util.Objects;

public final class VMTPlayerPluginVideoView extends VMTBaseView<PlayerPluginViewModel> {
    private ViewGroup container;
    private PlayerPluginViewModel viewModel;
    private View videoView;
    /**
     * Full-size default: applied to every new video view, restored when layout params are cleared,
     * and copied as the base for custom params.
     */
    private final FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Type of the current video view: null until the first build, then true for standard and false
     * for scroll.
     */
    private Boolean lastVideoType = null;
    private final OnDataChangedObserver<Boolean> playerVisibleObserver = new OnDataChangedObserver<Boolean>() {
        @Override
        public void onDataChanged(@Nullable Boolean oldData, @Nullable Boolean newData) {
            // A null loading state leaves the current video view untouched.
            if (newData != null) {
                attachVideoView(newData);
            }
        }
    };
    private final OnDataChangedObserver<Animation> animationObserver = new OnDataChangedObserver<Animation>() {
        @Override
        public void onDataChanged(@Nullable Animation oldData, @Nullable Animation newData) {
            View videoView = VMTPlayerPluginVideoView.this.videoView;
            if (videoView != null) {
                if (newData != null) {
                    videoView.startAnimation(newData);
                } else {
                    videoView.clearAnimation();
                }
            }
        }
    };
    private final OnDataChangedObserver<Integer> backgroundObserver = new OnDataChangedObserver<Integer>() {
        @Override
        public void onDataChanged(@Nullable Integer oldData, @Nullable Integer newData) {
            View videoView = VMTPlayerPluginVideoView.this.videoView;
            if (videoView != null) {
                if (newData != null) {
                    videoView.setBackgroundColor(newData);
                } else {
                    // Clearing the color falls back to black, the same background a new video view
                    // gets.
                    videoView.setBackgroundColor(Color.BLACK);
                }
            }
        }
    };
    private final OnDataChangedObserver<RequestSetTvkLayoutParamsEvent.LayoutParams> layoutParamsObserver = new OnDataChangedObserver<RequestSetTvkLayoutParamsEvent.LayoutParams>() {
        @Override
        public void onDataChanged(@Nullable RequestSetTvkLayoutParamsEvent.LayoutParams oldData, @Nullable RequestSetTvkLayoutParamsEvent.LayoutParams newData) {
            View videoView = VMTPlayerPluginVideoView.this.videoView;
            if (videoView != null) {
                if (newData == null) {
                    // A null request restores the shared full-size params, undoing any earlier
                    // margins or size.
                    videoView.setLayoutParams(videoLayoutParams);
                } else {
                    videoView.setLayoutParams(buildLayoutParams(newData));
                }
            }
        }
    };

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        // A new container holds no video view yet, so forgetting the last type makes the next
        // loading-state value build one even if it matches the old type.
        lastVideoType = null;
        container = frameLayout;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // MATCH_CONSTRAINT with all four edges tied to the parent makes the container fill the
        // ConstraintLayout it sits in.
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        frameLayout.setLayoutParams(layoutParams);
        return frameLayout;
    }

    @Override
    public void onBindViewModel(@NonNull PlayerPluginViewModel viewModel) {
        viewModel.loadingState.addObserver(playerVisibleObserver);

        viewModel.animation.addObserver(animationObserver);
        viewModel.alignment.addObserver(backgroundObserver);
        viewModel.layoutParamsEvent.addObserver(layoutParamsObserver);
        this.viewModel = viewModel;
    }

    @Override
    public void onUnbindViewModel() {
        if (viewModel != null) {
            // Observables are cleared before the observers are removed. The null check makes a
            // second unbind, or an unbind without a bind, do nothing.
            viewModel.clearObservables();

            viewModel.loadingState.removeObserver(playerVisibleObserver);
            viewModel.animation.removeObserver(animationObserver);
            viewModel.alignment.removeObserver(backgroundObserver);
            viewModel.layoutParamsEvent.removeObserver(layoutParamsObserver);
            viewModel = null;
        }
    }

    private FrameLayout.LayoutParams buildLayoutParams(RequestSetTvkLayoutParamsEvent.LayoutParams paramsEvent) {
        // Starts from a copy so the shared default never changes, then overrides only the fields
        // the event sets. For example, an event with only height 300 and bottomMargin 40 gives
        // width MATCH_PARENT, height 300, bottom margin 40 and every other margin 0.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videoLayoutParams);
        if (paramsEvent.getBottomMargin() != null) {
            layoutParams.bottomMargin = paramsEvent.getBottomMargin();
        }
        if (paramsEvent.getTopMargin() != null) {
            layoutParams.topMargin = paramsEvent.getTopMargin();
        }
        if (paramsEvent.getLeftMargin() != null) {
            layoutParams.leftMargin = paramsEvent.getLeftMargin();
        }
        if (paramsEvent.getRightMargin() != null) {
            layoutParams.rightMargin = paramsEvent.getRightMargin();
        }
        if (paramsEvent.getWidth() != null) {
            layoutParams.width = paramsEvent.getWidth();
        }
        if (paramsEvent.getHeight() != null) {
            layoutParams.height = paramsEvent.getHeight();
        }
        return layoutParams;
    }

    // Recreates the TVK video view only when the requested view type changes
    private void attachVideoView(boolean isStandard) {
        // Runs only once a container exists, and only on the first call or when isStandard differs
        // from the last type. Repeating the same value does nothing.
        if (container != null && (lastVideoType == null || !Objects.equals(isStandard, lastVideoType))) {
            lastVideoType = isStandard;

            ViewGroup container = this.container;
            // The new view is built with the application context. A null context or a null proxy
            // factory makes requireNonNull throw here.
            Context context = requireNonNull(requireNonNull(container).getContext()).getApplicationContext();
            ITVKProxyFactory factory = TVKSDKMgr.getProxyFactory();
            ITVKVideoViewBase videoViewBase = null;
            if (isStandard) {
                videoViewBase = requireNonNull(factory).createVideoView(context);
            } else {
                videoViewBase = requireNonNull(factory).createVideoView_Scroll(context);
            }
            // A factory result is kept only if it is an Android View; otherwise videoView becomes
            // null and the styling steps below are skipped.
            View videoView = videoViewBase instanceof View ? (View) videoViewBase : null;
            if (videoView != null) {
                videoView.setBackgroundColor(Color.BLACK);
            }
            if (videoView != null) {
                videoView.setId(R.id.player_view);
            }
            this.videoView = videoView;
            if (videoView != null) {
                videoView.setLayoutParams(videoLayoutParams);
            }

            if (this.container != null) {
                // Removing all children first drops the previous video view, so the container
                // holds only the newly built one.
                this.container.removeAllViews();
            }
            if (this.container != null) {
                this.container.addView(this.videoView);
            }
        }
    }
}
