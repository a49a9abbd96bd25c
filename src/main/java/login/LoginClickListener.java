package login;

import android.view.View;

import com.drabetro.zett.login.ui.LoginActivity;

/**
 * One listener for the login screen's buttons, picked by kind: 0 WeChat, 1 QQ, 2 back, 3 Weibo,
 * 4 send code, 5 area code picker, any other value logs in.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds are fixed where the listeners are created. An unknown kind falls through to
        // submitting the login, so a new button needs its own case.
        switch (this.kind) {
            case 0:
                activity.authorizePlatform("Wechat");
                break;
            case 1:
                activity.authorizePlatform("QQ");
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                activity.authorizePlatform("SinaWeibo");
                break;
            case 4:
                LoginActivity.startCountdown(activity);
                break;
            case 5:
                // One area request at a time; the result handler clears the flag.
                if (!activity.areaLoading) {
                    activity.areaLoading = true;
                    // Setting the value it already holds only serves to notify areaInput's
                    // observers again. The input itself does not change.
                    activity.getViewModel().areaInput.setValue(activity.getViewModel().areaInput.getValue());
                }
                break;
            default:
                LoginActivity.submitLogin(activity);
                break;
        }
    }
}
