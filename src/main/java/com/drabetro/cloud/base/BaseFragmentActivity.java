package com.drabetro.cloud.base;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppManager;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the cloud generation's screens that host fragments (the same helpers as BaseActivity): sets the layout of getLayoutId(), then runs initData, initView and
 * afterViewInit; handles clicks, permission answers and the common screen helpers.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener {
    protected Activity activity;
    protected ImageLoader imageLoader;
    private PermissionCallback permissionCallback;

    /** Told which of the asked permissions were refused (an empty list: all granted). */
    public interface PermissionCallback extends BaseActivity.PermissionCallback {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any hook runs, so initData and later hooks can use activity.
        activity = this;
        imageLoader = ImageLoader.getInstance();
        // One loader per process: only the first screen or fragment created configures it.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        // Registered for finishAllActi. onDestroy removes it before the platform teardown.
        AppManager.getAppManager().addActivity(this);
        // Must precede setContentView, since some window features cannot be requested once content
        // is set.
        setWindowFlag();
        setContentView(getLayoutId());
        // Data before views, so initView can use it. afterViewInit comes last, when the views
        // exist.
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterViewInit();

    /** Window flags a screen sets before its layout. */
    protected void setWindowFlag() {
    }

    @Override
    public void onClick(View v) {
    }

    private GestureDetector gestureDetector;

    /**
     * Views a screen hands this listener pass their touches to the screen's gesture methods: by default a
     * mostly horizontal fling to the right closes the screen.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Built on the first touch and fed every event after that.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, this);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false leaves the down to the view. If the view does not take the down either,
        // later events of the gesture never come here.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A rightward travel over 200 px with vertical drift under 100 px closes the screen. For
        // example, x 20 to 260 with 30 px drift closes; x 20 to 200 does not. The first event may
        // be null.
        if (e1 != null && e2 != null && e2.getX() - e1.getX() > 200 && Math.abs(e2.getY() - e1.getY()) < 100) {
            finish();
            // True consumes the fling.
            return true;
        }
        return false;
    }

    /**
     * The cast is unchecked. A mismatched type throws ClassCastException where the result is
     * assigned.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void startActi(Class<?> cls) {
        startActi(null, cls);
    }

    protected void startActi(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        AnimationUtil.setAcitiityAnimation(this, 0);
    }

    /** Closes the screen with its transition (0 opens, any other value closes). */
    protected void finishActi(Activity acti, int animation) {
        // Finish first, then the transition.
        acti.finish();
        AnimationUtil.setAcitiityAnimation(acti, animation);
    }

    protected void finishAllActi() {
        AppManager.getAppManager().finishAllActivity();
    }

    protected void cancelApiRequest(OpenCmsClient client) {
        if (client != null) {
            client.cancelRequests();
        }
    }

    protected void cancleApiRequest(Context context, RequestHandle handle) {
        // Finished requests are left alone. True allows interrupting a running one.
        if (handle != null && !handle.isFinished()) {
            handle.cancel(true);
        }
    }

    protected void closeKeyboard() {
        // With nothing focused there is no window token, so nothing is hidden.
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void openKeyBoard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // A toggle: if the keyboard is already up, this hides it.
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    protected void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    /** True when every permission is granted; else asks for them (the answer goes to the permission callback). */
    protected boolean checkPerms(String[] perms) {
        // An empty perms array returns true without asking.
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Uses request code 100. Results are handled the same way whatever their code.
        requestPermissions(missing.toArray(new String[0]), 100);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are parallel arrays.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Without a callback, the answers go nowhere.
        if (permissionCallback != null) {
            permissionCallback.noPermission(denied);
        }
    }
}
