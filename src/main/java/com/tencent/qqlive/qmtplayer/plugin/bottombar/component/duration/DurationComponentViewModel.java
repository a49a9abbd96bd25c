/*
 * Holds one observable duration value for a bottom bar duration component, plus a type saying
 * whether it is the current or the total duration. updateDuration writes the field, which notifies
 * observers such as DurationComponentView. getGravity tells that view to align total durations to
 * the right and all others to the left.
 */
package com.tencent.qqlive.qmtplayer.plugin.bottombar.component.duration;

import android.view.Gravity;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

public class DurationComponentViewModel extends VMTBaseUIComponentViewModel {
    public static final int TYPE_DURATION_CURRENT = 0;
    public static final int TYPE_DURATION_TOTAL = 1;
    /**
     * Read as milliseconds by DurationTextView.setTime.
     */
    public final VMTObservableData<Long> mDurationField = new VMTObservableData<>();
    protected final int mDurationType;

    public DurationComponentViewModel(VMTBasePlugin<?, ?, ?> plugin, int durationType) {
        super(plugin);
        mDurationType = durationType;
    }

    @Override
    public Class<? extends VMTBaseView<? extends VMTBaseUIComponentViewModel>> getDefaultViewType() {
        return DurationComponentView.class;
    }

    public void updateDuration(long duration) {
        mDurationField.set(duration);
    }

    public int getDurationType() {
        return mDurationType;
    }

    public int getGravity(){
        // Any type other than TYPE_DURATION_TOTAL, including an unknown value, gets left
        // alignment.
        if (mDurationType == TYPE_DURATION_TOTAL) {
            return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
    }

}
