/*
 * Drives NewsDetailActivity under Robolectric against the backend that BackendRule starts for each
 * test, and checks both what the screen shows and what the backend stores. Each test opens the
 * screen through open, which sets the static articleId, builds the activity and then settles so
 * that answers from the network reach the main looper before any assertion runs. Comment tests
 * work through the CommentDialog held in listAdapter and through the rows of rvComment, which row
 * reaches. Like and favourite tests read the user JsonObject returned by logIn, using holds.
 * logOut runs after each test, so a logged-in user and token do not leak into the next test.
 */
package com.drabetro.zett.index.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.dialog.CommentDialog;
import com.drabetro.zett.index.dialog.ShareResDialog;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.testing.Ui;
import com.drabetro.zett.utils.cache.CacheStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ArticleApi;

/**
 * Reading an article against the backend stand-in: its title and body, comments and replies,
 * likes, favourites, the login gate and the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a Chinese-language reader: the backend answers in Chinese
public class ArticleTest {
    /**
     * A new backend is started for each test, and its users, comments and recorded calls are what
     * the assertions read.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        // The cached user and the static token live for the whole process, so both are cleared
        // here, or the next test would begin logged in.
        CacheStore.clearUserInfo();
        RequestHeaderInterceptor.TOKEN = "";
    }

    private NewsDetailActivity open(int id) throws InterruptedException {
        // The screen takes its article from this static field, so the field is set before the
        // activity is built.
        NewsDetailActivity.articleId = id;
        // setup takes the activity through create, start, resume and visible, so its start-up is
        // complete before settle waits for its requests.
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Lets the backend answer and the main looper deliver it. */
    private void settle() throws InterruptedException {
        // Forty rounds of 20 ms give the backend about 800 ms to answer, and each idle runs
        // whatever the answers have posted to the main looper by then. An answer that arrives
        // later is missed and the assertions that depend on it fail.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void comment(NewsDetailActivity activity, String text) throws InterruptedException {
        // The editor is the value held by listAdapter and must already be added, so callers click
        // tvComment or a row's reply button and settle before calling this.
        CommentDialog dialog = activity.listAdapter.getValue();
        assertTrue(dialog.isAdded());
        TextView input = dialog.getView().findViewById(R.id.et_comment);
        input.setText(text);
        // The send is answered asynchronously, so settle waits for the backend before the caller
        // checks what it stored.
        dialog.getView().findViewById(R.id.tv_send_comment).performClick();
        settle();
    }

    private View row(NewsDetailActivity activity, int position, int id) {
        RecyclerView list = activity.binding.rvComment;
        // A RecyclerView that is not attached creates no view holders until it is measured and
        // laid out. findViewHolderForAdapterPosition returns null for a row that falls outside the
        // 1080x4000 box.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reports whether the user's array under field holds an entry whose resId matches. A missing
     * array counts as not held, because logIn creates no likes array.
     */
    private static boolean holds(JsonObject user, String field, int resId) {
        if (!user.has(field)) {
            return false;
        }
        // Each entry is read as an object with an integer resId, and Gson throws if an entry has
        // any other shape.
        for (JsonElement e : user.getAsJsonArray(field)) {
            if (e.getAsJsonObject().get("resId").getAsInt() == resId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anArticleOpensWithItsTitleBodyAndRelatedItems() throws Exception {
        NewsDetailActivity activity = open(101);
        assertEquals("中俄博览会在哈尔滨开幕", activity.binding.tvNewsTitle.getText().toString());
        // The body is loaded into the detail view as HTML, so it is read back from the last
        // loadDataWithBaseURL call, and the page itself serves as the failure message.
        String page = shadowOf(activity.binding.tvNewsDetail).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("第六届中俄博览会今天在哈尔滨开幕"));
        assertEquals(2, activity.binding.rvRecommend.getAdapter().getItemCount());
        assertEquals("#开幕##口岸#", activity.binding.tvSubjectTag.getText().toString());
    }

    @Test
    public void aCommentAndAReplyAreStoredAndShownUnderTheirComment() throws Exception {
        backend.logIn("reader");
        NewsDetailActivity activity = open(101);
        // A logged-in tap opens the comment editor, and settle lets it attach before comment reads
        // its views.
        activity.binding.tvComment.performClick();
        settle();
        comment(activity, "展会规模很大");
        // The backend keeps comments in the order they were posted, so index 0 is the one comment
        // sent so far.
        assertEquals("展会规模很大", ArticleApi.of(backend.get()).comments.get(0).get("message").getAsString());
        CommentBean shown = activity.commentAdapter.getData().get(0);
        assertEquals("展会规模很大", shown.getMessage());
        assertEquals("1", activity.binding.tvCommentCount.getText().toString());

        // Reply on row 0 reopens the editor aimed at that comment, so the next send is stored as a
        // reply to it.
        row(activity, 0, R.id.tv_reply).performClick();
        settle();
        comment(activity, "同意");
        // The parent bean holds its reply only after the row is expanded and settled.
        row(activity, 0, R.id.tv_comment_expand).performClick();
        settle();
        CommentBean parent = activity.commentAdapter.getData().get(0);
        assertEquals(1, parent.getReplyList().size());
        assertEquals("同意", parent.getReplyList().get(0).getMessage());
        // row measures and lays out the list again, so the expanded row's rv_reply reflects the
        // new data.
        RecyclerView replies = (RecyclerView) row(activity, 0, R.id.rv_reply);
        assertEquals(View.VISIBLE, replies.getVisibility());
        assertEquals(1, replies.getAdapter().getItemCount());
    }

    @Test
    public void aReplyEditorTheSystemRecreatesPostsTheSameReply() throws Exception {
        backend.logIn("reader");
        // Comment 901 is top-level (rootId 0) on article 101, so it appears as row 0 and the reply
        // goes under it.
        backend.seedComment("reader", 901, 0, "展会规模很大", 101, "ARTICLE");
        NewsDetailActivity.articleId = 101;
        // The controller is kept, unlike in open, so that this same activity can be recreated as
        // it would be on a configuration change.
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class).setup();
        settle();
        row(controller.get(), 0, R.id.tv_reply).performClick();
        settle();
        // recreate builds a new activity whose fragment manager restores the editor under the tag
        // CommentDialog. The reply has to keep 901 as its target even though nothing is clicked on
        // the new screen.
        CommentDialog dialog = (CommentDialog) controller.recreate().get().getSupportFragmentManager().findFragmentByTag("CommentDialog");
        ((TextView) dialog.getView().findViewById(R.id.et_comment)).setText("同意");
        dialog.getView().findViewById(R.id.tv_send_comment).performClick();
        settle();
        // Index 0 is the seeded comment, so the reply is the second one stored.
        JsonObject reply = ArticleApi.of(backend.get()).comments.get(1);
        assertEquals("同意", reply.get("message").getAsString());
        assertEquals(901, reply.get("parentId").getAsInt());
    }

    @Test
    public void aCommentOnTheFirstArticleGoesToItAfterASecondIsOpened() throws Exception {
        backend.logIn("reader");
        NewsDetailActivity first = open(101);
        // Opening 102 sets the static articleId while the first screen is still alive, and the
        // comment sent from the first screen must still carry resId 101.
        open(102);
        first.binding.tvComment.performClick();
        settle();
        comment(first, "展会规模很大");
        assertEquals(101, ArticleApi.of(backend.get()).comments.get(0).get("resId").getAsInt());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        backend.logIn("quiet");
        NewsDetailActivity activity = open(101);
        activity.binding.tvComment.performClick();
        settle();
        // The text is only spaces, so the editor has to treat it as empty: no comment/add call is
        // made and the editor stays open.
        comment(activity, "   ");
        assertTrue(backend.get().calls.stream().noneMatch(c -> c.path.equals("comment/add")));
        assertTrue(activity.listAdapter.getValue().isAdded());
    }

    @Test
    public void aLikeTogglesAndIsStored() throws Exception {
        // The returned object is the same one placed in the backend's users map, so holds sees the
        // backend's changes without making another request.
        JsonObject user = backend.logIn("fan");
        NewsDetailActivity activity = open(101);
        activity.binding.flLike.performClick();
        settle();
        assertTrue(holds(user, "likes", 101));
        // The count goes from 12 to 13 on the like and back to 12 on the second tap.
        assertEquals("13", activity.binding.tvLikeCount.getText().toString());
        activity.binding.flLike.performClick();
        settle();
        assertFalse(holds(user, "likes", 101));
        assertEquals("12", activity.binding.tvLikeCount.getText().toString());
    }

    @Test
    public void aFavouriteTogglesFromTheShareSheetOfOneArticleScreen() throws Exception {
        JsonObject user = backend.logIn("keeper");
        NewsDetailActivity activity = open(101);
        tapCollect(activity, R.string.t_fav_add_succ);
        assertTrue(holds(user, "favorites", 101));
        // The sheet opened again on the same screen knows it is a favourite, so the same entry takes it away.
        tapCollect(activity, R.string.t_fav_del_succ);
        assertFalse(holds(user, "favorites", 101));
    }

    /** Opens the share sheet, lets it lay out, taps its favourite entry; the sheet closes with the toast. */
    private void tapCollect(NewsDetailActivity activity, int toast) throws InterruptedException {
        activity.binding.flShare.performClick();
        // The sheet is a Dialog, so ShadowDialog reports it as the most recent one shown.
        ShareResDialog sheet = (ShareResDialog) ShadowDialog.getLatestDialog();
        String collect = activity.getString(R.string.share_self_c_yes);
        // The sheet fills its entries after it shows, so the click waits until rv_self displays
        // the label. A click made earlier finds no row.
        Ui.waitFor("the laid-out sheet", () -> Ui.shows(sheet.findViewById(R.id.rv_self), collect));
        Ui.click(sheet.findViewById(R.id.rv_self), collect);
        settle();
        assertFalse(sheet.isShowing());
        // The toast uses a custom layout, so its text is read from the toast_content view.
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
        assertEquals(activity.getString(toast), shown.getText().toString());
    }

    @Test
    public void aGuestWhoCommentsOrLikesIsSentToLogin() throws Exception {
        NewsDetailActivity activity = open(101);
        activity.binding.tvComment.performClick();
        // No settle comes before this check, so the login screen has to be requested during the
        // click itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        activity.binding.flLike.performClick();
        // Settling first gives any request the like might send time to reach the backend before
        // the call list is checked.
        settle();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.get().calls.stream().noneMatch(c -> c.path.startsWith("like/")));
    }

    @Test
    public void shareOpensTheShareSheet() throws Exception {
        NewsDetailActivity activity = open(101);
        activity.binding.flShare.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareResDialog);
        assertTrue(sheet.isShowing());
    }

    @Test
    public void expandingTwoCommentsShowsEachItsOwnReplies() throws Exception {
        // Comments 901 and 903 are top-level, and 902 and 904 reply to them through rootId. Each
        // reply's text is 回复 followed by its parent's text, which the last two assertions rely on.
        backend.seedComment("reader", 901, 0, "第一条", 101, "ARTICLE");
        backend.seedComment("reader", 902, 901, "回复第一条", 101, "ARTICLE");
        backend.seedComment("reader", 903, 0, "第二条", 101, "ARTICLE");
        backend.seedComment("reader", 904, 903, "回复第二条", 101, "ARTICLE");
        NewsDetailActivity activity = open(101);
        // Four comments are seeded, but only the two top-level ones become rows.
        assertEquals(2, activity.commentAdapter.getData().size());
        row(activity, 0, R.id.tv_comment_expand).performClick();
        settle();
        // Row 1 is expanded after row 0, which checks that the second set of replies fills its own
        // comment and leaves the first one's intact.
        row(activity, 1, R.id.tv_comment_expand).performClick();
        settle();
        CommentBean first = activity.commentAdapter.getData().get(0);
        CommentBean second = activity.commentAdapter.getData().get(1);
        assertEquals("回复" + first.getMessage(), first.getReplyList().get(0).getMessage());
        assertEquals("回复" + second.getMessage(), second.getReplyList().get(0).getMessage());
    }
}
