// Stand-in for LoadingLayout (ezy.ui.layout, not served by Maven Central): wraps a content view and shows
// it, or in its place a loading, empty or error text; tapping the error text retries.
package ezy.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private final TextView statusView;
    private View.OnClickListener retryListener;
    private CharSequence emptyText = "Empty";

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One text view stands in for the library's separately inflated loading, empty and error
        // layouts.
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setVisibility(GONE);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Wraps the activity's content view. */
    public static LoadingLayout wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return wrap(content.getChildAt(0));
    }

    /** Puts a LoadingLayout in the view's place in its parent, holding the view. */
    public static LoadingLayout wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        parent.removeView(view);
        LoadingLayout layout = new LoadingLayout(view.getContext());
        layout.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, lp);
        return layout;
    }

    public LoadingLayout setEmptyText(CharSequence text) {
        emptyText = text;
        return this;
    }

    public LoadingLayout setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
        return this;
    }

    public void showLoading() {
        showStatus("Loading…", null);
    }

    public void showEmpty() {
        showStatus(emptyText, null);
    }

    public void showError() {
        showStatus("Error", retryListener);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? GONE : VISIBLE);
        }
    }

    private void showStatus(CharSequence text, View.OnClickListener onClick) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? VISIBLE : GONE);
        }
        statusView.setText(text);
        statusView.setOnClickListener(onClick);
        statusView.setClickable(onClick != null);
    }
}
