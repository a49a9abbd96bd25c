package util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import async.CompletionSource;
import binder.BinderConnection;
import bullet.BulletText;
import app.callbacks.MultiModeCallback;
import ui.animation.CanvasLocker;
import config.ConfigRequest;
import config.ConfigStore;
import config.RequestCallback;
import coroutine.ContinuationHelper;
import app.transport.TransportClient;
import discovery.DiscoveryTask;
import discovery.KtcpmDnsDiscovery;
import drag.DragHelper;
import app.bridge.ConfigListener;
import function.Consumer;
import listeners.SsdpListener;
import app.dlna.AppUtils;
import mdns.MdnsOptions;
import mdns.ServiceListener;
import network.RequestQueue;
import app.playback.LogoSurface;
import search.SsdpSearcher;
import serviceinfo.ServiceDetails;
import app.network.SsdpPacket;
import app.tasks.CancelListener;
import app.tasks.FailureListener;
import taskimpl.ListenerEntry;
import app.tasks.TaskCompleteListener;
import app.tasks.TaskDispatcher;
import app.tasks.TaskExecutors;
import taskimpl.TaskImpl;
import tasks.CompletableTask;
import tasks.MainThreadExecutor;
import tasks.TaskListenerDispatcher;
import tasks2.OnCompleteListener;
import tasks2.TaskCompletionSource;
import tracking.TrackedItem;
import app.task.IntCallback;
import upnp.Device;
import upnp.DeviceManager;
import watch.TimeoutWatcher;

import com.drabetro.zett.widget.StreamItemView;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.huawei.android.hms.tpns.HWHmsMessageService;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.tencent.android.mipush.XMPushMessageReceiver;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGVipPushService;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import javax.jmdns.impl.ServiceEventImpl;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.q0_2;

/**
 * A single Runnable that runs one of many small jobs, chosen by kind; first and second hold that
 * job's two operands, and their types depend on kind, so a mismatched pair fails with
 * ClassCastException only when run() is reached.
 */
public final class DeliveryTask implements Runnable {
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Kind 17 gets its own empty list in first; run() reuses it as a scratch buffer and clears it
     * every time.
     */
    public DeliveryTask(TimeoutWatcher watcher) {
        this.kind = 17;
        this.second = watcher;
        this.first = new ArrayList<>();
    }

    /**
     * The argument order is swapped against the (int, Object, Object) constructor: obj goes to
     * second and obj2 to first.
     */
    public DeliveryTask(Object obj, Object obj2, int i, boolean z3) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * For kind 6, first must be set to the thread that will call run(); while first stays null,
     * the loop's thread check fails and run() returns at once.
     */
    public DeliveryTask() {
        this.kind = 6;
        this.first = null;
    }

