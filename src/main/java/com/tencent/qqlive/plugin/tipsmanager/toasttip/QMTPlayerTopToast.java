/*
 * Describes a toast shown at the top of the player: it holds the text, placement, duration, mutex
 * group and listener, and builds its own slide-in and slide-out animations when constructed.
 * Unlike QMTToastTipBuilder's tips it stays mutable, with chainable setters. The view is attached
 * later through setView, and refreshView then changes that view's visibility.
 */
package com.tencent.qqlive.plugin.tipsmanager.toasttip;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsMutexGroup;

public class QMTPlayerTopToast implements IQMTToastTip {
    private CharSequence mToastText;
    /**
     * Unless setMutexGroup is called, the toast uses the TOAST_REPLACE group.
     */
    private int mToastMutexGroup = QMTTipsMutexGroup.TOAST_REPLACE;
    /**
     * Same default as DURATION_DEFAULT in QMTToastTipBuilder; setDuration overrides it.
     */
    private long mDuration = 5000;
    private OnQMTTipVisibilityChangedListener mListener;
    private ConstraintLayout.LayoutParams mLayoutParams;
    /**
     * Stays null until setView is called, so getView can return null before that.
     */
    private View mView;
    private Animation mTranslateAnimationIn;
    private Animation mTranslateAnimationOut;

    public QMTPlayerTopToast(CharSequence toastText) {
        mToastText = toastText;
        initAnimation();
    }

    /**
     * Both animations move only along Y, in units of the toast's own height, and share one linear
     * interpolator. Entry runs from -1 (a full height above its place) to 0 in 300; exit runs from
     * 0 back to -1 in 100, so the toast leaves faster than it arrives.
     */
    private void initAnimation() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        mTranslateAnimationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        mTranslateAnimationIn.setInterpolator(linearInterpolator);
        mTranslateAnimationIn.setDuration(300);
        mTranslateAnimationOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        mTranslateAnimationOut.setInterpolator(linearInterpolator);
        mTranslateAnimationOut.setDuration(100);
    }

    @Override
    public Animation getAnimationIn() {
        return mTranslateAnimationIn;
    }

    @Override
    public Animation getAnimationOut() {
        return mTranslateAnimationOut;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public ConstraintLayout.LayoutParams getLayoutParam() {
        return mLayoutParams;
    }

    @Override
    public int getMutexGroup() {
        return mToastMutexGroup;
    }

    /**
     * Not part of IQMTToastTip, so callers need this concrete type to read the text.
     */
    public CharSequence getText() {
        return mToastText;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public OnQMTTipVisibilityChangedListener getVisibilityChangedListener() {
        return mListener;
    }

    /**
     * Does nothing while no view has been set.
     */
    public void refreshView(int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
        }
    }

    public QMTPlayerTopToast setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public QMTPlayerTopToast setLayoutParam(ConstraintLayout.LayoutParams layoutParam) {
        mLayoutParams = layoutParam;
        return this;
    }

    public QMTPlayerTopToast setMutexGroup(@QMTTipsMutexGroup int mutexGroup) {
        mToastMutexGroup = mutexGroup;
        return this;
    }

    public QMTPlayerTopToast setText(CharSequence toastText) {
        mToastText = toastText;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit in a chain.
     */
    public void setView(View view) {
        mView = view;
    }

    public QMTPlayerTopToast setVisibilityChangedListener(
            OnQMTTipVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }
}
