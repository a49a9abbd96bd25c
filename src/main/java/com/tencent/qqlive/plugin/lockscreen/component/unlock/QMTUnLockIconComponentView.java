/*
 * Draws the unlock icon and turns changes in the view model's fields into UI updates. onCreateView
 * inflates the layout. onBindViewModel sets the click listener and registers observers on the lock
 * and padding fields, and onUnbindViewModel removes them and clears the listener. Each observer is
 * a ViewDataObserver that calls the static onLockStateChanged or onPaddingChanged, which forward
 * to the private handlers.
 */
package com.tencent.qqlive.plugin.lockscreen.component.unlock;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.lockscreen.R;

public class QMTUnLockIconComponentView extends VMTBaseView<QMTUnLockIconComponentVM> {
    /**
     * Created on each bind with kind 0, so lock changes reach startLockAnimation.
     */
    private OnDataChangedObserver<Boolean> mLockStateObserver;
    /**
     * Any kind other than 0 routes padding changes to supportNotchDisplay, and this one instance
     * is reused across binds.
     */
    private final OnDataChangedObserver<Integer> mPaddingHorizonObserver
            = new ViewDataObserver(this, 1);
    private QMTUnLockIconComponentVM mUnLockIconComponentVM;
    protected ImageView mLock;

    public static void onLockStateChanged(QMTUnLockIconComponentView view, Boolean lastLockState, Boolean isLocked) {
        view.startLockAnimation(lastLockState, isLocked);
    }

    public static void onPaddingChanged(QMTUnLockIconComponentView view, Integer lastPadding, Integer padding) {
        view.supportNotchDisplay(lastPadding, padding);
    }

    @Override
    public void onBindViewModel(QMTUnLockIconComponentVM unLockIconComponentVM) {
        if (unLockIconComponentVM == null) {
            return;
        }

        // The listener goes on the root view, so it only takes effect if getView already returns a
        // view at bind time.
        setUnLockClickListener(unLockIconComponentVM.getUnLockClickListener());

        mLockStateObserver = new ViewDataObserver(this, 0);
        unLockIconComponentVM.mLockStateField.addObserver(mLockStateObserver);
        unLockIconComponentVM.mPaddingHorizontalField.addObserver(mPaddingHorizonObserver);
        mUnLockIconComponentVM = unLockIconComponentVM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Returns the existing view when there is one, so the layout and icon drawable are set up
        // only once.
        if (getView() != null) {
            return getView();
        }

        View view = inflater.inflate(R.layout.qmt_component_lock_icon, container, false);
        mLock = view.findViewById(R.id.qmt_lock_icon);
        mLock.setImageResource(com.tencent.qqlive.plugin.lockscreen.R.drawable.qmt_player_surface_lock);
        return view;
    }

    @Override
    public void onUnbindViewModel() {
        if (mUnLockIconComponentVM != null) {
            mUnLockIconComponentVM.mLockStateField.removeObserver(mLockStateObserver);
            mUnLockIconComponentVM.mPaddingHorizontalField.removeObserver(mPaddingHorizonObserver);
        }
        setUnLockClickListener(null);
    }

    private void setUnLockClickListener(View.OnClickListener unLockClickListener) {
        final View view = getView();
        if (view == null) {
            return;
        }
        view.setOnClickListener(unLockClickListener);
    }

    private void startLockAnimation(Boolean lastLockState, Boolean isLocked) {
        // Only a change to locked starts the animation; null or false leaves the icon as it is,
        // and lastLockState is not used.
        if (isLocked == null || !isLocked) {
            return;
        }
        if (mLock == null) {
            return;
        }
        mLock.setVisibility(View.VISIBLE);
        final Drawable drawable = mLock.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            // AnimationDrawable.start has no effect while the animation runs, so a running
            // animation is stopped first to replay it from the first frame.
            if(animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable.start();
        }
    }

    /**
     * 根据刘海区域，设置适当的padding距离
     * @param padding 刘海区域高度
     */
    private void supportNotchDisplay(Integer lastPadding, Integer padding) {
        View view = getView();
        if (view == null) {
            return;
        }
        // A null padding counts as 0, and only the left side changes; for example, 40 gives a left
        // padding of 40 and keeps top, right and bottom.
        if (padding == null) {
            padding = 0;
        }
        if (view.getPaddingLeft() == padding) {
            return;
        }
        view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

}
