package com.drabetro.zett.utils.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.login.bean.Level;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.mine.bean.SettingBean;
import com.drabetro.zett.utils.GsonUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The login state and the server settings as the caches keep them in MMKV. */
@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Before
    public void setUp() {
        // MMKV has to be initialised before any instance is opened; every test gets a fresh
        // application.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginStateIsSharedByBothCachesAndClearedOnLogout() {
        // With no one logged in, the token is an empty string, not null.
        assertEquals("", CacheStore.getToken());
        LoginBean login = new LoginBean("token-1", new UserBean("", "", "", "", new Level("", 1, ""), "Anna", "+7900", 0, "uuid-1"));

        CacheStore.saveUserInfo(login);

        // CacheManager (BaseActivity.isLogin) reads what CacheStore wrote, each through its own MMKV instance
        assertEquals("token-1", CacheStore.getToken());
        // Both caches must read the same stored login; a cache that keeps its own store would fail
        // here.
        assertTrue(CacheManager.get().isLogIn());
        assertEquals("token-1", CacheManager.get().getToken());
        assertEquals("uuid-1", CacheManager.get().getUserInfo().getUser().getUuid());

        CacheStore.clearUserInfo();

        assertFalse(CacheStore.isLoggedIn());
        assertFalse(CacheManager.get().isLogIn());
        assertEquals("", CacheStore.getToken());
    }

    @Test
    public void disabledSettingsChangeOnlyInsideTheirTimeSlot() {
        // This is the MMKV id that the settings are stored under.
        MMKV config = MMKV.mmkvWithID("cache_id_config");
        long now = System.currentTimeMillis();
        // The current slot runs from one hour before now to one hour after. The past slot runs
        // from two days ago to one day ago, so it ended before now.
        String current = slot(now - 3_600_000L, now + 3_600_000L);
        String past = slot(now - 2 * 86_400_000L, now - 86_400_000L);

        // comment, share, like, barrage
        ConfigCache.setConfig(config, settings("1,1,0,1", current));
        assertTrue(CacheStore.isSettingsDisabledComment());
        assertTrue(CacheStore.isSettingsDisabledForward());
        assertTrue(CacheStore.isShareHidden());
        assertFalse(CacheStore.isSettingsDisabledLike());

        // outside the slot the flags keep their values, while the settings are stored all the same
        ConfigCache.setConfig(config, settings("0,0,1,0", past));
        assertTrue(CacheStore.isSettingsDisabledComment());
        assertFalse(CacheStore.isSettingsDisabledLike());
        // The settings are stored even though the flags were not applied.
        assertEquals(past, CacheStore.getSettings().CONTENT_DISABLE_TIME.value);

        ConfigCache.setConfig(config, settings("0,0,1,0", current));
        assertFalse(CacheStore.isSettingsDisabledComment());
        assertFalse(CacheStore.isSettingsDisabledForward());
        assertTrue(CacheStore.isSettingsDisabledLike());

        // no settings from the server: the stored ones go
        ConfigCache.setConfig(config, null);
        // A fresh instance with the same id shows the removal reached storage, not just one
        // object.
        assertNull(ConfigCache.getConfig(MMKV.mmkvWithID("cache_id_config")));
    }

    /** The history keeps a slim copy; the item the screen shows (and shows again after a rotation) keeps its text. */
    @Test
    public void savingToTheHistoryLeavesTheShownItemWhole() {
        ResBean shown = GsonUtils.fromJsontoBean("{\"id\":7,\"type\":\"ARTICLE\",\"data\":{\"id\":7,\"title\":\"开幕\",\"content\":\"<p>正文</p>\"}}", ResBean.class);

        CacheStore.addHistory(shown);
        CacheManager.get().saveLocalHistoryRes(shown);

        // The shown item keeps its content; only the stored copies are emptied.
        assertEquals("<p>正文</p>", shown.getData().getContent());
        assertEquals("", CacheStore.getHistory().get(0).getData().getContent());
        assertEquals("", CacheManager.get().getHistoryLocalRecord().get(0).getData().getContent());
    }

    private static String slot(long start, long end) {
        // Both ends use the pattern "yy-MM-dd HH:mm:ss" in the default locale and are joined by a
        // comma.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(start)) + "," + format.format(new Date(end));
    }

    private static SettingBean settings(String disable, String disableTime) {
        SettingBean bean = new SettingBean();
        bean.CONTENT_DISABLE = value(disable);
        bean.CONTENT_DISABLE_TIME = value(disableTime);
        // All counts are shown and no time slot applies, so only the disable flags vary between
        // cases.
        bean.CONTENT_NUM_SHOW = value("1,1,1,1");
        bean.CONTENT_NUM_SHOW_TIME = value("");
        bean.H5_URL = value("https://h5.portal.example/");
        return bean;
    }

    private static SettingBean.SettingValue value(String v) {
        SettingBean.SettingValue value = new SettingBean.SettingValue();
        value.value = v;
        return value;
    }
}
