/*
 * Walks the way in under Robolectric by sending real touch events, building each next activity
 * from the intent the one before it started. At every stop, checkControls walks the view tree
 * through collect, gathering shown clickable views and edit fields and noting cut text. Both tap
 * and collect rely on reachable, which finds a control's box and asks hit which view a touch at
 * its centre would go to. The main looper is shared: it is idled after each tap so posted clicks
 * and activity starts run before the next step reads them.
 */
package com.drabetro.zett.login.ui;

import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.zett.R;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the launcher on a 360 x 740 dp phone, by touch: consent, splash, guide, the four tabs, sign-in.
 * On each screen every control that takes a tap is more than 0 px, lies on the screen and is what a touch at its
 * centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void everyControlOnTheWayInIsOnScreenAndTakesATouch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is fetched right after setup(), so it is the one shown while the splash
        // activity was created and resumed.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        checkControls("consent", consent);
        tap(consent, consent.findViewById(R.id.tv_start));
        // The splash is checked only after the skip button is visible, so it counts as one of the
        // splash controls.
        waitFor("the skip button", () -> splash.binding.splashTvSkip.getVisibility() == View.VISIBLE);
        checkControls("splash", root(splash));

        // Moving the looper clock 4 s ahead runs work posted within that time; the intent the
        // splash started by then is the one that builds the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        checkControls("guide", root(guide));
        tap(root(guide), guide.binding.guideBtnStart);

        MainActivity tabs = Robolectric.buildActivity(MainActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        View[] bottom = {tabs.binding.tvBottom1, tabs.binding.tvBottom2, tabs.binding.tvBottom3,
                tabs.binding.tvBottom4};
        // The tabs are tapped from last to first, in the order 3, 2, 1, 0, and after each tap the
        // current tab must equal the index just tapped.
        for (int tab = bottom.length - 1; tab >= 0; tab--) {
            tap(root(tabs), bottom[tab]);
            assertEquals(tab, tabs.getCurrentTab());
            settle();
            checkControls("tab " + tab, root(tabs));
        }

        // After the loop tab 0 is current, so tab 3 is tapped again to reach the user name control
        // on it.
        tap(root(tabs), bottom[3]);
        settle();
        tap(root(tabs), root(tabs).findViewById(R.id.tv_user_name));
        Intent signIn = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        checkControls("sign-in", root(Robolectric.buildActivity(LoginActivity.class, signIn).setup().get()));
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Lets the stand-in's answers arrive and the pages draw. */
    private static void settle() {
        // Each round runs 100 ms of looper time and then sleeps 20 ms of real time, so work on
        // other threads can post back. Over 25 rounds that is 2.5 s of looper time and about 0.5 s
        // of wall time.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Touches view at its centre, after checking that the touch reaches it. */
    private static void tap(View root, View view) {
        int[] at = new int[2];
        String fault = reachable(false, root, view, at);
        if (fault != null) {
            fail(fault);
        }
        long now = SystemClock.uptimeMillis();
        // Coordinates of an event dispatched to root are relative to root, so the root-relative
        // centre is used. A down and then an up 50 ms later make a tap, and idling afterwards runs
        // the click the up posts.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void checkControls(String screen, View root) {
        List<View> controls = new ArrayList<>();
        List<String> faults = new ArrayList<>();
        collect(root, false, controls, faults);
        assertFalse(screen + " shows no control", controls.isEmpty());
        // All faults on a screen fail together in one message, joined by "; ".
        assertTrue(screen + ": " + String.join("; ", faults), faults.isEmpty());
    }

    /** Checks each shown control and text under view; scrolled is true inside a list, pager or scroll view. */
    private static void collect(View view, boolean scrolled, List<View> controls, List<String> faults) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            // Inside a scrolling container, a control that is scrolled wholly out of view is
            // skipped, because getGlobalVisibleRect returns false for it. Outside such a
            // container, every shown control must pass.
            if (!scrolled || view.getGlobalVisibleRect(new Rect())) {
                controls.add(view);
                // The centre is written into a throwaway array, since only the fault matters here.
                String fault = reachable(scrolled, view.getRootView(), view, new int[2]);
                if (fault != null) {
                    faults.add(fault);
                }
            }
        }
        // A fault is noted when the text is not empty and its view is 0 px wide or shorter than
        // one line. For example, a line height of 19 px in a view 12 px high is a fault. Inside a
        // scroll, the text is judged only if its parent is at least partly in view.
        if (view instanceof TextView && ((TextView) view).length() > 0
                && (view.getWidth() == 0 || view.getHeight() < ((TextView) view).getLineHeight())
                && (!scrolled || ((View) view.getParent()).getGlobalVisibleRect(new Rect()))) {
            faults.add(name(view) + " cuts its text '" + ((TextView) view).getText() + "' to "
                    + view.getWidth() + "x" + view.getHeight() + " px");
        }
        if (view instanceof ViewGroup) {
            // Once any ancestor scrolls, every descendant is treated as scrolled.
            boolean inner = scrolled || view instanceof RecyclerView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof ViewPager;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), inner, controls, faults);
            }
        }
    }

    /**
     * What keeps a touch from view: 0 px, off the screen or covered at its centre; null if none. Puts that centre,
     * relative to root, into at. Of a view in a list or scroll view only the part shown counts.
     */
    private static String reachable(boolean scrolled, View root, View view, int[] at) {
        String name = name(view);
        // Zero size is reported first, because a box that is 0 px wide or high has no useful
        // centre.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return name + " is " + view.getWidth() + "x" + view.getHeight() + " px";
        }
        int[] root0 = new int[2];
        root.getLocationOnScreen(root0);
        Rect box = new Rect();
        if (scrolled) {
            // Only the shown part is used, so a control partly scrolled away is touched at the
            // centre of that part, and it gets no off-screen test.
            view.getGlobalVisibleRect(box);
        } else {
            view.getLocationOnScreen(at);
            box.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // For example, with root at x 0 and 1080 px wide, a view at left 1000 and 100 px wide
            // ends at 1100, which is more than 1080, so it is off the screen.
            if (box.left < root0[0] || box.top < root0[1] || box.right > root0[0] + root.getWidth()
                    || box.bottom > root0[1] + root.getHeight()) {
                return name + " is off the screen at " + box;
            }
        }
        View hit = hit(root, box.centerX(), box.centerY());
        // The walk goes up from the hit view. Reaching view means the touch lands on the control
        // or inside it. Running out of parents, or a null hit, means some other view takes the
        // touch.
        for (View v = hit; v != view; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == null) {
                return name + " is covered at its centre by " + hit;
            }
        }
        // The centre is stored relative to root, which is what tap dispatches with.
        at[0] = box.centerX() - root0[0];
        at[1] = box.centerY() - root0[1];
        return null;
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The view a touch at screen point x, y goes to: the topmost one there that takes touches, as Android picks. */
    private static View hit(View view, int x, int y) {
        // The bounds are half-open, so x must lie in left to left + width, excluding the right
        // edge.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
                || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // List.sort is stable, so children with equal z keep their child order. The loop tries
            // the highest z first, and among equals the last child first.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A view that takes neither clicks nor long clicks returns null, so the search falls back
        // to the siblings under it and then to its parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }
}
