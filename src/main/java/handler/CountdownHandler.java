package handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.drabetro.zett.R;
import com.drabetro.zett.databinding.ActivityLoginBinding;
import com.drabetro.zett.databinding.ActivityUpdatePhoneAgainBinding;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.mine.ui.system.UpdatePhoneAgainActivity;

/**
 * Counts the send code button down once a second on message 100; kind 2 serves the login screen,
 * any other kind the rebind-phone screen. At zero the button can send again.
 */
public final class CountdownHandler extends Handler {
    public final Object target;
    public final int kind;

    public CountdownHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only message 100 is a countdown tick; other messages are ignored.
        if (message.what != 100) {
            return;
        }
        TextView sendCode;
        int seconds;
        if (this.kind == 2) {
            LoginActivity activity = (LoginActivity) this.target;
            sendCode = activity.binding.tvSendCode;
            // Reads the activity's static counter, then decrements it, so the count outlives this
            // handler: at 3 it shows "3s" and leaves 2.
            seconds = LoginActivity.countdownSeconds--;
        } else {
            UpdatePhoneAgainActivity activity = (UpdatePhoneAgainActivity) this.target;
            sendCode = ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSendCode;
            seconds = UpdatePhoneAgainActivity.countdownSeconds--;
        }
        // At zero or below, the button is restored and enabled and no further tick is sent, which
        // ends the chain.
        if (seconds > 0) {
            sendCode.setText(seconds + "s");
            // Schedules the next tick one second from now.
            sendEmptyMessageDelayed(100, 1000);
        } else {
            sendCode.setText(R.string.send_code);
            sendCode.setEnabled(true);
            sendCode.setBackgroundResource(R.drawable.bg_send_code_enabled);
            sendCode.setTextColor(sendCode.getContext().getColor(R.color.send_code_enabled_text));
        }
    }
}
