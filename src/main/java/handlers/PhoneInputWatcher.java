/*
 * Text watcher that keeps the buttons of UpdatePhoneAgainActivity in step with its inputs. Only
 * afterTextChanged does work. Kind 0 first enables or disables tvSendCode by the length of the
 * number. Then, like every other kind, it recomputes the activity's submitEnabled field from the
 * number, the code and the contract checkbox. It applies that result to tvSubmit's background,
 * text color and enabled state. The result is stored on the activity, so the activity can read the
 * same flag.
 */
package handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.drabetro.zett.databinding.ActivityUpdatePhoneAgainBinding;
import com.drabetro.zett.mine.ui.system.UpdatePhoneAgainActivity;
import com.drabetro.zett.R;

public final class PhoneInputWatcher implements TextWatcher {

    public final UpdatePhoneAgainActivity activity;

    /**
     * 0 also updates the send-code button; any other value only refreshes the submit button.
     */
    public final int kind;

    public PhoneInputWatcher(UpdatePhoneAgainActivity updatePhoneAgainActivity, int kind) {
        this.kind = kind;
        this.activity = updatePhoneAgainActivity;
    }

    private final void ignoreFirst(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreFourth(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreSecond(int start, int before, int count, CharSequence charSequence) {
    }

    private final void ignoreThird(int start, int before, int count, CharSequence charSequence) {
    }

    /**
     * Runs after each edit. The checks use lengths only, so any characters count toward the seven
     * and the six.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Used for the submit text color whenever submitEnabled is false.
        int disabledTextColor = 2131100720;
        // Background resource that tvSubmit takes whenever submitEnabled is false.
        int disabledSubmitBackground = 2131231355;
        // Captured once; each view access below goes through bindingOf(activity), so the binding
        // is fetched again on every use.
        UpdatePhoneAgainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Sending a code needs at least seven digits
                if (((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).etPhoneNumber.length() >= 7) {
                    ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSendCode.setEnabled(true);
                    ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSendCode
                            .setBackgroundResource(2131231359);
                    ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSendCode
                            .setTextColor(activity.getColor(2131099753));
                } else {
                    ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSendCode.setEnabled(false);
                    ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSendCode
                            .setBackgroundResource(2131231358);
                    ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSendCode
                            .setTextColor(activity.getColor(2131100720));
                }
                // Recomputed on every edit, so a number that drops below seven characters disables
                // submit again even when the code and checkbox are still valid. Example: an
                // 11-character number, a 6-character code and a checked box give true, while a
                // 5-character code gives false.
                activity.submitEnabled = ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).etPhoneNumber.length() >= 7
                        && ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).etPhoneCode.length() == 6
                        && ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).cbContract.isChecked();
                ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSubmit
                        .setBackgroundResource(activity.submitEnabled ? 2131231356 : disabledSubmitBackground);
                ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSubmit
                        .setTextColor(activity.getColor(activity.submitEnabled ? R.color.white : disabledTextColor));
                ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSubmit.setEnabled(activity.submitEnabled);
                break;
            // Reached for any kind other than 0; it skips the send-code button and only refreshes
            // submit.
            default:
                // Submitting needs a phone number, a six-digit code and the accepted contract
                activity.submitEnabled = ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).etPhoneNumber.length() >= 7
                        && ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).etPhoneCode.length() == 6
                        && ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).cbContract.isChecked();
                ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSubmit
                        .setBackgroundResource(activity.submitEnabled ? 2131231356 : disabledSubmitBackground);
                ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSubmit
                        .setTextColor(activity.getColor(activity.submitEnabled ? R.color.white : disabledTextColor));
                ((ActivityUpdatePhoneAgainBinding) UpdatePhoneAgainActivity.bindingOf(activity)).tvSubmit.setEnabled(activity.submitEnabled);
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
        }
    }
}
