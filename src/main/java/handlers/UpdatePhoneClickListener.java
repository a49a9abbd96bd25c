/*
 * Click listener for UpdatePhoneActivity: kind 0 finishes the activity, and any other kind calls
 * UpdatePhoneActivity.onNextClick.
 */
package handlers;

import android.view.View;

import com.drabetro.zett.mine.ui.system.UpdatePhoneActivity;

public final class UpdatePhoneClickListener implements View.OnClickListener {

    public final UpdatePhoneActivity activity;

    /**
     * 0 means finish; every other value goes to onNextClick.
     */
    public final int kind;

    public UpdatePhoneClickListener(UpdatePhoneActivity updatePhoneActivity, int kind) {
        this.kind = kind;
        this.activity = updatePhoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            default:
                UpdatePhoneActivity.onNextClick(this.activity);
                break;
        }
    }
}
