package com.drabetro.zett.deepLinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drabetro.zett.index.ui.ColumnActivity;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushShowedResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Links in the app's own scheme open their screens with the right id, also from a clicked push message; an unknown one opens nothing. */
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

    @Test
    public void aLinkTheSplashHandsOnOpensOnTheMainScreen() {
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("splash_link", UIRouter.UISCHEME + "://article/103");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, fromSplash).setup().get();
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(103, NewsDetailActivity.articleId);
    }

    @Test
    public void aClickedPushMessageOpensItsArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> clicks = new ArrayList<>();
        LiveEventBus.get("push_message_click").observeForever(clicks::add);
        String link = UIRouter.UISCHEME + "://article/102";
        XGPushManager.clickNotification(app, new XGPushShowedResult(1, "标题", "内容", null, link, XGPushShowedResult.NOTIFICATION_ACTION_INTENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(link), clicks); // MessageReceiver heard the click

        Intent clicked = shadowOf(app).getNextStartedActivity(); // the push service opens the message's link
        LinkFactoryActivity linkScreen = Robolectric.buildActivity(LinkFactoryActivity.class, clicked).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(linkScreen).getNextStartedActivity()).setup().get();
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(102, NewsDetailActivity.articleId);
    }
}
