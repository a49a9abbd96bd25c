package com.drabetro.zett.index.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.drabetro.zett.testing.BackendRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.ArticleApi;
import kotlin.Unit;

/** Reporting a resource: the chosen reason reaches the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each value the report callback receives is appended in order, so [true] means it fired
     * exactly once, with success.
     */
    private final List<Boolean> heard = new ArrayList<>();

    private ReportActivity open() {
        // The share sheet opens it from the article's activity.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // This only starts an intent from the opener. The report screen itself is built from that
        // intent below.
        ReportActivity.open(opener, 101, "ARTICLE", sent -> {
            heard.add(sent);
            return Unit.INSTANCE;
        });
        return Robolectric.buildActivity(ReportActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
    }

    private void settle() throws InterruptedException {
        // 40 rounds of 20 ms give the backend about 0.8 s of real time to answer. The main looper
        // is idled each round so replies posted there are delivered.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theChosenReasonIsSent() throws Exception {
        ReportActivity activity = open();
        RecyclerView reasons = activity.binding.rvReport;
        // Until the list is measured and laid out it has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 2000);
        // This is the third reason. The assertion below expects its text to be
        // low_quality_polling.
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The title bar's subtitle acts as the submit action.
        activity.binding.include.tvSubTitle.performClick();
        settle();
        JsonObject report = ArticleApi.of(backend.get()).reports.get(0);
        assertEquals(101, report.get("resId").getAsInt());
        assertEquals("ARTICLE", report.get("resType").getAsString());
        assertEquals(activity.getString(com.drabetro.zett.R.string.low_quality_polling), report.get("reason").getAsString());
        assertEquals(List.of(true), heard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noReasonChosenSendsNothing() throws Exception {
        ReportActivity activity = open();
        // Submitting with no reason chosen.
        activity.binding.include.tvSubTitle.performClick();
        settle();
        assertTrue(ArticleApi.of(backend.get()).reports.isEmpty());
        // ToastUtils shows its text in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.drabetro.zett.R.id.toast_msg_txt);
        assertEquals(activity.getString(com.drabetro.zett.R.string.select_report_please), toast.getText().toString());
        // The screen stays open so a reason can still be chosen.
        assertFalse(activity.isFinishing());
    }
}
