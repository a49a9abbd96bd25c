package com.drabetro.zett.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** What a user sees and does on a screen under Robolectric: find a text, wait for it, tap it. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until condition holds (the backend answers on its own threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Ten seconds of wall-clock time. The condition is tested first, so one that already holds
        // never idles the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Runs posted main-thread work, such as the callbacks of backend answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the backend's threads time to answer between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The visible text view under view whose text contains text, or null. */
    public static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text inside it never counts. A
        // null view, such as a missing tab, gives null.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Containment, not equality: part of a longer text matches. The search is depth-first and
        // returns the first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** Taps the nearest view at or above the one showing text that takes taps. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Climbs to the first ancestor with a click listener. At the top of the tree it stops and
        // taps that view even without a listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs what the tap posted, so a started activity is recorded before the caller checks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
