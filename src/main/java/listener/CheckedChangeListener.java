package listener;

import android.widget.CompoundButton;

import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.mine.ui.system.UpdatePhoneAgainActivity;

/**
 * The contract box of the login screen (kind 1) or of the rebind-phone screen (any other kind).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only kind 1 means the login screen; every other kind casts target to
        // UpdatePhoneAgainActivity. Login reads the state from the button, while the rebind screen
        // is also passed checked.
        if (this.kind == 1) {
            LoginActivity.updateLoginState((LoginActivity) this.target, compoundButton);
        } else {
            UpdatePhoneAgainActivity.onContractChecked((UpdatePhoneAgainActivity) this.target, compoundButton, checked);
        }
    }
}
