package com.drabetro.zett.stream.ui;

import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.video.ui.VideoDetailsActivity;
import com.drabetro.zett.video.ui.VideoTest;
import com.drabetro.zett.widget.dialog.StreamCommentDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Live streams against the backend stand-in: the live room with its bullet templates and a sent bullet, the stream list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StreamTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aLiveStreamOpensWithItsBulletTemplatesAndASentOneShows() {
        // Opens through the same entry a feed item uses, with type STREAM.
        VideoDetailsActivity activity = VideoTest.open("STREAM", 301);
        View root = activity.getWindow().getDecorView();
        waitFor("the stream's account", () -> shows(root, "城市影像"));
        root.findViewById(R.id.edit_send_dm).performClick();
        StreamCommentDialog dialog = (StreamCommentDialog) ShadowDialog.getLatestDialog();
        RecyclerView templates = dialog.findViewById(R.id.recycler_view);
        waitFor("the stand-in's three templates", () -> templates.getAdapter().getItemCount() == 3);
        // Tapping a template sends it as a bullet in the room.
        templates.getChildAt(0).performClick();
        RecyclerView bullets = root.findViewById(R.id.recycler_live_danmu);
        // Matching is by containment, so any bullet row that holds this text passes.
        waitFor("the sent bullet in the room", () -> shows(bullets, "我"));
    }

    @Test
    public void theStreamListShowsTheStandInsStreams() {
        StreamListActivity activity = Robolectric.buildActivity(StreamListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Both streams are checked in one condition, so neither can pass on a half-filled list.
        waitFor("both streams", () -> shows(root, "哈尔滨冰雪节开幕") && shows(root, "中俄博览会回放"));
    }
}
