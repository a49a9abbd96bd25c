package request;

import app.adapter.listener.OnItemChildClickListener;
import app.adapter.listener.OnItemLongClickListener;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.h0_2;
import androidx.appcompat.app.i0_2;
import androidx.appcompat.widget.l_2;
import androidx.appcompat.widget.s1_2;
import androidx.core.view.d_2;
import androidx.core.view.h_2;

import cache.CacheRequestManager;

import capability.DanmuReceiver;

import coil.memory.MemoryCache;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.stream.ui.StreamListActivity;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.widget.StreamItemView;
import com.lanvenex.projection.wan.websocket.entity.Tag;
import com.lanvenex.tencent.okhttp3.o;
import com.lanvenex.tencent.okhttp3.p_2;
import com.lanvenex.tencent.volley.VolleyError;
import com.tencent.ktsdkqmsp.sdk.impl.ContentInfoWrapper;
import com.tencent.qqlive.constants.APPCacheType;
import com.tencent.qqlive.plugin.network.QMTNetworkPlugin;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;
import com.tencent.qqlive.utils.APN;

import app.dialog2.CommentDialog;
import app.dialog2.CommentHolder;

import danmu.DanmuCache;
import danmu.DanmuInfo;
import danmu.DanmuListener;

import device.IdProvider;
import device.VolumeController;

import app.callbacks.ErrorLogger;

import app.holder.TaskHolder;

import imagecache.CacheValue;
import imagecache.StrongCache;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.reflect.t_2;

import layout.RefreshLayout;

import lifecycle.LifecycleAware;

import loader.Loader;

import logging.Logger2;

import media.AudioVideoSwitcher;
import media.MediaCallback;

import menu.BaseMenuPresenter;
import menu.CascadingMenuInfo;
import menu.CascadingMenuPopup;
import menu.MenuBuilder;
import menu.MenuItemImpl;
import menu.MenuPresenterCallback;
import menu.SubMenuBuilder;

import monitor.DeviceMonitor;

import app.network.CacheDispatcher;
import app.network.DispatchTask;
import app.network.Listener;
import app.network.MultiRoleHandler;
import app.network.NetworkDispatcher;
import app.network.NetworkRequest;
import app.network.RequestQueue;
import app.network.Response2;
import app.network.ResponseDelivery;

import notify.NotifyCallback;

import oaid.OaidProvider;

import okhttp3.ResponseBody;

import preload.PreloadManager;

import refresh.RefreshListener;

import retrofit2.g_2;
import retrofit2.j_2;
import retrofit2.m0_2;

import app.share.dialog.ShareDialog;

import stats.StatsReporter;

import tasks.DelayedRunnable;

import app.dlna.AppUtils;

/**
 * One class with many roles: type picks the behaviour, and delegate holds an object whose class
 * depends on which constructor or init call set it. Each method casts delegate to the class its
 * role expects, so calling a method that belongs to another role throws ClassCastException.
 */
