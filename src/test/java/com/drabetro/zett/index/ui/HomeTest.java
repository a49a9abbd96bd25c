package com.drabetro.zett.index.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.zett.R;
import com.drabetro.zett.index.vm.VersionInfoViewModel;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.utils.LanguageManager;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import backend.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The home tab against the backend stand-in: columns, a column's feed, language, version; ColumnActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a phone in Chinese: the app follows the system language
public class HomeTest {

    /**
     * JUnit only applies rules held in public fields, so the backend is set up before each test
     * and torn down after it.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Only screens opened through launch are kept here for closing; screens built directly with
     * Robolectric.buildActivity stay open.
     */
    private final java.util.List<ActivityController<?>> launched = new java.util.ArrayList<>();

    /** Each test's screens close after it, so no earlier home tab still answers a language switch. */
    private <T extends android.app.Activity> ActivityController<T> launch(Class<T> screen) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views exist when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        launched.add(controller);
        return controller;
    }

    @After
    public void backToChinese() {
        // Screens close before the language is reset, so no open home tab reloads its columns in
        // response to that reset.
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
        // Puts the language back to Chinese, so a test that switched to Russian does not leave the
        // next test starting in Russian.
        LanguageManager.setNewLocale(RuntimeEnvironment.getApplication(), LanguageManager.LANGUAGE_ZH);
    }

    /**
     * Polls until condition holds and fails after 10 seconds with the text in what. Each round
     * runs the main looper's due tasks, then sleeps 20 ms so work off the main thread can
     * progress.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // idle() runs only tasks that are already due; callers that need delayed tasks use
            // idleFor.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The visible text view under view that shows text, or null. */
    private static TextView find(View view, String text) {
        // A hidden view hides its whole subtree, so text inside a GONE or INVISIBLE view counts as
        // not shown. A null view, such as a page not created yet, gives null, so waitFor keeps
        // polling.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match, not a part of it; contentEquals compares characters, so
        // styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Clicks the nearest view at or above the one showing text that takes clicks. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Feed rows usually take clicks on the row rather than on the text view, so the walk goes
        // up to the first ancestor that has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the click's posted effects, such as a started screen or a shown dialog, land before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the column page (IndexFragment) of the column with this id. */
    private static View page(FragmentActivity activity, String columnId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "id" argument, not by position, because the pager can
            // keep several column pages alive at once.
            if (fragment instanceof IndexFragment && columnId.equals(fragment.requireArguments().getString("id"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    private boolean asked(String path, String language) {
        // The list's lock is held while iterating, because the backend records calls from other
        // threads while the test reads them.
        synchronized (backend.get().calls) {
            for (Backend.Call call : backend.get().calls) {
                if (call.path.endsWith(path) && language.equals(call.language())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homeShowsTheColumnsAsTabsAndTheDefaultColumnWithBannerIconsTopNewsAndFeed() {
        MainActivity activity = launch(MainActivity.class).get();
        View tabs = activity.findViewById(R.id.magic_indicator);
        // The tabs come from the backend's answer, so they appear only after some polling.
        waitFor("the columns", () -> shows(tabs, "要闻") && shows(tabs, "视频") && shows(tabs, "专题"));
        waitFor("the default column's page", () -> shows(page(activity, "1"), "今夏首航")); // the feed shows a subtitle over the title
        View column = page(activity, "1");
        // the carousel starts on its looped-in last page and turns to the first banner after its interval
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(shows(column, "中俄博览会开幕"));
        assertTrue(shows(column, "汇率"));
        assertTrue(shows(column.findViewById(R.id.rv_topNews), "边境口岸客流创新高"));
        assertTrue(shows(column.findViewById(R.id.rv_news), "中俄博览会在哈尔滨开幕"));
        // The default column is the pager's first page.
        assertEquals(0, ((ViewPager2) activity.findViewById(R.id.home_view_pager2)).getCurrentItem());
    }

    @Test
    public void anotherTabShowsThatColumnsFeed() {
        MainActivity activity = launch(MainActivity.class).get();
        View tabs = activity.findViewById(R.id.magic_indicator);
        waitFor("the columns", () -> shows(tabs, "视频"));
        click(tabs, "视频");
        // Clicking the second tab moves the pager to page 1 at once; its feed arrives later.
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.home_view_pager2)).getCurrentItem());
        waitFor("the video column's feed", () -> shows(page(activity, "2"), "远东的白桦林"));
        // Page 2 must not show page 1's feed, which catches pages that share one feed.
        assertFalse(shows(page(activity, "2"), "今夏首航"));
    }

    @Test
    public void switchingToRussianReloadsTheColumnsInRussian() {
        // A current version "0" means no update dialog opens, so the latest dialog below is the
        // language prompt.
        JsonObject current = new JsonObject();
        current.addProperty("version", "0");
        current.addProperty("desc", "");
        current.addProperty("forced", false);
        current.addProperty("url", "");
        backend.get().route("version", call -> current);
        MainActivity activity = launch(MainActivity.class).get();
        View tabs = activity.findViewById(R.id.magic_indicator);
        waitFor("the columns", () -> shows(tabs, "要闻"));
        activity.findViewById(R.id.iv_translate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), activity.getString(R.string.switch_to_ru_button_yes));
        // The request is checked before the tabs, so a failure shows whether the app never asked
        // in Russian or failed to show the answer.
        waitFor("the columns asked in Russian", () -> asked("column/all", "ru"));
        waitFor("the Russian tabs", () -> shows(tabs, "Главное") && shows(tabs, "Видео"));
        waitFor("the default column in Russian", () -> asked("index/icon", "ru"));
        // After the reload, the carousel needs its interval again before it reaches the first
        // banner.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(shows(page(activity, "1"), "Курс"));
        assertEquals(LanguageManager.LANGUAGE_RU, LanguageManager.getLanguage());
    }

    @Test
    public void anIconOpensItsColumn() {
        MainActivity activity = launch(MainActivity.class).get();
        waitFor("the default column's page", () -> shows(page(activity, "1"), "今夏首航"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // the icons' pager turns to its first page
        click(page(activity, "1").findViewById(R.id.banner_func), "专题");
        assertEquals(ColumnActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The icon passes the column through the static ColumnActivity.columnId, not through the
        // intent.
        assertEquals("3", ColumnActivity.columnId);
    }

    /** The stand-in answers the version check with a newer release at its files/zett.apk; the app shows its dialog. */
    private Dialog updateDialog(String desc, boolean forced) {
        JsonObject release = new JsonObject();
        release.addProperty("version", "9.9.9");
        release.addProperty("desc", desc);
        release.addProperty("forced", forced);
        // The url points at the backend's own file, so the bytes the app downloads can be compared
        // with that file.
        release.addProperty("url", backend.get().downloadUrl() + "files/zett.apk");
        backend.get().route("version", call -> release);
        // The controller is not needed here; the dialog is found through ShadowDialog.
        launch(MainActivity.class);
        // The latest dialog stays null until the version check is answered; matching desc tells
        // the update dialog apart from any other dialog.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), desc));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aForcedVersionShowsAnUpdateDialogThatCannotBeDismissed() {
        Dialog dialog = updateDialog("必须更新", true);
        assertFalse(shadowOf(dialog).isCancelable());
        // Back on a dialog that cannot be cancelled must leave it showing.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aReleaseNamedWithLettersLeavesTheHomeTabRunningWithoutADialog() {
        JsonObject release = new JsonObject();
        release.addProperty("version", "9.9.9-beta");
        release.addProperty("desc", "测试版");
        release.addProperty("forced", false);
        release.addProperty("url", "");
        backend.get().route("version", call -> release);
        MainActivity activity = launch(MainActivity.class).get();
        waitFor("the default column's page", () -> page(activity, "1") != null);
        Fragment column = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexFragment && "1".equals(f.requireArguments().getString("id"))).findFirst().get();
        // The view model is scoped to the column fragment, so this is the instance the fragment
        // observes.
        VersionInfoViewModel versions = new ViewModelProvider(column).get(VersionInfoViewModel.class);
        // Waiting for the version answer first means the check below sees the app's reaction, not
        // a check that has not finished.
        waitFor("the version answer", () -> versions.getVInfoLiveData().getValue() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updatingDownloadsTheReleaseAndAsksTheSystemToInstallIt() throws Exception {
        // the manifest's internet and a user who allowed storage (Aria checks them before it downloads)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app saves the download to chen.apk in the external cache; the test checks these
        // bytes and the install URI's ending.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "chen.apk");
        // Registers 1000 total, free and available blocks for the cache directory, so a free-space
        // check finds room for the download.
        ShadowStatFs.registerStats(apk.getParentFile(), 1000, 1000, 1000); // room on the phone for it
        Dialog dialog = updateDialog("修复若干问题", false);
        click(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.home_version_yes));

        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // stored here for the checks below.
        Intent[] install = new Intent[1];
        waitFor("the install request", () ->
                (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The relative path resolves against the directory the tests run in.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/zett.apk")), Files.readAllBytes(apk.toPath()));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("/chen.apk"));
    }

    @Test
    public void columnActivityShowsTheColumnItIsOpenedWith() {
        ColumnActivity.columnId = "2";
        // The column is set through the static columnId before launching; no intent carries it.
        ColumnActivity activity = launch(ColumnActivity.class).get();
        View root = activity.getWindow().getDecorView();
        waitFor("the column's title", () -> shows(activity.findViewById(R.id.include), "视频"));
        waitFor("the column's feed", () -> shows(root.findViewById(R.id.rv_news), "远东的白桦林"));
        assertFalse(shows(root, "今夏首航"));
    }

    @Test
    public void anEmptyColumnHidesBannerIconsAndTopNewsAndShowsNoFeed() {
        ColumnActivity.columnId = "3";
        ColumnActivity activity = launch(ColumnActivity.class).get();
        waitFor("the column's title", () -> shows(activity.findViewById(R.id.include), "专题"));
        waitFor("the empty carousel, icons and top news", () ->
                activity.findViewById(R.id.banner_layout).getVisibility() == View.GONE
                        && activity.findViewById(R.id.banner_func).getVisibility() == View.GONE
                        && activity.findViewById(R.id.rv_topNews).getVisibility() == View.GONE);
        // The request is checked first, and the looper is then idled so the answer is applied; a
        // count of 0 taken earlier would pass even with no answer.
        waitFor("the feed asked", () -> asked("column/content", "zh"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feed = activity.findViewById(R.id.rv_news);
        assertEquals(0, feed.getAdapter().getItemCount());
    }

    @Test
    public void pagingAColumnToItsEndShowsThatThereIsNoMoreAndRefreshingStillWorks() {
        // a column of 13 articles, paged as the stand-in pages a column
        backend.get().route("column/content", call -> {
            java.util.List<JsonObject> items = new java.util.ArrayList<>();
            // When a call does not send size or page, the defaults are 10 and 1. Page 1 holds ids
            // 0 to 9 and page 2 holds ids 10 to 12, because the end is capped at 13.
            int size = call.integer("size", 10);
            int page = call.integer("page", 1);
            for (int i = (page - 1) * size; i < Math.min(13, page * size); i++) {
                items.add(com.google.gson.JsonParser.parseString("{\"id\":" + i + ",\"type\":\"ARTICLE\",\"select\":false,"
                        + "\"data\":{\"id\":" + i + ",\"title\":\"第" + i + "条\",\"subTitle\":\"\",\"image\":\"\"}}").getAsJsonObject());
            }
            // The total of 13 lets the app tell that the feed ends after the second page.
            return Backend.Reply.page(items, 13);
        });
        ColumnActivity.columnId = "3";
        ColumnActivity activity = launch(ColumnActivity.class).get();
        RecyclerView feed = activity.findViewById(R.id.rv_news);
        SmartRefreshLayout layout = activity.findViewById(R.id.smart_refresh);
        waitFor("the first page", () -> feed.getAdapter().getItemCount() == 10);
        layout.autoLoadMore(); // the user pulls up at the end of the feed
        // The load-more footer animates, so one second passes before the answer is polled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor("the last page", () -> feed.getAdapter().getItemCount() == 13);
        // Gives the footer time to settle into its no-more state before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(RefreshState.None, layout.getState());
        assertTrue(shows(layout, activity.getString(R.string.srl_footer_nothing)));
        layout.autoRefresh(); // and pulls down
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Refreshing replaces the feed with the first page again, so the count drops back to 10.
        waitFor("the first page again", () -> feed.getAdapter().getItemCount() == 10);
        // The refresh header needs its closing animation to finish before the state returns to
        // None.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(RefreshState.None, layout.getState());
    }
}
