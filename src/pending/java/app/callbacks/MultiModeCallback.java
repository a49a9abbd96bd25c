package app.callbacks;

import util.TextUtil;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.i0_2;
import androidx.appcompat.app.n0;
import androidx.appcompat.app.o0;
import androidx.appcompat.app.r_2;
import androidx.appcompat.widget.p0_2;
import androidx.appcompat.widget.w2_2;
import androidx.appcompat.widget.x2_2;
import androidx.core.view.a0_2;
import androidx.core.view.a1_2;
import androidx.core.view.g2_2;
import androidx.core.view.s0_2;

import com.chad.library.adapter.base.h_2;
import com.drabetro.zett.bean.BulletBean;
import com.drabetro.zett.cos.CosUtils;
import com.drabetro.zett.databinding.ActivityNewsDetailBinding;
import com.drabetro.zett.databinding.FragmentMineBinding;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.login.bean.Code;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.utils.BlurTransformation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.m_2;
import com.lanvenex.aiagent.base.auth.AuthDTO;
import com.lanvenex.aiagent.base.auth.NonceDTO;
import com.lanvenex.projection.login.body.LoginStateRes;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.track.OnVideoTrackErrorEvent;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.track.OnVideoTrackVisibilityChangedEvent;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoTrackListener;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKVideoTrackInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.collections.j_2;

import app.adapter.listener.OnItemLongClickListener;
import animatable.ComponentApi;
import animation.Keyframe;
import codec.ByteEncoder;
import convert.VideoInfoConverter;
import app.dialog2.AlphaHolder;
import app.dialog2.AreaDialog;
import dialog.BulletHost;
import callback.BulletListener;
import errors.ErrorMessages;
import http.HttpRequest;
import http.RequestProvider;
import inject.ValueProvider;
import json.JsonObject;
import keyframes.ConfigComponentSetting;
import keyframes.KeyframeAnimation;
import keyframes.ValueKeyframeAnimation;
import log.LogUtil;
import app.dlna.AppUtils;
import loginstate.LoginStateManager;
import app.data.MediaInfo;
import app.data.MediaItem;
import menu.AudioTrackInfo;
import menu.ConfigImpl;
import app.mine.MineFragment;
import network.RequestError;
import pager.PageChangeListener;
import parcel.ParcelWriter;
import parser.JsonParser;
import report.ReportParams;
import request.CallbackWrapper;
import request.ResponseCallback;
import schedule.TaskScheduler;
import sections.Logger2;
import storage.SchemaManager;
import touch.TouchCutListener;
import track.TrackInfoHandler;
import transform.ImageTransformation;
import app.upload.AudioVideoSwitcher;

import retrofit2.HttpException;
import retrofit2.m0_2;

// One callback class whose behaviour is selected by mode; target holds the object the mode works on.
public class MultiModeCallback implements a0_2, AudioTrackInfo, p0_2, ResponseCallback, CosXmlResultListener, PageChangeListener, ITVKVideoTrackListener, TouchCutListener, coil.request.i_2, com.google.android.datatransport.runtime.dagger.internal.b_2, retrofit2.g_2, ComponentApi, OnItemLongClickListener {
    public Object target;
    public final int mode;

    /**
     * Mode picks the target: 12 leaves it null, 13 a LinkedHashSet, 14 a CountDownLatch of one, 19
     * a ReportParams; every other mode gets a Handler on a freshly started HandlerThread.
     */
    public MultiModeCallback(int mode) {
        this.mode = mode;
        switch (mode) {
            case 12:
                return;
            case 13:
                this.target = new LinkedHashSet();
                return;
            case 14:
                this.target = new CountDownLatch(1);
                return;
            case 19:
                this.target = new ReportParams();
                return;
            default:
                // The thread is started before its looper is read, so the Handler always binds to
                // a live looper; nothing here ever quits that thread.
                HandlerThread handlerThread = new HandlerThread("ASYNC_STOP_THREAD_NAME");
                handlerThread.start();
                this.target = new Handler(handlerThread.getLooper());
                return;
        }
    }

