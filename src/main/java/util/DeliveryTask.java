package util;

import barrage.BulletText;
import app.callbacks.MultiModeCallback;
import config.ConfigStore;
import app.transport.TransportClient;
import androidx.core.util.Consumer;
import android.content.Context;
import android.widget.Toast;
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
import tasks2.OnCompleteListener;
import tasks2.TaskCompletionSource;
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
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A single Runnable that runs one of many small jobs, chosen by kind; first and second hold that
 * job's two operands, and their types depend on kind, so a mismatched pair fails with
 * ClassCastException only when run() is reached.
 */
public final class DeliveryTask implements Runnable {
    public final int kind;
    public Object first;
    public Object second;

    public DeliveryTask(Object obj, Object obj2, int i, boolean z3) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    public DeliveryTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // Each case casts first and second to the types its constructor stored; any kind above 28
        // falls into the default case.
        switch (this.kind) {
            case 4: {
                // Asks the casting service for the settings named in ConfigStore.keys; the answer
                // fills ConfigStore.store.
                String[] keys = ConfigStore.keys;
                String name = (String) this.first;
                String value = (String) this.second;
                CastApiRequest request = new CastApiRequest(1, 2);
                try {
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
                        AppUtils.logError("ConfigRequest", String.valueOf(error));
                    }
                });
                return;
            }
            case 5: {
                TransportClient transportClient = (TransportClient) this.second;
                transportClient.messageQueue.onDeviceInfo((DeviceInfo) this.first);
                return;
            }
            case 8: {
                ((Consumer) this.first).accept(this.second);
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
                return;
            }
            case 22: {
                // Resumes the continuation with the stored throwable as a failure.
                IntrinsicsKt.intercepted((Continuation) this.first).resumeWith(ResultKt.createFailure((Throwable) this.second));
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
                boolean canceled = ((Task) this.first).isCanceled();
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.second;
                if (canceled) {
                    taskDispatcher.taskState.trySetException(new CancellationException());
                } else {
                    Object result;
                    try {
                        result = taskDispatcher.continuation.apply((Task) this.first);
                    } catch (RuntimeExecutionException runtimeExecutionException) {
                        // A RuntimeExecutionException is unwrapped to its cause when that cause is
                        // an Exception; otherwise the wrapper itself is stored.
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
                // A continuation that returns null fails the dependent task with a
                // NullPointerException.
                if (task == null) {
                    taskDispatcher.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    task.addOnSuccessListener(executor, taskDispatcher);
                    // A task that has already finished still calls back the listener just added.
                    task.addOnFailureListener(executor, (FailureListener) taskDispatcher);
                    task.addOnCanceledListener(executor, (CancelListener) taskDispatcher);
                }
                return;
            }
            default: {
                // The listener runs while holding the entry's lock.
                synchronized (((TaskDispatchRunnable) this.second).lock) {
                    ((TaskCompleteListener) ((TaskDispatchRunnable) this.second).listener).onComplete((Task) this.first);
                }
                return;
            }
        }
    }
}
