/*
 * Packs many unrelated deferred actions into one Runnable. The int kind picks a branch of run, and
 * the two untyped slots first and second carry that branch's inputs, cast inside the branch to the
 * types it expects. The branches fetch remote settings, expire stale UPnP devices, relay push
 * tokens and command results, complete task sources from Callables or continuations, notify SSDP
 * listeners, update a comment list, start mDNS discovery and resume coroutines. Kinds without
 * their own case run a task listener under its lock. Because kind is final, an instance always
 * takes the same branch; slots of the wrong type for that kind fail with a ClassCastException
 * inside run.
 */
package util;

import barrage.BulletText;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import app.bridge.ConfigListener;
import binder.BinderConnection;
import com.huawei.android.hms.tpns.HWHmsMessageService;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.tencent.android.mipush.XMPushMessageReceiver;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGVipPushService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import javax.jmdns.impl.JmDNSImpl;
import listeners.SsdpListener;
import mdns.MdnsOptions;
import search.SsdpSearcher;
import app.network.SsdpPacket;
import app.callbacks.MultiModeCallback;
import config.ConfigStore;
import app.transport.TransportClient;
import androidx.core.util.Consumer;
import app.dlna.AppUtils;
import app.httpclient.ContentOpener;
import app.request.CastApiRequest;
import network.RequestError;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import request.ResponseCallback;
import app.tasks.CancelListener;
import app.tasks.FailureListener;
import app.tasks.TaskCompleteListener;
import app.tasks.TaskDispatcher;
import app.tasks.TaskDispatchRunnable;
import tasks.CompletableTask;
import tasks.TaskListenerDispatcher;
import tasks.OnCompleteListener;
import tasks.TaskCompletionSource;
import com.drabetro.zett.widget.StreamItemView;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import discovery.DiscoveryTask;
import discovery.KtcpmDnsDiscovery;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import app.playback.LogoSurface;
import ui.animation.CanvasLocker;
import tracking.TrackedItem;
import upnp.DeviceRegistry;
import upnp.UpnpDevice;
import watch.TimeoutWatcher;

public final class DeliveryTask implements Runnable {
    /**
     * Selects the branch of run. Values with no case of their own (for example 0 to 3, 14 and 16)
     * go to the default branch, which expects a Task in first and a TaskDispatchRunnable in
     * second.
     */
    public final int kind;
    /**
     * Meaning depends on kind: a request name, a device, a thread, a listener, a context, a task
     * or a completion source.
     */
    public Object first;
    public Object second;

    /**
     * Builds a kind 17 task. The list in first is scratch space that run fills and clears on every
     * call, so one instance can be run repeatedly.
     */
    public DeliveryTask(TimeoutWatcher watcher) {
        this.kind = 17;
        this.second = watcher;
        this.first = new ArrayList<>();
    }

