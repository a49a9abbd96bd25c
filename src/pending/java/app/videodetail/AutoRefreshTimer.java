/*
 * Waits 30 seconds after it starts, then asks the view-count view model to record a view for the
 * video at the fragment's current position.
 */
package app.videodetail;

import android.os.CountDownTimer;

import com.drabetro.zett.index.bean.ResBean;

import app.content.viewmodel.ViewCoralViewModel;

public final class AutoRefreshTimer extends CountDownTimer {
    public final VideoDetailFragment fragment;

    public AutoRefreshTimer(VideoDetailFragment fragment) {
        super(30000L, 30000L);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        ViewCoralViewModel model;
        // The bounds check skips the request when the position is past the end, for example
        // position 3 with only 3 loaded items.
        if (this.fragment.currentPosition < this.fragment.videoList.size()) {
            model = (ViewCoralViewModel)this.fragment.sourceModel.getValue();
            model.requestViewCount(((ResBean)this.fragment.videoList.get(this.fragment.currentPosition)).getData().getId(), ((ResBean)this.fragment.videoList.get(this.fragment.currentPosition)).getType());
        }

        this.cancel();
    }
}
