/*
 * Bundles many small adapters in one class: the mode value and the chosen constructor decide which
 * role an instance plays, and the untyped slots primary and secondary hold that role's
 * collaborators. Each method casts the slots to the types its role expects, so calling a method on
 * an instance built for another role can fail with ClassCastException or NullPointerException.
 * Roles include relaying Retrofit, OkHttp and video-info callbacks onto an Executor or Handler,
 * retrying a messaging RPC, failing pending tasks kept in two synchronized weak maps, and closing
 * scan channels. accessPreference and saveToken keep a Base64 token in private preferences. The
 * static appContext and writeEnabled are shared by all instances: saveToken reads nothing without
 * the first and writes nothing without the second.
 */
package app.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Choreographer;
import android.widget.EditText;

import androidx.arch.core.util.Function;
import androidx.cardview.widget.CardView;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.constraintlayout.solver.SolverVariable;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.reflect.TypeToken;
import com.lanvenex.projection.wan.https.body.response.GetDevInfoRes;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.batchvinfo.ITVKBatchVinfoListener;
import com.tencent.qqlive.utils.APN;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.channels.Channel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.AppContextHolder;

import app.callbacks.ErrorLogger;

import listener.AdViewModel;

import danmu.DanmuSupportChecker;
import danmu.DanmuSupportResult;

import app.dlna.AppUtils;

import discovery.DiscoveryManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import network.RequestError;

import request.ResponseCallback;

import app.tasks.TaskCompleteListener;
import app.tasks.TaskContinuation;

import util.AppVersionUtils;

public class TaskHolder implements Factory, retrofit2.CallAdapter, retrofit2.Callback, Callback, ResponseCallback, ITVKBatchVinfoListener, TaskContinuation, AdViewModel, TaskCompleteListener {
    /**
     * accessPreference writes only while this is true; otherwise its mode 1 calls just read.
     */
    public static boolean writeEnabled;
    /**
     * Context that saveToken hands to accessPreference; while it is null that method returns null
     * and stores nothing.
     */
    public static Context appContext;
    /**
     * Fixed at construction; besides the int constructor's switch, only toString reads it, for its
     * mode 12 branch.
     */
    public final int mode;
    /**
     * Untyped slots whose meaning depends on the role the constructor picked; each method casts
     * them to what it needs.
     */
    public Object primary;
    public Object secondary;

    /**
     * Fills the slots from the mode alone: 18 leaves both null, 20 makes two Rects, 21 a fresh
     * LottieFrameInfo with no animation, 23 the two pending maps notifyListeners reads, and any
     * other value the calling thread's Choreographer and Looper, so Choreographer.getInstance
     * needs that thread to have a Looper.
     */
    public TaskHolder(int mode) {
        this.mode = mode;
        switch (mode) {
            case 18:
                return;
            case 20:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            case 21:
                this.primary = new LottieFrameInfo();
                this.secondary = null;
                return;
            case 23:
                // Synchronized wrappers, because notifyListeners locks each map object itself
                // while copying it; weak keys let an entry go once nothing else holds its key.
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
            default:
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
                return;
        }
    }

