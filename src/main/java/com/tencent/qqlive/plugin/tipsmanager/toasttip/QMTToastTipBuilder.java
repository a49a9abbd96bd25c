/*
 * Builds fixed toast tips: the view and mutex group are required up front, while duration, layout
 * parameters, listener and the two animations are optional. build() copies the current values into
 * a nested IQMTToastTipImpl whose fields are final, so one builder can produce several tips, each
 * keeping the values it had when built.
 */
package com.tencent.qqlive.plugin.tipsmanager.toasttip;

import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsMutexGroup;

public class QMTToastTipBuilder {
    /**
     * Set only by the constructor, so every tip from this builder shares the same view and mutex
     * group.
     */
    private final int mTipMutexGroup;
    private final View mToastTipView;

    /**
     * Keeps DURATION_DEFAULT, 5000, unless setDuration is called.
     */
    private long mDuration = DURATION_DEFAULT;
    private OnQMTTipVisibilityChangedListener mListener;
    private ConstraintLayout.LayoutParams mLayoutParams;
    /**
     * Both animations stay null unless set, and a tip built without them returns null from its
     * animation getters.
     */
    private Animation mAnimationIn;
    private Animation mAnimationOut;

    private final static int DURATION_DEFAULT = 5000;

    public QMTToastTipBuilder(View tipView, @QMTTipsMutexGroup int mutexGroup) {
        mTipMutexGroup = mutexGroup;
        mToastTipView = tipView;
    }

    public IQMTToastTip build() {
        return new QMTToastTipImpl(this);
    }

    /**
     * Returns void, unlike setDuration and the other setters, so this call must be its own
     * statement and not part of a chain.
     */
    public void setAnimationIn(Animation animationIn) {
        mAnimationIn = animationIn;
    }

    public void setAnimationOut(Animation animationOut) {
        mAnimationOut = animationOut;
    }

    public QMTToastTipBuilder setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public QMTToastTipBuilder setLayoutParam(ConstraintLayout.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
        return this;
    }

    public QMTToastTipBuilder setVisibilityChangedListener(
            OnQMTTipVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    public static class QMTToastTipImpl implements IQMTToastTip {
        private final View mToastTipView;
        private final int mTipMutexGroup;
        private final long mDuration;
        private final OnQMTTipVisibilityChangedListener mListener;
        private final ConstraintLayout.LayoutParams mLayoutParams;
        private final Animation mAnimationIn;
        private final Animation mAnimationOut;

        /**
         * Copies every builder field once; later changes to the builder do not reach this tip.
         */
        public QMTToastTipImpl(QMTToastTipBuilder builder) {
            mToastTipView = builder.mToastTipView;
            mTipMutexGroup = builder.mTipMutexGroup;
            mDuration = builder.mDuration;
            mLayoutParams = builder.mLayoutParams;
            mListener = builder.mListener;
            mAnimationIn = builder.mAnimationIn;
            mAnimationOut = builder.mAnimationOut;
        }

        @Override
        public Animation getAnimationIn() {
            return mAnimationIn;
        }

        @Override
        public Animation getAnimationOut() {
            return mAnimationOut;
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
            return mTipMutexGroup;
        }

        @Override
        public View getView() {
            return mToastTipView;
        }

        @Override
        public OnQMTTipVisibilityChangedListener getVisibilityChangedListener() {
            return mListener;
        }
    }
}
