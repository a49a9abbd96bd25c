package com.drabetro.zett.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabetro.zett.R;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.testing.BackendRule;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: privacy consent, the splash from the backend, the guide on first run, then the tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Finds the dialog view whose whole text equals the given text.
     */
    private static TextView button(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // the consent text itself names the agree button: keep the view whose whole text it is
        found.removeIf(v -> !text.contentEquals(((TextView) v).getText()));
        // Failing here names the missing button.
        assertFalse("no button " + text, found.isEmpty());
        return (TextView) found.get(0);
    }

    @Test
    public void freshInstallAsksForConsentAndRefusingCloses() {
        // On a fresh install nothing is cached, so the consent dialog shows at once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        button(dialog, splash.getString(R.string.refuse_agreement_text)).performClick();
        assertTrue(splash.isFinishing());
        // Refusing stores no agreement, so the flag reads as its default, false.
        assertFalse(MMKV.mmkvWithID("cache_id_common").getBoolean("cache_key_app_agreement", false));
    }

    @Test
    public void agreeingShowsTheSplashThenTheGuideThenTheTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog, splash.getString(R.string.agree_and_into)).performClick();
        // the first agreement fetched the stand-in's splash list and cached it
        waitFor("the splash list", () -> backend.get().calls.stream().anyMatch(c -> c.path.equals("splash")));
        assertTrue(MMKV.mmkvWithID("cache_id_common").getBoolean("cache_key_app_agreement", false));
        waitFor("the skip button", () -> splash.binding.splashTvSkip.getVisibility() == View.VISIBLE);

        // Advances the looper 4 s so the splash's delayed start of the next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The guide comes next because cache_key_show_guide is not set yet.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.binding.guideBtnStart.performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Finishing the guide sets the flag that lets the next launch skip it.
        assertTrue(MMKV.mmkvWithID("cache_id_common").getBoolean("cache_key_show_guide", false));

        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Tab indexes start at 0, so the fourth button selects tab 3.
        assertEquals(0, tabs.getCurrentTab());
        tabs.binding.tvBottom4.performClick();
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(tabs.binding.tvBottom4.isSelected());
        assertFalse(tabs.binding.tvBottom1.isSelected());
    }

    @Test
    public void aSecondLaunchGoesPastTheGuideToTheTabs() {
        // MMKV has to be initialized before an instance is opened. Here the flags are written
        // before any activity starts.
        MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        // Consent and the guide are both already done, so the splash goes straight to the tabs.
        MMKV.mmkvWithID("cache_id_common").encode("cache_key_app_agreement", true);
        MMKV.mmkvWithID("cache_id_common").encode("cache_key_show_guide", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.binding);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