    public DeliveryTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 3 keeps the view in first so run() can repost itself on that view.
     */
    public DeliveryTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z3) {
        this.kind = 3;
        this.second = swipeDismissBehavior;
        this.first = view;
    }

    // Stores a copy of a resolved service and notifies the listener when it is new or changed.
    private final void resolveService() {
        javax.jmdns.impl.h0_2 status = (javax.jmdns.impl.h0_2) this.first;
        ServiceEventImpl event = (ServiceEventImpl) this.second;
        // Locking status makes the read, compare and store on the map one step against any other
        // resolve task that locks the same object.
        synchronized (status) {
            ServiceDetails info = event.getInfo();
            if (info != null && info.hasData()) {
                // The key joins name and type with a dot; name "printer" and type
                // "_ipp._tcp.local." give "printer._ipp._tcp.local.".
                String key = event.getName() + "." + event.getType();
                ServiceDetails previous = (ServiceDetails) status.c.get(key);
                if (!javax.jmdns.impl.h0_2.b(info, previous)) {
                    ConcurrentHashMap services = status.c;
                    if (previous == null) {
                        // putIfAbsent returns null only when no other writer got in first, so the
                        // listener fires once per real insert.
                        if (services.putIfAbsent(key, ((javax.jmdns.impl.m_2) info).clone()) == null) {
                            ((ServiceListener) status.a).onServiceResolved(event);
                        }
                    } else if (services.replace(key, previous, ((javax.jmdns.impl.m_2) info).clone())) {
                        ((ServiceListener) status.a).onServiceResolved(event);
                    }
                }
            }
        }
    }

    // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher if a dispatch is needed.
    private final void runWorker() {
        try {
            // The counter is never reset; once it reaches 16 the hand-off check repeats after
            // every further task until it succeeds or the queue is empty.
            int fairnessCounter = 0;
            while (true) {
                // A throwing task is caught below, so one failure does not stop the tasks queued
                // after it.
                try {
                    ((Runnable) this.first).run();
                } catch (Throwable throwable) {
                    kotlinx.coroutines.y_2.n(throwable, EmptyCoroutineContext.INSTANCE);
                }
                Runnable runnable = ((kotlinx.coroutines.internal.g_2) this.second).I();
                if (runnable == null) {
                    return;
                }
                this.first = runnable;
                if (++fairnessCounter >= 16) {
                    kotlinx.coroutines.internal.g_2 dispatcher = (kotlinx.coroutines.internal.g_2) this.second;
                    if (kotlinx.coroutines.internal.b_2.j(dispatcher.c, dispatcher)) {
                        kotlinx.coroutines.internal.g_2 target = (kotlinx.coroutines.internal.g_2) this.second;
                        kotlinx.coroutines.internal.b_2.i(target.c, target, this);
                        return;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Only throwables from outside the per-task catch reach this point; the decrement runs
            // under dispatcher.g before the throwable is rethrown.
            kotlinx.coroutines.internal.g_2 dispatcher = (kotlinx.coroutines.internal.g_2) this.second;
            synchronized (dispatcher.g) {
                kotlinx.coroutines.internal.g_2.h.decrementAndGet(dispatcher);
            }
            throw throwable;
        }
    }

    @Override
    public final void run() {
        // Each case casts first and second to the types its constructor stored; any kind above 28
        // falls into the default case.
        switch (this.kind) {
            case 0:
                ((RecreationWatcher) this.first).currentToken = this.second;
                return;
            case 1: {
                Application application = (Application) this.second;
                application.unregisterActivityLifecycleCallbacks((RecreationWatcher) this.first);
                return;
            }
            case 2: {
                Object token = this.first;
                Object target = this.second;
                try {
                    // The overload that takes a reason string is preferred; the two-argument one
                    // is used only when it is absent.
                    Method method = ActivityRecreator.performStopWithReason;
                    if (method != null) {
                        method.invoke(target, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(target, token, Boolean.FALSE);
                    }
                } catch (RuntimeException runtimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses and other messages are swallowed, and other throwables
                    // are only logged.
                    if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null && runtimeException.getMessage().startsWith("Unable to stop")) {
                        throw runtimeException;
                    }
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }
                return;
            }
            case 3: {
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.second;
                DragHelper dragHelper = swipeDismissBehavior.a;
                // The task posts itself for the next animation frame while settling continues; it
                // stops once the helper is null or settling ends.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) this.first).postOnAnimation(this);
                }
                return;
            }
            case 4: {
                RequestCallback callback = new RequestCallback();
                RequestQueue requestQueue = android.support.v4.media.session.f_2.b();
                String[] keys = ConfigStore.keys;
                String name = (String) this.first;
                String value = (String) this.second;
                ConfigRequest request = new ConfigRequest(1);
                request.enabled = false;
                request.keys = keys;
                request.name = name;
                request.value = value;
                requestQueue.enqueue(request, callback);
                return;
            }
            case 5: {
                TransportClient transportClient = (TransportClient) this.second;
                transportClient.messageQueue.onDeviceInfo((DeviceInfo) this.first);
                return;
            }
            case 6: {
                DeviceManager deviceManager = (DeviceManager) this.second;
                // The setting is in seconds and sleep takes milliseconds; 30 becomes 30000.
                long interval = deviceManager.checkIntervalSeconds * 1000L;
                // Removes devices whose last SSDP packet is older than their lease time plus 60 seconds.
                while (Thread.currentThread() == (Thread) this.first) {
                    try {
                        // An interrupt only cuts the sleep short; the loop ends only when first no
                        // longer refers to this thread.
                        Thread.sleep(interval);
                    } catch (InterruptedException interruptedException) {
                    }
                    Vector vector = deviceManager.getDevices();
                    int size = vector.size();
                    for (int index = 0; index < size; index++) {
                        Device device = (Device) vector.get(index);
                        long now = System.currentTimeMillis();
                        SsdpPacket ssdpPacket = device.getSsdpPacket();
                        // A device with no packet counts from timestamp 0, so its age is huge and
                        // it is always removed.
                        long elapsedSeconds = (now - (ssdpPacket != null ? ssdpPacket.timestamp : 0L)) / 1000L;
                        // With a lease of 1800 s, a packet 1861 s old is past 1800 + 60 and the
                        // device is dropped.
                        if (device.getLeaseTime() + 60 < elapsedSeconds) {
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
                IntCallback fontTypeface = (IntCallback) configListener.target;
                // The typeface is delivered only while the listener still has a target.
                if (fontTypeface != null) {
                    fontTypeface.onTypeface(typeface);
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
                // A null or empty token skips the save but the broadcast below is still sent.
                if (newToken != null && newToken.length() != 0) {
                    try {
                        SharedPreferences sharedPreferences = hWHmsMessageService.getApplicationContext().getSharedPreferences("tpush.vip.shareprefs", 0);
                        // The cached token is loaded from preferences only when it is blank, and
                        // written back only when the new token differs.
                        String savedToken = HWHmsMessageService.b;
                        if (savedToken == null || savedToken.length() <= 0) {
                            HWHmsMessageService.b = sharedPreferences.getString(HWHmsMessageService.c(), "");
                        }
                        if (!newToken.equals(HWHmsMessageService.b)) {
                            HWHmsMessageService.b = newToken;
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString(HWHmsMessageService.c(), newToken);
                            editor.apply();
                        }
                    } catch (Throwable throwable) {
                        Log.e("TPush", "[XG_HWPUSH_V3] otherpush huawei save newToken error: " + throwable.getMessage());
                    }
                }
                // This default action stays in use when XGVipPushService cannot be loaded.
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
                    Intent intent = new Intent(feedbackAction);
                    // An empty token still reports 0 here; only null reports -1.
                    intent.putExtra("TPUSH.ERRORCODE", newToken != null ? 0 : -1);
                    intent.putExtra("other_push_token", newToken);
                    intent.putExtra("TPUSH.FEEDBACK", 1);
                    intent.putExtra("PUSH.CHANNEL", 102);
                    // setPackage keeps the broadcast inside this app's own package.
                    intent.setPackage(hWHmsMessageService.getApplicationContext().getPackageName());
                    hWHmsMessageService.getApplicationContext().sendBroadcast(intent);
                } catch (Throwable throwable) {
                    Log.w("TPush", "[XG_HWPUSH_V3] onNewToken:" + throwable.getMessage());
                }
                return;
            }
            case 10: {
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
                    // Any Exception from the callable becomes the task's failure; an Error is not
                    // caught and propagates to the calling thread.
                    taskCompletionSource.setResult(((Callable) this.second).call());
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                return;
            }
            case 14:
                resolveService();
                return;
            case 15:
                ((kotlinx.coroutines.i_2) this.second).B((q0_2) this.first);
                return;
            case 16:
                runWorker();
                return;
            case 17: {
                TimeoutWatcher watcher = (TimeoutWatcher) this.second;
                ArrayList arrayList = (ArrayList) this.first;
                // Clearing both before and after the check means the list holds no references
                // between runs, even when a check throws.
                arrayList.clear();
                try {
                    // The list holds exactly one item, the watcher's target, on each run.
                    arrayList.addAll(Collections.singletonList(watcher.target));
                    // The cutoff lies 1.5 timeouts back from now; a 2,000,000,000 ns timeout puts
                    // it 3 s in the past.
                    long deadline = (long) (System.nanoTime() - watcher.timeoutNanos * 1.5);
                    int size = arrayList.size();
                    int index = 0;
                    while (index < size) {
                        Object item = arrayList.get(index);
                        index++;
                        TimeoutWatcher.checkTimeout(watcher, (TrackedItem) item, deadline);
                    }
                } catch (Exception exception) {
                }
                arrayList.clear();
                return;
            }
            case 18: {
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast toast = Toast.makeText((Context) this.first, (String) this.second, 0);
                toast.show();
                return;
            }
            case 19: {
                KtcpmDnsDiscovery ktcpmDnsDiscovery = (KtcpmDnsDiscovery) this.second;
                ktcpmDnsDiscovery.name = (String) this.first;
                DiscoveryTask discoveryTask = ktcpmDnsDiscovery.loopTask;
                ktcpmDnsDiscovery.scanCountdown = -1;
                // A new instance is created only if the field is still null after the close.
                KtcpmDnsDiscovery.closeDnsService(ktcpmDnsDiscovery);
                if (ktcpmDnsDiscovery.jmdns == null) {
                    try {
                        // A null or empty name passes null instead of resolving an address.
                        if (!TextUtils.isEmpty(ktcpmDnsDiscovery.name)) {
                            // A host that cannot be resolved throws UnknownHostException, an
                            // IOException, so it is logged below and jmdns stays null.
                            InetAddress inetAddress = InetAddress.getByName(ktcpmDnsDiscovery.name);
                            int mode = MdnsOptions.mode;
                            ktcpmDnsDiscovery.jmdns = new javax.jmdns.impl.j_2(inetAddress);
                        } else {
                            int mode = MdnsOptions.mode;
                            ktcpmDnsDiscovery.jmdns = new javax.jmdns.impl.j_2(null);
                        }
                    } catch (IOException iOException) {
                        AppUtils.logInfo("KtcpmDnsDiscovery", "create jmdns fail");
                    }
                }
                // Removing before posting leaves at most one pending copy of the loop task on the
                // handler.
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
                    // Missing arguments become null; at most the first two are read.
                    String firstArgument = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;
                    String secondArgument = arguments != null && arguments.size() > 1 ? arguments.get(1) : null;
                    if ("register".equals(command)) {
                        // With code 70000002 this reads "errCode : 70000002, errMsg : unknown".
                        String resultMessage = "errCode : " + miPushCommandMessage.getResultCode() + ", errMsg : unknown";
                        // Only code 0 counts as success; every other code is put as the error
                        // code, and the four listed codes differ only in what is logged.
                        if (miPushCommandMessage.getResultCode() == 0L) {
                            intent.putExtra("TPUSH.ERRORCODE", 0);
                            Log.i("TPush", "[OtherPush_XG_MI] register success\uff0c regid is \uff1a" + firstArgument);
                            resultMessage = "errCode : 0, errMsg : success";
                        } else {
                            if (miPushCommandMessage.getResultCode() == 70000002L) {
                                // The long code is cast to int, which keeps only its low 32 bits.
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
                            // A failed register sends an empty token.
                            firstArgument = "";
                        }
                        try {
                            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("tpush.vip.shareprefs", 0);
                            String savedMessage = XMPushMessageReceiver.a;
                            if (savedMessage == null || savedMessage.length() <= 0) {
                                try {
                                    XMPushMessageReceiver.a = sharedPreferences.getString(XMPushMessageReceiver.a(), "");
                                } catch (Throwable throwable) {
                                    Log.d("TPush", "[OtherPush_XG_MI] onCommandResult read returnMsg from sp error: " + throwable.getMessage());
                                }
                            }
                            // The result message is written to preferences only when it differs
                            // from the cached one.
                            if (!resultMessage.equals(XMPushMessageReceiver.a)) {
                                XMPushMessageReceiver.a = resultMessage;
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString(XMPushMessageReceiver.a(), XMPushMessageReceiver.a);
                                editor.apply();
                            }
                        } catch (Throwable throwable) {
                            Log.w("TPush", "[OtherPush_XG_MI] onCommandResult save result errMsg error: " + throwable.getMessage());
                        }
                        // Only a register command fills the token; every other command sends "".
                        token = firstArgument;
                    } else if ("set-alias".equals(command)) {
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
                    intent.putExtra("other_push_token", token);
                    intent.putExtra("TPUSH.FEEDBACK", 1);
                    intent.putExtra("PUSH.CHANNEL", 103);
                    // The channel number is put under two keys.
                    intent.putExtra("pushChannel", 103);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("TPUSH.OTHERPUSH.TOKENKEY", "xiaomi_token");
                    try {
                        // Reading the field forces XGPushManager to load; if it cannot, the
                        // throwable leads to the plain broadcast below.
                        int maxTagSize = XGPushManager.MAX_TAG_SIZE;
                        // onOtherPushRegister is reached through reflection; any failure in lookup
                        // or invoke falls back to sending the intent as a broadcast.
                        Method method = XGPushManager.class.getDeclaredMethod("onOtherPushRegister", Context.class, Intent.class);
                        method.setAccessible(true);
                        method.invoke(XGPushManager.class, context.getApplicationContext(), intent);
                    } catch (Throwable throwable) {
                        Log.w("TPush", "[OtherPush_XG_MI] find XGPushManager error");
                        context.sendBroadcast(intent);
                    }
                } catch (Throwable throwable) {
                    Log.w("TPush", "[OtherPush_XG_MI] onCommandResult ", throwable);
                }
                return;
            }
            case 22: {
                // Resumes the continuation with the stored throwable as a failure.
                ContinuationHelper.intercepted((Continuation) this.first).resumeWith(Result.constructor_impl(ResultKt.createFailure((Throwable) this.second)));
                return;
            }
            case 23: {
                LogoSurface logoSurface = (LogoSurface) this.first;
                ViewGroup viewGroup = (ViewGroup) this.second;
                CanvasLocker.attach(logoSurface, viewGroup);
                return;
            }
            case 24: {
                CompletionSource completionSource = (CompletionSource) this.first;
                try {
                    completionSource.setResult(((Callable) this.second).call());
                } catch (CancellationException cancellationException) {
                    completionSource.cancel();
                } catch (Exception exception) {
                    completionSource.setException(exception);
                }
                return;
            }
            case 25: {
                SsdpSearcher ssdpSearcher = (SsdpSearcher) this.second;
                SsdpPacket ssdpPacket = (SsdpPacket) this.first;
                Vector vector = ssdpSearcher.listeners;
                // The size is read once, so listeners added during the loop are not notified on
                // this pass.
                int size = vector.size();
                for (int index = 0; index < size; index++) {
                    ((Device) (SsdpListener) vector.get(index)).onSsdpPacket(ssdpPacket);
                }
                return;
            }
            case 26: {
                StreamItemView streamItemView = (StreamItemView) this.second;
                ArrayList arrayList = streamItemView.mCommentMsgList;
                int count = arrayList.size();
                // Once the list exceeds 100 entries, trim it down to 90 from the front.
                if (count > 100) {
                    do {
                        // With 101 entries, 11 are removed to reach 90, and the add below makes
                        // 91.
                        if (count <= 90) break;
                        arrayList.remove(0);
                        count = arrayList.size();
                    } while (true);
                }
                arrayList.add((BulletText) this.first);
                streamItemView.mAdapter.notifyDataSetChanged();
                // After each add the list scrolls to the newest entry.
                streamItemView.mCommentMsgRv.scrollToPosition(arrayList.size() - 1);
                return;
            }
            case 27: {
                // A canceled source task cancels the dependent one without running the
                // continuation.
                boolean canceled = ((TaskImpl) (Task) this.first).canceled;
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.second;
                if (canceled) {
                    taskDispatcher.taskState.setCanceled();
                } else {
                    Object result;
                    try {
                        result = taskDispatcher.continuation.then((Task) this.first);
                    } catch (RuntimeExecutionException runtimeExecutionException) {
                        // A RuntimeExecutionException is unwrapped to its cause when that cause is
                        // an Exception; otherwise the wrapper itself is stored.
                        boolean causedByException = runtimeExecutionException.getCause() instanceof Exception;
                        TaskImpl taskState = ((TaskDispatcher) this.second).taskState;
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
                TaskImpl taskState = taskDispatcher.taskState;
                Task task;
                try {
                    task = (Task) taskDispatcher.continuation.then((Task) this.first);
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
                // A continuation that returns null fails the dependent task with a
                // NullPointerException.
                if (task == null) {
                    taskDispatcher.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    MainThreadExecutor executor = TaskExecutors.mainExecutor;
                    task.c(executor, taskDispatcher);
                    TaskImpl taskImpl = (TaskImpl) task;
                    com.google.gson.internal.d_2 listenerQueue = taskImpl.listenerQueue;
                    // notifyIfComplete follows each listener add, so a task that has already
                    // finished still calls back the listener just added.
                    listenerQueue.d(new ListenerEntry((Executor) executor, (FailureListener) taskDispatcher));
                    taskImpl.notifyIfComplete();
                    listenerQueue.d(new ListenerEntry((Executor) executor, (CancelListener) taskDispatcher));
                    taskImpl.notifyIfComplete();
                }
                return;
            }
            default: {
                // The listener runs while holding the entry's lock.
                synchronized (((ListenerEntry) this.second).lock) {
                    ((TaskCompleteListener) ((ListenerEntry) this.second).listener).onComplete((Task) this.first);
                }
                return;
            }
        }
    }
}
