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
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Choreographer;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.g0;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.lanvenex.projection.wan.https.body.response.GetDevInfoRes;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.batchvinfo.ITVKBatchVinfoListener;
import com.tencent.qqlive.utils.APN;

import java.io.IOException;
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

import anim.FrameInfo;

import app.AppContextHolder;

import app.callbacks.ErrorLogger;

import common.NotifyCallback;

import danmu.DanmuSupportChecker;
import danmu.DanmuSupportResult;

import app.dlna.AppUtils;

import emoji.EmojiMetadata;
import emoji.EmojiProcessCallback;
import emoji.EmojiSpan;
import emoji.SpannableBuilder;

import emojitext.EmojiEditableFactory;
import emojitext.EmojiTextWatcher;

import parcel.EventCollector;

import inject.ValueProvider;

import messaging.BundleContinuation;
import messaging.DirectExecutor;
import messaging.MessengerRpc;
import messaging.RpcCallback;

import monitor.DeviceMonitor;

import oaid.OaidProvider;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import discovery.DiscoveryManager;

import parsing.ParcelWriter;

import registry.ListenerRegistry;

import request.ResponseCallback;

import response.ErrorData;

import retrofit2.k_2;
import retrofit2.s_2;

import scan.DeviceScanTask;
import scan.ServiceScanTask;

import solver.SolverVariable;

import stats.StatsReporter;

import app.tasks.TaskCompleteListener;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskContinuation;
import app.tasks.TaskDispatchRunnable;
import tasks.TaskState;

import telemetry.TelemetryClientBuilder;

import upload.EventStore;
import upload.UploadDefaults;
import upload.Uploader;

import version.AppVersionUtils;

public class TaskHolder implements com.google.android.datatransport.runtime.dagger.internal.b_2, EmojiProcessCallback, retrofit2.CallAdapter, retrofit2.Callback, Callback, ResponseCallback, ITVKBatchVinfoListener, TaskContinuation, NotifyCallback, TaskCompleteListener {
    public static boolean writeEnabled;
    public static Context appContext;
    public final int mode;
    public Object primary;
    public Object secondary;

    public TaskHolder(int i) {
        this.mode = i;
        switch (i) {
            case 18:
                return;
            case 20:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            case 21:
                this.primary = new FrameInfo(0);
                this.secondary = null;
                return;
            case 23:
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
            default:
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
                return;
        }
    }

    public static String accessPreference(Context context, String data, int mode) {
        String str = null;
        if (context != null) {
            SharedPreferences preferences;
            String stored;
            try {
                preferences = context.getSharedPreferences("", 0);
                String string = preferences.getString("", null);
                if (!TextUtils.isEmpty(string)) {
                    stored = new String(Base64.decode(string.getBytes("UTF-8"), 0));
                } else {
                    stored = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return str;
            }
            try {
                if (mode == 1 && writeEnabled) {
                    SharedPreferences.Editor edit = preferences.edit();
                    if (!TextUtils.isEmpty(data)) {
                        str = Base64.encodeToString(data.getBytes("UTF-8"), 0);
                    }
                    edit.putString("", str);
                    edit.commit();
                }
                return stored;
            } catch (Exception e) {
                str = stored;
                e.printStackTrace();
            }
        }
        return str;
    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int i, int i2, EmojiMetadata metadata) {
        Spannable spannable;
        if ((metadata.flags & 4) > 0) {
            return true;
        }
        if (((SpannableBuilder) this.primary) == null) {
            if (charSequence instanceof Spannable) {
                spannable = (Spannable) charSequence;
            } else {
                spannable = new SpannableString(charSequence);
            }
            this.primary = new SpannableBuilder(spannable);
        }
        ((ListenerRegistry) this.secondary).getClass();
        SpannableBuilder builder = (SpannableBuilder) this.primary;
        builder.setSpan(new EmojiSpan(metadata), i, i2, 33);
        return true;
    }

    @Override
    public Object adapt(retrofit2.Call call) {
        Executor executor = (Executor) this.secondary;
        if (executor == null) {
            return call;
        }
        return new k_2(executor, call);
    }

    @Override
    public Object apply(Task task) {
        MessengerRpc rpc = (MessengerRpc) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        rpc.getClass();
        if (!task.i()) {
            return task;
        }
        Bundle bundle2 = (Bundle) task.g();
        if (bundle2 == null || !bundle2.containsKey("google.messenger")) {
            return task;
        }
        TaskState pending = rpc.send(bundle);
        DirectExecutor executor = DirectExecutor.INSTANCE;
        BundleContinuation continuation = BundleContinuation.INSTANCE;
        pending.getClass();
        TaskState taskState = new TaskState();
        pending.listeners.add(new TaskDispatchRunnable(executor, continuation, taskState));
        pending.flush();
        return taskState;
    }

    public void stopScan() {
        AppUtils.logInfo("", "stop");
        DeviceScanTask deviceScanTask = (DeviceScanTask) this.primary;
        deviceScanTask.getClass();
        AppUtils.logInfo("DeviceScanTask", "stop end");
        ServiceScanTask serviceScanTask = (ServiceScanTask) this.secondary;
        serviceScanTask.getClass();
        Iterator it = serviceScanTask.channels.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            AppUtils.logInfo("ServiceScanTask", "close " + entry.getKey());
            Channel channel = (Channel) entry.getValue();
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        serviceScanTask.channels.clear();
        AppUtils.logInfo("ServiceScanTask", "stop end");
    }

    public Object getAnimation(FrameInfo frameInfo) {
        return (g0) this.secondary;
    }

    public Object buildAnimation(float f, float f2, Object o, Object o2, float f3, float f4, float f5) {
        FrameInfo frameInfo = (FrameInfo) this.primary;
        frameInfo.startFrame = f;
        frameInfo.endFrame = f2;
        frameInfo.startValue = o;
        frameInfo.endValue = o2;
        frameInfo.linearProgress = f3;
        frameInfo.interpolatedProgress = f4;
        frameInfo.overallProgress = f5;
        return getAnimation(frameInfo);
    }

    public void saveToken(boolean z, String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            str2 = accessPreference(appContext, null, 0);
        } else {
            accessPreference(appContext, str2, 1);
        }
        if (((EventCollector) this.secondary) != null) {
            AppContextHolder.token = str2;
        }
        OaidProvider oaidProvider = (OaidProvider) this.primary;
        if (oaidProvider != null) {
            oaidProvider.refresh();
        }
    }

