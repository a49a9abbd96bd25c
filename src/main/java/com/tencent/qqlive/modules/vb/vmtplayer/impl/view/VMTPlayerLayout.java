/*
 * Root layout of the player. It places child views through a LayerManager by layer and fans touch
 * and configuration events out to listeners held in a ViewCallbacks. Each constructor calls init,
 * which creates the LayerManager bound to this view and an empty ViewCallbacks. The standard
 * ViewGroup add and remove overrides still do their work, but the ones calling assertCall log an
 * error pointing to the layer-aware methods, while the Inner methods go to the superclass without
 * logging. Touch events go to dispatch listeners before normal dispatch, and onTouchEvent lets
 * interceptors claim an event before the superclass sees it.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.DispatchingCallback;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import listener.ScreenShotSettings;

@Keep
public class VMTPlayerLayout extends ConstraintLayout {
    private static final String TAG = "VMTPlayerLayout";
    /**
     * One shared wrap-content instance, given by addViewInner to any child that arrives without
     * its own params.
     */
    private static final ViewGroup.LayoutParams DEFAULT_LP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private LayerManager mPlayerLayout;
    private ViewCallbacks mViewCallbacks;

    public VMTPlayerLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Despite the name, it only logs an error under TAG; each caller still goes on to run the
     * superclass operation.
     */
    private void assertCall(String function) {
        VMTPlayerLogger.e(TAG, function);
    }

    /**
     * The static helpers each forward one event to one listener, so the dispatch overrides below
     * can pass them as lambdas.
     */
    public static void dispatchTouchEventTo(MotionEvent event, ViewCallbacks.TouchDispatchListener dispatchListener) {
        dispatchTouch(event, dispatchListener);
    }

    private void init() {
        mPlayerLayout = new LayerManager(this);
        mViewCallbacks = new ViewCallbacks();
    }

    /**
     * isHandled is a one-element array, so the result can be written back from inside a callback;
     * see handleTouch.
     */
    public static void handleTouchEventTo(boolean[] isHandled, MotionEvent event,
            ViewCallbacks.TouchInterceptor touchInterceptor) {
        handleTouch(isHandled, event, touchInterceptor);
    }

    public static void dispatchConfigurationTo(Configuration configuration,
            ViewCallbacks.ConfigurationListener configurationListener) {
        dispatch(configuration, configurationListener);
    }

    private static void dispatch(Configuration configuration, ViewCallbacks.ConfigurationListener listener) {
        listener.onViewConfigChanged(configuration);
    }

    private static void dispatchTouch(MotionEvent event, ViewCallbacks.TouchDispatchListener listener) {
        listener.dispatchTouchEvent(event);
    }

    // 已被前面的拦截者处理时，不再询问后续拦截者
    private static void handleTouch(boolean[] isHandled, MotionEvent event, ViewCallbacks.TouchInterceptor listener) {
        // Example: if three calls run in a row and the second interceptor returns true, the third
        // call keeps the flag true without invoking its interceptor, because the OR
        // short-circuits.
        isHandled[0] = isHandled[0] || listener.onInterceptTouchEvent(event);
    }

    /**
     * Places the plugin view model's view in the layer that the view model reports, by way of the
     * LayerManager.
     */
    public void addView(VMTBasePluginViewModel pluginViewModel) {
        mPlayerLayout.addView(pluginViewModel.getView(), pluginViewModel.getLayer());
    }

    /**
     * Calls the superclass directly, which skips this class's logging addView override. A null
     * child is ignored, and a child without params gets DEFAULT_LP.
     */
    public void addViewInner(View child, int index) {
        if (child == null) {
            return;
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = DEFAULT_LP;
        }
        super.addView(child, index, params);
    }

    public void bringChildToEnd(View child, VMTLayerEnum layer) {
        // Passes index 0 for the given layer, whereas bringChildToFront passes -1; how the index
        // maps inside the layer is left to the LayerManager.
        mPlayerLayout.addView(child, 0, layer);
    }

    public void bringChildToFront(View child, VMTLayerEnum layer) {
        mPlayerLayout.addView(child, -1, layer);
    }

    @Override
    public void dispatchConfigurationChanged(Configuration newConfig) {
        // The superclass runs first, so this view tree has the new configuration before the
        // listeners hear of it; if no listener was ever added the set is null and nothing is sent.
        super.dispatchConfigurationChanged(newConfig);
        ScreenShotSettings<ViewCallbacks.ConfigurationListener> configurationListeners = mViewCallbacks.configurationDispatchers;
        if (configurationListeners != null) {
            configurationListeners.startNotify(listener -> dispatchConfigurationTo(newConfig, listener));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dispatch listeners observe every event that reaches this layout before normal dispatch,
        // and they cannot change the outcome; the return value is always the superclass result.
        ScreenShotSettings<ViewCallbacks.TouchDispatchListener> touchListeners = mViewCallbacks.touchDispatchers;
        if (touchListeners != null) {
            touchListeners.startNotify(listener -> dispatchTouch(ev, listener));
        }
        return super.dispatchTouchEvent(ev);
    }

    public ViewCallbacks observeRootView() {
        return mViewCallbacks;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ScreenShotSettings<ViewCallbacks.TouchInterceptor> touchInterceptors = mViewCallbacks.touchInterceptors;
        if (touchInterceptors != null) {
            // The one-element array is shared with the DispatchingCallback so it can report back
            // that an interceptor took the event.
            boolean[] isHandled = new boolean[]{false};
            touchInterceptors.startNotify(new DispatchingCallback(1, isHandled, event));
            // A claimed event is consumed here, and the superclass onTouchEvent is skipped; with
            // no interceptor set the event goes straight to the superclass.
            if (isHandled[0]) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void removeAllViews() {
        // Delegates to the LayerManager's clearAll rather than the superclass; removeAllViewsInner
        // is the direct superclass path.
        mPlayerLayout.clearAll();
    }

    @Override
    @Deprecated
    public void removeAllViewsInLayout() {
        assertCall("播放器不支持直接removeAllViewsInLayout，可以使用VMTPlayerLayout.removeView替代");
        super.removeAllViewsInLayout();
    }

    /**
     * Direct superclass removal without the logged error, for callers inside the player.
     */
    public void removeAllViewsInner() {
        super.removeAllViewsInLayout();
    }

    @Override
    @Deprecated
    public void removeView(View view) {
        assertCall("播放器不支持直接removeView，可以使用VMTPlayerLayout.removeView替代");
        super.removeView(view);
    }

    @Override
    @Deprecated
    public void removeViewAt(int index) {
        assertCall("播放器不支持直接removeViewAt，可以使用VMTPlayerLayout.removeView替代");
        super.removeViewAt(index);
    }

    public void removeViewAtInner(int index) {
        super.removeViewAt(index);
    }

    @Override
    @Deprecated
    public void removeViewInLayout(View view) {
        assertCall("播放器不支持直接removeView，可以使用VMTPlayerLayout.removeView替代");
        super.removeViewInLayout(view);
    }

    @Override
    @Deprecated
    public void removeViews(int start, int count) {
        assertCall("播放器不支持直接removeViews，可以使用VMTPlayerLayout.removeView替代");
        super.removeViews(start, count);
    }

    @Override
    @Deprecated
    public void removeViewsInLayout(int start, int count) {
        assertCall("播放器不支持直接removeViewsInLayout，可以使用VMTPlayerLayout.removeView替代");
        super.removeViewsInLayout(start, count);
    }

    public void replaceView(View oldView, View newView) {
        mPlayerLayout.replaceView(oldView, newView);
    }

    /**
     * Every constructor must call init, so that mPlayerLayout and mViewCallbacks are non-null
     * before any add, remove or dispatch call.
     */
    public VMTPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VMTPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void removeView(View view, VMTLayerEnum layer) {
        mPlayerLayout.removeView(view, layer);
    }

    public void addView(View child, VMTLayerEnum layer) {
        mPlayerLayout.addView(child, layer);
    }

    @Override
    @Deprecated
    public void addView(View child, ViewGroup.LayoutParams params) {
        // The one-, two- and index-argument superclass overloads all end in the four-argument
        // addView, so they reach the logging override below.
        super.addView(child, params);
    }

    @Override
    @Deprecated
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    @Deprecated
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    @Deprecated
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // addViewInner avoids this log by calling the superclass four-argument method directly.
        assertCall("播放器不支持直接addView，可以使用VMTPlayerLayout.addView替代");
        super.addView(child, index, params);
    }
}