    /**
     * The argument order is swapped against the (int, Object, Object) constructor: second comes
     * before first.
     */
    public DeliveryTask(Object second, Object first, int kind, boolean unused) {
        // The boolean parameter is never read, so this builds the same object as the
        // three-argument constructor with the two slots given in reverse.
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Leaves both slots null. Case 6 reads second as the registry and first as the thread allowed
     * to loop, so both must be assigned through the public fields before run is called.
     */
    public DeliveryTask() {
        this.kind = 6;
        this.first = null;
    }

    /**
     * General constructor: the caller must pass slot objects that match what the chosen kind casts
     * them to.
     */
    public DeliveryTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // Asks the casting service for the settings named in ConfigStore.keys; the answer
                // fills ConfigStore.store.
                String[] keys = ConfigStore.keys;
                // first and second become the name and value fields of the request body.
                String name = (String) this.first;
                String value = (String) this.second;
                CastApiRequest request = new CastApiRequest(1, 2);
                try {
                    // The body has the form {"keys":[...],"name":...,"value":...}. If JSON
                    // building fails, the error is logged and nothing is sent.
                    request.setBody(new JSONObject().put("keys", new JSONArray(keys)).put("name", name).put("value", value).toString());
                } catch (JSONException e) {
                    AppUtils.logError("ConfigRequest", e.toString());
                    return;
                }
                ContentOpener.execute(request, new ResponseCallback() {
                    @Override
                    public void onRequestSuccess(Object response, boolean fromCache) {
                        try {
                            JSONObject configs = new JSONObject((String) response);
                            // Copies only the keys the answer contains, and optString stores
                            // non-string values in their string form. For example, keys ["a","b"]
                            // and the answer {"a":1} put a="1" and leave any earlier b untouched.
                            for (int i = 0; i < keys.length; i++) {
                                if (configs.has(keys[i])) {
                                    ConfigStore.store.put(keys[i], configs.optString(keys[i]));
                                }
                            }
                        } catch (JSONException e) {
                            AppUtils.logError("ConfigRequest", e.toString());
                        }
                    }

                    @Override
                    public void onRequestFailure(RequestError error) {
                        // On failure ConfigStore.store is left as it was and the error is only
                        // logged.
                        AppUtils.logError("ConfigRequest", String.valueOf(error));
                    }
                });
                return;
            }
            case 5: {
                ((TransportClient) this.second).messageQueue.onDeviceInfo((DeviceInfo) this.first);
                return;
            }
            case 6: {
                DeviceRegistry deviceManager = (DeviceRegistry) this.second;
                // Converts the check interval from seconds to milliseconds, so 30 gives a 30000 ms
                // sleep between scans.
                long interval = deviceManager.checkIntervalSeconds * 1000L;
                // Removes devices whose last SSDP packet is older than their lease time plus 60 seconds.
                while (Thread.currentThread() == (Thread) this.first) {
                    try {
                        // An interrupt only cuts the current sleep short. The loop goes on until
                        // first no longer holds the running thread.
                        Thread.sleep(interval);
                    } catch (InterruptedException interruptedException) {
                    }
                    Vector devices = deviceManager.getDevices();
                    int size = devices.size();
                    for (int index = 0; index < size; index++) {
                        UpnpDevice device = (UpnpDevice) devices.get(index);
                        long now = System.currentTimeMillis();
                        SsdpPacket ssdpPacket = device.getSsdpPacket();
                        // A device without an SSDP packet counts from timestamp 0, so its elapsed
                        // time is huge and it is always removed.
                        long elapsedSeconds = (now - (ssdpPacket != null ? ssdpPacket.timestamp : 0L)) / 1000L;
                        // With a lease of 1800 s, a device goes once more than 1860 s have passed
                        // since its last packet. At exactly 1860 s it stays.
                        if (device.getLeaseTime() + 60 < elapsedSeconds) {
                            // The device is invalidated before the registry drops it.
                            device.invalidate();
                            deviceManager.removeDevice(device);
                        }
                    }
                }
                return;
            }
            case 7: {
                ConfigListener configListener = (ConfigListener) this.first;
                Typeface typeface = (Typeface) this.second;
                // The font callback lives in the listener's target. If it is null, the typeface is
                // dropped without notice.
                ResourcesCompat.FontCallback fontTypeface = (ResourcesCompat.FontCallback) configListener.target;
                if (fontTypeface != null) {
                    fontTypeface.onFontRetrieved(typeface);
                }
                return;
            }
            case 8: {
                ((Consumer) this.first).accept(this.second);
                return;
            }
            case 9: {
                HWHmsMessageService hWHmsMessageService = (HWHmsMessageService) this.second;
                String newToken = (String) this.first;
                // A null or empty token skips saving but still falls through to the feedback
                // broadcast below.
                if (newToken != null && newToken.length() != 0) {
                    try {
                        SharedPreferences sharedPreferences = hWHmsMessageService.getApplicationContext().getSharedPreferences("tpush.vip.shareprefs", Context.MODE_PRIVATE);
                        String savedToken = HWHmsMessageService.token;
                        // The static token is filled from preferences only when it is empty. The
                        // new token is written only when it differs, which avoids a write for a
                        // repeated token.
                        if (savedToken == null || savedToken.length() <= 0) {
                            HWHmsMessageService.token = sharedPreferences.getString(HWHmsMessageService.tokenKey(), "");
                        }
                        if (!newToken.equals(HWHmsMessageService.token)) {
                            HWHmsMessageService.token = newToken;
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString(HWHmsMessageService.tokenKey(), newToken);
                            editor.apply();
                        }
                    } catch (Throwable throwable) {
                        Log.e("TPush", "[XG_HWPUSH_V3] otherpush huawei save newToken error: " + throwable.getMessage());
                    }
                }
                String feedbackAction = "com.tencent.android.tpush.action.FEEDBACK";
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // Reading the field loads XGVipPushService; the VIP action is used only when that succeeds.
                    int serviceCheck = XGVipPushService.i;
                    feedbackAction = "com.tencent.android.xg.vip.action.FEEDBACK";
                } catch (ClassNotFoundException classNotFoundException) {
                    Log.w("TPush", "[XG_HWPUSH_V3] onNewToken:" + classNotFoundException.getMessage());
                }
                try {
                    // Builds the feedback intent and limits it to the app's own package. The error
                    // code is 0 for any non-null token, including an empty one, and -1 only for
                    // null.
                    Intent intent = new Intent(feedbackAction);
                    intent.putExtra("TPUSH.ERRORCODE", newToken != null ? 0 : -1);
                    intent.putExtra("other_push_token", newToken);
                    intent.putExtra("TPUSH.FEEDBACK", 1);
                    intent.putExtra("PUSH.CHANNEL", 102);
                    intent.setPackage(hWHmsMessageService.getApplicationContext().getPackageName());
                    hWHmsMessageService.getApplicationContext().sendBroadcast(intent);
                } catch (Throwable throwable) {
                    Log.w("TPush", "[XG_HWPUSH_V3] onNewToken:" + throwable.getMessage());
                }
                return;
            }
            case 10: {
                // The listener runs while holding the dispatcher's lock, so it cannot overlap
                // other calls that hold the same lock.
                synchronized (((TaskListenerDispatcher) this.second).lock) {
                    ((OnCompleteListener) ((TaskListenerDispatcher) this.second).callback).onComplete((CompletableTask) this.first);
                }
                return;
            }
            case 11: {
                synchronized (((TaskListenerDispatcher) this.second).lock) {
                    MultiModeCallback multiModeCallback = (MultiModeCallback) ((TaskListenerDispatcher) this.second).callback;
                    ((CompletableTask) this.first).getResult();
                    ((CountDownLatch) multiModeCallback.target).countDown();
                }
                return;
            }
            case 12: {
                synchronized (((TaskListenerDispatcher) this.second).lock) {
                    MultiModeCallback multiModeCallback = (MultiModeCallback) ((TaskListenerDispatcher) this.second).callback;
                    ((CompletableTask) this.first).getException();
                    ((CountDownLatch) multiModeCallback.target).countDown();
                }
                return;
            }
            case 13: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
                try {
                    // The Callable's value completes the source. Any Exception it throws completes
                    // the source with that exception instead, while Errors still escape run.
                    taskCompletionSource.setResult(((Callable) this.second).call());
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                return;
            }
            case 15:
                // Resumes the continuation on its dispatcher's thread without dispatching again.
                ((CancellableContinuation) this.second).resumeUndispatched((CoroutineDispatcher) this.first, Unit.INSTANCE);
                return;
            case 17: {
                TimeoutWatcher watcher = (TimeoutWatcher) this.second;
                ArrayList targets = (ArrayList) this.first;
                // Clears leftovers first. The list then holds exactly the watcher's single target
                // for this pass.
                targets.clear();
                try {
                    targets.addAll(Collections.singletonList(watcher.target));
                    // The cutoff lies 1.5 timeouts in the past. With a timeout of 2,000,000,000
                    // ns, items are checked against a point 3 seconds before now.
                    long deadline = (long) (System.nanoTime() - watcher.timeoutNanos * 1.5);
                    int size = targets.size();
                    int index = 0;
                    while (index < size) {
                        Object item = targets.get(index);
                        index++;
                        TimeoutWatcher.checkTimeout(watcher, (TrackedItem) item, deadline);
                    }
                } catch (Exception exception) {
                }
                // Exceptions during the check are swallowed, and the list is emptied either way,
                // so the target is never kept between runs.
                targets.clear();
                return;
            }
            case 18: {
                // first must be a Context and second the message text.
                Toast.makeText((Context) this.first, (String) this.second, Toast.LENGTH_SHORT).show();
                return;
            }
            case 19: {
                KtcpmDnsDiscovery ktcpmDnsDiscovery = (KtcpmDnsDiscovery) this.second;
                // The name picks the interface address. An empty name makes JmDNSImpl bind with a
                // null address instead of resolving one.
                ktcpmDnsDiscovery.name = (String) this.first;
                DiscoveryTask discoveryTask = ktcpmDnsDiscovery.loopTask;
                ktcpmDnsDiscovery.scanCountdown = -1;
                // The old DNS service is closed first, and a new JmDNSImpl is built only if jmdns
                // is null after that.
                KtcpmDnsDiscovery.closeDnsService(ktcpmDnsDiscovery);
                if (ktcpmDnsDiscovery.jmdns == null) {
                    try {
                        if (!TextUtils.isEmpty(ktcpmDnsDiscovery.name)) {
                            InetAddress inetAddress = InetAddress.getByName(ktcpmDnsDiscovery.name);
                            int mode = MdnsOptions.mode;
                            ktcpmDnsDiscovery.jmdns = new JmDNSImpl(inetAddress, null);
                        } else {
                            int mode = MdnsOptions.mode;
                            ktcpmDnsDiscovery.jmdns = new JmDNSImpl(null, null);
                        }
                    } catch (IOException iOException) {
                        // When creation fails, only a log line is written; the discovery loop task
                        // is still posted.
                        AppUtils.logInfo("KtcpmDnsDiscovery", "create jmdns fail");
                    }
                }
                // Removing pending copies before posting leaves at most one queued instance of the
                // loop task.
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(discoveryTask);
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler().post(discoveryTask);
                AppUtils.logInfo("KtcpmDnsDiscovery", "=== start end====");
                return;
            }
            case 20: {
                try {
                    ((BinderConnection) this.second).binders.offer((IBinder) this.first);
                } catch (Throwable throwable) {
                }
                return;
            }
            case 21: {
                // The token stays empty for every command other than a successful "register".
                String token = "";
                Context context = (Context) this.second;
                MiPushCommandMessage miPushCommandMessage = (MiPushCommandMessage) this.first;
                String feedbackAction = "com.tencent.android.tpush.action.FEEDBACK";
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // Reading the field loads XGVipPushService; the VIP action is used only when that succeeds.
                    int serviceCheck = XGVipPushService.i;
                    feedbackAction = "com.tencent.android.xg.vip.action.FEEDBACK";
                } catch (ClassNotFoundException classNotFoundException) {
                    Log.w("TPush", "[OtherPush_XG_MI] find XGVipPushService error");
                }
                try {
                    Intent intent = new Intent(feedbackAction);
                    String command = miPushCommandMessage.getCommand();
                    Log.i("TPush", "[OtherPush_XG_MI] onCommandResult - command: " + command + ", result code: " + miPushCommandMessage.getResultCode());
                    List<String> arguments = miPushCommandMessage.getCommandArguments();
                    // Missing or short argument lists yield null, so the log lines never fail on
                    // indexing.
                    String firstArgument = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;
                    String secondArgument = arguments != null && arguments.size() > 1 ? arguments.get(1) : null;
                    // On "register", code 0 sets error code 0 and keeps the first argument as the
                    // token. Any other code puts that code, cast to int, as the error code and
                    // empties the token. The listed codes differ from the final else only in what
                    // is logged.
                    if ("register".equals(command)) {
                        // Default text stored for any failure code, for example "errCode :
                        // 70000001, errMsg : unknown".
                        String resultMessage = "errCode : " + miPushCommandMessage.getResultCode() + ", errMsg : unknown";
                        if (miPushCommandMessage.getResultCode() == 0L) {
                            intent.putExtra("TPUSH.ERRORCODE", 0);
                            Log.i("TPush", "[OtherPush_XG_MI] register success\uff0c regid is \uff1a" + firstArgument);
                            resultMessage = "errCode : 0, errMsg : success";
                        } else {
                            if (miPushCommandMessage.getResultCode() == 70000002L) {
                                intent.putExtra("TPUSH.ERRORCODE", (int) miPushCommandMessage.getResultCode());
                                Log.i("TPush", "[OtherPush_XG_MI] register failed\uff0c arg1: " + firstArgument + "arg2:" + secondArgument + ",code :" + miPushCommandMessage.getResultCode());
                            } else if (miPushCommandMessage.getResultCode() == 70000004L) {
                                intent.putExtra("TPUSH.ERRORCODE", (int) miPushCommandMessage.getResultCode());
                                Log.i("TPush", "[OtherPush_XG_MI] register failed\uff0c arg1: " + firstArgument + "arg2:" + secondArgument + ",code :" + miPushCommandMessage.getResultCode());
                            } else if (miPushCommandMessage.getResultCode() == 70000003L) {
                                intent.putExtra("TPUSH.ERRORCODE", (int) miPushCommandMessage.getResultCode());
                                Log.i("TPush", "[OtherPush_XG_MI] register failed\uff0c arg1: " + firstArgument + "arg2:" + secondArgument + ",code :" + miPushCommandMessage.getResultCode());
                            } else if (miPushCommandMessage.getResultCode() == 70000001L) {
                                intent.putExtra("TPUSH.ERRORCODE", (int) miPushCommandMessage.getResultCode());
                                Log.i("TPush", "[OtherPush_XG_MI] register failed\uff0c arg1: " + firstArgument + "arg2:" + secondArgument + ",code :" + miPushCommandMessage.getResultCode());
                            } else {
                                intent.putExtra("TPUSH.ERRORCODE", (int) miPushCommandMessage.getResultCode());
                                Log.w("TPush", "[OtherPush_XG_MI] register failed, errorCode: " + miPushCommandMessage.getResultCode() + ", reason: " + miPushCommandMessage.getReason());
                            }
                            firstArgument = "";
                        }
                        // Saves the result text the same way the token is saved: load from
                        // preferences when the static copy is empty, write only when the text
                        // changed.
                        try {
                            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("tpush.vip.shareprefs", Context.MODE_PRIVATE);
                            String savedMessage = XMPushMessageReceiver.returnMsg;
                            if (savedMessage == null || savedMessage.length() <= 0) {
                                try {
                                    XMPushMessageReceiver.returnMsg = sharedPreferences.getString(XMPushMessageReceiver.returnMsgKey(), "");
                                } catch (Throwable throwable) {
                                    Log.d("TPush", "[OtherPush_XG_MI] onCommandResult read returnMsg from sp error: " + throwable.getMessage());
                                }
                            }
                            if (!resultMessage.equals(XMPushMessageReceiver.returnMsg)) {
                                XMPushMessageReceiver.returnMsg = resultMessage;
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString(XMPushMessageReceiver.returnMsgKey(), XMPushMessageReceiver.returnMsg);
                                editor.apply();
                            }
                        } catch (Throwable throwable) {
                            Log.w("TPush", "[OtherPush_XG_MI] onCommandResult save result errMsg error: " + throwable.getMessage());
                        }
                        token = firstArgument;
                    } else if ("set-alias".equals(command)) {
                        // These commands only read the result code; the intent gets no error code
                        // and an empty token.
                        miPushCommandMessage.getResultCode();
                    } else if ("unset-alias".equals(command)) {
                        miPushCommandMessage.getResultCode();
                    } else if ("subscribe-topic".equals(command)) {
                        miPushCommandMessage.getResultCode();
                    } else if ("unsubscibe-topic".equals(command)) {
                        miPushCommandMessage.getResultCode();
                    } else if ("accept-time".equals(command)) {
                        miPushCommandMessage.getResultCode();
                    }
                    // The remaining extras are the same for every command.
                    intent.putExtra("other_push_token", token);
                    intent.putExtra("TPUSH.FEEDBACK", 1);
                    intent.putExtra("PUSH.CHANNEL", 103);
                    intent.putExtra("pushChannel", 103);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("TPUSH.OTHERPUSH.TOKENKEY", "xiaomi_token");
                    try {
                        int maxTagSize = XGPushManager.MAX_TAG_SIZE;
                        // Calls the private static onOtherPushRegister through reflection, which
                        // ignores the class object passed as receiver. If the method cannot be
                        // found or invoked, the same intent is broadcast instead.
                        Method method = XGPushManager.class.getDeclaredMethod("onOtherPushRegister", Context.class, Intent.class);
                        method.setAccessible(true);
                        method.invoke(XGPushManager.class, context.getApplicationContext(), intent);
                    } catch (Throwable throwable) {
                        Log.w("TPush", "[OtherPush_XG_MI] find XGPushManager error");
                        context.sendBroadcast(intent);
                    }
                } catch (Throwable throwable) {
                    // Any other failure, for example a null argument list, is logged and nothing
                    // is delivered.
                    Log.w("TPush", "[OtherPush_XG_MI] onCommandResult ", throwable);
                }
                return;
            }
            case 22: {
                // Resumes the continuation with the stored throwable as a failure.
                IntrinsicsKt.intercepted((Continuation) this.first).resumeWith(ResultKt.createFailure((Throwable) this.second));
                return;
            }
            case 23: {
                LogoSurface logoSurface = (LogoSurface) this.first;
                // Attaches the surface to the given view group.
                CanvasLocker.attach(logoSurface, (ViewGroup) this.second);
                return;
            }
            case 24: {
                // CancellationException must be caught before Exception, since it is an Exception
                // subclass; a cancelled Callable marks the source cancelled rather than failed.
                bolts.TaskCompletionSource completionSource = (bolts.TaskCompletionSource) this.first;
                try {
                    completionSource.setResult(((Callable) this.second).call());
                } catch (CancellationException cancellationException) {
                    completionSource.setCancelled();
                } catch (Exception exception) {
                    completionSource.setError(exception);
                }
                return;
            }
            case 25: {
                SsdpSearcher ssdpSearcher = (SsdpSearcher) this.second;
                SsdpPacket ssdpPacket = (SsdpPacket) this.first;
                // Every listener gets the same packet in list order, on the thread running this
                // task.
                Vector ssdpListeners = ssdpSearcher.listeners;
                int size = ssdpListeners.size();
                for (int index = 0; index < size; index++) {
                    ((SsdpListener) ssdpListeners.get(index)).onSsdpPacket(ssdpPacket);
                }
                return;
            }
            case 26: {
                StreamItemView streamItemView = (StreamItemView) this.second;
                ArrayList commentMsgs = streamItemView.mCommentMsgList;
                int count = commentMsgs.size();
                // Once the list exceeds 100 entries, trim it down to 90 from the front.
                if (count > 100) {
                    do {
                        if (count <= 90) break;
                        commentMsgs.remove(0);
                        count = commentMsgs.size();
                    } while (true);
                }
                commentMsgs.add((BulletText) this.first);
                // Refreshes the adapter and scrolls to the entry just added.
                streamItemView.mAdapter.notifyDataSetChanged();
                streamItemView.mCommentMsgRv.scrollToPosition(commentMsgs.size() - 1);
                return;
            }
            case 27: {
                boolean canceled = ((Task) this.first).isCanceled();
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.second;
                if (canceled) {
                    // Uses trySetException so that an already completed source does not throw.
                    taskDispatcher.taskState.trySetException(new CancellationException());
                } else {
                    Object result;
                    try {
                        // The continuation's return value completes the source. A
                        // RuntimeExecutionException is unwrapped when its cause is an Exception,
                        // so callers see the original error.
                        result = taskDispatcher.continuation.apply((Task) this.first);
                    } catch (RuntimeExecutionException runtimeExecutionException) {
                        boolean causedByException = runtimeExecutionException.getCause() instanceof Exception;
                        com.google.android.gms.tasks.TaskCompletionSource taskState = ((TaskDispatcher) this.second).taskState;
                        if (causedByException) {
                            taskState.setException((Exception) runtimeExecutionException.getCause());
                            return;
                        }
                        taskState.setException(runtimeExecutionException);
                        return;
                    } catch (Exception exception) {
                        ((TaskDispatcher) this.second).taskState.setException(exception);
                        return;
                    }
                    ((TaskDispatcher) this.second).taskState.setResult(result);
                }
                return;
            }
            case 28: {
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.second;
                com.google.android.gms.tasks.TaskCompletionSource taskState = taskDispatcher.taskState;
                Task task;
                try {
                    // The continuation must return a further Task. Errors thrown by the
                    // continuation are unwrapped the same way as in kind 27.
                    task = (Task) taskDispatcher.continuation.apply((Task) this.first);
                } catch (RuntimeExecutionException runtimeExecutionException) {
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        taskState.setException((Exception) runtimeExecutionException.getCause());
                        return;
                    }
                    taskState.setException(runtimeExecutionException);
                    return;
                } catch (Exception exception) {
                    taskState.setException(exception);
                    return;
                }
                if (task == null) {
                    // A null task is reported through the dispatcher's own failure path rather
                    // than thrown.
                    taskDispatcher.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    // All three outcomes of the returned task are delivered to the dispatcher on
                    // the main thread executor.
                    task.addOnSuccessListener(executor, taskDispatcher);
                    // A task that has already finished still calls back the listener just added.
                    task.addOnFailureListener(executor, (FailureListener) taskDispatcher);
                    task.addOnCanceledListener(executor, (CancelListener) taskDispatcher);
                }
                return;
            }
            default: {
                // Delivers the finished task to the listener while holding the runnable's lock.
                synchronized (((TaskDispatchRunnable) this.second).lock) {
                    ((TaskCompleteListener) ((TaskDispatchRunnable) this.second).listener).onComplete((Task) this.first);
                }
                return;
            }
        }
    }
}
