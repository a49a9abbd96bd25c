/*
 * Bundles several unrelated deferred actions into one Runnable, with kind choosing the action and
 * target, value and code acting as untyped slots whose meaning depends on that kind. Some
 * constructors fix the kind, such as 3 for a typeface or 4 for a bottom sheet, while others take
 * it as an argument. run casts the slots according to kind, so a constructor call whose objects do
 * not match the kind fails with ClassCastException only when the runnable runs. The actions cover
 * queueing a network request, delivering or storing an activity result, applying a typeface,
 * setting a bottom sheet state, and forwarding video info success or failure to a callback.
 */
package app.network;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

import activityresult.RegisteredCallback;
import activityresult.ResultCallback;
import app.bridge.ConfigListener;
import cgi.CgiVinfoManager;
import cgi.VodVinfoGetter;
import vinfo.LiveInfoCallback;
import vinfo.VodInfoCallback;

import java.util.concurrent.atomic.AtomicInteger;

public final class HandlerSet implements Runnable {

    // Selects which deferred action run() performs
    public final int kind;
    public final Object target;
    public final int code;
    public final Object value;

    public HandlerSet(TextView textView, Typeface typeface, int style) {
        this.kind = 3;
        this.value = textView;
        this.target = typeface;
        this.code = style;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Object request = this.value;
                Object dispatcher = this.target;
                // A request is queued only when code is 1, and any other code makes this case do
                // nothing. An interruption is logged instead of rethrown, so the request is not
                // queued.
                if (this.code == 1) {
                    try {
                        ((CacheDispatcher) dispatcher).networkQueue.put((NetworkRequest) request);
                    } catch (InterruptedException e) {
                        android.support.v4.media.session.CastSdkHelper.f(e, "CacheDispatcher InterruptedException");
                    }
                }
                return;
            }
            case 1: {
                androidx.activity.h_2 registry = (androidx.activity.h_2) this.target;
                Object result = ((com.tencent.ktsdkqmsp.sdk.b.c_2) this.value).c;

                // The request code maps to a registration key, and a code with no key drops the
                // result without notice.
                String s = (String) registry.requestCodeToKey.get(this.code);
                if (s != null) {
                    RegisteredCallback entry = (RegisteredCallback) registry.keyToCallback.get(s);
                    if (entry != null) {
                        ResultCallback callback = entry.callback;
                        if (callback != null) {
                            // The callback fires only if the key was still marked as launched, and
                            // removing it ensures at most one delivery per launch. The method
                            // returns whether or not the callback fired.
                            if (registry.launchedKeys.remove(s)) {
                                callback.onResult(result);
                            }
                            return;
                        }
                    }
                    // With no callback to take it, the raw result is kept for later, and any
                    // parsed copy under the same key is cleared so the newest result wins.
                    registry.parsedPendingResults.remove(s);
                    registry.pendingResults.put(s, result);
                }
                return;
            }
            case 2: {
                androidx.activity.h_2 registry = (androidx.activity.h_2) this.target;
                // A failed IntentSender launch is reported as result code 0 (RESULT_CANCELED),
                // with the exception placed in the intent's extras.
                registry.a(
                        this.code,
                        0, new Intent()
                                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ((IntentSender.SendIntentException) this.value)));
                return;
            }
            case 3: {
                TextView textView = (TextView) this.value;
                Typeface mTypeface = (Typeface) this.target;
                int mStyle = this.code;
                textView.setTypeface(mTypeface, mStyle);
                return;
            }
            case 4: {
                BottomSheetBehavior ref = ((BottomSheetBehavior) this.target);
                View view = ((View) this.value);
                int i = this.code;
                ref.F((View) view, i, false);
                return;
            }
            case 5: {
                int i = this.code;
                VodInfoCallback callback = (VodInfoCallback) this.value;
                // In kinds 5 and 6 the code slot is passed through as the callback's first
                // argument.
                callback.onSuccess(i, (TVKVodVideoInfo) this.target);
                return;
            }
            case 6: {
                VodInfoCallback callback = (VodInfoCallback) this.value;
                callback.onFailure(this.code, (TVKError) this.target);
                return;
            }
            case 7: {
                CgiVinfoManager manager = (CgiVinfoManager) ((ConfigListener) this.target).target;
                TVKError error = (TVKError) this.value;
                int i = this.code;

                AtomicInteger atomicInteger = CgiVinfoManager.requestCounter;
                VodVinfoGetter getter = manager.findGetter(i);

                LiveInfoCallback listener = manager.listener;
                // The request counts as canceled when no getter matches the code or no listener is
                // set, and in that case it is only logged.
                if (getter == null || listener == null) {
                    manager.logger.info("[handleOnFailure] request canceled ,return");
                } else {
                    listener.onFailure(i, error);
                }
                return;
            }
            // Any kind not matched above, including 8, delivers live video info as a success
            // through the same cancel check.
            default: {
                CgiVinfoManager manager = (CgiVinfoManager) ((ConfigListener) this.target).target;
                TVKLiveVideoInfo liveVideoInfo = (TVKLiveVideoInfo) this.value;
                int i = this.code;

                AtomicInteger atomicInteger = CgiVinfoManager.requestCounter;
                VodVinfoGetter getter = manager.findGetter(i);

                LiveInfoCallback listener = manager.listener;
                if (getter == null || listener == null) {
                    manager.logger.info("[handleOnSuccess] request canceled ,return");
                } else {
                    listener.onSuccess(i, liveVideoInfo);
                }
                return;
            }
        }
    }

    /**
     * The callback goes into value and the video info or error into target, matching how kinds 5
     * and 6 read them.
     */
    public HandlerSet(VodInfoCallback callback, int code, Object target, int kind) {
        this.kind = kind;
        this.value = callback;
        this.code = code;
        this.target = target;
    }

    /**
     * Constructor for the remaining kinds. Note the argument order of code, kind, target, then
     * value.
     */
    public HandlerSet(int code, int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.value = value;
    }

    public HandlerSet(BottomSheetBehavior bottomSheetBehavior, View view, int state) {
        this.kind = 4;
        this.target = bottomSheetBehavior;
        this.value = view;
        this.code = state;
    }
}
