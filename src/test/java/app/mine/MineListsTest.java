/*
 * Robolectric tests for the mine section's lists and account screens, run against the fake backend
 * that BackendRule supplies. Each test logs a user in with MineTest.login, creates the data it
 * needs either by driving the real screens (commenting, collecting, opening articles) or by
 * editing the backend's user JSON directly, then opens the list screen and uses waitFor until the
 * expected text, counts or visibility appear. The helpers open a screen, open an article by id,
 * build the screen the app last started, and post a comment through CommentDialog. settle is
 * called after actions whose effects a later step reads.
 */
package app.mine;

import static app.mine.MineTest.login;
import static app.mine.MineTest.settle;
import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.R;
import com.drabetro.zett.index.dialog.CommentDialog;
import com.drabetro.zett.index.dialog.ShareResDialog;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.mine.ui.MyMedalActivity;
import com.drabetro.zett.mine.ui.func.MyCollectActivity;
import com.drabetro.zett.mine.ui.func.MyCommentActivity;
import com.drabetro.zett.mine.ui.func.MyRecordActivity;
import com.drabetro.zett.mine.ui.func.RemindActivity;
import com.drabetro.zett.mine.ui.system.HelpActivity;
import com.drabetro.zett.mine.ui.system.SystemActivity;
import com.drabetro.zett.mine.ui.system.UpdatePhoneActivity;
import com.drabetro.zett.mine.ui.system.UpdatePhoneAgainActivity;
import com.drabetro.zett.module.webview.ui.SimpleWebViewActivity;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.testing.Ui;
import com.drabetro.zett.utils.cache.CacheStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.LoginMineApi;

