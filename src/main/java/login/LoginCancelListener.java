package login;

import android.content.DialogInterface;

import com.drabetro.zett.login.ui.LoginActivity;

/**
 * Cancelling the loading dialog while logging in ends the wait as a failed login, so the button
 * can be pressed again.
 */
public final class LoginCancelListener implements DialogInterface.OnCancelListener {
    public final LoginActivity activity;

    public LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog is reported as a failure. Nothing here stops the login request
        // itself.
        activity.onLoginFinished(false);
    }
}
