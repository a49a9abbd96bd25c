/*
 * Plugin view that hosts a PlayerGestureView and keeps it wired to the gesture chain held by its
 * view model. Binding registers an observer on the view model's chain data; each new non-null
 * chain is given the view and installed as its touch controller, and unbinding removes that
 * observer.
 */
package com.tencent.qqlive.plugin.gesture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class QMTPlayerGestureView extends VMTBaseView<QMTPlayerGestureViewModel> {
    private static final String TAG = QMTPlayerGestureView.class.getSimpleName();
    private OnDataChangedObserver<GestureChain> mGestureChainObserver;
    private PlayerGestureView mGestureView;
    private QMTPlayerGestureViewModel mBoundViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A 0×0 size with all four edges constrained to the parent means match-constraints, so the
        // gesture view fills the parent.
        ConstraintLayout.LayoutParams playerLayoutLayoutParams =
                new ConstraintLayout.LayoutParams(0, 0);

        playerLayoutLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        playerLayoutLayoutParams.rightToRight = ConstraintSet.PARENT_ID;
        playerLayoutLayoutParams.topToTop = ConstraintSet.PARENT_ID;
        playerLayoutLayoutParams.leftToLeft = ConstraintSet.PARENT_ID;

        mGestureView = new PlayerGestureView(viewGroup.getContext());

        mGestureView.setLayoutParams(playerLayoutLayoutParams);
        return mGestureView;
    }

    @Override
    public void onBindViewModel(@NonNull QMTPlayerGestureViewModel QMTPlayerGestureViewModel) {
        mGestureChainObserver = this::applyGestureChain;
        QMTPlayerGestureViewModel.mCheckGestureChain.addObserver(mGestureChainObserver);
        // Kept so onUnbindViewModel can detach the same observer from the same data.
        mBoundViewModel = QMTPlayerGestureViewModel;
    }

    @Override
    public void onUnbindViewModel() {
        if (mBoundViewModel != null && mGestureChainObserver != null) {
            mBoundViewModel.mCheckGestureChain.removeObserver(mGestureChainObserver);
        }
        mBoundViewModel = null;
        mGestureChainObserver = null;
    }

    public void applyGestureChain(final GestureChain oldValue, final GestureChain newValue) {
        // A null chain is ignored, leaving the previous controller installed, and the view must
        // already exist. installView runs first so every node holds the view before touches reach
        // the head.
        if (newValue != null && mGestureView != null) {
            newValue.installView(mGestureView);
            mGestureView.installController(newValue);
        }
    }
}
