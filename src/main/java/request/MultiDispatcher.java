/*
 * Gathers unrelated callbacks in one class, and the constructor's delegate decides which of them
 * can run. Retrofit callbacks either settle a CompletableFuture or, for type 15, update a share
 * dialog. Volley-style delivery wraps results in DispatchTask and hands them to a
 * ResponseDelivery. The header methods keep names and values in one flat ArrayList. The device-id
 * methods read open ids through VolumeController. The preload and danmu callbacks forward results
 * to their managers. The no-argument constructor creates the header list, the Handler constructor
 * creates the delivery, and the int constructor leaves delegate null until init stores a Context.
 */
package request;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.stream.ui.StreamListActivity;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.widget.StreamItemView;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.callbacks.ErrorLogger;
import app.dialog.CommentDialog;
import app.dialog.CommentHolder;
import app.holder.TaskHolder;
import app.network.DispatchTask;
import app.network.MultiRoleHandler;
import app.network.NetworkRequest;
import app.network.Response2;
import app.network.ResponseDelivery;
import app.share.dialog.ShareDialog;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.utils.APN;
import listener.AdViewModel;
import preload.PreloadManager;

import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.Loader;

import app.playdata.IdRecord;
import app.playdata.VolumeController;

import java.lang.reflect.Method;

import app.dlna.AppUtils;
import com.lanvenex.projection.wan.websocket.entity.Tag;
import danmaku.DanmuInfo;
import danmaku.DanmuListener;
import network.RequestError;
import danmu.DanmuSupportChecker;
import danmu.DanmuSupportResult;
import holder.TagHolder;
import danmu.DanmuCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CompletableFuture;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * One class with many roles: type picks the behaviour, and delegate holds the object the role
 * works on. Each method casts delegate to the class its role expects, so calling a method that
 * belongs to another role throws ClassCastException.
 */
