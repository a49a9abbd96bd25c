package app.network;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.i0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.a1_2;
import androidx.core.view.t_2;
import androidx.fragment.app.u0_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.service.LikeService;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.widget.StreamItemView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.p_2;
import com.google.gson.stream.JsonToken;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.lanvenex.tencent.okhttp3.q_2;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.tools.utils.s_2;
import com.umeng.analytics.pro.a0_2;

import app.adapter.listener.OnItemClickListener;
import app.adapter.listener.OnItemLongClickListener;
import app.callbacks.MultiModeCallback;
import app.config.ConfigListener;
import app.context.ViewFinder;
import app.convert.VideoInfoConverter;
import app.dialog2.CommentDialog;
import app.dialog2.CommentListObserver;
import app.dialog2.CommentReplyObserver;
import app.dlna.AppUtils;
import app.download.PreloadManager;
import app.holder.TaskHolder;
import app.message.MessageListener;
import app.oaid.OaidProvider;
import app.preload.VodPreloadManager;
import app.projection.WanPlayerManager;
import app.tasks.TaskCompleteListener;
import app.transport2.CastPlayDispatcher;
import app.transport2.DispatcherHolder;
import image.transform.CircleTransform;
import image.transform.Transformation2;

import java.io.Reader;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import k0.n_2;

import kotlin.Result;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import q.v_2;

import retrofit2.m0_2;

