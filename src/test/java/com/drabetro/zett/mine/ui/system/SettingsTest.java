package com.drabetro.zett.mine.ui.system;

import static app.mine.MineTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.drabetro.zett.R;
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.utils.cache.CacheStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.mine.MineFragment;
import app.mine.MineTest;

/** The settings screen's rows: push switch, clearing the cache, the about page (the privacy and agreement rows open theirs alike), closing the account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Logs in and opens the settings from the mine tab, as the user does. */
    private SystemActivity openSettings(String digits) throws InterruptedException {
        // Each test logs in with its own number.
        MineTest.login(backend.get(), digits);
        MineFragment mine = MineTest.mineTab();
        mine.binding.tvFuncSetting.performClick();
        // The intent is not started automatically, so the settings screen is built from it.
        Intent intent = shadowOf(mine.requireActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(SystemActivity.class, intent).setup().get();
    }

    /** The address the web page a row opened loads. */
    private String pageOpenedBy(SystemActivity system) {
        // Takes the next started intent. A row's click must start only the web page.
        Intent intent = shadowOf(system).getNextStartedActivity();
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        return shadowOf(page.binding.webview).getLastLoadedUrl();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg_txt)).getText().toString();
    }

    @Test
    public void thePushSwitchStaysOffWhenTheSettingsOpenAgain() throws Exception {
        SystemActivity system = openSettings("13900001111");
        system.binding.clPush.performClick();
        // A fresh instance must read the switch state back from storage. After one tap that state
        // is off.
        SystemActivity again = Robolectric.buildActivity(SystemActivity.class).setup().get();
        assertEquals(R.drawable.ic_switch_off, shadowOf(again.binding.ivPushImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        SystemActivity system = openSettings("13900002222");
        File cached = new File(system.getCacheDir(), "pages/a.html");
        cached.getParentFile().mkdirs();
        // 4096 bytes make the cache non-empty before clearing.
        Files.write(cached.toPath(), new byte[4096]);
        system.binding.clClearCache.performClick();
        assertFalse(cached.exists());
        // After clearing, the shown size is "0B".
        assertEquals("0B", system.binding.tvClearCache.getText().toString());
        assertEquals(system.getString(R.string.clear_cache_done), toast());
    }

    @Test
    public void theAboutRowShowsTheAboutPage() throws Exception {
        SystemActivity system = openSettings("13900003333");
        system.binding.clAbout.performClick();
        assertEquals(backend.get().url() + "about", pageOpenedBy(system));
    }

    @Test
    public void closingTheAccountDeletesItOnTheServer() throws Exception {
        SystemActivity system = openSettings("13900005555");
        system.binding.clAccountDestroy.performClick();
        // tv_end confirms the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_end).performClick();
        settle();
        // The only user on the server was the one logged in.
        assertTrue(backend.get().users.isEmpty());
        assertFalse(CacheStore.isLoggedIn());
        assertEquals(system.getString(R.string.logoff_success), toast());
        assertTrue(system.isFinishing());
    }
}