public final class MultiDispatcher implements OnRefreshLoadMoreListener, Callback, Factory, OnItemClickListener,
        OnItemLongClickListener, DanmuSupportChecker, ResponseCallback, Converter, AdViewModel {
    /**
     * Public and mutable; init replaces it with a Context after construction.
     */
    public Object delegate;
    /**
     * Among the shown methods, only the Retrofit onFailure and onResponse branch on this value: 15
     * selects share-dialog handling, and any other value the CompletableFuture path.
     */
    public final int type;
    public static MultiDispatcher sInstance;

    /**
     * Reports the first bad part through ErrorLogger and returns without throwing, so addHeader
     * and setHeader still store the header afterwards. A bad name means the value is never
     * checked.
     */
    public static void checkHeader(String name, String value) {
        if (name == null) {
            ErrorLogger.report("name == null");
            return;
        }
        if (name.isEmpty()) {
            ErrorLogger.report("name is empty");
            return;
        }
        for (int i = 0, j = name.length(); i < j; i++) {
            char c = name.charAt(i);
            // Only printable ASCII from 32 to 126 passes, so tab is also rejected. For example,
            // "X-Id\n" reports char 0x0a at index 4.
            if (c <= 31 || c >= 127) {
                ErrorLogger.report(String.format("Unexpected char %#04x at %d in header name: %s", new Object[]{(int) c, i, name}));
                return;
            }
        }
        if (value == null) {
            ErrorLogger.report("value == null");
            return;
        }

        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            if (c <= 31 || c >= 127) {
                ErrorLogger.report(String.format("Unexpected char %#04x at %d in %s value: %s", new Object[]{(int) c, i, name, value}));
                return;
            }
        }

    }

    /**
     * Retrofit's Optional converter: the delegate converter's result, wrapped.
     */
    @Override
    public Object convert(Object value) throws IOException {
        // A null result from the wrapped converter becomes Optional.empty() instead of null.
        Object optional = Optional.ofNullable(((Converter) this.delegate).convert((ResponseBody) value));
        return optional;
    }

    /**
     * Load-more and refresh share loadData and differ only in its flag: false here, true in
     * onRefresh.
     */
    @Override
    public void onLoadMore(RefreshLayout event) {
        ((StreamListActivity) this.delegate).loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        ((StreamListActivity) this.delegate).loadData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StreamItemView.selectStream((StreamItemView) delegate, position);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (type) {
            case 15:
                ShareDialog shareDialog = (ShareDialog) this.delegate;
                String cancelCollect = shareDialog.getContext().getResources().getString(2131821565);
                ToastUtils.showToast(cancelCollect);
                shareDialog.dismiss();
                break;
            default:
                // Completing the future exceptionally makes a waiting get() throw
                // ExecutionException wrapping t. If onResponse has already completed the future,
                // this call has no effect.
                CompletableFuture response = (CompletableFuture) this.delegate;
                response.completeExceptionally(t);
                break;
        }
    }

    /**
     * The notified object is the network plugin, and the delegate supplies the APN passed to
     * onDisconnected.
     */
    @Override
    public void onNotify(Object network) {
        ((QMTNetworkPlugin) network).onDisconnected((APN) this.delegate);
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (type) {
            case 15:
                Resp v = (Resp) response.body();
                // Only a non-null body that reports success clears the favourite and closes the
                // dialog. Any other answer leaves the dialog open with no toast.
                if (v != null && v.getSuccess()) {
                    ((ShareDialog) this.delegate).updateCollectIcon(false);
                    ((ShareDialog) this.delegate).mShareBean.setFav(false);
                    String cancelCollect = ((ShareDialog) this.delegate).getContext().getResources().getString(2131821568);
                    ToastUtils.showToast(cancelCollect);
                    ((ShareDialog) this.delegate).dismiss();
                    break;
                }
                break;
            default:
                ((CompletableFuture) this.delegate).complete(response);
                break;
        }
    }

    /**
     * TVK's preload manager: the answer to a video-info request read from an offline xml.
     */
    public void onSuccess(int requestId, TVKVodVideoInfo tvkVideoInfo) {
        String formatOnSuccess = "preload vod video info from xml success, vid:" + tvkVideoInfo.getVid() + ", requestId:" + requestId;
        TVKLog.info("TVKPreloadMgr", formatOnSuccess);
        PreloadManager preloadDef = (PreloadManager) this.delegate;
        // Boxing the id makes remove treat it as a key or element and never as a list index. The
        // entry leaves pendingRequests before the loaded result is passed on.
        Integer key = requestId;
        preloadDef.pendingRequests.remove(key);
        PreloadManager.onVideoInfoLoaded(preloadDef, requestId, tvkVideoInfo);
    }

    public void onFailure(int requestCode, TVKError exception) {
        String error = "preload vod video info from xml failed, error:" + exception + ", requestId:" + requestCode;
        TVKLog.error("TVKPreloadMgr", error);
        PreloadManager preloadDef = (PreloadManager) this.delegate;
        Integer key = requestCode;
        preloadDef.pendingRequests.remove(key);
        // On failure the request still leaves pendingRequests, and the manager hears that the
        // preload finished with false.
        preloadDef.onPreloadFinished(requestCode, false);
    }

    /**
     * Does nothing when the ssid is unchanged; TextUtils.equals also treats two nulls as equal.
     * Otherwise it stores the ssid and replaces the single "ssid" tag: "abc" gives a tag whose
     * value is "+abc".
     */
    public void setSsid(Object ssid, boolean callLastForegroundFlush) {
        TagHolder paysvipListResp = (TagHolder) this.delegate;
        if (!TextUtils.equals(paysvipListResp.ssid, (String) ssid)) {
            paysvipListResp.ssid = (String) ssid;
            Tag messageEntity = new Tag();
            messageEntity.type = "ssid";
            messageEntity.value = "+" + paysvipListResp.ssid;
            CopyOnWriteArrayList placeList = paysvipListResp.tags;
            // CopyOnWriteArrayList iterates a snapshot, so removing during the loop is allowed.
            // Only the first "ssid" tag is removed before the new one is appended.
            for (Tag tag : (CopyOnWriteArrayList<Tag>) placeList) {
                if (TextUtils.equals(tag.type, messageEntity.type)) {
                    placeList.remove(tag);
                    break;
                }
            }
            placeList.add(messageEntity);
        }
    }

    /**
     * Marks the request delivered and notifies it before queueing, then runs the result and the
     * optional runnable through the ResponseDelivery built by the Handler constructor.
     */
    public void postResponse(NetworkRequest request, Response2 response, Runnable runnable) {
        request.delivered = true;
        request.onDelivery();
        android.support.v4.media.session.CastSdkHelper.logVolley("postResponse default handler");
        DispatchTask responseTaskBean = new DispatchTask(0, request, response, runnable);
        ((ResponseDelivery) this.delegate).execute(responseTaskBean);
    }

    public void postError(NetworkRequest request, VolleyError error) {
        request.onDelivery();
        // Wrapping the error in Response2 lets errors reuse the DispatchTask path that successes
        // take, with no follow-up runnable.
        Response2 response = new Response2(error);
        android.support.v4.media.session.CastSdkHelper.logVolley("postResponse default handler");
        DispatchTask responseTaskBean = new DispatchTask(0, request, response, null);
        ((ResponseDelivery) this.delegate).execute(responseTaskBean);
    }

    /**
     * Appends without removing, so the same name can appear more than once; setHeader replaces
     * instead.
     */
    public void addHeader(String name, String value) {
        checkHeader(name, value);
        appendHeader(name, value);
    }

    /**
     * The stored Context is the one that getOaid and getVaid read, so init must run before them.
     */
    public void init(Context context, TaskHolder holder) {
        this.delegate = context;
    }

    /**
     * Type 23, the Flyme open id provider: the OAID through VolumeController's open id lookup, with
     * the context init stored.
     */
    public String getOaid() {
        Context context = (Context) this.delegate;
        VolumeController deviceIdService = VolumeController.getInstance();
        return deviceIdService.fetchOpenId(context.getApplicationContext(), (IdRecord) deviceIdService.phoneInfo);
    }

    public String getVaid() {
        Context context = (Context) this.delegate;
        VolumeController deviceIdService = VolumeController.getInstance();
        // Same lookup as getOaid, but reads the id record in VolumeController's sessionId field.
        return deviceIdService.fetchOpenId(context.getApplicationContext(), (IdRecord) deviceIdService.sessionId);
    }

    /**
     * Needs no stored Context: it reflectively calls the static ActivityThread.currentApplication,
     * passing null as the receiver. Any reflection failure is logged and reported as false.
     */
    public boolean isSupported() {
        Class<?> activityThreadClass = null;
        Context appContext = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentApplication");
            method.setAccessible(true);
            appContext = (Context) method.invoke(null);
        } catch (Exception e) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
        }
        if (appContext != null) {
            VolumeController deviceIdService = VolumeController.getInstance();
            return deviceIdService.isOpenIdSupported(appContext, false);
        } else {
            return false;
        }
    }

    public void onReset(Loader loader) {

    }

    /**
     * Type 13, transport-runtime's creation-context factory: the context from the handler that
     * provides it, with a wall clock and an uptime clock.
     */
    @Override
    public Object get() {
        // The delegate must be a MultiRoleHandler whose target is a Context, or the casts throw.
        Object target = ((MultiRoleHandler) delegate).target;
        Context context = (Context) target;
        WallTimeClock wallClock = new WallTimeClock();
        UptimeClock monotonicClock = new UptimeClock();
        return CreationContextFactory_Factory.newInstance(context, wallClock, monotonicClock);
    }

    public void trimMemory(int level) {

    }

    public boolean isEnabled() {
        return true;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * Removes every existing entry with this name, ignoring case, and then appends one. For
     * example, "Accept" replaces both "accept" and "ACCEPT".
     */
    public void setHeader(String name, String value) {
        checkHeader(name, value);
        removeHeader(name);
        appendHeader(name, value);
    }

    /**
     * The list alternates name and value, so names sit at even indexes. Each match removes two
     * entries at the same index, and stepping back by 2 rechecks the pair that moved into it. For
     * ["A","1","a","2","B","3"], removing "A" leaves ["B","3"].
     */
    public void removeHeader(String name) {
        ArrayList list = (ArrayList) this.delegate;
        for (int prefix = 0; prefix < list.size(); prefix += 2) {
            if (name.equalsIgnoreCase((String) list.get(prefix))) {
                list.remove(prefix);
                list.remove(prefix);
                prefix -= 2;
            }
        }
    }

    public void appendHeader(String name, String value) {
        ArrayList list = (ArrayList) this.delegate;
        list.add(name);
        // Only the value is trimmed, so "  x " is stored as "x" while the name is kept as given.
        String trimValue = value.trim();
        list.add(trimValue);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        CommentDialog dialog = (CommentDialog) delegate;
        CacheStore.getInstance();
        // The share dialog opens only while sharing is not disabled in the settings.
        if (!CacheStore.isSettingsDisabledForward()) {
            ShareDialog shareDialog = new ShareDialog(dialog.context, 2131887343);
            // The long-pressed comment comes from the dialog adapter's data at that position, and
            // the share title comes from the dialog holder's response bean.
            Object base = dialog.adapter.getData().get(position);
            CommentBean commentBean = (CommentBean) base;
            Object holder = dialog.holder;
            String title = ((CommentHolder) holder).resBean.getData().getTitle();
            shareDialog.setCommentShare(commentBean, title);
            shareDialog.show();
        }
        // Always consumes the long press, even when no dialog opens.
        return true;
    }

    /**
     * Role 14: the TV's danmu support is remembered for the TV and handed to the feature
     * capability (delegate).
     */
    @Override
    public void onResult(DanmuSupportResult result) {
        // Results with an empty id are not cached, but the listener is still updated.
        if (!TextUtils.isEmpty(result.id)) {
            DanmuCache.cache.put(result.id, result);
        }
        DanmuInfo info = new DanmuInfo();
        info.isSupportDanmu = result.supportDanmu;
        info.isDanmuTvRecord = result.danmuTvRecord;
        info.danmuCode = result.code;
        ((DanmuListener) this.delegate).updateDanmu(info);
    }

    /**
     * Role 6: the answer to the sync-TV init request is only logged.
     */
    @Override
    public void onRequestSuccess(Object response, boolean fromCache) {
        AppUtils.logInfo("SyncTv", "init response:" + response);
    }

    @Override
    public void onRequestFailure(RequestError error) {
        // Failures are only logged, like successes.
        AppUtils.logError("SyncTv", "init error:" + error);
    }

    public MultiDispatcher(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Type 9 header store: an ArrayList with room for 20 entries, which is 10 name and value pairs
     * before it grows.
     */
    public MultiDispatcher() {
        type = 9;
        delegate = new ArrayList<>(20);
    }

    /**
     * delegate stays null here until init or direct assignment sets it.
     */
    public MultiDispatcher(int type) {
        this.type = type;
    }

    /**
     * Type 1: postResponse and postError send their tasks to the ResponseDelivery built here
     * around the Handler.
     */
    public MultiDispatcher(Handler delegate) {
        type = 1;
        this.delegate = new ResponseDelivery(delegate, 0);
    }

    /**
     * Type 19 wraps the EditText in a TaskHolder that becomes the delegate.
     */
    public MultiDispatcher(EditText et) {
        type = 19;
        TaskHolder smartHolder = new TaskHolder(et);
        delegate = smartHolder;
    }
}
