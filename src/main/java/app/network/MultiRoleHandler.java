/*
 * Plays one of many small callback and adapter roles, chosen by the kind number given at
 * construction, with one shared target field holding the object each role works on. Each method
 * casts target to the type its role expects, so a method called on an instance built for a
 * different role fails with a ClassCastException. The roles include: a process-wide
 * url-to-response map read by the network dispatcher, a Gson body converter, Retrofit future and
 * coroutine bridges, comment-list click handling, casting control responses, preload result
 * routing, and image loading fallback.
 */
package app.network;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.service.LikeService;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.widget.StreamItemView;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.request.Parameters;
import coil.transform.CircleCropTransformation;

import core.ViewFinder;
import app.dialog.CommentDialog;
import app.dialog.CommentListObserver;
import app.dialog.CommentReplyObserver;
import app.bridge.ConfigListener;
import app.holder.TaskHolder;
import app.dlna.AppUtils;
import projection.callback.MessageListener;
import app.preload.VodPreloadManager;
import app.projection.WanPlayerManager;
import app.tasks.TaskCompleteListener;
import app.transport.CastPlayDispatcher;
import app.transport.DispatcherHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import preload.PreloadManager;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class MultiRoleHandler implements Factory, Converter, CallAdapter, Callback, OnItemClickListener, OnItemChildClickListener,
        TaskCompleteListener {
    public static MultiRoleHandler instance;
    // Selects which of the roles below this instance plays.
    public final int kind;
    /**
     * Shared role object: a HashMap for the singleton, a TypeAdapter for kind 14, an ArrayDeque of
     * in-flight calls for kind 10, a Type for responseType, and so on.
     */
    public Object target;

    /**
     * Only kind 10 sets target here; the other kinds leave it null until the caller assigns it.
     */
    public MultiRoleHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                new ArrayDeque<>();
                new ArrayDeque<>();
                this.target = new ArrayDeque<>();
                return;
        }
    }

    /**
     * The response cache of the casting requests: one process-wide map from url to response.
     */
    public static synchronized MultiRoleHandler getInstance() {
        // Synchronized so that two threads racing on the first call cannot each create their own
        // map and lose entries stored in the other.
        if (instance == null) {
            MultiRoleHandler responseCache = new MultiRoleHandler(0, false);
            responseCache.target = new HashMap<>();
            instance = responseCache;
        }
        return instance;
    }

    /**
     * Vivo's identifier provider: the OAID is read from its content provider with the context that
     * d(Context, TaskHolder) stored.
     */
    public String getOaid() {
        // Requires d(Context, TaskHolder) to have run first; otherwise target is not a
        // ConfigListener and the cast throws.
        ConfigListener service = (ConfigListener) this.target;
        String oaid = null;
        Cursor query = ((Context) service.target).getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null);
        // A missing provider gives a null cursor, reported as a null identifier.
        if (query == null) {
            return null;
        }
        // Only the first row is read; an empty cursor leaves the result null.
        if (query.moveToNext()) {
            oaid = query.getString(query.getColumnIndex("value"));
        }
        query.close();
        return oaid;
    }

    /**
     * Retrofit's future adapter: the call's body completes the future (ConfigListener 20), and
     * cancelling the future cancels the call.
     */
    public Object adapt(Call call) {
        CompletableFuture adapted = new CompletableFuture() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                // The in-flight call is cancelled only when interruption is allowed; the future is
                // marked cancelled either way.
                if (mayInterruptIfRunning) {
                    call.cancel();
                }
                return super.cancel(mayInterruptIfRunning);
            }
        };
        // The listener is handed the future so that it can complete it when the enqueued call
        // finishes.
        call.enqueue(new ConfigListener(adapted, 20));
        return adapted;
    }

    public String b() {
        return null;
    }

    /**
     * Kind 14: the Gson response body converter.
     */
    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        Reader charStream = responseBody.charStream();
        JsonReader jsonReader = new JsonReader(charStream);
        // The reader is strict (not lenient) whatever the adapter's own setting is.
        jsonReader.setLenient(false);
        Object result;
        try {
            result = ((TypeAdapter) this.target).read(jsonReader);
            // Content left after the top-level value, such as a second JSON object, is rejected
            // rather than ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed even when reading or the trailing-content check throws.
            responseBody.close();
        }
        return result;
    }

    /**
     * Stores the context inside a kind-18 listener, which getOaid later unwraps; the TaskHolder is
     * unused.
     */
    public void d(Context context, TaskHolder taskHolder) {
        ConfigListener listener = new ConfigListener(18, false);
        listener.target = context;
        this.target = listener;
    }

    public void f() {
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the clicked child view's id; the first id toggles a like, the second opens
        // the reply dialog for the row's comment, and the last two expand or collapse a comment's
        // replies.
        CommentDialog dialog = (CommentDialog) this.target;
        int id = view.getId();
        if (id == 2131296748) {
            LikeService like = CommentDialog.likeService;
            CommentBean commentBean = dialog.adapter.getData().get(position);
            HashMap hashMap = new HashMap();
            hashMap.put("resId", String.valueOf(commentBean.getId()));
            hashMap.put("resType", ResType.COMMENT.name());
            // Unliking wraps the single resId/resType map in an "items" list, while liking sends
            // the flat map, so the two endpoints receive different JSON shapes.
            if (commentBean.getLiked()) {
                ArrayList mutableList = new ArrayList();
                mutableList.add(hashMap);
                hashMap = new HashMap();
                hashMap.put("items", mutableList);
                like.likeDeleteUseObservable(RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentListObserver(dialog, 1));
                // The count changes right away, before the server answers, and the row is redrawn
                // without waiting for the observer.
                commentBean.setLikeNum(commentBean.getLikeNum() - 1);
            } else {
                like.likeAddUseObservable(RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentListObserver(dialog, 2));
                commentBean.setLikeNum(commentBean.getLikeNum() + 1);
            }
            // The flag flips after the request is chosen, so the branch above is picked from the
            // state before the click.
            commentBean.setLiked(!commentBean.getLiked());
            dialog.adapter.notifyItemChanged(position);
        } else if (id == 2131297524) {
            CommentDialog.showReplyDialog(dialog, dialog.adapter.getData().get(position).getId());
        } else if (id != 2131297462) {
            if (id == 2131297463) {
                dialog.adapter.getData().get(position).setExpand(false);
                dialog.adapter.notifyItemChanged(position);
            }
        } else {
            // Expanding marks the comment expanded and asks for the first page of 20 child
            // replies; the reply observer gets the comment and position so it can fill and refresh
            // that row.
            CommentBean commentBean = dialog.adapter.getData().get(position);
            commentBean.setExpand(true);
            HashMap hashMap = new HashMap();
            hashMap.put("page", Integer.valueOf(1));
            hashMap.put("id", commentBean.getId());
            hashMap.put("size", Integer.valueOf(20));
            RequestBody body = RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"));
            CommentDialog.commentService.commentListChildObservable(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentReplyObserver(dialog, commentBean, position));
        }
    }

    public synchronized Response2 removeCallback(String url) {
        // A null or empty url returns null without touching the map.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Removing rather than reading means each stored response is handed out once; a second
        // call for the same url gets null.
        return (Response2) ((HashMap) this.target).remove(url);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped row position to the stream view, which does the selection.
        StreamItemView.selectStream((StreamItemView) this.target, position);
    }

    // Writes an integer with a prefix, continuing in 7-bit groups when it does not fit.
    public void writeVarint(int value, int prefixMax) {
        Buffer sink = (Buffer) this.target;
        // Small values fit in the prefix: with prefixMax 31, value 5 is written as the single byte
        // 5.
        if (value < prefixMax) {
            sink.writeByte(value);
            return;
        }
        sink.writeByte(prefixMax);
        int remaining = value - prefixMax;
        // Each loop writes the low 7 bits with the high bit set as a continuation mark. With
        // prefixMax 31 and value 1337: byte 31, then remaining 1306 gives 1306 & 127 = 26, written
        // as 154; remaining becomes 10, written last, giving bytes 31, 154, 10.
        while (remaining >= 128) {
            sink.writeByte(remaining & 127 | 128);
            remaining >>>= 7;
        }
        sink.writeByte(remaining);
    }

    public void onControlResponse(int errorCode, String action, ControlReq controlReq, Object message) {
        WanPlayerManager manager = (WanPlayerManager) this.target;
        // Only the "start" action reports the result to the dispatcher and, on failure, to the
        // play dispatcher; every action still reaches the player listener below.
        if (TextUtils.equals(action, "start")) {
            DispatcherHolder.DISPATCHER.sendSync(errorCode, WanPlayerManager.resolveTransportType(controlReq));
            if (errorCode != 0) {
                AppUtils.logInfo("QQLiveWANPlayerManager", "IControlRequestManagerListener onPlayChange:" + action + " errorCode:" + errorCode);
                // Code 550 also shows a long toast to the user before the failure is passed on.
                if (errorCode == 550) {
                    Toast.makeText(ViewFinder.getContext(), "设备已离线，请打开电视及极光TV应用后重试", Toast.LENGTH_LONG).show();
                }
                CastPlayDispatcher dispatcher = manager.castPlayDispatcher;
                if (dispatcher != null) {
                    TsVideoInfo tsVideoInfo = manager.videoInfo;
                    // Reuses the manager's current video info when present, so its other fields
                    // travel with the error status.
                    if (tsVideoInfo == null) {
                        tsVideoInfo = new TsVideoInfo();
                    }
                    // Code 1003 gets its own "vupush_limit" status; every other nonzero code is
                    // reported as "error", with the numeric code kept in result.
                    if (errorCode == 1003) {
                        tsVideoInfo.status = "vupush_limit";
                    } else {
                        tsVideoInfo.status = "error";
                    }
                    tsVideoInfo.result = String.valueOf(errorCode);
                    dispatcher.onPlayChange(tsVideoInfo.status, tsVideoInfo, WanPlayerManager.resolveTransportType(controlReq));
                }
            }
        }
        // With no listener set, nothing further happens after the start handling.
        MessageListener listener = manager.playerListener;
        if (listener == null) {
            return;
        }
        DeviceWrapper deviceWrapper = manager.device;
        // A zero code passes a null exception; any other code wraps the code in a
        // TransmissionException.
        if (errorCode == 0) {
            listener.onMessage(deviceWrapper, message, null);
        } else {
            listener.onMessage(deviceWrapper, message, new TransmissionException(errorCode));
        }
    }

    public synchronized void removeCall(okhttp3.Call call) {
        // Target must be the kind-10 deque; removing a call that was never added, or removing it
        // twice, throws an AssertionError.
        if (!((ArrayDeque) this.target).remove(call)) {
            throw new AssertionError("Call wasn't in-flight!");
        }
    }

    /**
     * Counts the latch down so a thread waiting on it can continue once the task finishes.
     */
    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    public void onError() {
        Object target = this.target;
        // On a failed image load, puts a fallback drawable into the holder's image view, cropped
        // to a circle, through Coil's shared loader.
        ImageView imageView = (ImageView) ((BaseViewHolder) target).getView(2131296723);
        Integer fallbackRes = Integer.valueOf(2131231024);
        Context context = imageView.getContext();
        ImageLoader loader = Coil.imageLoader(context);
        ImageRequest.Builder builder = new ImageRequest.Builder(context);
        builder.data(fallbackRes);
        builder.target(imageView);
        builder.transformations(new CircleCropTransformation());
        loader.enqueue(builder.build());
    }

    /**
     * Kind 12 answers TVK's on-demand preload manager; the other kinds its preload manager.
     */
    public void onFailure(int requestId, TVKError error) {
        // Kind 12 checks its pending map first, so a result for a request cancelled meanwhile is
        // only logged.
        switch (this.kind) {
            case 12:
                {
                    VodPreloadManager manager = (VodPreloadManager) this.target;
                    if (!manager.pendingRequests.containsKey(requestId)) {
                        manager.logger.info("[onFailure] request canceled, requestId=" + requestId);
                    } else {
                        Handler handler = manager.handler;
                        // With a handler the failure is handled on the handler's thread; without
                        // one it runs on the calling thread.
                        if (handler != null) {
                            handler.post(() -> VodPreloadManager.onRequestFailure(manager, requestId, error));
                        } else {
                            VodPreloadManager.onRequestFailure(manager, requestId, error);
                        }
                    }
                    return;
                }
            default:
                {
                    // This role drops the request from its pending map before reporting it
                    // finished with failure, so it is not counted again.
                    TVKLog.error("TVKPreloadMgr", "preload vod video info failed, error:" + error + ", requestId:" + requestId);
                    PreloadManager manager = (PreloadManager) this.target;
                    manager.pendingRequests.remove(Integer.valueOf(requestId));
                    manager.onPreloadFinished(requestId, false);
                    return;
                }
        }
    }

    public void onSuccess(int requestId, TVKVodVideoInfo info) {
        switch (this.kind) {
            case 12:
                {
                    VodPreloadManager manager = (VodPreloadManager) this.target;
                    // Same routing as onFailure: results for requests no longer pending are logged
                    // and dropped, others go through the handler when one exists.
                    if (!manager.pendingRequests.containsKey(requestId)) {
                        manager.logger.info("[onSuccess] request canceled, requestId=" + requestId);
                    } else {
                        Handler handler = manager.handler;
                        if (handler != null) {
                            handler.post(() -> VodPreloadManager.onRequestSuccess(manager, requestId, info));
                        } else {
                            VodPreloadManager.onRequestSuccess(manager, requestId, info);
                        }
                    }
                    return;
                }
            default:
                {
                    TVKLog.info("TVKPreloadMgr", "preload vod video info success, vid:" + info.getVid() + ", requestId:" + requestId);
                    PreloadManager manager = (PreloadManager) this.target;
                    // The pending entry is removed before the loaded info is handed on.
                    manager.pendingRequests.remove(Integer.valueOf(requestId));
                    PreloadManager.onVideoInfoLoaded(manager, requestId, info);
                    return;
                }
        }
    }

    /**
     * Resumes the suspended coroutine with the response; onFailure resumes it with the wrapped
     * throwable instead.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ((CancellableContinuation) this.target).resumeWith(response);
    }

    public AccessibilityNodeInfoCompat getTransformer(int action) {
        return null;
    }

    public AccessibilityNodeInfoCompat getSubscriber(int action) {
        return null;
    }

    /**
     * Valid only when target was set to a Type.
     */
    public Type responseType() {
        return (Type) this.target;
    }

    public boolean onExtraCommand(int id, int action, Bundle bundle) {
        return false;
    }

    public void c() {
    }

    public boolean d() {
        return true;
    }

    public boolean e() {
        String result = "";
        try {
            // SystemProperties is reached by reflection; any reflection failure leaves the result
            // empty.
            Class<?> mClass = Class.forName("android.os.SystemProperties");
            result = (String) mClass.getMethod("get", new Class[]{String.class, String.class}).invoke(mClass, new Object[]{"persist.sys.identifierid.supported", "unknown"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact value "1" counts as supported; "unknown", a missing property or a failure
        // all give false.
        return "1".equals(result);
    }

    /**
     * Leaves target null for the caller to assign, as getInstance does with its map.
     */
    public MultiRoleHandler(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * General constructor for roles whose target is passed in directly.
     */
    public MultiRoleHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleHandler(String target, boolean unused) {
        this.kind = 22;
        this.target = target;
    }

    /**
     * The Gson instance is not kept; only the type adapter is used by convert.
     */
    public MultiRoleHandler(Gson gson, TypeAdapter adapter) {
        this.kind = 14;
        this.target = adapter;
    }

    /**
     * Kind 8, Coil's parameters builder: a copy of the parameters' entries.
     */
    public MultiRoleHandler(Parameters parameters) {
        this.kind = 8;
        // A LinkedHashMap keeps the entries in the order the parameters iterate them.
        Map<String, Parameters.Entry> entries = new LinkedHashMap<>();
        for (Pair<? extends String, ? extends Parameters.Entry> entry : parameters) {
            entries.put(entry.getFirst(), entry.getSecond());
        }
        this.target = entries;
    }

    /**
     * Wraps the throwable as a failed result so that the coroutine resumes by throwing it.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        ((CancellableContinuation) this.target).resumeWith(ResultKt.createFailure(th));
    }
}
