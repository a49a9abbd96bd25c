package com.drabetro.zett.deepLinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drabetro.zett.index.ui.ColumnActivity;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links in the app's own scheme open their screens with the right id; an unknown one opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Intent open(MainActivity activity, String path) {
        DeepLinkingUtils.showDeepLinking(activity, UIRouter.UISCHEME + "://" + path);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void articleColumnAndTopicLinksOpenTheirScreensWithTheId() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        assertEquals(NewsDetailActivity.class.getName(), open(activity, "article/101").getComponent().getClassName());
        assertEquals(101, NewsDetailActivity.articleId);
        assertEquals(ColumnActivity.class.getName(), open(activity, "column/2").getComponent().getClassName());
        assertEquals("2", ColumnActivity.columnId);
        assertEquals(SubjectDetailsActivity.class.getName(), open(activity, "special-topic/301").getComponent().getClassName());
        assertEquals(301, SubjectDetailsActivity.subjectId);
    }

    @Test
    public void anUnknownLinkOpensNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        assertNull(open(activity, "nowhere/1"));
    }
}
