/*
 * One click listener class serves three RemindActivity buttons, told apart by the index given at
 * construction: 0 closes the activity, 1 selects the message tab, and any other value selects the
 * notice tab.
 */
package app.message;

import android.view.View;

import com.drabetro.zett.mine.ui.func.RemindActivity;

public final class RemindClickListener implements View.OnClickListener {
    public final int index;
    public final RemindActivity activity;

    public RemindClickListener(RemindActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                this.activity.finish();
                return;
            }
            case 1:
                RemindActivity.selectMessageTab(this.activity);
                return;
            default:
                RemindActivity.selectNoticeTab(this.activity);
                return;
        }
    }
}
