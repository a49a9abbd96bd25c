/*
 * Keeps HomeFragment's tab selection in step with a ViewPager2: each page selection passes its
 * position to selectTab, between QAPM enter and exit calls.
 */
package app.home.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment owner;

    public PageChangeListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int position) {
        QAPMActionInstrumentation.onPageSelectedEnter(position, this);
        super.onPageSelected(position);
        owner.selectTab(position);
        // The exit call comes after selectTab, so the pair encloses the whole handler.
        QAPMActionInstrumentation.onPageSelectedExit();
    }
}
