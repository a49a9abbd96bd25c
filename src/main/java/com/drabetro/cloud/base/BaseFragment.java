package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabetro.cloud.fragments.LinkFragment;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the cloud generation's fragments: initData on create, then the view of getLayoutId() with initView and
 * afterViewInit; the hooks a tab host calls when the fragment's tab or page comes and goes.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    protected Activity currentActivity;
    protected View currentView;
    protected ImageLoader imageLoader;
    protected LinkFragment.ReloadListener changeViewByLink;
    /** Whether the second navigation row sits at the top, and the height of the title above it (-1: none). */
    public boolean secondNavIsTop;
    public int topTitleHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by now, so the activity is available. It is kept for toasts and
        // the keyboard.
        currentActivity = getActivity();
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(currentActivity));
        }
        // initData runs once per fragment instance and before any view exists. The view methods
        // below can run again each time the view is recreated.
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        currentView = inflater.inflate(getLayoutId(), container, false);
        // initView and afterViewInit run on every view creation, not once.
        initView(currentView);
        afterViewInit();
        return currentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View view);

    protected abstract void afterViewInit();

    @Override
    public void onClick(View v) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Valid only after onCreateView has set currentView.
        return (T) currentView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public void setChangeViewByLink(LinkFragment.ReloadListener listener) {
        this.changeViewByLink = listener;
    }

    /** The fragment's tab was left / shown again. */
    /** Told when a screen with pages turns to another page. */
    public interface PageChangedListener {
        void onPageChanged(int position, int pageCount);
    }

    protected PageChangedListener lister;

    public void setPageChangedListener(PageChangedListener listener) {
        this.lister = listener;
    }

    /** Hands a list screen the menu entry it shows (screens without a menu ignore it). */
    public void bindData(com.drabetro.cloud.entities.MenuEntity menu) {
    }

    /**
     * The tab host calls this when this fragment's tab is left; onTabResumeFragment is called when
     * it is shown again. Both do nothing by default.
     */
    public void onTabPauseFragment() {
    }

    public void onTabResumeFragment() {
    }

    /** The hosting screen paused / resumed. */
    public void onFragmentPause() {
    }

    public void onFragmentResume() {
    }

    /** Whether the back key goes back inside the fragment (goBack) instead of closing the screen. */
    public boolean isNeedBack() {
        // By default the back key closes the screen.
        return false;
    }

    public void goBack() {
    }

    public void reloadData() {
    }

    /** Reloads the page a fragment's web view shows. */
    public void reloadWebView() {
    }

    protected void showToast(String message) {
        Toast.makeText(currentActivity, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(currentActivity, resId, Toast.LENGTH_SHORT).show();
    }

    protected void cancelApiRequest(OpenCmsClient client) {
        if (client != null) {
            client.cancelRequests();
        }
    }

    protected void cancleApiRequest(Context context, RequestHandle handle) {
        if (handle != null && !handle.isFinished()) {
            handle.cancel(true);
        }
    }

    protected void closeKeyboard() {
        // Hides the keyboard only if some view in the hosting screen has focus.
        View focus = currentActivity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Touches on the views a screen hands this listener go on to the views themselves. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
