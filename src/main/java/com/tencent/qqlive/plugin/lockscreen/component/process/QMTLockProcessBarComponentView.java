/*
 * Shows playback and buffer progress on a seek bar that ignores touches, and slides the bar in or
 * out when its visibility changes. Two observers, created with this view object, are attached to
 * the model's fields on bind and removed on unbind: one copies play and buffer fractions to the
 * bar, the other applies horizontal padding. The progress observer writes to mProcessBar, so it
 * expects onCreateView to have run before progress updates arrive.
 */
package com.tencent.qqlive.plugin.lockscreen.component.process;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.common.ProcessInfo;
import com.tencent.qqlive.plugin.lockscreen.R;

public class QMTLockProcessBarComponentView extends VMTBaseView<QMTLockProcessBarComponentVM> {
    private static final String TAG = "QMTLockProcessBarComponentView";

    private SeekBar mProcessBar;
    private QMTLockProcessBarComponentVM mSeekBarIconComponentVM;
    private Animation mFadeInAnimation;
    private Animation mFadeOutAnimation;

    private static final int ANIMATION_DURATION = 300;

    /**
     * Passes the new padding to supportNotchDisplay; the old value it also receives is not used.
     */
    private final OnDataChangedObserver<Integer> mPaddingHorizonObserver = this::supportNotchDisplay;

    private final OnDataChangedObserver<ProcessInfo> mProcessInfoObserver =
            new OnDataChangedObserver<ProcessInfo>() {
                @Override
                public void onDataChanged(@Nullable ProcessInfo oldValue, @Nullable ProcessInfo newValue) {
                    if (newValue == null) {
                        mProcessBar.setProgress(0);
                        mProcessBar.setSecondaryProgress(0);
                    } else {
                        mProcessBar.setProgress(getProgress(mProcessBar, newValue.mPlayProcess));
                        mProcessBar.setSecondaryProgress(getProgress(mProcessBar, newValue.mBufferProcess));
                    }
                }
            };

    private void fadeIn() {
        if (mFadeInAnimation == null || getView() == null) {
            return;
        }
        // Drops any slide-out still attached and rewinds this animation, so each call starts from
        // the bottom.
        getView().clearAnimation();
        mFadeInAnimation.reset();
        getView().setAnimation(mFadeInAnimation);
        getView().setVisibility(View.VISIBLE);
        mFadeInAnimation.start();
    }

    private void fadeOut() {
        if (mFadeOutAnimation == null || getView() == null) {
            return;
        }
        getView().clearAnimation();
        mFadeOutAnimation.reset();
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides only a view still marked visible, leaving an already GONE or INVISIBLE
                // view as it is.
                if (getView() != null && getView().getVisibility() == View.VISIBLE) {
                    getView().setVisibility(View.GONE);
                }
                getView().clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getView().setAnimation(mFadeOutAnimation);
        mFadeOutAnimation.start();
    }

    private int getProgress(@NonNull SeekBar seekBar, float progress) {
        // Scales a 0 to 1 fraction to the bar's range and clamps it: with a max of 1000, 0.456
        // gives 456, 1.2 gives 1200 then 1000, and -0.1 gives -100 then 0.
        int val = Math.round(progress * seekBar.getMax());
        return Math.max(0, Math.min(seekBar.getMax(), val));
    }

    private void initAnimation() {
        // Y offsets are fractions of the view's own height: the slide-in starts one full height
        // below its place and ends at it, with no horizontal movement.
        mFadeInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0F);
        mFadeInAnimation.setDuration(ANIMATION_DURATION);
        // Keeps the view at the final offset after the animation ends instead of snapping back.
        mFadeInAnimation.setFillAfter(true);

        // The slide-out is the reverse, ending one height below, where fill-after holds it until
        // the end listener hides the view.
        mFadeOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 1.0F);
        mFadeOutAnimation.setDuration(ANIMATION_DURATION);
        mFadeOutAnimation.setFillAfter(true);
    }

    public void supportNotchDisplay(@Nullable Integer oldPadding, @Nullable Integer horizontalPadding) {
        View view = getView();
        if (view == null) {
            return;
        }

        // A missing padding value counts as zero, removing any earlier horizontal padding.
        if (horizontalPadding == null) {
            horizontalPadding = 0;
        }
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // Returns early when both sides already equal the requested padding; top and bottom
        // padding are kept as they are.
        if (paddingLeft == horizontalPadding && paddingRight == horizontalPadding) {
            return;
        }
        view.setPadding(horizontalPadding, view.getPaddingTop(), horizontalPadding, view.getPaddingBottom());
    }

    @Override
    public void onBindViewModel(@NonNull QMTLockProcessBarComponentVM model) {
        if (model == null) {
            return;
        }

        model.mProcessInfoField.addObserver(mProcessInfoObserver);
        model.mPaddingHorizontalField.addObserver(mPaddingHorizonObserver);
        mSeekBarIconComponentVM = model;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        if (getView() != null) {
            return getView();
        }
        View view = inflater.inflate(R.layout.qmt_component_processbar, container, false);
        mProcessBar = view.findViewById(R.id.qmt_lock_screen_process_bar);
        // 锁屏时进度条只做展示，拦截所有触摸事件
        mProcessBar.setOnTouchListener((v, event) -> true);

        // Animations are built together with the view, so fadeIn and fadeOut do nothing before
        // onCreateView.
        initAnimation();
        return view;
    }

    @Override
    public void onUnbindViewModel() {
        if (mSeekBarIconComponentVM != null) {
            mSeekBarIconComponentVM.mProcessInfoField.removeObserver(mProcessInfoObserver);
            mSeekBarIconComponentVM.mPaddingHorizontalField.removeObserver(mPaddingHorizonObserver);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            fadeIn();
            return;
        }
        fadeOut();
    }
}
