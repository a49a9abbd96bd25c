/*
 * Shows the cast entry icon and keeps it in step with the enableField of QMTCastScreenEntryVm.
 * Binding adds an observer to that field and attaches the view model's click listener to the root,
 * and unbinding removes both. The static forwardEnableChange routes a change into
 * applyEnableState, which sets the icon drawable and the enabled flag together.
 */
package com.tencent.qqlive.plugin.castscreen.view.entry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.pageplugin.impl.DataChangedDispatcher;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.castscreen.R;

/**
 * 投屏入口View
 */
public class QMTCastScreenEntryView extends VMTBaseView<QMTCastScreenEntryVm> {

    /**
     * Held only while bound; onUnbindViewModel removes it from enableField.
     */
    private OnDataChangedObserver<Boolean> mEnableObserver;
    /**
     * Kept so that unbind removes the observer from the same field it was added to.
     */
    private QMTCastScreenEntryVm mBoundViewModel;

    static public void forwardEnableChange(QMTCastScreenEntryView entryView, Boolean lastValue, Boolean value) {
        entryView.applyEnableState(lastValue, value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onBindViewModel(QMTCastScreenEntryVm vm) {
        // A new observer is made on each bind, so the observer removed at unbind is the one added
        // here.
        mEnableObserver = new DataChangedDispatcher(this, 7);
        vm.enableField.addObserver(mEnableObserver);
        mBoundViewModel = vm;
        getView().setOnClickListener(vm.mOnClickListener);
    }

    @Override
    public void onUnbindViewModel() {
        if (mBoundViewModel != null && mEnableObserver != null) {
            mBoundViewModel.enableField.removeObserver(mEnableObserver);
        }
        mBoundViewModel = null;
        mEnableObserver = null;
        // Cleared so that taps after unbind no longer reach the released view model.
        getView().setOnClickListener(null);
    }

    public int getLayoutId() {
        return R.layout.qmt_layout_cast_screen_entry;
    }

    /**
     * Casts the root view, so the root of the entry layout must be an ImageView.
     */
    public ImageView getIconView() {
        return (ImageView) getView();
    }

    public int getDisableResourceId() {
        return R.drawable.cast_screen_entry_disable;
    }

    public int getEnableResourceId() {
        return R.drawable.cast_screen_entry_enable;
    }

    private void applyEnableState(Boolean lastValue, Boolean value) {
        ImageView imageView = getIconView();
        if (imageView == null) {
            return;
        }

        // Only an explicit false disables the icon; a null value falls through to the enabled icon
        // and state.
        if (value != null && !value) {
            imageView.setEnabled(false);
            imageView.setImageResource(getDisableResourceId());
        } else {
            imageView.setImageResource(getEnableResourceId());
            imageView.setEnabled(true);
        }

    }
}
