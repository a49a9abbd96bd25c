/*
 * Volume seek bar that reuses the shared seek-bar view, fixes its scale at 0 to 100 with minimum
 * and maximum volume icons, and notifies the seek listener each time it becomes visible.
 */
package com.tencent.qqlive.plugin.brightvolume.voice;

import android.view.View;

import com.tencent.qqlive.plugin.brightvolume.ISeekChangeListener;
import com.tencent.qqlive.plugin.brightvolume.R;
import com.tencent.qqlive.plugin.brightvolume.brightness.BVSeekBarView;

public class VolumeBarView extends BVSeekBarView {

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a change to VISIBLE notifies; INVISIBLE or GONE just runs the super method. The
        // field is copied to a local so the null check and the call use the same reference.
        if (visibility == View.VISIBLE) {
            ISeekChangeListener listener = mSeekBarChangeListener;
            if (listener != null) {
                listener.onSeekShow();
            }
        }
    }

    @Override
    public int getMaxValue() {
        return 100;
    }

    @Override
    public int getMinValue() {
        return 0;
    }

    @Override
    public int getLeftImageId() {
        return R.drawable.player_icon_vol_min;
    }

    @Override
    public int getRightImageId() {
        return R.drawable.player_icon_vol_max;
    }
}