/** The mine tab's lists: comments, history, favourites, messages and medals, as the other screens filled them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MineListsTest {
    /**
     * JUnit builds a new BackendRule for each test, because each test runs on a new instance of
     * this class.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds and sets up the activity with no intent and returns its decor view, which is the root
     * the shows checks search.
     */
    private static <T extends Activity> View open(Class<T> screen) throws InterruptedException {
        View root = Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView();
        settle();
        return root;
    }

    /** The screen the app started last, built from its intent. */
    private static <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts; the class-name check fails the test when a different screen was started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * articleId is a static field set before the activity is built, so the screen sees it during
     * setup, and it stays set for any later article screen.
     */
    private static NewsDetailActivity article(int id) throws InterruptedException {
        NewsDetailActivity.articleId = id;
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Writes text in the article's comment dialog (opened by tapping opener) and sends it. */
    private static void comment(NewsDetailActivity activity, View opener, String text) throws InterruptedException {
        // The text must not be blank: CommentDialog trims it and sends nothing when it is empty,
        // so the settle after the send would then wait on no request.
        opener.performClick();
        settle();
        // The dialog comes from listAdapter.getValue() and is read after the opener's click, so
        // the opener must be a view whose click shows it.
        CommentDialog dialog = activity.listAdapter.getValue();
        ((TextView) dialog.getView().findViewById(R.id.et_comment)).setText(text);
        dialog.getView().findViewById(R.id.tv_send_comment).performClick();
        settle();
    }

    /**
     * One comment and one collect on article 101 must show in each of the three lists and set each
     * of the mine tab's three counts to 1.
     */
    @Test
    public void myCommentsHistoryAndFavouritesListWhatTheUserDidOnAnArticle() throws Exception {
        login(backend.get(), "13900001111");
        NewsDetailActivity activity = article(101);
        comment(activity, activity.binding.tvComment, "展会规模很大");
        activity.binding.flShare.performClick();
        // The share sheet is the most recent dialog; its collect entry is clicked only after its
        // label appears in rv_self.
        ShareResDialog sheet = (ShareResDialog) ShadowDialog.getLatestDialog();
        String collect = sheet.getContext().getString(R.string.share_self_c_yes);
        waitFor("the collect entry", () -> shows(sheet.findViewById(R.id.rv_self), collect));
        Ui.click(sheet.findViewById(R.id.rv_self), collect);
        settle();

        View comments = open(MyCommentActivity.class);
        waitFor("my comment", () -> shows(comments, "展会规模很大"));
        View history = open(MyRecordActivity.class);
        waitFor("the article in history", () -> shows(history, "中俄博览会在哈尔滨开幕"));
        View favourites = open(MyCollectActivity.class);
        waitFor("the article in favourites", () -> shows(favourites, "中俄博览会在哈尔滨开幕"));
        MineFragment mine = MineTest.mineTab();
        waitFor("the mine tab's counts", () -> "1".equals(mine.binding.tvCommentCount.getText().toString())
                && "1".equals(mine.binding.tvRecordCount.getText().toString())
                && "1".equals(mine.binding.tvCollectCount.getText().toString()));
    }

    /**
     * Deleting through the side button of the first row must remove the comment and show the
     * no_comment text in its place.
     */
    @Test
    public void aDeletedCommentLeavesMyCommentsList() throws Exception {
        login(backend.get(), "13900007777");
        NewsDetailActivity activity = article(101);
        comment(activity, activity.binding.tvComment, "展会规模很大");
        MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        waitFor("my comment", () -> shows(root, "展会规模很大"));
        mine.binding.rvComment.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_side_delete).performClick();
        waitFor("the empty list", () -> !shows(root, "展会规模很大") && shows(root, mine.getString(R.string.no_comment)));
    }

    /**
     * No login is needed: opening articles 101 and 102 adds both to the local history in
     * CacheStore, which the history screen lists.
     */
    @Test
    public void historyEditDeletesTheSelectedRecordOnly() throws Exception {
        article(101);
        article(102);
        MyRecordActivity history = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        waitFor("the history", () -> shows(root, "边境口岸客流创新高") && shows(root, "中俄博览会在哈尔滨开幕"));
        // The subtitle click enters edit mode, and the next click on a title selects that row
        // instead of opening it.
        history.binding.include.tvSubTitle.performClick();
        settle();
        Ui.click(root, "边境口岸客流创新高");
        history.binding.tvDel.performClick();
        waitFor("the deleted record gone and the list's end", () -> !shows(root, "边境口岸客流创新高")
                && shows(root, history.getString(R.string.nomore)));
        assertTrue(shows(root, "中俄博览会在哈尔滨开幕"));
        // Only article 101 may remain in the cache, proving the delete touched just the selected
        // record.
        assertEquals(1, CacheStore.getHistory().size());
        assertEquals(101, CacheStore.getHistory().get(0).getId());
        Ui.click(root, "中俄博览会在哈尔滨开幕");
        // Selecting the remaining row and then leaving edit mode must reset the count on the
        // delete label to 0.
        history.binding.include.tvSubTitle.performClick();
        assertEquals(history.getString(R.string.del) + "(0)", history.binding.tvDel.getText().toString());
    }

    /**
     * The favourite is added straight to the backend's user JSON; removing it in the UI must empty
     * that array as well as the list.
     */
    @Test
    public void aRemovedFavouriteLeavesTheServerAndTheList() throws Exception {
        JsonObject user = login(backend.get(), "13900002222");
        user.getAsJsonArray("favorites").add(JsonParser.parseString("{\"resId\":101,\"resType\":\"ARTICLE\"}"));
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        View root = collect.getWindow().getDecorView();
        String title = "中俄博览会在哈尔滨开幕";
        waitFor("the favourite and the list's end", () -> shows(root, title) && shows(root, collect.getString(R.string.nomore)));
        collect.binding.include.tvSubTitle.performClick();
        settle();
        Ui.click(root, title);
        collect.binding.tvDel.performClick();
        waitFor("the empty list", () -> !shows(root, title) && shows(root, collect.getString(R.string.empty_collect_data)));
        assertEquals(0, user.getAsJsonArray("favorites").size());
    }

    /**
     * Ten favourites of 101 fill the first page and 102 is the eleventh, so removing index 10 must
     * delete only 102 from the server.
     */
    @Test
    public void aFavouriteOnTheSecondPageIsTheOneRemoved() throws Exception {
        JsonObject user = login(backend.get(), "13900003333");
        for (int i = 0; i < 10; i++) {
            user.getAsJsonArray("favorites").add(JsonParser.parseString("{\"resId\":101,\"resType\":\"ARTICLE\"}"));
        }
        user.getAsJsonArray("favorites").add(JsonParser.parseString("{\"resId\":102,\"resType\":\"ARTICLE\"}"));
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) collect.binding.rvCollect.getAdapter();
        waitFor("the first page", () -> list.getData().size() >= 10);
        // If exactly ten items arrived, the next page is loaded by hand so the eleventh item is
        // present before selecting.
        if (list.getData().size() == 10) {
            list.getLoadMoreModule().loadMoreToLoading();
        }
        waitFor("the second page", () -> list.getData().size() == 11);
        collect.binding.include.tvSubTitle.performClick();
        // The adapter's item listener is called directly with position 10, so no layout of
        // off-screen rows is needed to select the eleventh item.
        list.getOnItemClickListener().onItemClick(list, collect.binding.rvCollect, 10);
        // One selected item shows as (1) after the delete label's text.
        assertEquals(collect.getString(R.string.delete) + "(1)", collect.binding.tvDel.getText().toString());
        collect.binding.tvDel.performClick();
        waitFor("the second page's favourite removed", () -> user.getAsJsonArray("favorites").size() == 10);
        assertTrue(user.getAsJsonArray("favorites").toString().contains("101"));
        assertFalse(user.getAsJsonArray("favorites").toString().contains("102"));
    }

    /**
     * The first user comments, a second user replies to the first comment row, then the first user
     * logs back in and must see the unread dot, the reply in the reminders and the system notice.
     */
    @Test
    public void messagesShowUnreadMarksAReplyToTheUsersCommentAndTheSystemNotices() throws Exception {
        login(backend.get(), "13900003333");
        NewsDetailActivity activity = article(101);
        comment(activity, activity.binding.tvComment, "展会规模很大");
        login(backend.get(), "13900004444");
        activity = article(101);
        RecyclerView list = activity.binding.rvComment;
        // The list is measured and laid out at 1080 by 4000 so findViewHolderForAdapterPosition(0)
        // has a bound holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        comment(activity, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply), "我也去了");
        login(backend.get(), "13900003333");
        MineFragment mine = MineTest.mineTab();
        waitFor("the unread dot", () -> mine.binding.viewMessageUnread.getVisibility() == View.VISIBLE);

        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
        View root = remind.getWindow().getDecorView();
        waitFor("the unread notices", () -> remind.binding.tvNoticeCount.getVisibility() == View.VISIBLE);
        waitFor("the reply", () -> shows(root, "我也去了"));
        remind.binding.clNotice.performClick();
        waitFor("the system notice", () -> shows(root, "欢迎使用本应用"));
    }

    @Test
    public void medalsShowTheGotAndNotGotOnes() throws Exception {
        // This user's backend data has one medal got, so the summary contains " 1 " and the got
        // adapter holds exactly one item.
        login(backend.get(), "13900005555");
        MyMedalActivity medals = Robolectric.buildActivity(MyMedalActivity.class).setup().get();
        View root = medals.getWindow().getDecorView();
        waitFor("the medals", () -> shows(root, "新人") && shows(root, "评论家"));
        assertTrue(medals.binding.tvUserMedal.getText().toString().contains(" 1 "));
        assertEquals(1, medals.gotAdapter.getData().size());
    }

    @Test
    public void helpListsTheServersEntriesAndOpensOneAsAPage() throws Exception {
        // Runs without a login; each screen is built from the intent the previous click started.
        MineTest.mineTab().binding.tvFuncHelper.performClick();
        HelpActivity help = next(HelpActivity.class);
        View root = help.getWindow().getDecorView();
        waitFor("the help entries", () -> shows(root, "如何登录") && shows(root, "如何修改昵称"));
        Ui.click(root, "如何修改昵称");
        SimpleWebViewActivity page = next(SimpleWebViewActivity.class);
        assertEquals("如何修改昵称", page.binding.include.tvTitle.getText().toString());
        // The help page's body reaches the web screen through the webcontent extra.
        assertTrue(page.getIntent().getStringExtra("webcontent").contains("在个人资料中点击昵称"));
    }

    @Test
    public void aNewPhoneIsBoundWithTheCodeTheServerSentToItAndLogsInToTheAccount() throws Exception {
        JsonObject user = login(backend.get(), "13900006666");
        MineTest.mineTab().binding.tvFuncSetting.performClick();
        next(SystemActivity.class).binding.clPhoneNumber.performClick();
        UpdatePhoneActivity current = next(UpdatePhoneActivity.class);
        // A number other than the logged-in one must be rejected with the origin_phone_wrong toast
        // and no next screen.
        current.binding.etOriginPhone.setText("0006666");
        current.binding.tvSubmit.performClick();
        assertEquals(current.getString(R.string.origin_phone_wrong),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg_txt)).getText().toString());
        current.binding.etOriginPhone.setText("13900006666");
        current.binding.tvSubmit.performClick();
        UpdatePhoneAgainActivity again = next(UpdatePhoneAgainActivity.class);
        again.binding.etPhoneNumber.setText("13700007777");
        again.binding.tvSendCode.performClick();
        settle();
        // The code is read back from the backend for the new number, and the contract box must be
        // checked before submitting.
        again.binding.etPhoneCode.setText(LoginMineApi.sentCode(backend.get(), "13700007777"));
        again.binding.cbContract.setChecked(true);
        again.binding.tvSubmit.performClick();
        settle();
        assertEquals("+8613700007777", user.get("phone").getAsString());
        // The bound number logs in to this account, with the area code the login screen adds.
        assertEquals(user.get("uuid"), login(backend.get(), "13700007777").get("uuid"));
    }
}
