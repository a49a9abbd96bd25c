package com.drabetro.zett.video.ui;

import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drabetro.zett.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A video opens in the pager with the stand-in's title; playback ends in the app's not-authorised message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a Chinese-language user: the stand-in answers with the Chinese title
public class VideoTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aVideoOpensWithItsTitleAndPlaybackStopsAtTheLicence() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailsActivity.open(host, "VIDEO", 201);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor("the video's title", () -> shows(root, "冰城夜景"));
        waitFor("the not-authorised message", () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
