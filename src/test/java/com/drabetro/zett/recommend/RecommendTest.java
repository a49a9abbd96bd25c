package com.drabetro.zett.recommend;

import static com.drabetro.zett.testing.Ui.click;
import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.stream.ui.StreamListActivity;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.subject.ui.SubjectListActivity;
import com.drabetro.zett.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recommend tab: newest streams, topics and the hot list from the stand-in; a topic with its modules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a phone in Chinese: the app follows the system language
public class RecommendTest {

    /**
     * JUnit applies the rule before and after each test only because the field is public.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theTabShowsStreamsTopicsAndHotListAndATopicOpensWithItsModules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second bottom tab is the recommend tab.
        activity.binding.tvBottom2.performClick();
        waitFor("the newest streams", () -> shows(activity.findViewById(R.id.recycler_stream), "哈尔滨冰雪节开幕"));
        waitFor("the topics", () -> shows(activity.findViewById(R.id.recycler_subject), "中俄博览会"));
        waitFor("the hot list", () -> shows(activity.findViewById(R.id.recycler_hotlist), "中俄博览会在哈尔滨开幕"));

        click(activity.findViewById(R.id.recycler_subject), "中俄博览会");
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the intent the click started, so it opens with the extras the
        // app itself wrote.
        SubjectDetailsActivity topic = Robolectric.buildActivity(SubjectDetailsActivity.class, next).setup().get();
        View root = topic.getWindow().getDecorView();
        waitFor("the first module and its item", () -> shows(root, "中俄博览会在哈尔滨开幕"));
        assertEquals("开幕", ((TextView) topic.findViewById(R.id.subject_datail_item_title)).getText().toString());
        // The module with no subtitle must appear as a tab under its title, not as its own
        // section.
        assertTrue(shows(topic.findViewById(R.id.tab_layout), "口岸")); // a module with no subtitle is a tab under its title
    }

    /** The list shows covers only (no titles): one per topic of the stand-in (it has one), a tap opens the topic. */
    @Test
    public void theTopicListShowsACoverPerTopicAndOpensIt() {
        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class).setup().get();
        RecyclerView covers = list.findViewById(R.id.recyclerSubject);
        // isShown also checks the cover's ancestors, so a cover inside a hidden row does not
        // count.
        waitFor("the topic's cover", () -> covers.getChildCount() == 1 && covers.getChildAt(0).findViewById(R.id.subject_list_img).isShown());
        covers.getChildAt(0).performClick();
        assertEquals(SubjectDetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** A topic brought back (rotation, restart) after another one was opened shows itself, not the other. */
    @Test
    public void aTopicBroughtBackAfterAnotherWasOpenedShowsItself() {
        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class).setup().get();
        // Both topics are opened, and the screen is rebuilt from the first intent. It must show
        // the first topic, not the one opened last.
        SubjectDetailsActivity.open(list, "301");
        Intent first = shadowOf(list).getNextStartedActivity();
        SubjectDetailsActivity.open(list, "302");

        // setup with a Bundle creates the screen as if restored from saved state.
        SubjectDetailsActivity topic = Robolectric.buildActivity(SubjectDetailsActivity.class, first).setup(new Bundle()).get();
        waitFor("the first topic's module item", () -> shows(topic.getWindow().getDecorView(), "中俄博览会在哈尔滨开幕"));
    }

    @Test
    public void theViewAllLabelsOpenTheStreamListAndTheTopicList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.tvBottom2.performClick();
        // Lets the tab's content lay out before its labels are searched.
        shadowOf(Looper.getMainLooper()).idle();
        String all = activity.getString(R.string.lay_see_all);
        // Both headers show the same label, so each search is limited to its own title layout.
        click(activity.findViewById(R.id.layout_stream_title), all);
        assertEquals(StreamListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.layout_subject_title), all);
        assertEquals(SubjectListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
