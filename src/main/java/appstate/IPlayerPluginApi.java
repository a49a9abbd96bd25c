package appstate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.VMTPlayerInitConfig;
import com.tencent.qqlive.plugin.tipsmanager.QMTTipsManagerPlugin;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered tips plugins when the app goes to the background (no activity started)
 * and when it comes back to the front.
 */
public enum IPlayerPluginApi implements Application.ActivityLifecycleCallbacks {
    INSTANCE;

    /**
     * Copy-on-write lets plugins unregister while a notification loop is iterating.
     */
    private final CopyOnWriteArrayList<QMTTipsManagerPlugin> listeners = new CopyOnWriteArrayList<>();
    private boolean watching;
    private int startedCount;

    public void register(QMTTipsManagerPlugin listener) {
        // The callbacks are registered only once. Without an Application context they are skipped,
        // and a later register tries again.
        if (!watching) {
            Context context = VMTPlayerInitConfig.getAppContext();
            if (context != null && context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
                // A player is attached to a page, so the page's activity is started already.
                startedCount = 1;
                watching = true;
            }
        }
        // addIfAbsent stops a plugin registered twice from being notified twice.
        listeners.addIfAbsent(listener);
    }

    public void unregister(QMTTipsManagerPlugin listener) {
        // The lifecycle callbacks stay registered even when the list becomes empty.
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 counts as coming to the front. A second activity starting at
        // count 1 notifies nobody.
        if (startedCount++ == 0) {
            for (QMTTipsManagerPlugin listener : listeners) {
                listener.onSwitchFront();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 guard keeps the count from going negative when a stop arrives without a matching
        // start.
        if (startedCount > 0 && --startedCount == 0) {
            for (QMTTipsManagerPlugin listener : listeners) {
                listener.onSwitchBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
