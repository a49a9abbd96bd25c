package com.drabetro.zett.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.drabetro.zett.R;
import com.drabetro.zett.app.TitanApp;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.testing.Ui;
import com.drabetro.zett.utils.cache.CacheStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.LoginMineApi;

/**
 * Logging in by phone and SMS code against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a Chinese-language user: +86 and the server's Chinese messages
public class LoginTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private LoginActivity open() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    /** Lets the backend answer and the main looper deliver it. */
    private void settle() throws InterruptedException {
        // 50 rounds of 20 ms give the backend about 1 s of real time. The main looper is idled
        // after each round.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the code the backend recorded for the area code plus the digits, e.g. "+86" +
     * "13800001111", or null if none was sent.
     */
    private String askCode(LoginActivity activity, String digits) throws InterruptedException {
        activity.binding.etPhoneNumber.setText(digits);
        activity.binding.tvSendCode.performClick();
        settle();
        return LoginMineApi.sentCode(backend.get(), activity.binding.tvPhoneArea.getText() + digits);
    }

    @Test
    public void theCodeTheServerSentLogsTheUserIn() throws Exception {
        LoginActivity activity = open();
        String code = askCode(activity, "13800001111");
        assertNotNull(code);
        activity.binding.etPhoneCode.setText(code);
        activity.binding.cbContract.setChecked(true);
        activity.binding.btnLogin.performClick();
        settle();
        assertTrue(CacheStore.isLoggedIn());
        // The token stored at login must be the one the header interceptor attaches to later
        // requests.
        assertEquals(CacheStore.getToken(), RequestHeaderInterceptor.TOKEN);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity activity = open();
        String code = askCode(activity, "13800002222");
        // Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        activity.binding.etPhoneCode.setText(code.equals("000000") ? "111111" : "000000");
        activity.binding.cbContract.setChecked(true);
        activity.binding.btnLogin.performClick();
        settle();
        assertFalse(CacheStore.isLoggedIn());
        // ToastUtils shows its text in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg_txt);
        // This text comes from the server's reply, not from a string resource, and the zh-rCN
        // locale makes it Chinese.
        assertEquals("验证码错误", toast.getText().toString());
        // After a failed login the button is enabled again so the user can retry.
        assertTrue(activity.binding.btnLogin.isEnabled());
    }

    @Test
    public void anInterceptedCallAsksForTheCaptchaAndIsSentOnceItIsPassed() throws Exception {
        LoginActivity activity = open();
        String phone = activity.binding.tvPhoneArea.getText() + "13800003333";
        activity.binding.etPhoneNumber.setText("13800003333");
        // closed: the call ends as code -2, no code is sent and the button can be tapped again
        backend.get().interceptNext();
        activity.binding.tvSendCode.performClick();
        Ui.waitFor("the captcha", () -> TitanApp.getCaptchaDialog() != null);
        ((AlertDialog) TitanApp.getCaptchaDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A toast is the first visible sign that the -2 answer was handled.
        Ui.waitFor("the code -2 answer", () -> ShadowToast.getLatestToast() != null);
        // Advances the looper clock 1 s so delayed main-thread work runs before the button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.binding.tvSendCode.isEnabled());
        assertNull(TitanApp.getCaptchaDialog());
        assertNull(LoginMineApi.sentCode(backend.get(), phone));
        // passed: the call is sent again, once, and the code goes out
        backend.get().interceptNext();
        activity.binding.tvSendCode.performClick();
        Ui.waitFor("the captcha", () -> TitanApp.getCaptchaDialog() != null);
        ((AlertDialog) TitanApp.getCaptchaDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the code", () -> LoginMineApi.sentCode(backend.get(), phone) != null);
        settle();
        assertNull(TitanApp.getCaptchaDialog());
        // One call over the whole test: neither intercepted attempt is recorded, and the passed
        // one is resent exactly once.
        assertEquals(1, backend.get().calls.stream().filter(c -> c.path.equals("login/send/code")).count());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg_txt);
        assertEquals(activity.getString(R.string.send_code_success), toast.getText().toString());
    }

    @Test
    public void anEmptyPhoneNumberIsNotSent() throws Exception {
        LoginActivity activity = open();
        assertFalse(activity.binding.btnLogin.isEnabled());
        // On open, both buttons are disabled.
        assertFalse(activity.binding.tvSendCode.isEnabled());
        activity.binding.etPhoneNumber.setText("123");
        // Three digits are not enough to enable sending.
        assertFalse(activity.binding.tvSendCode.isEnabled());
        settle();
        assertTrue(backend.get().calls.stream().noneMatch(c -> c.path.equals("login/send/code")));
        // With no digits the phone is just the area code, and no code may exist for it.
        assertNull(LoginMineApi.sentCode(backend.get(), "+86"));
    }
}
