package login;

import android.text.Editable;
import android.text.TextWatcher;

import com.drabetro.zett.R;
import com.drabetro.zett.login.ui.LoginActivity;

/**
 * Kind 0 watches the phone field and turns the send code button on from seven digits; both kinds
 * update the login button.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final int kind;

    public LoginTextWatcher(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // While message 100 is pending on countdownHandler, typing leaves the send code button
        // alone.
        if (this.kind == 0 && activity.countdownHandler.hasMessages(100) == false) {
            // This counts characters, not digits. Six characters disable the button; seven or more
            // enable it.
            boolean canSend = activity.binding.etPhoneNumber.length() >= 7;
            activity.binding.tvSendCode.setEnabled(canSend);
            activity.binding.tvSendCode.setBackgroundResource(canSend ? R.drawable.bg_send_code_enabled : R.drawable.gray_color_bg);
            activity.binding.tvSendCode.setTextColor(activity.getColor(canSend ? R.color.send_code_enabled_text : R.color.uikit_text_secondary));
        }
        // Runs for both fields on every edit, so the login button always reflects both the texts
        // and the contract box.
        LoginActivity.updateLoginState(activity, activity.binding.cbContract);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
