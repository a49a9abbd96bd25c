/*
 * Renders the lock icon and plays a frame animation when the bound model's lock flag changes to
 * unlocked; a change to locked plays nothing. Binding installs the model's click listener on the
 * root view and registers an observer on the lock flag, and unbinding removes both. Until
 * onCreateView has set mLock, the animation step returns early.
 */
package com.tencent.qqlive.plugin.lockscreen.component.lock;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.lockscreen.R;

public class QMTLockScreenComponentView extends VMTBaseView<QMTLockIconComponentVM> {
    protected ImageView mLock;

    private QMTLockIconComponentVM mLockIconComponentVM;
    private OnDataChangedObserver<Boolean> mLockStateObserver;

    private void setLockClickListener(@Nullable View.OnClickListener listener) {
        View view = getView();
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    private void startUnLockAnimation(@Nullable Boolean lock) {
        if (lock == null) {
            return;
        }
        if (lock) {
            // 仅当锁屏的时候才无需动画
            return;
        }
        if (mLock == null) {
            return;
        }
        mLock.setVisibility(View.VISIBLE);
        //当前图片不是帧动画时，换成解锁动画资源
        if (!(mLock.getDrawable() instanceof AnimationDrawable)) {
            setImageResource();
        }
        AnimationDrawable anim = (AnimationDrawable) mLock.getDrawable();
        // AnimationDrawable.start does nothing while already running, so stopping first makes each
        // unlock restart from the first frame.
        if (anim.isRunning()) {
            anim.stop();
        }
        anim.start();
    }

    @Override
    public void onBindViewModel(@NonNull QMTLockIconComponentVM model) {
        if (model == null) {
            return;
        }
        setLockClickListener(model.getLockClickListener());
        mLockStateObserver = new OnDataChangedObserver<Boolean>() {
            // Captured once, when binding creates the observer; for a model whose flag was never
            // changed this is false, the value its constructor sets.
            Boolean originalValue = model.mLockStateField.get();
            @Override
            public void onDataChanged(@Nullable Boolean oldValue, @Nullable Boolean newValue) {
                if(originalValue == newValue){
                    originalValue = null;
                    //新值与注册时的原始值相同则不播放动画，并把原始值置空
                    //之后的回调才开始播放动画
                    return;
                }
                startUnLockAnimation(newValue);
            }
        };
        model.mLockStateField.addObserver(mLockStateObserver);
        mLockIconComponentVM = model;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Reuses the view built earlier, so repeated calls inflate once and mLock keeps pointing
        // at the icon that is shown.
        if (getView() != null) {
            return getView();
        }
        View view = inflater.inflate(R.layout.qmt_component_lock_icon, container, false);
        mLock = view.findViewById(R.id.qmt_lock_icon);
        // Starts with the static unlock_15 image; the first unlock animation swaps it for the
        // animated resource.
        mLock.setImageResource(R.drawable.unlock_15);
        return view;
    }

    @Override
    public void onUnbindViewModel() {
        if (mLockIconComponentVM != null) {
            mLockIconComponentVM.mLockStateField.removeObserver(mLockStateObserver);
        }
        // Clears the click listener so the root view no longer calls into the unbound model's
        // listener.
        setLockClickListener(null);
    }

    public void setImageResource(){
        if (mLock == null){
            return;
        }
        mLock.setImageResource(R.drawable.qmt_player_surface_unlock);
    }

}
