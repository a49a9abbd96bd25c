package com.drabetro.zett.recommend;

import static com.drabetro.zett.testing.Ui.click;
import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drabetro.zett.R;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.subject.ui.SubjectListActivity;
import com.drabetro.zett.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recommend tab: newest streams, topics and the hot list from the stand-in; a topic with its modules. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theTabShowsStreamsTopicsAndHotListAndATopicOpensWithItsModules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.tvBottom2.performClick();
        waitFor("the newest streams", () -> shows(activity.findViewById(R.id.recycler_stream), "哈尔滨冰雪节开幕"));
        waitFor("the topics", () -> shows(activity.findViewById(R.id.recycler_subject), "中俄博览会"));
        waitFor("the hot list", () -> shows(activity.findViewById(R.id.recycler_hotlist), "中俄博览会在哈尔滨开幕"));

        click(activity.findViewById(R.id.recycler_subject), "中俄博览会");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        SubjectDetailsActivity topic = Robolectric.buildActivity(SubjectDetailsActivity.class, next).setup().get();
        View root = topic.getWindow().getDecorView();
        waitFor("the modules and their items", () -> shows(root, "开幕") && shows(root, "中俄博览会在哈尔滨开幕"));
    }

    @Test
    public void theTopicListShowsEveryTopic() {
        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class).setup().get();
        waitFor("the topics", () -> shows(list.getWindow().getDecorView(), "中俄博览会"));
    }
}
