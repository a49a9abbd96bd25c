package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.zett.R;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.mine.ui.EditNickActivity;
import com.drabetro.zett.mine.ui.system.SuggestActivity;
import com.drabetro.zett.mine.ui.system.SystemActivity;
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.testing.Ui;
import com.drabetro.zett.utils.cache.CacheStore;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.LoginMineApi;

/**
 * The mine tab and its screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * 50 rounds of a 20 ms sleep and a main-looper idle, about one second, so replies from
     * background threads get posted and handled.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in through the login screen with the code the stand-in sent; returns the account. */
    private JsonObject login(String digits) throws InterruptedException {
        return login(backend.get(), digits);
    }

    public static JsonObject login(Backend b, String digits) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.etPhoneNumber.setText(digits);
        activity.binding.tvSendCode.performClick();
        settle();
        // The code is looked up by the number with the area prefix the login screen shows, the
        // same form the account stores.
        String phone = activity.binding.tvPhoneArea.getText() + digits;
        activity.binding.etPhoneCode.setText(LoginMineApi.sentCode(b, phone));
        activity.binding.cbContract.setChecked(true);
        activity.binding.btnLogin.performClick();
        settle();
        // The account is found by that full number; get() fails the test when no account matches.
        return b.users.values().stream()
                .filter(u -> phone.equals(u.get("phone").getAsString())).findFirst().get();
    }

    public static MineFragment mineTab() throws InterruptedException {
        // A bare host activity, so the fragment is tested outside the app's main screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment synchronously, so its views exist before settle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    private Intent nextStarted() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theMineTabShowsTheLoggedInUsersNameAndAvatar() throws Exception {
        JsonObject user = login("13800003333");
        MineFragment fragment = mineTab();
        assertEquals(user.get("name").getAsString(), fragment.binding.tvUserName.getText().toString());
        // The avatar loads asynchronously; a BitmapDrawable means the image has arrived.
        Ui.waitFor("the avatar", () -> fragment.binding.ivAvatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aNewNicknameIsHeldByTheServerAndAnEmptyOneIsRefused() throws Exception {
        JsonObject user = login("13800004444");
        EditNickActivity edit = Robolectric.buildActivity(EditNickActivity.class).setup().get();
        // An empty nickname must leave the server's name unchanged and non-empty.
        edit.binding.etNickName.setText("");
        edit.binding.btnSubmit.performClick();
        settle();
        assertFalse(user.get("name").getAsString().isEmpty());
        // A non-ASCII name checks that the text comes back unchanged in the server record and in
        // the local cache.
        edit.binding.etNickName.setText("Читатель");
        edit.binding.btnSubmit.performClick();
        settle();
        assertEquals("Читатель", user.get("name").getAsString());
        assertEquals("Читатель", CacheStore.getUserInfo().getUser().getName());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        login("13800005555");
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        suggest.binding.etSuggest.setText("字太小");
        suggest.binding.tvSuggest.performClick();
        settle();
        assertEquals(1, LoginMineApi.feedbacks(backend.get()).size());
        assertTrue(LoginMineApi.feedbacks(backend.get()).get(0).toString().contains("字太小"));
    }

    @Test
    public void logoutClearsTheToken() throws Exception {
        login("13800006666");
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        system.binding.clLogout.performClick();
        // Logout happens only after tv_end in the confirmation dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_end).performClick();
        settle();
        assertFalse(CacheStore.isLoggedIn());
        // The request header token is cleared to an empty string, not left at the old value.
        assertEquals("", RequestHeaderInterceptor.TOKEN);
    }

    @Test
    public void theSettingsOpenTheAgreementPage() throws Exception {
        login("13800007777");
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        system.binding.clUserContract.performClick();
        Intent started = shadowOf(system).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theAboutRowLoadsTheAboutPageFromTheAppHost() throws Exception {
        mineTab().binding.tvFuncAbout.performClick();
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, nextStarted()).setup().get();
        // The about page's address is the backend's base URL with "about" appended.
        assertEquals(backend.get().url() + "about", shadowOf(page.binding.webview).getLastLoadedUrl());
    }

    @Test
    public void aLoggedOutUserTappingAnItemIsSentToLogin() throws Exception {
        MineFragment fragment = mineTab();
        // Signed out, any item opens the login screen instead of its own page.
        fragment.binding.clComment.performClick();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aStaleTokenOpensTheLoginScreen() throws Exception {
        JsonObject user = login("13800008888");
        // Dropping the server's tokens makes the tab's next request fail auth, which brings up the
        // expired-session dialog.
        backend.get().dropTokensOf(user.get("uuid").getAsString());
        MineFragment fragment = mineTab();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("", RequestHeaderInterceptor.TOKEN);
        assertEquals("Сеанс истёк, войдите снова", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_end).performClick();
        settle();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(CacheStore.isLoggedIn());
    }
}