    @Override
    public Object get() {
        return new Uploader(new DeviceMonitor(), new StatsReporter(13), UploadDefaults.DEFAULT, (EventStore) ((ValueProvider) this.primary).get(), (ValueProvider) this.secondary);
    }

    @Override
    public Object getResult() {
        return (SpannableBuilder) this.primary;
    }

    public void setCardPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.secondary;
        cardView.e.set(i, i2, i3, i4);
        Rect rect = cardView.d;
        CardView.a(cardView, i + rect.left, i2 + rect.top, i3 + rect.right, i4 + rect.bottom);
    }

    public void notifyListeners(boolean z, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        synchronized ((Map) this.primary) {
            hashMap = new HashMap((Map) this.primary);
        }
        synchronized ((Map) this.secondary) {
            hashMap2 = new HashMap((Map) this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                entry.getKey().getClass();
                ErrorLogger.report();
                return;
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((TaskCompletionSource) entry2.getKey()).trySetException(new ApiException(status));
            }
        }
    }

    @Override
    public void onError(ErrorData errorData) {
        AppUtils.logInfo("DanmuNotSupportCodeParserHelper", "RespErrorData:" + errorData);
        DanmuSupportResult result = (DanmuSupportResult) this.primary;
        result.code = -1;
        ((DanmuSupportChecker) this.secondary).onResult(result);
    }

    @Override
    public void onComplete(Task task) {
        ((Map) ((TaskHolder) this.secondary).secondary).remove((TaskCompletionSource) this.primary);
    }

    @Override
    public void onFailure(int i, TVKError tVKError) {
        if (((ITVKBatchVinfoListener) this.primary) == null) {
            return;
        }
        Handler handler = (Handler) this.secondary;
        if (handler != null) {
            handler.post(new androidx.profileinstaller.a_2(i, 5, this, tVKError));
        } else {
            ((ITVKBatchVinfoListener) this.primary).onFailure(i, tVKError);
        }
    }

    @Override
    public void onNotify(Object obj) {
        ((QMTNetworkPlugin) obj).onConnectivityChanged((APN) this.primary, (APN) this.secondary);
    }

    @Override
    public void onResponse(Call call, Response response) {
        retrofit2.v_2 v_2Var = (retrofit2.v_2) this.secondary;
        retrofit2.Response parsed;
        try {
            parsed = v_2Var.d(response);
        } catch (Throwable th2) {
            s_2.r(th2);
            try {
                ((retrofit2.Callback) this.primary).onFailure(v_2Var, th2);
            } catch (Throwable th3) {
                s_2.r(th3);
                th3.printStackTrace();
            }
            return;
        }
        try {
            ((retrofit2.Callback) this.primary).onResponse(v_2Var, parsed);
        } catch (Throwable th) {
            s_2.r(th);
            th.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int i, Map map) {
        if (((ITVKBatchVinfoListener) this.primary) == null) {
            return;
        }
        Handler handler = (Handler) this.secondary;
        if (handler != null) {
            handler.post(new androidx.profileinstaller.a_2(i, 4, this, map));
        } else {
            ((ITVKBatchVinfoListener) this.primary).onSuccess(i, map);
        }
    }

    @Override
    public void onData(Object obj, boolean z) {
        DanmuSupportChecker checker = (DanmuSupportChecker) this.secondary;
        GetDevInfoRes getDevInfoRes = (GetDevInfoRes) obj;
        DanmuSupportResult result = (DanmuSupportResult) this.primary;
        AppUtils.logInfo("DanmuNotSupportCodeParserHelper", "onSuccess:" + getDevInfoRes);
        if (getDevInfoRes == null || getDevInfoRes.tv == null) {
            result.code = -1;
            checker.onResult(result);
            return;
        }
        HashMap quaMap = AppVersionUtils.parseQua(Uri.decode(getDevInfoRes.tv.qua));
        AppUtils.logInfo("DanmuNotSupportCodeParserHelper", "GetDevInfoRes quaMap:" + quaMap);
        String str = (String) quaMap.get("");
        result.code = (TextUtils.isEmpty(str) || ParcelWriter.parseVersion(str) <= 21) ? 0 : 4;
        checker.onResult(result);
    }

    @Override
    public Type responseType() {
        return (Type) this.primary;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 12:
                StringBuilder sb = new StringBuilder();
                if (((SolverVariable) this.primary) != null) {
                    for (int i = 0; i < 9; i++) {
                        sb.append(((SolverVariable) this.primary).strengths[i]);
                        sb.append(" ");
                    }
                }
                sb.append("] ");
                sb.append((SolverVariable) this.primary);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable th) {
        ((k_2) this.secondary).b.execute(new androidx.fragment.app.k_2(11, this, (retrofit2.Callback) this.primary, th));
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        retrofit2.v_2 v_2Var = (retrofit2.v_2) this.secondary;
        try {
            ((retrofit2.Callback) this.primary).onFailure(v_2Var, iOException);
        } catch (Throwable th) {
            s_2.r(th);
            th.printStackTrace();
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        ((k_2) this.secondary).b.execute(new androidx.fragment.app.k_2(10, this, (retrofit2.Callback) this.primary, response));
    }

    public TaskHolder(Object obj, Object obj2, int i, boolean z) {
        this.mode = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public TaskHolder(Object obj, int i) {
        this.mode = i;
        this.secondary = obj;
    }

    public TaskHolder(IBinder iBinder) throws RemoteException {
        this.mode = 14;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else if (Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new zzd(iBinder);
            this.primary = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
        }
    }

    public TaskHolder(ITVKBatchVinfoListener iTVKBatchVinfoListener) {
        this.mode = 13;
        this.primary = iTVKBatchVinfoListener;
        Looper myLooper = Looper.myLooper();
        this.secondary = myLooper != null ? new Handler(myLooper) : null;
    }

    public TaskHolder(TelemetryClientBuilder clientBuilder, EventCollector eventCollector) {
        this.mode = 19;
        this.secondary = "ClientTelemetry.API";
        this.primary = clientBuilder;
    }

    public TaskHolder(DiscoveryManager scanOptions) {
        this.mode = 16;
        new RpcCallback(this, 1);
        ServiceScanTask serviceScanTask = new ServiceScanTask(this);
        serviceScanTask.channels = new ConcurrentHashMap();
        this.secondary = serviceScanTask;
        this.primary = new DeviceScanTask(this);
    }

    public TaskHolder(g0 g0Var) {
        this.mode = 21;
        this.primary = new FrameInfo(0);
        this.secondary = g0Var;
    }

    public TaskHolder(int i, Object obj, Object obj2) {
        this.mode = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    public TaskHolder(EditText editText) {
        this.mode = 5;
        this.primary = editText;
        EmojiTextWatcher watcher = new EmojiTextWatcher(editText);
        this.secondary = watcher;
        editText.addTextChangedListener(watcher);
        if (EmojiEditableFactory.instance == null) {
            Object obj = EmojiEditableFactory.LOCK;
            synchronized (obj) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory = new EmojiEditableFactory();
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }
}