    public static volatile MultiModeCallback instance = null;

    /**
     * Double-checked lazy singleton, built with mode 0, so its target is the background Handler;
     * the volatile field keeps the second null check from seeing a half-built object.
     */
    public static final MultiModeCallback getInstance() {
        if (instance == null) {
            synchronized (MultiModeCallback.class) {
                if (instance == null) {
                    instance = new MultiModeCallback(0);
                }
            }
        }
        return instance;
    }

    @Override
    public void apply(Typeface typeface) {
        // Applies the typeface to the target text helper and relayouts only when it reports a
        // change.
        com.google.android.material.internal.b_2 textHelper = (com.google.android.material.internal.b_2) this.target;
        if (textHelper.z(typeface)) {
            textHelper.l(false);
        }
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public boolean onMenuItemSelected(ConfigImpl configImpl, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onSelected(int position) {
    }

    /**
     * When the overflow reports showing, the panel is closed; otherwise it opens only if the
     * window callback accepts preparing it.
     */
    @Override
    public void onMenuModeChange(ConfigImpl configImpl) {
        o0 actionBar = (o0) this.target;
        boolean overflowShowing = actionBar.a.a.o();
        Window.Callback callback = actionBar.b;
        if (overflowShowing) {
            callback.onPanelClosed(108, configImpl);
        } else if (callback.onPreparePanel(0, null, configImpl)) {
            callback.onMenuOpened(108, configImpl);
        }
    }

    @Override
    public KeyframeAnimation createAnimation() {
        // The first keyframe decides the animation type, so an empty list throws here.
        ArrayList keyframes = (ArrayList) this.target;
        if (((Keyframe) keyframes.get(0)).isStatic()) {
            return new ValueKeyframeAnimation(1, keyframes);
        }
        return new ConfigComponentSetting(keyframes);
    }

    @Override
    public List getKeyframes() {
        return (ArrayList) this.target;
    }

    @Override
    public boolean isStatic() {
        ArrayList keyframes = (ArrayList) this.target;
        // Static only when there is exactly one keyframe and it is itself static; an empty list is
        // not static.
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }
    @Override
    public Object get() {
        // Builds the event schema store from the context supplied by the target provider.
        Context context = (Context) ((ValueProvider) this.target).get();
        Integer valueOf = SchemaManager.SCHEMA_VERSION;
        return new SchemaManager(context, "com.google.android.datatransport.events", valueOf);
    }

    @Override
    public void onRequestFailure(RequestError error) {
        // Mode 7 is the nonce request of the projection auth flow; every other mode only logs a
        // login-state check failure.
        switch (this.mode){
            case 7:
                com.lanvenex.aiagent.base.auth.a_2 authRequest = (com.lanvenex.aiagent.base.auth.a_2) this.target;
                RequestError copy = new RequestError((String) error.source, error.type, error.code, (String) error.message);
                com.lanvenex.aiagent.base.auth.b_2 authManager = authRequest.b;
                String description = String.valueOf(copy);
                boolean isRenewal = authRequest.a;
                Log.i("ProjectionAuthManager", "requestNonceData onFailure: " + description + " isRenewal=" + isRenewal);
                int errorCode = copy.type;
                int subCode = copy.code;
                String message = (String) copy.message;
                // Type 11 with a non-zero sub code reports the sub code instead, and its mapped
                // message replaces the prefixed one unless the mapping is "Unknown".
                if (errorCode == 11 && subCode != 0) {
                    message = TextUtil.concatTwo("Request Nonce: ", message);
                    errorCode = subCode;
                    String mapped = ErrorMessages.messageFor(errorCode);
                    if (!"Unknown".equals(mapped)) {
                        message = mapped;
                    }
                } else {
                    message = TextUtil.concatTwo("Request Nonce: ", message);
                }
                // A renewal failure first calls c() on the manager's l field and then reports
                // through d(); a first-time request reports through a().
                if (isRenewal) {
                    authManager.l.c();
                    authManager.d(errorCode, message, isRenewal);
                    return;
                } else {
                    authManager.a(errorCode, message, isRenewal);
                    return;
                }
            default:
                AppUtils.logInfo("LoginState", "checkState onFailure:" + error);
                return;
        }

    }

    @Override
    public void onRequestSuccess(Object obj,boolean ref) {
        // Mode 7 turns a received nonce into a signed auth request; other modes parse a
        // login-state response.
        switch (this.mode){
            case 7 :{
                NonceDTO nonceDTO = (NonceDTO) obj;
                com.lanvenex.aiagent.base.auth.a_2 authRequest = (com.lanvenex.aiagent.base.auth.a_2) this.target;
                Objects.requireNonNull(authRequest);
                String defaultMessage = ErrorMessages.messageFor(10101);
                com.lanvenex.aiagent.base.auth.b_2 authManager = authRequest.b;
                boolean isRenewal = authRequest.a;
                Log.i("ProjectionAuthManager", "requestNonceData onSuccess, isRenewal=" + isRenewal);
                // A null DTO, null data or empty nonce falls through to the 10101 failure below.
                if (nonceDTO != null) {
                    NonceDTO.Data data = nonceDTO.data;
                    if (data != null && !TextUtils.isEmpty(data.nonce)) {
                        String nonce = nonceDTO.data.nonce;
                        Log.i("ProjectionAuthManager", "requestAuthData, isRenewal=" + isRenewal);
                        RequestProvider provider = ParcelWriter.provider;
                        // Without a request provider the request is never sent; an error is
                        // reported and no auth callback fires.
                        if (provider != null) {
                            Objects.requireNonNull(provider);
                            String url = com.umeng.analytics.pro.a0_2.f("https:/",
                                    VideoInfoConverter.isTestEnv ? "1.tv.ott.video.qq.com" : "tv6.video.qq.com",
                                    "/i-tvbin/open/tokenmgr?cmd=22");
                            HttpRequest authCall = new HttpRequest(url, AuthDTO.class);
                            String appId = authManager.b;
                            String appKey = authManager.c;
                            String packageName = authManager.a.getPackageName();
                            String guid = authManager.d;
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            // HMAC-SHA256 over the request fields, keyed with the app key
                            byte[] bytes = (appId + "+" + packageName + "+" + guid + "+" + timestamp + "+" + nonce).getBytes();
                            byte[] keyBytes = appKey.getBytes();
                            // If HMAC setup throws, signature stays null and the header is still
                            // sent with it appended.
                            String signature = null;
                            try {
                                SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "HmacSHA256");
                                Mac mac = Mac.getInstance("HmacSHA256");
                                mac.init(secretKeySpec);
                                signature = ByteEncoder.encode(mac.doFinal(bytes));
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (InvalidKeyException e) {
                                e.printStackTrace();
                            }
                            StringBuilder builder = new StringBuilder();
                            builder.append(appId);
                            builder.append(";");
                            builder.append(packageName);
                            builder.append(";");
                            builder.append(guid);
                            com.umeng.analytics.pro.a0_2.t(builder, ";", timestamp, ";", nonce);
                            String authorization = TextUtil.appendAndBuild(builder, ";", signature);
                            authCall.headers.put("Authorization", authorization);
                            authCall.prepare();
                            // Keeps the first retry setting of the current policy and passes 0 as
                            // its second argument.
                            authCall.retryPolicy = new m_2(authCall.retryPolicy.a, 0);
                            n0 resultHandler = new n0(authManager, 7, isRenewal);
                            com.tencent.ktsdkqmsp.sdk.b.c_2 qmspCallback = new com.tencent.ktsdkqmsp.sdk.b.c_2(resultHandler, 7);
                            android.support.v4.media.session.f_2.b().b(authCall, new CallbackWrapper(qmspCallback));
                            return;
                        }
                        ErrorReporter.report("[sProvider] argument should not be null!");
                        return;
                    }
                }
                // Reached only when no usable nonce arrived; renewal and first request use the
                // same split as in onRequestFailure.
                if (isRenewal) {
                    authManager.l.c();
                    authManager.d(10101, defaultMessage, isRenewal);
                    return;
                } else {
                    authManager.a(10101, defaultMessage, isRenewal);
                    return;
                }

            }
            default:{
                String response = (String) obj;
                AppUtils.logInfo("LoginState", "checkState onSuccess:" + response);
                if (response != null) {
                    LoginStateRes loginStateRes = (LoginStateRes) JsonParser.getInstance().fromJson(response, LoginStateRes.class);
                    ((LoginStateManager) this.target).getClass();
                    // A missing body, unparsable JSON, missing result or non-zero ret counts as an
                    // invalid login state.
                    if (loginStateRes == null || loginStateRes.result == null || loginStateRes.result.ret != 0) {
                        synchronized (LoginStateManager.LOCK) {
                            ((LoginStateManager) this.target).getClass();
                        }
                        break;
                    } else {
                        AppUtils.logInfo("LoginState", "Login state is valid ");
                        break;
                    }
                } else {
                    synchronized (LoginStateManager.LOCK) {
                        ((LoginStateManager) this.target).getClass();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onScrolled(int position, float offset) {
    }
    /**
     * Reads stored sections for bid 1 and passes each entry with a non-empty year to the sink; b()
     * on the sink runs in finally, so it always closes even after a parse error.
     */
    public void readSections() {
        int bid = 1;
        n0 sink = (n0) this.target;
        ArrayList sections;
        LogUtil.print("Qp.QLM", String.format("QSecSFUReader read, bid = %d ", Integer.valueOf(bid)));
        try {
            Logger2 avSyncEmbedInfoDatabase = new Logger2(26);
            sections = avSyncEmbedInfoDatabase.loadSections();
            LogUtil.print("Qp.QLM", String.format("QSecSFUReader read updateSections count = %d ", Integer.valueOf(sections.size())));
            for (Object next: sections) {
                    MediaItem aVSyncEmbedInfoModel = (MediaItem) next;
                    // Only sections whose startTime equals bid and that have items are read.
                    if (aVSyncEmbedInfoModel.startTime != bid || aVSyncEmbedInfoModel.items == null) {
                    } else {
                        for (Object next1 : aVSyncEmbedInfoModel.items) {
                            MediaInfo sectionsInfoModel = (MediaInfo) next1;
                            if (!TextUtils.isEmpty(sectionsInfoModel.year)) {
                                String path = sectionsInfoModel.album;
                                // A non-empty genre overrides album as the path; entries with
                                // neither are skipped.
                                if (!TextUtils.isEmpty(sectionsInfoModel.genre)) path = sectionsInfoModel.genre;
                                if (path != null) {
                                    LogUtil.print("Qp.QLM", "ExtraInfo: " + sectionsInfoModel.year + " path: " + path);
                                    JsonObject extraInfo = new JsonObject(sectionsInfoModel.year);
                                    // The year field holds JSON; the string comes from key 4 and
                                    // the ints from keys 0 to 3, in that order.
                                    sink.e(path, extraInfo.getString(TaskScheduler.keyAt(4)), extraInfo.getInt(TaskScheduler.keyAt(0)), extraInfo.getInt(TaskScheduler.keyAt(1)), extraInfo.getInt(TaskScheduler.keyAt(2)), extraInfo.getInt(TaskScheduler.keyAt(3)));
                                }
                            }
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sink.b();
        }
    }

    /**
     * Empty or null keys are ignored; the number map is created lazily on first put.
     */
    public void putNumber(String key, Number number) {
        ReportParams params = (ReportParams) this.target;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (ReportParams.getNumberMap(params) == null) {
            ReportParams.setNumberMap(params, new HashMap<>());
        }
        ReportParams.numberMap(params).put(key, number);
    }

    @Override
    public void onItemLongClick(h_2 quickAdapter, View view, int position) {
        switch (this.mode){
            // Mode 24 picks an area code and dismisses only when a callback is set; other modes
            // send the tapped bullet image and always dismiss.
            case 24:{
                AreaDialog areaDialog = (AreaDialog) this.target;
                if (areaDialog.callback != null) {
                    Code code = (Code) areaDialog.adapter.a.get(position);
                    LoginActivity.applyAreaCode((LoginActivity) areaDialog.callback.target, code);
                    areaDialog.dismiss();
                }
                break;
            }
            default:{
                AlphaHolder alphaHolder = (AlphaHolder) this.target;
                BulletListener bulletListener = ((BulletHost) alphaHolder.host).bulletListener;
                if (bulletListener != null) {
                    bulletListener.sendMessage("bulletimage:" + ((BulletBean) alphaHolder.bulletAdapter.a.get(position)).getImage());
                }
                alphaHolder.dismiss();
                return;
            }
        }

    }

    @Override
    public void onError() {
        int fallbackImage ;
        switch (this.mode){
            // Mode 17 hides the subject view on load failure; others reload the header background
            // with a fallback image and blur.
            case 17:{
                ((ActivityNewsDetailBinding) NewsDetailActivity.getActivityBinding((NewsDetailActivity) this.target)).clSubject.setVisibility(8);
                return;
            }
            default:{
                MineFragment mineFragment = (MineFragment) this.target;
                ImageView imageView = ((FragmentMineBinding) MineFragment.currentBinding(mineFragment)).ivBgHead;
                fallbackImage = 2131231024;
                ImageView target = imageView;
                coil.h_2 loader = coil.a_2.a(target.getContext());
                coil.request.h_2 builder = new coil.request.h_2(target.getContext());
                builder.c = fallbackImage;
                builder.b(target);
                // Blur radius 20 and sampling 1; requireNonNull fails fast if the fragment has no
                // activity.
                BlurTransformation blur = new BlurTransformation(Objects.requireNonNull(mineFragment.mActivity), 20.0f, 1.0f);
                builder.f = VideoInfoConverter.toList(j_2.V(new ImageTransformation[]{blur}));
                loader.b(builder.a());
                return;

            }
        }

    }
    @Override
    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException cosXmlClientException, CosXmlServiceException cosXmlServiceException){
        // COS callbacks arrive off the main thread, so results are posted to the main handler
        // before touching the switcher.
        AudioVideoSwitcher switcher = (AudioVideoSwitcher) this.target;
        CosUtils.mainHandler.post(() -> switcher.callback.invoke(false, String.valueOf(cosXmlClientException != null ? cosXmlClientException.getMessage() : cosXmlServiceException.getMessage())));
    }
    @Override
    public void onFailure(retrofit2.d_2 call,Throwable throwable){
        ((kotlinx.coroutines.i_2) this.target).resumeWith(Result.constructor_impl(new Result.Failure(throwable)));
    }
    @Override
    public void onResponse(retrofit2.d_2 call, m0_2 response) {
        kotlinx.coroutines.i_2 continuation = (kotlinx.coroutines.i_2) this.target;
        // A successful response with a null body resumes with KotlinNullPointerException naming
        // the service method, since the declared type is non-null.
        if (response.a.isSuccessful()) {
            Object obj = response.b;
            if (obj != null) {
                continuation.resumeWith(Result.constructor_impl(obj));
                return;
            }
            Object tag = call.request().tag(retrofit2.q_2.class);
            // Fails with a NullPointerException if the request carries no invocation tag.
            tag.getClass();
            retrofit2.q_2 invocation = (retrofit2.q_2) tag;
            Class cls = invocation.a;
            Method method = invocation.c;
            KotlinNullPointerException kotlinNullPointerException = new KotlinNullPointerException("Response from " + cls.getName() + "."
                    + method.getName() + " was null but response body type was declared as non-null");
            continuation.resumeWith(Result.constructor_impl(new Result.Failure(kotlinNullPointerException)));
            return;
        }
        // Non-2xx responses resume the continuation with HttpException.
        HttpException httpException = new HttpException(response);
        continuation.resumeWith(Result.constructor_impl(new Result.Failure(httpException)));
    }
    @Override
    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult){
        AudioVideoSwitcher switcher = (AudioVideoSwitcher) this.target;
        CosUtils.mainHandler.post(() -> switcher.callback.invoke(true, cosXmlResult.accessUrl));
    }
    @Override
    public void onVideoTrackError(TVKVideoTrackInfo tVKVideoTrackInfo, TVKError tVKError) {
        TrackInfoHandler trackInfoHandler = (TrackInfoHandler) this.target;
        // A null error is ignored and neither logged nor dispatched.
        if (tVKError != null) {
            trackInfoHandler.writeLog("VMTTrackInfoHandler", "onVideoTrackError: errorCode=" + tVKError.getMainErrorCode());
            trackInfoHandler.dispatchEvent(new OnVideoTrackErrorEvent(tVKError.getMainErrorCode()));
        }
    }
    @Override
    public void onVideoTrackNetInfo(TVKVideoTrackInfo tVKVideoTrackInfo, TVKNetVideoInfo tVKNetVideoInfo) {
    }
    @Override
    public void onVideoTrackShowingEnd(TVKVideoTrackInfo tVKVideoTrackInfo) {
        ((TrackInfoHandler) this.target).dispatchEvent(new OnVideoTrackVisibilityChangedEvent(tVKVideoTrackInfo, false));
    }
    @Override
    public void onVideoTrackShowingStart(TVKVideoTrackInfo tVKVideoTrackInfo) {
        ((TrackInfoHandler) this.target).dispatchEvent(new OnVideoTrackVisibilityChangedEvent(tVKVideoTrackInfo, true));
    }
    @Override
    public void onVideoTrackSizeChange(TVKVideoTrackInfo tVKVideoTrackInfo, int width, int height) {
    }

    @Override
    public g2_2 g(View view, g2_2 insets) {
        int decoration = 0;
        g2_2 windowInsets = insets ;
        switch (this.mode){
            default:{
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // Insets are dropped unless the bar fits system windows; work is done only when
                // the stored insets actually change.
                if (!appBarLayout.getFitsSystemWindows()) {
                    windowInsets = null;
                }
                if (!Objects.equals(appBarLayout.h, windowInsets)) {
                    appBarLayout.h = windowInsets;
                    // Drawing is enabled only when y is set and the top inset is positive.
                    if (appBarLayout.y != null && appBarLayout.getTopInset() > 0) {
                        decoration = 1;
                    }
                    appBarLayout.setWillNotDraw(decoration == 0);
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            // Mode 1 fits the action-mode view below the status bar and keeps a colored guard view
            // over the top inset.
            case 1:{
                int windowInsetTop = insets.d();
                i0_2 delegate = (i0_2) this.target;
                Context context = delegate.l;
                int insetTop = insets.d();
                int flag = 0;
                if (delegate.w != null && (delegate.w.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    int marginsChanged = 0;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.w.getLayoutParams();
                    if (delegate.w.isShown()) {
                        if (delegate.f0 == null) {
                            delegate.f0 = new Rect();
                            delegate.g0 = new Rect();
                        }
                        Rect rect = delegate.f0;
                        Rect rect2 = delegate.g0;
                        // Rect is filled left, top, right, bottom from the insets, and
                        // computeFitSystemWindows writes the consumed part back into it.
                        rect.set(insets.b(), insets.d(), insets.c(), insets.a());
                        ViewGroup subDecor = delegate.B;
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 29) {
                            w2_2.a(subDecor, rect, rect2);
                        } else {
                            // Before API 29 the hidden method is reached through reflection
                            if (!x2_2.a) {
                                x2_2.a = true;
                                try {
                                    x2_2.b = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    if (!x2_2.b.isAccessible()) {
                                        x2_2.b.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException unused) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            Method method = x2_2.b;
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, rect, rect2);
                                } catch (Exception e) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                                }
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup decorGroup = delegate.B;
                        WeakHashMap weakHashMap = a1_2.a;
                        g2_2 rootInsets = s0_2.a(decorGroup);
                        int insetLeft = rootInsets == null ? 0 : rootInsets.b();
                        int insetRight = rootInsets == null ? 0 : rootInsets.c();
                        if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                            marginLayoutParams.topMargin = top;
                            marginLayoutParams.leftMargin = left;
                            marginLayoutParams.rightMargin = right;
                            marginsChanged = 1;
                        }
                        // The guard view is created once, hidden, full width and as tall as the
                        // top margin, and later only resized.
                        if (top > 0 && delegate.D == null) {
                            delegate.D = new View(context);
                            delegate.D.setVisibility(8);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams.leftMargin = insetLeft;
                            layoutParams.rightMargin = insetRight;
                            delegate.B.addView(delegate.D, -1, layoutParams);
                        } else {
                            View view2 = delegate.D;
                            if (view2 != null) {
                                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                                if (marginLayoutParams2.height != marginLayoutParams.topMargin || marginLayoutParams2.leftMargin != insetLeft || marginLayoutParams2.rightMargin != insetRight) {
                                    marginLayoutParams2.height = marginLayoutParams.topMargin;
                                    marginLayoutParams2.leftMargin = insetLeft;
                                    marginLayoutParams2.rightMargin = insetRight;
                                    delegate.D.setLayoutParams(marginLayoutParams2);
                                }
                            }
                        }
                        if (delegate.D != null) {
                            flag = 1;
                        }
                        // Light status bar flag 0x2000 chooses between the two guard colors; only
                        // set while the guard is not visible.
                        if (flag != 0 && delegate.D.getVisibility() != 0) {
                            View view3 = delegate.D;
                            view3.setBackgroundColor((view3.getWindowSystemUiVisibility() & 0x2000) != 0 ? context.getColor(2131099654) : context.getColor(2131099653));
                        }
                        if (!delegate.I && flag != 0) {
                            insetTop = 0;
                        }
                        decoration = flag;
                        flag = marginsChanged;
                    } else if (marginLayoutParams.topMargin != 0) {
                        marginLayoutParams.topMargin = 0;
                        decoration = flag;
                        flag = 1;
                    } else {
                        decoration = flag;
                    }
                    // Layout params are pushed only when a margin actually changed.
                    if (flag != 0) {
                        delegate.w.setLayoutParams(marginLayoutParams);
                    }
                }
                View view4 = delegate.D;
                if (view4 != null) {
                    if (decoration != 0) {
                        view4.setVisibility(0);
                    } else {
                        view4.setVisibility(8);
                    }
                }
                // Returns rewritten insets only when the top was consumed.
                if (windowInsetTop != insetTop) {
                    return a1_2.i(view, insets.f(insets.b(), insetTop, insets.c(), insets.a()));
                }
                return a1_2.i(view, insets);
            }
        }

    }

    @Override public String toString() {
        switch (this.mode) {
            case 15 :
                // Mode 15 prints the target string wrapped in angle brackets.
                return cn.peldevo.commons.a0_2.p(new StringBuilder("<"), (String) this.target, '>');
            default :
                return super.toString();
        }
    }

    /**
     * Target is used as given; its type must match what the mode's callbacks cast it to.
     */
    public MultiModeCallback(Object obj,int mode){
        this.mode = mode;
        this.target = obj;
    }
    /**
     * Mode 4 wraps a gesture detector built with no handler.
     */
    public MultiModeCallback(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.mode = 4;
        this.target = new GestureDetector(context, onGestureListener, null);
    }
}
