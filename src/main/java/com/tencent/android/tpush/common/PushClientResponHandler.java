/*
 * Matches broadcast replies to the requests that caused them through one shared receiver.
 * sendRequest makes sure the receiver is registered, stamps the outgoing intent with a bcRequestId
 * taken from System.nanoTime, stores the callback and schedules a three-minute timeout task.
 * onReceive copies the incoming intent and, on CommonWorkingThread, looks up the id, runs onResult
 * and cancels the matching timeout. Callbacks stored through addDelayRequest are handled
 * separately: each one fires once and is dropped when a service-start broadcast arrives. The reply
 * path and the timeout task both remove the entry they handle from resultCallbacks and
 * timeoutTasks.
 */
package com.tencent.android.tpush.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tencent.tpns.baseapi.base.util.CommonWorkingThread;
import com.tencent.tpns.baseapi.base.util.Logger;
import com.tencent.tpns.baseapi.base.util.TTask;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class PushClientResponHandler extends BroadcastReceiver{

    /**
     * Null means the receiver is not registered yet. It is set only after registerReceiver
     * returns, so a failed registration is tried again on the next sendRequest.
     */
    private volatile Boolean receiverRegistered;

    /**
     * Keyed by the bcRequestId extra. An entry is removed either when its reply arrives or when
     * its timeout fires.
     */
    private Map<Long,ResultCallback> resultCallbacks = new ConcurrentHashMap<Long,ResultCallback>();

    /**
     * Keys are chosen by the caller. These callbacks wait for a service-start broadcast rather
     * than a request id.
     */
    private Map<Object,ResultCallback> delayRequests = new ConcurrentHashMap<Object, ResultCallback>();

    /**
     * Holds each request's pending timeout task under the same id, so a reply can cancel it.
     */
    private Map<Long,TTask> timeoutTasks = new ConcurrentHashMap<Long, TTask>();
    /**
     * Runs every delayed callback with the service-start intent and empties the map as it goes.
     * Because removal happens in finally, a callback that throws is still dropped and is not
     * retried, and the loop continues with the rest.
     */
    public void resendDelayRequests(Context appContext, Intent intentCopy) {
        try {
            Logger.d("PushClientResponHandler", "safeReSendDelayRequestndRemove start === delaySendRequestCallbackList.size():" + delayRequests.size());
            Iterator<Entry<Object, ResultCallback>> it = delayRequests
                    .entrySet().iterator();
            while (it.hasNext()) {
                Entry<Object, ResultCallback> entry = it
                        .next();
                try {
                    ResultCallback entryvalue = entry.getValue();
                    Logger.d("PushClientResponHandler", "safeReSendDelayRequestndRemove callback:"+entryvalue);
                    if (entryvalue != null) {
                        entryvalue.onResult(
                                appContext, intentCopy);
                    }
                } catch (Throwable e) {
                    Logger.e("PushClientResponHandler", "safeExecuteAndRemove execute delay request fail,e: ",e);
                } finally {
                    /*
                     * remove anyway
                     */
                    it.remove();
                }
            }
            Logger.d("PushClientResponHandler", "safeReSendDelayRequestndRemove end ======delaySendRequestCallbackList.size():" + delayRequests.size());
        } catch (Throwable e) {
            Logger.e("PushClientResponHandler", "safeExecuteAndRemove fail, error: ",e);
        }

    }

    /**
     * onResult receives the application context and the copied reply intent. onTimeout receives
     * the context and intent that were passed to sendRequest.
     */
    public interface ResultCallback {
        void onResult(Context appContext, Intent intent);

        void onTimeout(Context appContext, Intent intent);
    }

    /**
     * The instance is created when the holder class is first used, which happens through
     * getInstance.
     */
    public static class InstanceHolder {
        public static PushClientResponHandler instance = new PushClientResponHandler();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {


        /**
         * 重新创建一份intent
         */
        final Intent intentCopy = new Intent(intent);
        // Gives the copy its own Bundle of extras before the work moves to another thread. If this
        // fails, the copy keeps the extras set by the Intent constructor.
        try {
            if (intent.getExtras() != null) {
                intentCopy.replaceExtras(new Bundle(intent.getExtras()));
            }
        } catch (Throwable e) {
            /* ignore */
        }
        final Context appContext = context.getApplicationContext();

        // The lookup and all callbacks run on the shared worker thread, not on the thread that
        // delivered the broadcast.
        CommonWorkingThread.getInstance().execute(new TTask() {
            @Override
            public void TRun() {
                Logger.d("PushClientResponHandler", "onReceive, intentCopy:"+intentCopy.toString());
                // Service-start broadcasts carry no request id. They only release the delayed
                // requests.
                if("com.tencent.android.xg.vip.action.SERVICE_START.V4".equals(intentCopy.getAction())){
                    resendDelayRequests(appContext,intentCopy);
                }else{
                    // -1 is the value returned when the extra is missing, for example from a
                    // broadcast this class did not stamp.
                    long requestId = intentCopy.getLongExtra("bcRequestId", -1);
                    if (requestId == -1) {
                        Logger.w("PushClientResponHandler", "onReceive requestId was invalid, intent:"+intentCopy.toString());
                        return;
                    }
                    ResultCallback resultReceiverCallBack = resultCallbacks.get(requestId);
                    if (resultReceiverCallBack != null) {
                        // The callback is removed before onResult runs. A timeout task that runs
                        // afterward finds nothing and only logs.
                        resultCallbacks.remove(requestId);
                        resultReceiverCallBack.onResult(appContext, intentCopy);
                        //移除超时定时任务
                        TTask timeoutTask = timeoutTasks.get(requestId);
                        if(timeoutTask!=null){
                            Logger.d("PushClientResponHandler", "Removing timeoutTask for requestId: " + requestId);
                            // Cancels the pending three-minute task. If none is found, the timeout
                            // has probably already been handled.
                            CommonWorkingThread.getInstance().remove(timeoutTask);
                            timeoutTasks.remove(requestId);
                        }else{
                            Logger.w("PushClientResponHandler", "No timeoutTask found for requestId: " + requestId);
                        }
                    } else {
                        // No callback is stored for this id. The request may have timed out, been
                        // sent without a callback, or come from another sender.
                        Logger.w("PushClientResponHandler", "onReceive resultReceiverCallBack was null, intent:"+intentCopy.toString());
                    }
                }
            }
        });
    }


    public static PushClientResponHandler getInstance() {
        return InstanceHolder.instance;
    }

    public void sendRequest(final Context context, final Intent intent,
                            ResultCallback resultCallBack) {
        initRegisterReceiver(context);
        // This id goes into the outgoing intent and keys both resultCallbacks and timeoutTasks.
        final long requestId = System.nanoTime();
        if(intent!=null){
            intent.putExtra("bcRequestId", requestId);
        }
        BroadcastAgent.sendBroadcast(
                context, intent);
        Logger.d("PushClientResponHandler", "sendRequet" + " requestID:"+requestId + " , requestIntent:" + intent.toString());
        // Without a callback, nothing is stored and no timeout is scheduled.
        if (resultCallBack != null) {
            resultCallbacks.put(requestId, resultCallBack);
            //添加超时后的定时器
            TTask timeOutTask = new TTask() {

                @Override
                public void TRun() {
                    // Fires onTimeout only if no reply has removed the callback during the wait.
                    ResultCallback resultReceiverCallBack = resultCallbacks.get(requestId);
                    if (resultReceiverCallBack != null) {
                        Logger.d("PushClientResponHandler", "onRequest timeOut requestID:"+requestId + " , requestIntent:" + intent.toString());
                        resultCallbacks.remove(requestId);
                        timeoutTasks.remove(requestId);
                        resultReceiverCallBack.onTimeout(context, intent);
                    } else {
                        Logger.d("PushClientResponHandler", "onRequest timeOut check requestID:"+requestId + " , requestIntent:" + intent.toString());
                    }
                }
            };
            timeoutTasks.put(requestId,timeOutTask);
            // 3分钟超时
            CommonWorkingThread.getInstance().execute(timeOutTask, 3 * 60 * 1000);

        } else {
            Logger.w("PushClientResponHandler", "sendRequet, resultReceiverCallBack was null");
        }
    }


    /**
     * Both arguments must be non-null. Adding a second callback under an existing key replaces the
     * first.
     */
    public void addDelayRequest(Object delayRequestId,ResultCallback resultCallBack){
        if ((delayRequestId != null)&&resultCallBack != null) {
            delayRequests.put(delayRequestId, resultCallBack);
        }else{
            Logger.w("PushClientResponHandler", "addDelaySendRequest, timeOutRunnable or resultReceiverCallBack was null");
        }
    }

    /**
     * Lets a caller withdraw a delayed callback, for instance when it gives up waiting. Removing a
     * key that is absent changes nothing. Any exception, such as one from a null key, is caught
     * and only logged.
     */
    public void removeDelayRequest(Object delayRequestId){
        Logger.d("PushClientResponHandler", "onDelayRequestTimeOut:"+delayRequestId);
        try {
            delayRequests.remove(delayRequestId);
        }catch (Throwable throwable){
            Logger.d("PushClientResponHandler", "onDelayRequestTimeOut:"+delayRequestId);
        }
    }

    /**
     * Registers for the result actions and service start only while receiverRegistered is still
     * null, so later calls return without doing anything.
     */
    private void initRegisterReceiver(final Context context) {
        if (receiverRegistered == null) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.tencent.android.xg.vip.action.REGISTER.RESULT.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.FLUSH.RESULT.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.TAG.RESULT.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.ACCOUNT.RESULT.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.QUERYTAGS.RESULT.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.ATTRIBUTE.RESULT.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.UNREGISTER.RESULT.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.UPDATE.OTHER.TOKEN.RESULT.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.SERVICE_START.V4");
                intentFilter.addAction("com.tencent.android.xg.vip.action.CHECK_CONNECT_STATE.RESULT.V4");
                // Registers the singleton rather than this object, so replies reach the maps that
                // getInstance callers fill.
                BroadcastAgent.registerReceiver(context,
                        getInstance(), intentFilter, 4);
                receiverRegistered = new Boolean(true);
            } catch (Throwable e) {
                Logger.e("PushClientResponHandler", "initRegisterReceiver failed, e:",e);
            }
        }
        return;
    }

}
