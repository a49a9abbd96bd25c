/*
 * Keeps RemindActivity's tab styling in step with the pager: each page selection passes the new
 * position to updateTabStyle, with QAPM enter and exit calls placed directly around that work.
 */
package app.message;

import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.zett.mine.ui.func.RemindActivity;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

public final class RemindPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final RemindActivity activity;

    public RemindPageChangeCallback(RemindActivity remindActivity) {
        this.activity = remindActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        QAPMActionInstrumentation.onPageSelectedEnter(position, this);
        RemindActivity.updateTabStyle(activity, position);
        QAPMActionInstrumentation.onPageSelectedExit();
    }
}
