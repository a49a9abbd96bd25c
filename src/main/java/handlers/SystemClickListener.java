/*
 * Click listener for SystemActivity, with kind picking the action. 0 finishes the activity and 2
 * toggles push. 1 and 3 to 7 each call the matching static SystemActivity handler, and any value
 * above 7 calls onCancelAccountClick.
 */
package handlers;

import android.view.View;

import com.drabetro.zett.mine.ui.system.SystemActivity;

public final class SystemClickListener implements View.OnClickListener {

    public final SystemActivity activity;

    /**
     * Values 0 to 7 have their own cases; 8 or any other value reaches the default.
     */
    public final int kind;

    public SystemClickListener(SystemActivity systemActivity, int kind) {
        this.kind = kind;
        this.activity = systemActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                SystemActivity.onAccountSecurityClick(this.activity);
                break;
            case 2:
                // Flip the switch and apply the new state
                this.activity.updatePushSwitch(this.activity.pushEnabled ^= true);
                break;
            case 3:
                SystemActivity.onClearCacheClick(this.activity);
                break;
            case 4:
                SystemActivity.onAboutUsClick(this.activity);
                break;
            case 5:
                SystemActivity.onHelpClick(this.activity);
                break;
            case 6:
                SystemActivity.onSuggestClick(this.activity);
                break;
            case 7:
                SystemActivity.onLogoutClick(this.activity);
                break;
            default:
                SystemActivity.onCancelAccountClick(this.activity);
                break;
        }
    }
}
