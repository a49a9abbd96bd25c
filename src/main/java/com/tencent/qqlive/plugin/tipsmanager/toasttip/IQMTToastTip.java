/*
 * Lists what a toast tip gives whatever displays it: the view, its ConstraintLayout placement,
 * entry and exit animations, a display duration, a mutex group and a visibility listener.
 */
package com.tencent.qqlive.plugin.tipsmanager.toasttip;

import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.plugin.tipsmanager.OnQMTTipVisibilityChangedListener;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsMutexGroup;

public interface IQMTToastTip {

    Animation getAnimationIn();

    Animation getAnimationOut();

    long getDuration();

    ConstraintLayout.LayoutParams getLayoutParam();

    /**
     * Only the constants of QMTTipsMutexGroup are meant to be returned here.
     */
    @QMTTipsMutexGroup
    int getMutexGroup();

    View getView();

    OnQMTTipVisibilityChangedListener getVisibilityChangedListener();
}
