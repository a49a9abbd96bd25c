/*
 * Opens VideoDetailsActivity under Robolectric through its static open entry and checks what the
 * video pager shows and what the backend started by BackendRule stores. Most checks poll with
 * waitFor until the screen shows the backend's answers, instead of idling for a fixed time. The
 * pager's state is read from the VideoDetailsFragment in the container, from its
 * VideoDetailViewModel, and from the dialogs ShadowDialog reports as latest: the comment list, the
 * share sheet and the share card. logOut clears the cached user and the static token after each
 * test.
 */
package com.drabetro.zett.video.ui;

import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.bean.ShareFuncBean;
import com.drabetro.zett.index.ui.ReportActivity;
import com.drabetro.zett.network.interceptor.RequestHeaderInterceptor;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.testing.Ui;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.video.vm.VideoDetailViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CommentDialog;
import app.share.dialog.ShareDialog;
import backend.ArticleApi;

/** The video pager against the backend stand-in: title, swipe, licence refusal, like and comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a Chinese-language user: the stand-in answers with the Chinese title
public class VideoTest {

    /**
     * A new backend is started for each test, and its comments list and user objects are what the
     * assertions read.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void logOut() {
        CacheStore.clearUserInfo();
        RequestHeaderInterceptor.TOKEN = "";
    }

    /** Opens a video or stream through the app's own entry, as a feed item does. */
    public static VideoDetailsActivity open(String type, int id) {
        // The host's shadow captures the intent that VideoDetailsActivity.open builds, and the
        // screen is built from that intent so it receives the same type and id extras.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailsActivity.open(host, type, id);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void aVideoOpensWithItsTitleAndPlaybackStopsAtTheLicence() {
        VideoDetailsActivity activity = open("VIDEO", 201);
        View root = activity.getWindow().getDecorView();
        waitFor("the video's title", () -> shows(root, "冰城夜景"));
        // The refusal shows as a toast, and the last check asserts that the screen stays open
        // after it.
        waitFor("the not-authorised message", () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void swipingShowsTheNextVideo() {
        VideoDetailsActivity activity = open("VIDEO", 201);
        View root = activity.getWindow().getDecorView();
        // The list view may not exist yet, so it is looked up again on each poll until it holds
        // more than the opened video.
        waitFor("the next video from the stand-in", () -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        // the pager holds the opened video and the stand-in's next ones, each once
        java.util.List<ResBean> items = ((VideoDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getMList();
        // A duplicate id makes the distinct count smaller than the size of the list.
        assertEquals(items.size(), items.stream().map(ResBean::getId).distinct().count());
        LiveData<?> answers = new ViewModelProvider(activity.getSupportFragmentManager().findFragmentById(R.id.container)).get(VideoDetailViewModel.class).getRecommendDetailVideo();
        // The current value is kept, so the later wait can tell by reference when a new answer has
        // replaced it.
        Object firstAnswer = answers.getValue();
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).smoothScrollToPosition(1);
        // Two seconds of looper time let the smooth scroll finish and the pager settle on position
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the next video's title", () -> shows(root, "远东的白桦林"));
        assertEquals(1, ((VideoDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getMCurrentPosition());
        // the batch asked for after the last video brings none already in the pager
        waitFor("the stand-in's answer after the last video", () -> answers.getValue() != firstAnswer);
        // The same list object is checked again once the next batch has arrived.
        assertEquals(items.size(), items.stream().map(ResBean::getId).distinct().count());
    }

    @Test
    public void aLoggedInUserLikesAndCommentsOnAVideo() {
        JsonObject user = backend.logIn("viewer");
        VideoDetailsActivity activity = open("VIDEO", 201);
        View root = activity.getWindow().getDecorView();
        waitFor("the video's title", () -> shows(root, "冰城夜景"));
        root.findViewById(R.id.dz_image).performClick();
        // logIn creates no likes array, so the wait first checks that one exists and then searches
        // its JSON text for resId 201.
        waitFor("the like held", () -> user.has("likes")
                && user.getAsJsonArray("likes").toString().contains("\"resId\":201"));

        root.findViewById(R.id.pl_ll).performClick();
        // No comments are seeded, so the list dialog shows its empty text.
        waitFor("the empty comment list", () -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂无评论"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWrite).performClick();
        // The editor is added as a fragment tagged CommentDialog, and idling runs that transaction
        // so its view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View editor = activity.getSupportFragmentManager().findFragmentByTag("CommentDialog").getView();
        ((TextView) editor.findViewById(R.id.et_comment)).setText("夜景真美");
        editor.findViewById(R.id.tv_send_comment).performClick();
        // The send is answered asynchronously, so the test waits until the backend has stored the
        // comment.
        waitFor("the comment held", () -> !ArticleApi.of(backend.get()).comments.isEmpty());
        JsonObject comment = ArticleApi.of(backend.get()).comments.get(0);
        assertEquals("夜景真美", comment.get("message").getAsString());
        assertEquals(201, comment.get("resId").getAsInt());
    }

    @Test
    public void aFullFirstPageOfCommentsLeavesTheNextPageToLoad() {
        // 12 comments on the video: a first page of 10, then 2 more
        for (int i = 1; i <= 12; i++) {
            // Ids 901 to 912 are all top-level comments on video 201.
            backend.seedComment("viewer", 900 + i, 0, "第" + i + "条", 201, "VIDEO");
        }
        VideoDetailsActivity activity = open("VIDEO", 201);
        View root = activity.getWindow().getDecorView();
        waitFor("the video's title", () -> shows(root, "冰城夜景"));
        root.findViewById(R.id.pl_ll).performClick();
        // This CommentDialog is the list shown as a Dialog, not the editor fragment.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        waitFor("the first page of comments", () -> dialog.adapter.getData().size() == 10);

        // autoLoadMore starts the load of the next page, and two seconds of looper time let it run
        // before the wait for 12 items.
        dialog.refreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the second page of comments", () -> dialog.adapter.getData().size() == 12);
    }

    @Test
    public void aReportSentFromACommentsShareSheetClosesItAndLeavesItsEntriesAsTheyWere() {
        JsonObject comment = backend.seedComment("viewer", 901, 0, "夜景真美", 201, "VIDEO");
        // seedComment returns the object the backend holds, so adding shareUrl here changes what
        // the backend serves for comment 901.
        comment.addProperty("shareUrl", backend.get().url() + "share/comment/901");
        VideoDetailsActivity activity = open("VIDEO", 201);
        View root = activity.getWindow().getDecorView();
        waitFor("the video's title", () -> shows(root, "冰城夜景"));
        root.findViewById(R.id.pl_ll).performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        waitFor("the comment", () -> dialog.adapter.getData().size() == 1);
        // The adapter's long-click listener is called directly for position 0 with a null view,
        // without the list being laid out.
        dialog.adapter.getOnItemLongClickListener().onItemLongClick(dialog.adapter, null, 0);
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        String report = activity.getString(R.string.share_self_report);
        waitFor("the laid-out sheet", () -> shows(sheet.findViewById(R.id.rv_self), report));
        Ui.click(sheet.findViewById(R.id.rv_self), report);

        // The report screen's intent is recorded on the application's shadow, so it is read there
        // rather than from the video screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReportActivity reporting = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        RecyclerView reasons = reporting.binding.rvReport;
        // Measuring and laying out the reasons creates their holders, so position 2 can be
        // clicked.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 2000);
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        reporting.binding.include.tvSubTitle.performClick();
        // The report screen finishing is the sign that the report went through.
        waitFor("the report sent", () -> reporting.isFinishing());
        // the report entry keeps its icon: nothing was favourited
        assertEquals(R.drawable.ic_share_report, sheet.getShareActions().get(1).getRes());
        assertFalse(sheet.isShowing());
    }

    @Test
    @Config(qualifiers = "+land")
    public void theLandscapeShareCardSavesTheCardItShows() {
        VideoDetailsActivity activity = open("VIDEO", 201);
        waitFor("the video's title", () -> shows(activity.getWindow().getDecorView(), "冰城夜景"));
        // the stand-in's videos carry no share link, which the sheet needs: the shown one with the link a server sends
        VideoDetailsFragment fragment = (VideoDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The shown item is round-tripped through Gson, so the copy gains shareUrl under data
        // without changing the pager's own bean.
        JsonObject shown = new Gson().toJsonTree(fragment.getMList().get(0)).getAsJsonObject();
        shown.getAsJsonObject("data").addProperty("shareUrl", backend.get().url() + "share/video/201");
        fragment.onShareClick(new Gson().fromJson(shown, ResBean.class));
        Dialog sheet = ShadowDialog.getLatestDialog();
        String image = activity.getString(R.string.share_self_img);
        waitFor("the laid-out sheet", () -> shows(sheet.findViewById(R.id.rv_share), image));
        Ui.click(sheet.findViewById(R.id.rv_share), image);
        // Tapping the image entry opens the card as a new dialog, which becomes the latest one.
        Dialog card = ShadowDialog.getLatestDialog();
        RecyclerView targets = card.findViewById(R.id.rv_other);
        BaseQuickAdapter<?, ?> entries = (BaseQuickAdapter<?, ?>) targets.getAdapter();
        // Entry 5 is checked by its label before its listener is called, so a change in the order
        // of entries fails here rather than tapping the wrong entry.
        assertEquals(activity.getString(R.string.share_self_sava_local), ((ShareFuncBean) entries.getData().get(5)).getText());
        entries.getOnItemClickListener().onItemClick(entries, targets, 5);
        // The card is expected to be saved as a single file in a zett folder under the public
        // Pictures directory.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zett").listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the width and height without decoding the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        // the saved image is the shown card, not the blank 1x1 of a card never laid out
        assertTrue(size.outWidth + "x" + size.outHeight, size.outWidth > 1 && size.outHeight > 1);
    }
}
