/*
 * Click listener for UpdatePhoneAgainActivity. Kind 0 finishes the activity, 1 calls
 * UpdatePhoneAgainActivity.sendCode, and any other value calls UpdatePhoneAgainActivity.submit.
 */
package handlers;

import android.view.View;

import com.drabetro.zett.mine.ui.system.UpdatePhoneAgainActivity;

public final class UpdatePhoneAgainClickListener implements View.OnClickListener {

    public final UpdatePhoneAgainActivity activity;

    /**
     * Kinds 2 and up all reach submit; no input check is made here before the call.
     */
    public final int kind;

    public UpdatePhoneAgainClickListener(UpdatePhoneAgainActivity updatePhoneAgainActivity, int kind) {
        this.kind = kind;
        this.activity = updatePhoneAgainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Held in a local so each branch passes the same activity reference.
        UpdatePhoneAgainActivity updatePhoneAgainActivity = this.activity;
        switch (this.kind) {
            case 0:
                updatePhoneAgainActivity.finish();
                break;
            case 1:
                UpdatePhoneAgainActivity.sendCode(updatePhoneAgainActivity);
                break;
            default:
                UpdatePhoneAgainActivity.submit(updatePhoneAgainActivity);
                break;
        }
    }
}
