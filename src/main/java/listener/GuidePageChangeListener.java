package listener;

import androidx.viewpager.widget.ViewPager;

/** The guide's page listener; the guide shows one page and hides its indicator, so it only follows. */
public final class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
}