public class MultiRoleHandler implements n_2, v_2, q.i_2, com.google.android.datatransport.runtime.dagger.internal.b_2, ze.e_2,
        retrofit2.j_2, coil.request.i_2, OaidProvider, retrofit2.f_2, retrofit2.g_2, OnItemLongClickListener,
        TaskCompleteListener, OnItemClickListener {
    public static MultiRoleHandler instance;
    // Selects which of the roles below this instance plays.
    public final int kind;
    public Object target;

    /**
     * The int picks the role and which object is stored in target. Every other method casts target
     * to the type its own role expects, so calling a method built for another kind fails with a
     * ClassCastException.
     */
    public MultiRoleHandler(int i) {
        this.kind = i;
        switch (i) {
            // Kind 10 keeps only the third deque as target. The first two are built and dropped,
            // so only removeCall's in-flight set holds calls.
            case 10:
                new ArrayDeque<>();
                new ArrayDeque<>();
                this.target = new ArrayDeque<>();
                return;
            case 15:
                // From API 26 the k0.e_2 variant is used. Older releases get k0.d_2; both receive
                // this handler.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new k0.e_2(this);
                } else {
                    this.target = new k0.d_2(this);
                }
                return;
            default:
                {
                    // Any kind other than 10 or 15 gets a cipher state seeded from SecureRandom.
                    // encryptPayload draws its random header bytes from that source.
                    bc.a_2 cipher = new bc.a_2();
                    cipher.i = true;
                    cipher.k = new SecureRandom();
                    this.target = cipher;
                    return;
                }
        }
    }

    /**
     * The shared instance is built lazily under the class lock, so concurrent first calls still
     * yield one map. Its kind is 0 and the map is set directly, skipping the cipher default of the
     * int constructor.
     */
    public static synchronized MultiRoleHandler getInstance() {
        if (instance == null) {
            MultiRoleHandler responseCache = new MultiRoleHandler(0, false);
            responseCache.target = new HashMap<>();
            instance = responseCache;
        }
        return instance;
    }

    @Override
    public String getOaid() {
        ConfigListener service = (ConfigListener) this.target;
        String oaid = null;
        // When the provider is absent or refuses, query returns null and this returns null. An
        // empty cursor also gives null.
        Cursor query = ((Context) service.c).getContentResolver().query(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), null, null, null, null);
        if (query == null) {
            return null;
        }
        if (query.moveToNext()) {
            oaid = query.getString(query.getColumnIndex("value"));
        }
        // The cursor is closed on both the found and the empty path. It is not closed if getString
        // throws.
        query.close();
        return oaid;
    }

    @Override
    public Object adapt(retrofit2.d_2 call) {
        retrofit2.v_2 okHttpCall;
        // The call is wrapped before the listener is attached, so the returned adapter already
        // sees the result when it arrives.
        retrofit2.h_2 adapted = new retrofit2.h_2(okHttpCall = (retrofit2.v_2) call);
        okHttpCall.h(new ConfigListener(adapted, 20));
        return adapted;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public boolean c(q.k_2 menu, MenuItem item) {
        return false;
    }

    @Override
    public Object convert(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        Reader charStream = responseBody.charStream();
        a8.a_2 jsonReader = new a8.a_2(charStream);
        // The reader runs under LEGACY_STRICT strictness whatever the adapter's own setting is.
        jsonReader.n0(Strictness.LEGACY_STRICT);
        Object result;
        try {
            result = ((p_2) this.target).b(jsonReader);
            // Trailing content after the first value is an error, not silently ignored. For
            // example, a body of "{}{}" throws here.
            if (jsonReader.k0() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed whether parsing succeeds or throws, so the connection is released
            // on both paths.
            responseBody.close();
        }
        return result;
    }

    @Override
    public void d(Context context, TaskHolder taskHolder) {
        // Calling d replaces target with a new listener holding the context. getOaid later reads
        // that context, so d must run first.
        ConfigListener listener = new ConfigListener(18, false);
        listener.c = context;
        this.target = listener;
    }

    @Override
    public void e(q.k_2 menu) {
        Toolbar toolbar = (Toolbar) this.target;
        androidx.appcompat.widget.l_2 presenter = toolbar.b.u;
        // Menu providers are asked only when no presenter exists or the presenter reports false
        // from k().
        if (presenter == null || !presenter.k()) {
            for (t_2 provider : (CopyOnWriteArrayList<t_2>) toolbar.H.b) {
                ((u0_2) provider).a.s(menu);
            }
        }
        MultiModeCallback multiModeCallback = toolbar.P;
        if (multiModeCallback != null) {
            multiModeCallback.e(menu);
        }
    }

    @Override
    public void f() {
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void onItemClick2(com.chad.library.adapter.base.h_2 adapter, View view, int position) {
        // Each branch reads the comment at position from the adapter's current list, so position
        // must still be valid there.
        CommentDialog dialog = (CommentDialog) this.target;
        int id = view.getId();
        if (id == 2131296748) {
            LikeService like = CommentDialog.likeService;
            CommentBean commentBean = (CommentBean) dialog.adapter.a.get(position);
            HashMap hashMap = new HashMap();
            hashMap.put("resId", String.valueOf(commentBean.getId()));
            hashMap.put("resType", ResType.COMMENT.name());
            // The like count and liked flag change at once, before the request finishes, so the
            // row redraws immediately. A liked comment sends a delete wrapped in an "items" list;
            // an unliked one sends the bare resId/resType map.
            if (commentBean.getLiked()) {
                ArrayList mutableList = new ArrayList();
                mutableList.add(hashMap);
                hashMap = new HashMap();
                hashMap.put("items", mutableList);
                like.likeDeleteUseObservable(RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"))).d(ed.f_2.a).a(wc.b_2.a()).b(new CommentListObserver(dialog, 1));
                commentBean.setLikeNum(commentBean.getLikeNum() - 1);
            } else {
                like.likeAddUseObservable(RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"))).d(ed.f_2.a).a(wc.b_2.a()).b(new CommentListObserver(dialog, 2));
                commentBean.setLikeNum(commentBean.getLikeNum() + 1);
            }
            commentBean.setLiked(!commentBean.getLiked());
            dialog.adapter.notifyItemChanged(position);
        } else if (id == 2131297524) {
            CommentDialog.showReplyDialog(dialog, ((CommentBean) dialog.adapter.a.get(position)).getId());
        } else if (id != 2131297462) {
            if (id == 2131297463) {
                ((CommentBean) dialog.adapter.a.get(position)).setExpand(false);
                dialog.adapter.notifyItemChanged(position);
            }
        } else {
            // Expanding requests the first page of 20 child replies. CommentReplyObserver receives
            // the position so it can refresh that row.
            CommentBean commentBean = (CommentBean) dialog.adapter.a.get(position);
            commentBean.setExpand(true);
            HashMap hashMap = new HashMap();
            hashMap.put("page", Integer.valueOf(1));
            hashMap.put("id", commentBean.getId());
            hashMap.put("size", Integer.valueOf(20));
            RequestBody body = RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"));
            CommentDialog.commentService.commentListChildObservable(body).d(ed.f_2.a).a(wc.b_2.a()).b(new CommentReplyObserver(dialog, commentBean, position));
        }
    }

    /**
     * A null or empty key returns null without touching the map. A key is removed once, so a
     * second call for the same url returns null.
     */
    public synchronized Response2 removeCallback(String str) {
        String uRLString = str;
        if (TextUtils.isEmpty(uRLString)) {
            return null;
        }
        return (Response2) ((HashMap) this.target).remove(uRLString);
    }

    @Override
    public void onItemLongClick(com.chad.library.adapter.base.h_2 adapter, View view, int position) {
        StreamItemView.selectStream((StreamItemView) this.target, position);
    }

    // Writes an integer with a prefix, continuing in 7-bit groups when it does not fit.
    public void writeVarint(int value, int prefixMax) {
        okio.j_2 sink = (okio.j_2) this.target;
        // A value below prefixMax fits in the single prefix byte. Equality takes the long path, so
        // value == prefixMax writes prefixMax followed by 0.
        if (value < prefixMax) {
            sink.d0(value);
            return;
        }
        sink.d0(prefixMax);
        int remaining = value - prefixMax;
        while (remaining >= 128) {
            sink.d0(remaining & 127 | 128);
            // An unsigned shift is used, so the loop still ends for the large values a subtraction
            // can produce.
            remaining >>>= 7;
        }
        sink.d0(remaining);
    }

    public void onControlResponse(int errorCode, String action, ControlReq controlReq, Object obj) {
        WanPlayerManager manager = (WanPlayerManager) this.target;
        // Only a "start" action reports back to the dispatcher and can show the offline toast.
        // Every action still reaches the message listener below.
        if (TextUtils.equals(action, "start")) {
            DispatcherHolder.DISPATCHER.sendSync(errorCode, WanPlayerManager.resolveTransportType(controlReq));
            if (errorCode != 0) {
                AppUtils.logInfo("QQLiveWANPlayerManager", "IControlRequestManagerListener onPlayChange:" + action + " errorCode:" + errorCode);
                if (errorCode == 550) {
                    Toast.makeText(ViewFinder.a(), "设备已离线，请打开电视及极光TV应用后重试", 1).show();
                }
                CastPlayDispatcher dispatcher = manager.e;
                if (dispatcher != null) {
                    TsVideoInfo tsVideoInfo = manager.c;
                    // With no current video info, a fresh object carries the error status.
                    if (tsVideoInfo == null) {
                        tsVideoInfo = new TsVideoInfo();
                    }
                    // Error 1003 gets its own status string; any other non-zero code is reported
                    // as "error". The numeric code always goes in result.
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
        MessageListener listener = manager.d;
        if (listener == null) {
            return;
        }
        DeviceWrapper deviceWrapper = manager.b;
        // A zero code delivers the payload with no exception. Any other code wraps it in
        // TransmissionException.
        if (errorCode == 0) {
            listener.onMessage(deviceWrapper, obj, null);
        } else {
            listener.onMessage(deviceWrapper, obj, new TransmissionException(errorCode));
        }
    }

    @Override
    public boolean m(q.k_2 menu) {
        Window.Callback callback = ((i0_2) this.target).m.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    public synchronized void removeCall(q_2 call) {
        // Removing a call that is not tracked breaks the in-flight bookkeeping, so it fails loudly
        // instead of passing silently.
        if (!((ArrayDeque) this.target).remove(call)) {
            throw new AssertionError("Call wasn't in-flight!");
        }
    }

    // Decrypts a block-padded payload; returns null on malformed input or a non-zero trailer.
    public byte[] decryptPayload(byte[] data, int length, byte[] key) {
        bc.a_2 cipher = (bc.a_2) this.target;
        int outIndex = 0;
        cipher.e = 0;
        cipher.d = 0;
        cipher.h = key;
        byte[] block = new byte[8];
        // Input must be whole 8-byte blocks and at least 16 bytes, the smallest output
        // encryptPayload produces.
        if (length % 8 == 0 && length >= 16) {
            // Example: length 16 with pad count 1 leaves 16 - 1 - 10 = 5 payload bytes. A negative
            // result means a corrupt header and gives null.
            int remaining = length - (cipher.f = (cipher.b = cipher.c(data))[0] & 7) - 10;
            if (remaining >= 0) {
                for (int index = 0; index < 8; index++) {
                    block[index] = 0;
                }
                cipher.c = new byte[remaining];
                cipher.e = 0;
                cipher.d = 8;
                cipher.j = 8;
                // The first byte after the header is skipped along with the pad bytes.
                cipher.f++;
                cipher.g = 1;
                while (true) {
                    // While g is at most 2, the two salt bytes are skipped without being copied.
                    int g = cipher.g;
                    if (g > 2) {
                        while (remaining != 0) {
                            int f = cipher.f;
                            if (f < 8) {
                                cipher.c[outIndex] = (byte) (block[cipher.e + f] ^ cipher.b[f]);
                                outIndex++;
                                remaining--;
                                f++;
                                cipher.f = f;
                            }
                            if (cipher.f == 8) {
                                cipher.e = cipher.d - 8;
                                // When a block boundary is crossed, the next block is processed
                                // before reading continues; a false result aborts with null.
                                if (!cipher.b(data, length)) {
                                    return null;
                                }
                                block = data;
                            }
                        }
                        // The seven trailing bytes must each decrypt to zero; any other value
                        // rejects the whole payload.
                        cipher.g = 1;
                        while (cipher.g < 8) {
                            int f = cipher.f;
                            if (f < 8) {
                                if ((block[cipher.e + f] ^ cipher.b[f]) != 0) {
                                    return null;
                                }
                                f++;
                                cipher.f = f;
                            }
                            if (cipher.f == 8) {
                                cipher.e = cipher.d;
                                if (!cipher.b(data, length)) {
                                    return null;
                                }
                                block = data;
                            }
                            cipher.g++;
                        }
                        return cipher.c;
                    }
                    int f = cipher.f;
                    if (f < 8) {
                        f++;
                        cipher.f = f;
                        g++;
                        cipher.g = g;
                    }
                    if (cipher.f == 8) {
                        if (!cipher.b(data, length)) {
                            return null;
                        }
                        block = data;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onError() {
        Object target = this.target;
        // On a load failure the view is reloaded with the fallback image, cropped to a circle.
        ImageView imageView = (ImageView) ((BaseViewHolder) target).getView(2131296723);
        Integer fallbackRes = Integer.valueOf(2131231024);
        Context context = imageView.getContext();
        coil.h_2 loader = coil.a_2.a(context);
        Context context2 = imageView.getContext();
        coil.request.h_2 builder = new coil.request.h_2(context2);
        builder.c = fallbackRes;
        builder.b(imageView);
        builder.f = VideoInfoConverter.K(kotlin.collections.j_2.V(new Transformation2[]{new CircleTransform()}));
        loader.b(builder.a());
    }

    @Override
    public void onFailure(int requestId, TVKError error) {
        switch (this.kind) {
            case 12:
                {
                    VodPreloadManager manager = (VodPreloadManager) this.target;
                    // An id no longer in the pending map was cancelled, so the result is only
                    // logged. Live ids are posted to the handler when present, otherwise handled
                    // on the calling thread.
                    if (!manager.d.containsKey(requestId)) {
                        manager.e.u(a0_2.c(requestId, "[onFailure] request canceled, requestId="));
                    } else {
                        Handler handler = manager.c;
                        if (handler != null) {
                            handler.post(new androidx.profileinstaller.a_2(requestId, 2, this, error));
                        } else {
                            VodPreloadManager.c(manager, requestId, error);
                        }
                    }
                    return;
                }
            default:
                {
                    s_2.b("TVKPreloadMgr", "preload vod video info failed, error:" + error + ", requestId:" + requestId);
                    PreloadManager manager = (PreloadManager) this.target;
                    // The request is dropped from the pending map before the outcome is reported.
                    // The success path uses the same order.
                    manager.c.remove(Integer.valueOf(requestId));
                    manager.a(requestId, false);
                    return;
                }
        }
    }

    @Override
    public void onResponse(retrofit2.d_2 call, m0_2 response) {
        ((kotlinx.coroutines.i_2) this.target).resumeWith(Result.constructor_impl(response));
    }

    @Override
    public void onSuccess(int requestId, TVKVodVideoInfo info) {
        switch (this.kind) {
            case 12:
                {
                    VodPreloadManager manager = (VodPreloadManager) this.target;
                    // Only ids still in the pending map are delivered; cancelled ids are just
                    // logged.
                    if (!manager.d.containsKey(requestId)) {
                        manager.e.u(a0_2.c(requestId, "[onSuccess] request canceled, requestId="));
                    } else {
                        Handler handler = manager.c;
                        if (handler != null) {
                            handler.post(new androidx.profileinstaller.a_2(requestId, 3, this, info));
                        } else {
                            VodPreloadManager.d(manager, requestId, info);
                        }
                    }
                    return;
                }
            default:
                {
                    s_2.c("TVKPreloadMgr", "preload vod video info success, vid:" + info.getVid() + ", requestId:" + requestId);
                    PreloadManager manager = (PreloadManager) this.target;
                    manager.c.remove(Integer.valueOf(requestId));
                    PreloadManager.b(manager, requestId, info);
                    return;
                }
        }
    }

    // Encrypts the payload with random header bytes and zero padding to a multiple of 8 bytes.
    public byte[] encryptPayload(byte[] data, byte[] key) {
        bc.a_2 cipher = (bc.a_2) this.target;
        int length = data.length;
        Random random = cipher.k;
        byte[] header = cipher.a = new byte[8];
        cipher.b = new byte[8];
        cipher.g = 0;
        cipher.e = 0;
        cipher.d = 0;
        cipher.h = key;
        cipher.i = true;
        int padding = (length + 10) % 8;
        cipher.f = padding;
        if (padding != 0) {
            cipher.f = 8 - padding;
        }
        cipher.c = new byte[cipher.f + length + 10];
        // The low 3 bits of the first byte carry the pad count (0 to 7). The upper 5 bits are
        // random.
        header[0] = (byte) (random.nextInt() & 248 | cipher.f);
        int index = 1;
        int pos;
        while (true) {
            pos = cipher.f;
            if (index > pos) {
                break;
            }
            cipher.a[index] = (byte) (random.nextInt() & 255);
            index++;
        }
        cipher.f = pos + 1;
        for (int i = 0; i < 8; i++) {
            cipher.b[i] = 0;
        }
        cipher.g = 1;
        // Two random salt bytes follow the padding before any payload byte.
        while (cipher.g <= 2) {
            int current = cipher.f;
            if (current < 8) {
                byte[] block = cipher.a;
                cipher.f = current + 1;
                block[current] = (byte) (random.nextInt() & 255);
                cipher.g++;
            }
            // A full 8-byte block is handed to a() as soon as it fills, so data never waits past a
            // boundary.
            if (cipher.f == 8) {
                cipher.a();
            }
        }
        int offset = 0;
        while (length > 0) {
            int current = cipher.f;
            if (current < 8) {
                byte[] block = cipher.a;
                cipher.f = current + 1;
                block[current] = data[offset];
                length--;
                offset++;
            }
            if (cipher.f == 8) {
                cipher.a();
            }
        }
        // Seven zero bytes close the stream; decryptPayload rejects anything else in that
        // position.
        cipher.g = 1;
        while (true) {
            int g = cipher.g;
            if (g > 7) {
                return cipher.c;
            }
            int current = cipher.f;
            if (current < 8) {
                byte[] block = cipher.a;
                cipher.f = current + 1;
                block[current] = 0;
                g++;
                cipher.g = g;
            }
            if (cipher.f == 8) {
                cipher.a();
            }
        }
    }

    @Override
    public boolean perform(View child, k0.f_2 arguments) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.s(child)) {
            boolean rtl = false;
            if (child.getLayoutDirection() == 1) {
                rtl = true;
            }
            int width;
            int swipeDirection = swipeDismissBehavior.d;
            // The view is pushed out by its full width. The sign is negative when the swipe
            // direction points left for this layout direction, so it leaves toward the dismiss
            // side.
            if ((swipeDirection != 0 || !rtl) && (swipeDirection != 1 || rtl)) {
                width = child.getWidth();
            } else {
                width = -child.getWidth();
            }
            WeakHashMap viewMap = a1_2.a;
            child.offsetLeftAndRight(width);
            // The view becomes fully transparent after the offset, so it reads as already
            // dismissed.
            child.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    public k0.c_2 getTransformer(int action) {
        return null;
    }

    public k0.c_2 getSubscriber(int action) {
        return null;
    }

    @Override
    public Type responseType() {
        return (Type) this.target;
    }

    public boolean onExtraCommand(int id, int action, Bundle bundle) {
        return false;
    }

    @Override
    public void c() {
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public void a(q.k_2 menu, boolean allMenusAreClosing) {
        ((i0_2) this.target).s(menu);
    }

    @Override
    public boolean e() {
        String result = "";
        try {
            Class<?> mClass = Class.forName("android.os.SystemProperties");
            // Any reflection failure leaves result empty, so support is reported only when the
            // property reads exactly "1".
            result = (String) mClass.getMethod("get", new Class[]{String.class, String.class}).invoke(mClass, new Object[]{"persist.sys.identifierid.supported", "unknown"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1".equals(result);
    }

    /**
     * This constructor sets only the kind. target stays null until the caller assigns it.
     */
    public MultiRoleHandler(int i, boolean z) {
        this.kind = i;
    }

    public MultiRoleHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public MultiRoleHandler(String str, boolean z) {
        this.kind = 22;
        this.target = str;
    }

    /**
     * The gson argument is not kept; only the type adapter is stored, and convert uses it.
     */
    public MultiRoleHandler(com.google.gson.g_2 gson, p_2 adapter) {
        this.kind = 14;
        this.target = adapter;
    }

    public MultiRoleHandler(coil.request.n_2 parameters) {
        this.kind = 8;
        Map<String, String> entries = parameters.b;
        // The entries are copied into a new map in their original order, so later changes to the
        // parameters do not affect this one.
        this.target = new LinkedHashMap(entries);
    }

    @Override
    public void onFailure(retrofit2.d_2 call, Throwable th) {
        ((kotlinx.coroutines.i_2) this.target).resumeWith(Result.constructor_impl(new Result.Failure(th)));
    }
}