public final class MultiDispatcher implements MenuPresenterCallback, d_2, NotifyCallback, coil.request.d_2,
        com.google.android.material.button.b_2, StrongCache, LifecycleAware, RefreshListener,
        com.google.android.datatransport.runtime.dagger.internal.b_2, DanmuListener, g_2, s1_2, j_2,
        OnItemLongClickListener, OaidProvider, OnItemChildClickListener, MediaCallback {
    public Object delegate;
    public final int type;
    public static MultiDispatcher sInstance;
    /**
     * Sets up a request queue with one network dispatcher, a cache directory and a cache manager,
     * then stores the manager in delegate.
     */
    public MultiDispatcher(Context context) {
        type = 0;
        String cacheDirPath = "";
        // External cache is used only when storage is mounted and getExternalCacheDir returns
        // non-null; otherwise the internal cache dir is used.
        String state = Environment.getExternalStorageState();
        try {
            boolean isSDCardMounted = !TextUtils.isEmpty(state) && Environment.MEDIA_MOUNTED.equals(state);
            if (isSDCardMounted) {
                File file = context.getExternalCacheDir();
                cacheDirPath = file != null ? file.getPath() : context.getCacheDir().getPath();
            } else {
                cacheDirPath = context.getCacheDir().getPath();
            }
        } catch (Throwable ignored) {

        }
        File cacheDir = new File(cacheDirPath);
        try {
            String packageName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        o builder = new o();
        AtomicReference ref = ConfigHolder.cacheRef;
        // Construction is refused with ClassCastException whenever ConfigHolder.cacheRef is
        // already set.
        synchronized (ConfigHolder.class) {
            if (ConfigHolder.cacheRef.get() != null) {
                throw new ClassCastException();
            }
        }
        p_2 client;
        // TextUtils.isEmpty(null) is always true, so the client is always built without a proxy.
        if (TextUtils.isEmpty(null)) {
            client = new p_2(builder);
        } else {
            Proxy.Type type1 = Proxy.Type.HTTP;
            int port = 8888;
            InetSocketAddress iNetAddress = new InetSocketAddress((String) null, port);
            Proxy systemProxy = new Proxy(type1, iNetAddress);
            builder.b = systemProxy;
            client = new p_2(builder);
        }
        com.lanvenex.tencent.volley.toolbox.j_2 stack = new com.lanvenex.tencent.volley.toolbox.j_2(client);
        com.lanvenex.tencent.volley.toolbox.b_2 mainActivity = new com.lanvenex.tencent.volley.toolbox.b_2(stack);
        com.lanvenex.tencent.volley.toolbox.f_2 startPlayer = new com.lanvenex.tencent.volley.toolbox.f_2(cacheDir);
        int count = 1;
        RequestQueue paidVideoList = new RequestQueue(startPlayer, mainActivity, count);
        CacheDispatcher paysvipListResp = paidVideoList.cacheDispatcher;
        // Stops any dispatcher threads that already exist before starting new ones, so no two
        // threads drain the same queues.
        if (paysvipListResp != null) {
            paysvipListResp.quit = true;
            paysvipListResp.interrupt();
        }
        for (int comicPay = 0; comicPay < paidVideoList.dispatchers.length; ++comicPay) {
            NetworkDispatcher paysvipListRespFlowable = paidVideoList.dispatchers[comicPay];
            if (paysvipListRespFlowable != null) {
                paysvipListRespFlowable.quit = true;
                paysvipListRespFlowable.interrupt();
            }
        }
        PriorityBlockingQueue paysvipList = paidVideoList.cacheQueue;
        PriorityBlockingQueue e = paidVideoList.networkQueue;
        com.lanvenex.tencent.volley.toolbox.f_2 ef = paidVideoList.cache;
        MultiDispatcher v = paidVideoList.delivery;
        // The cache dispatcher is started before the network dispatchers; the queues are shared,
        // so they must exist before any thread starts.
        paidVideoList.cacheDispatcher = new CacheDispatcher(paysvipList, e, ef, v);
        CacheDispatcher loginPresenter = paidVideoList.cacheDispatcher;
        loginPresenter.setName("CacheDispatcher");
        loginPresenter.start();
        for (int i = 0; i < paidVideoList.dispatchers.length; ++i) {
            PriorityBlockingQueue payBus = paidVideoList.networkQueue;
            com.lanvenex.tencent.volley.toolbox.b_2 network = paidVideoList.network;
            com.lanvenex.tencent.volley.toolbox.f_2 ef2 = paidVideoList.cache;
            MultiDispatcher v2 = paidVideoList.delivery;
            NetworkDispatcher paysvipListRespFlowable1 = new NetworkDispatcher(payBus, network, ef2, v2);
            StringBuilder sb = new StringBuilder();
            String networkDispatcher = "NetworkDispatcher-";
            sb.append(networkDispatcher);
            sb.append(i);
            String name = sb.toString();
            // Threads are named NetworkDispatcher-0, NetworkDispatcher-1 and so on; with count 1
            // only NetworkDispatcher-0 exists.
            paysvipListRespFlowable1.setName(name);
            paidVideoList.dispatchers[i] = paysvipListRespFlowable1;
            paysvipListRespFlowable1.start();
        }
        com.lanvenex.tencent.volley.toolbox.c_2 memoryCache = new com.lanvenex.tencent.volley.toolbox.c_2(0);
        memoryCache.b(-1);
        synchronized (memoryCache) {
            // 20480 / 4 = 5120, the same value passed to b just after.
            int currentMaxSize = 20480 / 4;
            memoryCache.c = currentMaxSize;
        }
        memoryCache.b(5120);
        HashMap placeList = new HashMap();
        ConcurrentHashMap searchPlace = new ConcurrentHashMap();
        Looper paysvipTest = Looper.getMainLooper();
        Handler messageHandler = new Handler(paysvipTest);
        APPCacheType apkCacheType = APPCacheType.SEARCH;
        CacheRequestManager cacheManager = new CacheRequestManager();
        cacheManager.requestQueue = paidVideoList;
        // Cache-hit work runs on its own CACHE_HIT thread, not the main looper.
        HandlerThread handlerThread = new HandlerThread("CACHE_HIT");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler mainHandler = new Handler(looper);
        cacheManager.handler = mainHandler;
        delegate = cacheManager;
    }


    /**
     * Validates a header name and value. Each character must be in 32..126; a null, empty or bad
     * name stops the check before the value is looked at. The first bad character is reported with
     * its code and index, for example a tab at index 3 as 0x09 at 3, and checking stops.
     */
    public static void checkHeader(String name, String value) {
        if (name == null) {
            h_2.i("name == null");
            return;
        }
        if (name.isEmpty()) {
            h_2.i("name is empty");
            return;
        }
        for (int i = 0, j = name.length(); i < j; i++) {
            char c = name.charAt(i);
            // A char is 16-bit and unsigned, so this rejects control characters, DEL and every
            // non-ASCII character.
            if (c <= 31 || c >= 127) {
                String str = "Unexpected char %#04x at %d in header name: %s";
                Object[] objArr = new Object[]{(int) c, i, name};
                ErrorLogger.report(str, objArr);
                return;
            }
        }
        if (value == null) {
            h_2.i("value == null");
            return;
        }

        for (int finalI = 0, length = value.length(); finalI < length; finalI++) {
            char valueCharAt = value.charAt(finalI);
            if (valueCharAt <= 31 || valueCharAt >= 127) {
                String str2 = "Unexpected char %#04x at %d in %s value: %s";
                Object[] objArr6 = new Object[]{(int) valueCharAt, finalI, name, value};
                ErrorLogger.report(str2, objArr6);
                return;
            }
        }

    }

    /**
     * Type 2 serves an AppCompat delegate; every other type expects delegate to be an l_2
     * presenter.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        switch (this.type) {
            case 2:
                i0_2 appCompatDelegate = (i0_2) this.delegate;
                MenuBuilder rootMenu = menu.getRootMenu();
                // A submenu is resolved to its root menu, because panels are matched against root
                // menus.
                boolean isSubMenu = rootMenu != menu;
                if (isSubMenu) {
                    menu = rootMenu;
                }
                h0_2[] panels = appCompatDelegate.M;
                int length = panels != null ? panels.length : 0;
                h0_2 panel = null;
                for (int i = 0; i < length; i++) {
                    h0_2 candidate = panels[i];
                    if (candidate != null && candidate.h == menu) {
                        panel = candidate;
                        break;
                    }
                }
                // For a submenu the panel is told about the root menu and then closed completely;
                // otherwise whether it closes fully follows allMenusAreClosing. If no panel
                // matches, nothing happens.
                if (panel != null) {
                    if (isSubMenu) {
                        appCompatDelegate.r(panel.a, panel, rootMenu);
                        appCompatDelegate.t(panel, true);
                        return;
                    } else {
                        appCompatDelegate.t(panel, allMenusAreClosing);
                        return;
                    }
                }
                return;
            default:
                // Closing a submenu closes the whole menu tree without running the close callback,
                // and then the presenter's callback, if any, is told.
                if (menu instanceof SubMenuBuilder) {
                    ((SubMenuBuilder) menu).parentMenu.getRootMenu().close(false);
                }
                MenuPresenterCallback callback = ((l_2) this.delegate).callback;
                if (callback != null) {
                    callback.onCloseMenu(menu, allMenusAreClosing);
                    return;
                }
                return;
        }
    }

    @Override
    public String getOaid() {
        Context context = (Context) this.delegate;
        VolumeController deviceIdService = VolumeController.getInstance();
        return deviceIdService.getId(context.getApplicationContext(), (IdProvider) deviceIdService.oaidProvider);
    }

    @Override
    public androidx.core.view.g_2 build() {
        androidx.core.view.g_2 builder = new androidx.core.view.g_2(new ContentInfoWrapper(((ContentInfo.Builder) this.delegate).build()));
        return builder;
    }

    @Override
    public void c(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup) this.delegate).subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public Object convert(Object value) {
        Object optional = Optional.ofNullable(((j_2) this.delegate).convert((ResponseBody) value));
        return optional;
    }

    @Override
    public void init(Context context, TaskHolder holder) {
        this.delegate = context;
    }

    /**
     * The application Context is read through reflection on ActivityThread.currentApplication. Any
     * failure is logged and the result is false.
     */
    @Override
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
            return deviceIdService.isSupported(appContext, false);
        } else {
            return false;
        }
    }

    @Override
    public void onChanged(RefreshLayout event) {
        StreamListActivity streamListActivity = (StreamListActivity) this.delegate;
        int i = StreamListActivity.START_PAGE;
        streamListActivity.loadData(false);
    }

    @Override
    public void g(Uri uri) {
        androidx.core.view.c_2.r((ContentInfo.Builder) delegate, uri);
    }

    @Override
    public Object get() {
        Object target = ((MultiRoleHandler) delegate).target;
        Context context = (Context) target;
        DeviceMonitor interactNetProber = new DeviceMonitor();
        StatsReporter statsReporter = new StatsReporter(13);
        AudioVideoSwitcher audioVideoSwitcher = new AudioVideoSwitcher(18, context, interactNetProber, statsReporter);
        return audioVideoSwitcher;
    }

    /**
     * Entries with an empty id are not cached, but the receiver is still always updated.
     */
    @Override
    public void updateDanmu(DanmuInfo danmu) {
        AppUtils.logInfo("DanmuCapability", "onDanmuUpdate:" + danmu);
        String selected = danmu.id;
        if (!TextUtils.isEmpty(selected)) {
            ConcurrentHashMap cachedDanmu = DanmuCache.danmuMap;
            cachedDanmu.put(selected, danmu);
        }

        DanmuReceiver placeHolderPresenter = (DanmuReceiver) this.delegate;
        placeHolderPresenter.updateDanmu(danmu);
    }

    @Override
    public void i(int flags) {
        androidx.core.view.c_2.q((ContentInfo.Builder) delegate, flags);
    }

    @Override
    public void onItemLongClick(com.chad.library.adapter.base.h_2 adapter, View view, int position) {
        StreamItemView streamItemView = (StreamItemView) delegate;
        StreamItemView.selectStream(streamItemView, position);
    }

    @Override
    public void onReset(Loader loader) {

    }

    @Override
    public CacheValue getCached(MemoryCache.Key key) {
        return null;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Type 2 always reports the open as handled; other types return false when the submenu is
        // the presenter's own menu or there is no callback.
        switch (type) {
            case 2:
                i0_2 appCompatDelegate = (i0_2) this.delegate;
                if (subMenu == subMenu.getRootMenu() && appCompatDelegate.G) {
                    Window.Callback win = appCompatDelegate.m.getCallback();
                    if (win != null && !appCompatDelegate.R) {
                        // 108 is passed as the feature id to the window callback; it is not sent
                        // while flag R is set.
                        win.onMenuOpened(108, subMenu);
                    }
                }
                return true;
            default:
                BaseMenuPresenter presenter = (l_2) this.delegate;
                if (subMenu != presenter.menu) {
                    ((SubMenuBuilder) subMenu).item.getClass();
                    MenuPresenterCallback callback = presenter.callback;
                    if (callback != null) {
                        return callback.onOpenSubMenu(subMenu);
                    }
                }
                return false;
        }
    }

    @Override
    public void onStateChanged(RefreshLayout event) {
        StreamListActivity streamListActivity = (StreamListActivity) this.delegate;
        int i = StreamListActivity.START_PAGE;
        streamListActivity.loadData(true);
    }

    /**
     * Cancels all pending hover tasks, then schedules the next one 200 ms ahead tagged with
     * menuBuilder, so c can cancel it. A menu not among showingMenus schedules nothing. nextInfo
     * is null when the menu is the last one showing.
     */
    @Override
    public void o(MenuBuilder menuBuilder, MenuItemImpl item) {
        CascadingMenuPopup popup = (CascadingMenuPopup) delegate;
        Handler handler = popup.subMenuHoverHandler;
        CascadingMenuInfo nextInfo = null;
        handler.removeCallbacksAndMessages(null);
        ArrayList list = popup.showingMenus;
        int size = list.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menuBuilder == ((CascadingMenuInfo) list.get(i)).menu) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        index++;
        if (index < list.size()) {
            nextInfo = (CascadingMenuInfo) list.get(index);
        }
        handler.postAtTime(new DelayedRunnable(this, nextInfo, item, menuBuilder, 1), menuBuilder, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void onFailure(retrofit2.d_2 call, Throwable t) {
        // Type 15 shows a failure toast and closes the share dialog; other types complete the
        // pending future exceptionally.
        switch (type) {
            case 15:
                ShareDialog shareDialog = (ShareDialog) this.delegate;
                Resources resources = shareDialog.getContext().getResources();
                String cancelCollect = resources.getString(2131821565);
                ToastUtils.showToast(cancelCollect);
                shareDialog.dismiss();
                break;
            default:
                retrofit2.h_2 response = (retrofit2.h_2) this.delegate;
                response.completeExceptionally(t);
                break;
        }
    }

    @Override
    public void onNotify(Object network) {
        ((QMTNetworkPlugin) network).onDisconnected((APN) this.delegate);
    }

    @Override
    public void onResponse(retrofit2.d_2 call, m0_2 response) {
        // Type 15 un-favourites only when the body reports success; any other outcome leaves the
        // dialog open. Other types complete the future with the whole response, errors included.
        switch (type) {
            case 15:
                Resp v = (Resp) response.b;
                if (v != null && v.getSuccess()) {
                    ((ShareDialog) this.delegate).updateCollectIcon(false);
                    ((ShareDialog) this.delegate).getShareBean().setFav(false);
                    Resources resources = ((ShareDialog) this.delegate).getContext().getResources();
                    String cancelCollect = resources.getString(2131821568);
                    ToastUtils.showToast(cancelCollect);
                    ((ShareDialog) this.delegate).dismiss();
                    break;
                }
                break;
            default:
                retrofit2.h_2 response2 = (retrofit2.h_2) this.delegate;
                response2.complete(response);
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, TVKVodVideoInfo tvkVideoInfo) {
        String formatOnSuccess = "preload vod video info from xml success, vid:" + tvkVideoInfo.getVid() + ", requestId:" + requestId;
        TVKLog.info("TVKPreloadMgr", formatOnSuccess);
        PreloadManager preloadDef = (PreloadManager) this.delegate;
        Integer key = requestId;
        // The request leaves the pending set before the callback, so it is not listed as pending
        // while the callback runs.
        preloadDef.pendingRequests.remove(key);
        PreloadManager.onVideoInfoLoaded(preloadDef, requestId, tvkVideoInfo);
    }

    /**
     * Does nothing when the ssid is unchanged. Otherwise the one "ssid" tag is replaced with a
     * value prefixed by "+". The loop removes at most one match, so only one old tag is removed.
     */
    @Override
    public void setSsid(Object ssid, boolean callLastForegroundFlush) {
        Logger2 paysvipListResp = (Logger2) this.delegate;
        if (!TextUtils.equals((String) paysvipListResp.ssid, (String) ssid)) {
            paysvipListResp.ssid = (String) ssid;
            Tag messageEntity = new Tag();
            messageEntity.type = "ssid";
            messageEntity.value = "+" + (String) paysvipListResp.ssid;
            CopyOnWriteArrayList placeList = (CopyOnWriteArrayList) paysvipListResp.tags;
            // Removing from a CopyOnWriteArrayList during iteration is allowed; the loop reads a
            // snapshot.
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
     * The request is marked delivered before handing off, and the task runs on the
     * ResponseDelivery from the Handler constructor.
     */
    public void postResponse(NetworkRequest request, Response2 response, Listener runnable) {
        request.delivered = true;
        request.onDelivery();
        android.support.v4.media.session.f_2.s("postResponse default handler");
        DispatchTask responseTaskBean = new DispatchTask(0, request, response, runnable);
        ((ResponseDelivery) this.delegate).execute(responseTaskBean);
    }

    /**
     * The error is wrapped in a Response2 and delivered with no listener.
     */
    public void postError(NetworkRequest request, VolleyError error) {
        request.onDelivery();
        Response2 response = new Response2(error);
        android.support.v4.media.session.f_2.s("postResponse default handler");
        DispatchTask responseTaskBean = new DispatchTask(0, request, response, null);
        ((ResponseDelivery) this.delegate).execute(responseTaskBean);
    }

    /**
     * Validation only reports problems, so the header is appended even when the name or value is
     * invalid.
     */
    public void addHeader(String name, String value) {
        checkHeader(name, value);
        appendHeader(name, value);
    }

    @Override
    public void setExtras(Bundle extras) {
        androidx.core.view.c_2.s((ContentInfo.Builder) delegate, extras);
    }

    @Override
    public void trimMemory(int level) {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void putBitmap(MemoryCache.Key cacheKey, Bitmap bitmap, Map map) {
        androidx.appcompat.app.i_2 callback = (androidx.appcompat.app.i_2) this.delegate;
        int size = AppUtils.getBitmapSize(bitmap);
        callback.d(cacheKey, bitmap, map, size);
    }


    /**
     * All existing values for the name, in any case, are removed before the new one is appended.
     */
    public void setHeader(String name, String value) {
        checkHeader(name, value);
        removeHeader(name);
        appendHeader(name, value);
    }

    /**
     * delegate holds names and values in turns: name at even indices, value at the next odd index.
     */
    public void removeHeader(String name) {
        ArrayList list = (ArrayList) this.delegate;
        for (int prefix = 0; prefix < list.size(); prefix += 2) {
            if (name.equalsIgnoreCase((String) list.get(prefix))) {
                list.remove(prefix);
                list.remove(prefix);
                // Stepping back by 2 keeps the index on the pair that moved into the removed slot,
                // so repeated names next to each other are all removed.
                prefix -= 2;
            }
        }
    }

    public void appendHeader(String name, String value) {
        ArrayList list = (ArrayList) this.delegate;
        list.add(name);
        // Only the value is trimmed; the name is stored as given. A null value throws here.
        String trimValue = value.trim();
        list.add(trimValue);
    }


    @Override
    public void onFailure(int requestCode, TVKError exception) {
        String error = "preload vod video info from xml failed, error:" + exception + ", requestId:" + requestCode;
        TVKLog.error("TVKPreloadMgr", error);
        PreloadManager preloadDef = (PreloadManager) this.delegate;
        Integer key = requestCode;
        preloadDef.pendingRequests.remove(key);
        preloadDef.onPreloadFinished(requestCode, false);
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.h_2 adapter, View view, int position) {
        CommentDialog dialog = (CommentDialog) delegate;
        CacheStore.getInstance();
        // The share dialog opens only while t_2.b is false.
        if (!t_2.b) {
            Context context = dialog.context;
            ShareDialog shareDialog = new ShareDialog(context, 2131887343);
            Object base = dialog.adapter.data.get(position);
            CommentBean commentBean = (CommentBean) base;
            Object holder = dialog.holder;
            String title = ((CommentHolder) holder).resBean.getData().getTitle();
            shareDialog.setCommentShare(commentBean, title);
            shareDialog.show();
        }
    }

    @Override
    public String getVaid() {
        Context context = (Context) this.delegate;
        VolumeController deviceIdService = VolumeController.getInstance();
        return deviceIdService.getId(context.getApplicationContext(), (IdProvider) deviceIdService.vaidProvider);
    }


    public MultiDispatcher(Object delegate2, int type) {
        this.type = type;
        this.delegate = delegate2;
    }

    /**
     * Type 9 holds the header list, with room for 10 name-value pairs before it grows.
     */
    public MultiDispatcher() {
        type = 9;
        delegate = new ArrayList<>(20);
    }

    /**
     * Leaves delegate null; it must be set before any method that reads it.
     */
    public MultiDispatcher(int type) {
        this.type = type;
    }

    public MultiDispatcher(Handler delegate) {
        type = 1;
        this.delegate = new ResponseDelivery(delegate, 0);
    }

    public MultiDispatcher(EditText et) {
        type = 19;
        TaskHolder smartHolder = new TaskHolder(et);
        delegate = smartHolder;
    }

    public MultiDispatcher(ClipData clip, int entry) {
        type = 4;
        delegate = androidx.core.view.c_2.i(clip, entry);
    }
}
