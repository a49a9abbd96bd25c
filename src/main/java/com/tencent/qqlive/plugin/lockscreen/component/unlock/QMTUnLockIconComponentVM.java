/*
 * Holds the unlock icon's state: the click listener given at construction and two observable
 * fields, the lock flag and a horizontal padding. The view returned by getDefaultViewType observes
 * these fields once it is bound. setLocked and supportNotchDisplay only set the fields, and the
 * view's observers then update the UI.
 */
package com.tencent.qqlive.plugin.lockscreen.component.unlock;

import android.view.View;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class QMTUnLockIconComponentVM extends VMTBaseUIComponentViewModel {

    private final View.OnClickListener mUnLockClickListener;
    /**
     * Both fields are protected so the view in this package can add and remove its observers on
     * them directly.
     */
    protected final VMTObservableData<Boolean> mLockStateField = new VMTObservableData<>();
    protected final VMTObservableData<Integer> mPaddingHorizontalField = new VMTObservableData<>();
    private static final String TAG = "QMTUnLockIconComponentVM";


    public QMTUnLockIconComponentVM(VMTBasePlugin<?,?,?> plugin, View.OnClickListener unLockClickListener) {
        super(plugin);
        mUnLockClickListener = unLockClickListener;

    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return QMTUnLockIconComponentView.class;
    }

    public View.OnClickListener getUnLockClickListener() {
        return mUnLockClickListener;
    }

    public void setLocked(boolean isLocked) {
        mLockStateField.set(isLocked);
    }

    /**
     * 适配刘海屏，设置适当padding距离
     * @param widthPair 刘海区域高度
     */
    public void supportNotchDisplay(int widthPair) {
        mPaddingHorizontalField.set(widthPair);
    }
}
