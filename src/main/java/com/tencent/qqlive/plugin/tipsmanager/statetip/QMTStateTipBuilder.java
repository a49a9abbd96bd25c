/*
 * Collects a tip view, optional ConstraintLayout parameters and a visibility listener, then hands
 * them to a nested implementation of IQMTStateTip. Setters return the builder so calls chain, and
 * build() copies the current values into final fields, so later setter calls do not change tips
 * already built.
 */
package com.tencent.qqlive.plugin.tipsmanager.statetip;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;

public class QMTStateTipBuilder {

    private final View mTipView;

    private OnQMTTipVisibilityChangedListener mListener;
    private ConstraintLayout.LayoutParams mLayoutParam;

    public QMTStateTipBuilder(View tipView) {
        mTipView = tipView;
    }

    /**
     * Each call creates a new tip from the builder's current state; any optional value never set
     * comes through as null.
     */
    public IQMTStateTip build() {
        return new QMTStateTipImpl(this);
    }

    public QMTStateTipBuilder setLayoutParam(ConstraintLayout.LayoutParams layoutParam) {
        mLayoutParam = layoutParam;
        return this;
    }

    public QMTStateTipBuilder setVisibilityChangedListener(
            OnQMTTipVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    public static class QMTStateTipImpl implements IQMTStateTip {

        private final ConstraintLayout.LayoutParams mLayoutParam;
        private final OnQMTTipVisibilityChangedListener mListener;
        private final View mTipView;

        /**
         * Reads the builder's private fields directly, which the nesting allows; the values are
         * copied once here and never change afterwards.
         */
        public QMTStateTipImpl(QMTStateTipBuilder builder) {
            this.mTipView = builder.mTipView;
            this.mLayoutParam = builder.mLayoutParam;
            this.mListener = builder.mListener;
        }

        @Override
        public ConstraintLayout.LayoutParams getLayoutParam() {
            return mLayoutParam;
        }

        @Override
        public View getView() {
            return mTipView;
        }

        @Override
        public OnQMTTipVisibilityChangedListener getVisibilityChangedListener() {
            return mListener;
        }
    }
}
