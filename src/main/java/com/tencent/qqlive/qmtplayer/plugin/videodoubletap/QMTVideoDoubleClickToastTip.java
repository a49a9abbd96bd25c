/*
 * Builds the paused toast shown after a double-tap pause and gives the tips manager its view,
 * layout, mutex group and display time. The constructor inflates the toast layout into this
 * layout, styles the text view with a pause icon and message, and prepares the constraint
 * parameters once. The getters then return those fixed values.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodoubletap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;


import util.VersionConfig;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsMutexGroup;

public class QMTVideoDoubleClickToastTip extends RelativeLayout implements IQMTToastTip {

    private View mRootView;

    private final static int TOAST_SHOW_DURATION = 2000;

    private ConstraintLayout.LayoutParams mDefaultLayoutParams;

    public QMTVideoDoubleClickToastTip(Context context) {
        this(context, null);
    }

    public QMTVideoDoubleClickToastTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout to it and returns this view, so
        // mRootView and getView refer to the toast itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_player_video_toast, this);
        ToastView playerToastView = (ToastView) mRootView.findViewById(R.id.player_pause_toast);
        playerToastView.initCommonToastStyle();
        playerToastView.setText(R.string.has_paused);
        playerToastView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tips_icon_pause, 0, 0, 0);
        // The gap between the pause icon and the text is given in dp and converted to pixels for
        // the current screen.
        playerToastView.setCompoundDrawablePadding(VersionConfig.dpToPx(10));
        // Match-parent size pinned to all four parent edges fills the container, and
        // getLayoutParam returns this same object on every call.
        mDefaultLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDefaultLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        mDefaultLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mDefaultLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        mDefaultLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public int getMutexGroup() {
        return QMTTipsMutexGroup.TOAST_NOT_REPLACE;
    }

    @Override
    public Animation getAnimationIn() {
        // This tip supplies no entry or exit animation.
        return null;
    }

    @Override
    public Animation getAnimationOut() {
        return null;
    }

    @Override
    public long getDuration() {
        return TOAST_SHOW_DURATION;
    }

    @Override
    public OnQMTTipVisibilityChangedListener getVisibilityChangedListener() {
        return null;
    }

    @Override
    public ConstraintLayout.LayoutParams getLayoutParam() {
        return mDefaultLayoutParams;
    }
}