    /**
     * Reads the Base64 value kept in private preferences and returns it decoded, or null when none
     * is stored or reading fails; with mode 1 and writeEnabled it then replaces that value with
     * the encoding of data. The return is the value from before the write: with "ab" stored and
     * data "cd", it writes "Y2Q=" plus the newline Base64.DEFAULT adds and returns "ab".
     */
    public static String accessPreference(Context context, String data, int mode) {
        String result = null;
        if (context != null) {
            SharedPreferences preferences;
            String stored;
            try {
                preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
                String saved = preferences.getString("", null);
                if (!TextUtils.isEmpty(saved)) {
                    stored = new String(Base64.decode(saved.getBytes("UTF-8"), Base64.DEFAULT));
                } else {
                    stored = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            try {
                // Unless both conditions hold, the call is a pure read.
                if (mode == 1 && writeEnabled) {
                    SharedPreferences.Editor edit = preferences.edit();
                    // Empty data leaves result null, and putString with null removes the entry
                    // from SharedPreferences.
                    if (!TextUtils.isEmpty(data)) {
                        result = Base64.encodeToString(data.getBytes("UTF-8"), Base64.DEFAULT);
                    }
                    edit.putString("", result);
                    // commit writes synchronously, so a read right after this call sees the new
                    // value.
                    edit.commit();
                }
                return stored;
            } catch (Exception e) {
                result = stored;
                e.printStackTrace();
            }
        }
        return result;
    }

    // emoji2's processing callback (package-private in emoji2): the span factory in secondary makes the span.
    public boolean handleEmoji(CharSequence charSequence, int start, int end, Object metadata) {
        // Created on the first handled match as a copy of the whole input, so later matches in the
        // same text add their spans to that one builder; getResult reads it back.
        if (((SpannableStringBuilder) this.primary) == null) {
            this.primary = new SpannableStringBuilder(charSequence);
        }
        SpannableStringBuilder builder = (SpannableStringBuilder) this.primary;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the emoji out of its span.
        builder.setSpan(((Function) this.secondary).apply(metadata), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * primary is the response Type used to build Call<primary> for the adapter lookup; secondary,
     * when set, is the executor the callbacks are moved onto.
     */
    @Override
    public Object adapt(retrofit2.Call call) {
        Executor executor = (Executor) this.secondary;
        // A null executor hands the call back unchanged, so its callbacks run wherever the call
        // delivers them.
        if (executor == null) {
            return call;
        }
        // Retrofit's default adapter with a callback executor, as its DefaultCallAdapterFactory makes it.
        return new retrofit2.Retrofit.Builder().baseUrl("http://localhost/").callbackExecutor(executor).build()
                .callAdapter(TypeToken.getParameterized(retrofit2.Call.class, (Type) this.primary).getType(), new Annotation[0]).adapt(call);
    }

    /**
     * A failed task, or a reply without the "google.messenger" key, passes straight through; a
     * reply carrying that key makes it send the bundle from secondary once more through primary.
     */
    @Override
    public Object apply(Task task) {
        // primary sends a bundle to the messaging service and answers with its task.
        Function<Bundle, Task> rpc = (Function<Bundle, Task>) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        if (!task.isSuccessful()) {
            return task;
        }
        Bundle response = (Bundle) task.getResult();
        if (response == null || !response.containsKey("google.messenger")) {
            return task;
        }
        Task pending = rpc.apply(bundle);
        // Runnable::run runs the follow-up on the thread that completes the task; a second reply
        // that again holds the key becomes a null result instead of another retry.
        return pending.onSuccessTask(Runnable::run, result -> Tasks.forResult(result != null && ((Bundle) result).containsKey("google.messenger") ? null : result));
    }

    /**
     * Closes each channel kept in secondary, logging its name first, then empties the map.
     */
    public void stopScan() {
        AppUtils.logInfo("", "stop");
        AppUtils.logInfo("DeviceScanTask", "stop end");
        // secondary holds the service scan's open channels by name.
        Map channels = (Map) this.secondary;
        // Iterating the ConcurrentHashMap that the DiscoveryManager constructor installs does not
        // throw if entries change during the loop.
        Iterator it = channels.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            AppUtils.logInfo("ServiceScanTask", "close " + entry.getKey());
            Channel channel = (Channel) entry.getValue();
            if (channel != null) {
                try {
                    // A failing close is printed and the loop moves on to the next channel.
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Cleared after the loop, so entries whose close failed are dropped too.
        channels.clear();
        AppUtils.logInfo("ServiceScanTask", "stop end");
    }

    /**
     * Returns the value given to the single-argument Object constructor whatever the frame, so the
     * animated value stays constant.
     */
    public Object getAnimation(LottieFrameInfo frameInfo) {
        return this.secondary;
    }

    /**
     * Overwrites the one LottieFrameInfo held in primary on every call instead of allocating, so a
     * frame info passed on is only valid until the next call.
     */
    public Object buildAnimation(float startFrame, float endFrame, Object startValue, Object endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        LottieFrameInfo frameInfo = (LottieFrameInfo) this.primary;
        frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
        return getAnimation(frameInfo);
    }

    /**
     * An empty token means read the saved one back (mode 0 never writes); a non-empty one is
     * stored, which needs writeEnabled. Example: an empty token with "t1" saved yields "t1"; token
     * "t2" stays "t2" locally whether or not the write happened.
     */
    public void saveToken(boolean z, String str, String token) {
        if (TextUtils.isEmpty(token)) {
            token = accessPreference(appContext, null, 0);
        } else {
            accessPreference(appContext, token, 1);
        }
        // The token reaches AppContextHolder only when secondary is set, and it is null there if
        // nothing was saved.
        if (this.secondary != null) {
            AppContextHolder.token = token;
        }
        // primary refreshes the identifier once the token is stored.
        Runnable refresh = (Runnable) this.primary;
        if (refresh != null) {
            refresh.run();
        }
    }

    /**
     * Each call builds a new event store and asks the Provider in primary again.
     */
    @Override
    public Object get() {
        // datatransport's event store over the schema manager from primary (this runtime takes no package-name provider).
        return SQLiteEventStore_Factory.newInstance(TimeModule_EventClockFactory.eventClock(), TimeModule_UptimeClockFactory.uptimeClock(), EventStoreModule_StoreConfigFactory.storeConfig(), ((Provider) this.primary).get());
    }

    /**
     * Null until handleEmoji has handled at least one match.
     */
    public Object getResult() {
        return (SpannableStringBuilder) this.primary;
    }

    public void setCardPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.secondary;
        // CardView's shadow bounds and its own padding are private: its content-padding update applies both.
        cardView.setContentPadding(cardView.getContentPaddingLeft(), cardView.getContentPaddingTop(), cardView.getContentPaddingRight(), cardView.getContentPaddingBottom());
    }

    /**
     * Fails pending work with status: entries whose Boolean value is true, or all of them when
     * failAll is set. Result keys are only reported through ErrorLogger; task keys have their
     * TaskCompletionSource failed with an ApiException.
     */
    public void notifyListeners(boolean failAll, Status status) {
        HashMap pendingResults;
        HashMap pendingTasks;
        // Each map is copied under its own lock and the copies are walked with no lock held, so
        // onComplete can remove entries meanwhile without disturbing the loop.
        synchronized ((Map) this.primary) {
            pendingResults = new HashMap((Map) this.primary);
        }
        synchronized ((Map) this.secondary) {
            pendingTasks = new HashMap((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            if (failAll || ((Boolean) entry.getValue()).booleanValue()) {
                ErrorLogger.report("pending result " + entry.getKey() + " failed: " + status);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) pendingTasks.entrySet()) {
            // trySetException does nothing for a task that already completed, so a task finished
            // elsewhere is left as it is.
            if (failAll || ((Boolean) entry.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    /**
     * Any request failure is reported as code -1 on the shared result object held in primary.
     */
    @Override
    public void onRequestFailure(RequestError errorData) {
        AppUtils.logInfo("DanmuNotSupportCodeParserHelper", "RespErrorData:" + errorData);
        DanmuSupportResult result = (DanmuSupportResult) this.primary;
        result.code = -1;
        ((DanmuSupportChecker) this.secondary).onResult(result);
    }

    /**
     * Removes the completion source in primary from the pending-task map of the holder in
     * secondary, so a later notifyListeners no longer fails that task.
     */
    @Override
    public void onComplete(Task task) {
        ((Map) ((TaskHolder) this.secondary).secondary).remove((TaskCompletionSource) this.primary);
    }

    /**
     * Relays the failure to the wrapped listener on the Handler captured at construction, or
     * directly on the calling thread when there is none; with no listener it is dropped.
     */
    @Override
    public void onFailure(int requestId, TVKError error) {
        if (((ITVKBatchVinfoListener) this.primary) == null) {
            return;
        }
        Handler handler = (Handler) this.secondary;
        if (handler != null) {
            handler.post(() -> ((ITVKBatchVinfoListener) this.primary).onFailure(requestId, error));
        } else {
            ((ITVKBatchVinfoListener) this.primary).onFailure(requestId, error);
        }
    }

    /**
     * Passes primary and secondary, in that order, as the two APN arguments of the plugin's
     * connectivity callback.
     */
    @Override
    public void onNotify(Object plugin) {
        ((QMTNetworkPlugin) plugin).onConnectivityChanged((APN) this.primary, (APN) this.secondary);
    }

    /**
     * Turns the OkHttp response into a Retrofit one for the callback in primary, using the
     * Retrofit call in secondary in place of the OkHttp call: a 2xx status becomes success with
     * the raw body, anything else an error response.
     */
    @Override
    public void onResponse(Call call, Response response) {
        retrofit2.Call retrofitCall = (retrofit2.Call) this.secondary;
        retrofit2.Response parsed;
        try {
            parsed = response.isSuccessful() ? retrofit2.Response.success(response.body(), response) : retrofit2.Response.error(response.body(), response);
        } catch (Throwable error) {
            try {
                ((retrofit2.Callback) this.primary).onFailure(retrofitCall, error);
            } catch (Throwable callbackError) {
                callbackError.printStackTrace();
            }
            return;
        }
        // Exceptions thrown by the callback itself are printed and swallowed so they don't reach
        // the calling thread.
        try {
            ((retrofit2.Callback) this.primary).onResponse(retrofitCall, parsed);
        } catch (Throwable callbackError) {
            callbackError.printStackTrace();
        }
    }

    /**
     * Same relay as the TVKError failure path: posted to the captured Handler when there is one,
     * else run directly.
     */
    @Override
    public void onSuccess(int requestId, Map map) {
        if (((ITVKBatchVinfoListener) this.primary) == null) {
            return;
        }
        Handler handler = (Handler) this.secondary;
        if (handler != null) {
            handler.post(() -> ((ITVKBatchVinfoListener) this.primary).onSuccess(requestId, map));
        } else {
            ((ITVKBatchVinfoListener) this.primary).onSuccess(requestId, map);
        }
    }

    /**
     * Decides support from the device info reply: code -1 when the reply or its tv part is
     * missing, otherwise 0 when the parsed version is 21 or lower and 4 above that.
     */
    @Override
    public void onRequestSuccess(Object response, boolean fromCache) {
        DanmuSupportChecker checker = (DanmuSupportChecker) this.secondary;
        GetDevInfoRes devInfo = (GetDevInfoRes) response;
        DanmuSupportResult result = (DanmuSupportResult) this.primary;
        AppUtils.logInfo("DanmuNotSupportCodeParserHelper", "onSuccess:" + devInfo);
        if (devInfo == null || devInfo.tv == null) {
            result.code = -1;
            checker.onResult(result);
            return;
        }
        // The qua string is URL-decoded before it is split into parameters.
        HashMap quaMap = AppVersionUtils.parseParams(Uri.decode(devInfo.tv.qua));
        AppUtils.logInfo("DanmuNotSupportCodeParserHelper", "GetDevInfoRes quaMap:" + quaMap);
        String value = (String) quaMap.get("");
        // A missing, empty or non-numeric parameter leaves version 0, which gives code 0; " 22 "
        // trims to 22 and gives 4, while "21" gives 0.
        int version = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                version = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
            }
        }
        result.code = version <= 21 ? 0 : 4;
        checker.onResult(result);
    }

    /**
     * The same Type that adapt uses to build the Call type.
     */
    @Override
    public Type responseType() {
        return (Type) this.primary;
    }

    @Override
    public String toString() {
        // Only mode 12 has custom text: the variable's strength, a space, "] " and the variable
        // itself, so strength 2 gives "2 ] " followed by the variable, and a null variable gives
        // "] null".
        switch (this.mode) {
            case 12:
                StringBuilder sb = new StringBuilder();
                if (((SolverVariable) this.primary) != null) {
                    sb.append(((SolverVariable) this.primary).strength);
                    sb.append(" ");
                }
                sb.append("] ");
                sb.append((SolverVariable) this.primary);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Runs the Retrofit failure on the Executor in secondary instead of on the calling thread.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable error) {
        ((Executor) this.secondary).execute(() -> ((retrofit2.Callback) this.primary).onFailure(call, error));
    }

    /**
     * Reports the OkHttp IOException to the Retrofit callback against the stored Retrofit call;
     * the callback's own errors are printed and swallowed.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        retrofit2.Call retrofitCall = (retrofit2.Call) this.secondary;
        try {
            ((retrofit2.Callback) this.primary).onFailure(retrofitCall, iOException);
        } catch (Throwable callbackError) {
            callbackError.printStackTrace();
        }
    }

    /**
     * Mirrors the failure path: the response is handed to primary on the Executor in secondary.
     */
    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        ((Executor) this.secondary).execute(() -> ((retrofit2.Callback) this.primary).onResponse(call, response));
    }

    /**
     * Takes secondary before primary, the reverse of the (mode, primary, secondary) constructor,
     * so swapped arguments land in swapped slots.
     */
    public TaskHolder(Object secondary, Object primary, int mode, boolean unused) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Leaves primary null.
     */
    public TaskHolder(Object secondary, int mode) {
        this.mode = mode;
        this.secondary = secondary;
    }

    /**
     * Mode 14 keeps one slot set: a Messenger for the platform IMessenger binder, or the raw
     * binder for the compat interface; any other descriptor is logged and rejected with
     * RemoteException, as is a failing descriptor query.
     */
    public TaskHolder(IBinder iBinder) throws RemoteException {
        this.mode = 14;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            // the compat messenger binder is kept as it is
            this.secondary = iBinder;
            this.primary = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
    }

    /**
     * Captures a Handler on the constructing thread's Looper so onSuccess and onFailure come back
     * on that thread; on a thread without a Looper secondary stays null and callbacks run on the
     * delivering thread.
     */
    public TaskHolder(ITVKBatchVinfoListener listener) {
        this.mode = 13;
        this.primary = listener;
        Looper looper = Looper.myLooper();
        this.secondary = looper != null ? new Handler(looper) : null;
    }

    /**
     * Mode 19: primary holds the client builder and secondary a fixed API name string.
     */
    public TaskHolder(Object clientBuilder, Object eventCollector) {
        this.mode = 19;
        this.secondary = "ClientTelemetry.API";
        this.primary = clientBuilder;
    }

    /**
     * Mode 16: stopScan later closes and clears the channel map set here.
     */
    public TaskHolder(DiscoveryManager discoveryManager) {
        this.mode = 16;
        // the service scan's channels by name; the device scan is the manager's own discovery
        this.secondary = new ConcurrentHashMap();
        this.primary = discoveryManager;
    }

    /**
     * Mode 21 with the given value, which getAnimation returns for every frame.
     */
    public TaskHolder(Object animation) {
        this.mode = 21;
        this.primary = new LottieFrameInfo();
        this.secondary = animation;
    }

    /**
     * General form: both slots are set as given, with no check against the mode.
     */
    public TaskHolder(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Mode 5: primary holds the EditText and secondary the emoji helper wrapping it.
     */
    public TaskHolder(EditText editText) {
        this.mode = 5;
        this.primary = editText;
        // emoji2's text watcher and editable factory are package-private in emoji2-views-helper:
        // its public EditText helper adds the same watcher and sets the same editable factory.
        this.secondary = new EmojiEditTextHelper(editText);
    }
}
