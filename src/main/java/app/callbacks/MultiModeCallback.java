/*
 * Routes many unrelated library callbacks through one object: each callback casts the shared
 * target field to the type it needs, and mode picks a branch where one interface serves several
 * uses. Constructors either build the target from the mode or store a target that is passed in. If
 * a callback fires while target holds another type, its cast throws ClassCastException. In mode 7,
 * a nonce success leads to a signed token request, and failures go to the AuthManager's renewal or
 * initial-auth handlers. Retrofit and COS results are passed on to a coroutine continuation or to
 * a switcher callback on the main handler.
 */
package app.callbacks;

import util.TextUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.bean.BulletBean;
import com.drabetro.zett.cos.CosUtils;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.login.bean.Code;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.utils.BlurTransformation;
import com.drabetro.zett.widget.dialog.AreaDialog;
import com.drabetro.zett.widget.dialog.StreamCommentDialog;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;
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

import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvenex.aiagent.base.auth.AuthDTO;
import com.lanvenex.aiagent.base.auth.AuthManager;
import com.lanvenex.aiagent.base.auth.AuthRequest;
import com.lanvenex.aiagent.base.auth.NonceDTO;
import com.lanvenex.projection.login.body.LoginStateRes;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.request.ImageResult;
import kotlin.KotlinNullPointerException;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

import app.adapter.listener.OnItemLongClickListener;
import app.dlna.AppUtils;
import app.data.MediaInfo;
import app.data.MediaItem;
import app.mine.MineFragment;
import app.pager.PageChangeListener;
import app.upload.AudioVideoSwitcher;
import errors.ErrorMessages;
import javax.inject.Provider;
import report.ReportParams;
import schedule.TaskScheduler;
import sections.SectionStore;
import sections.SectionSink;
import app.httpbase.HttpRequest;
import app.httpclient.ContentOpener;
import login.LoginAuthHelper;
import network.RequestError;
import request.ResponseCallback;
import touch.TouchCutListener;
import trackinfo.TrackInfoHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

// One callback class whose behaviour is selected by mode; target holds the object the mode works on.
public class MultiModeCallback implements OnApplyWindowInsetsListener, MenuBuilder.Callback, CancelableFontCallback.ApplyFont, ResponseCallback, CosXmlResultListener, PageChangeListener, ITVKVideoTrackListener, TouchCutListener, ImageRequest.Listener, Factory, Callback, AnimatableValue, OnItemLongClickListener {
    /**
     * What the running callback casts and acts on: a set, a latch, report params, a handler, a
     * dialog, an activity, a continuation and so on. Its required type depends on which callback
     * fires and, for shared callbacks, on mode.
     */
    public Object target;
    /**
     * Fixed at construction. It picks the branch in onRequestFailure, onRequestSuccess,
     * onItemLongClick, onError, onApplyWindowInsets and toString, and it picks the target built by
     * the int-only constructors.
     */
    public final int mode;

    /**
     * Builds the target from the mode. Mode 12 leaves target null, 13 makes an ordered set, 14 a
     * latch of count one and 19 empty report params. Every other mode starts a new HandlerThread
     * and wraps its looper in a Handler, so each such instance owns its own running thread.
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
                HandlerThread handlerThread = new HandlerThread("ASYNC_STOP_THREAD_NAME");
                handlerThread.start();
                this.target = new Handler(handlerThread.getLooper());
                return;
        }
    }

    /**
     * volatile so that a thread reading a non-null value in getInstance's unlocked check also sees
     * the fully built object.
     */
    public static volatile MultiModeCallback instance = null;

    /**
     * Lazily creates one shared instance with mode 0, which takes the constructor's default
     * branch, so its target is a Handler on a background thread. The second null check inside the
     * lock stops two racing threads from each creating an instance.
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

    /**
     * The target must be a CollapsingTextHelper, and the font that was delivered becomes its
     * collapsed-state typeface.
     */
    @Override
    public void apply(Typeface typeface) {
        ((CollapsingTextHelper) this.target).setCollapsedTypeface(typeface);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Returning false leaves the item selection unconsumed, so other handlers still see it.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder configImpl, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Toggles the panel state as seen by the activity: an open overflow is reported closed, and
     * otherwise the panel is reported open only if onPreparePanel agrees. The toolbar's context is
     * cast straight to Activity, so a wrapped context would throw here.
     */
    @Override
    public void onMenuModeChange(MenuBuilder configImpl) {
        // appcompat keeps its ToolbarActionBar package-private: the target is its Toolbar, and
        // the window callback is the activity the toolbar sits in.
        Toolbar toolbar = (Toolbar) this.target;
        boolean overflowShowing = toolbar.isOverflowMenuShowing();
        Window.Callback callback = (Activity) toolbar.getContext();
        if (overflowShowing) {
            callback.onPanelClosed(108, configImpl);
        } else if (callback.onPreparePanel(0, null, configImpl)) {
            callback.onMenuOpened(108, configImpl);
        }
    }

    /**
     * The target is the keyframe list, and only its first keyframe decides the kind. A static
     * first keyframe gives a point animation and anything else gives a path animation. An empty
     * list throws at get(0).
     */
    @Override
    public BaseKeyframeAnimation createAnimation() {
        ArrayList keyframes = (ArrayList) this.target;
        if (((Keyframe) keyframes.get(0)).isStatic()) {
            return new PointKeyframeAnimation(keyframes);
        }
        return new PathKeyframeAnimation(keyframes);
    }

    @Override
    public List getKeyframes() {
        return (ArrayList) this.target;
    }

    /**
     * Static only with exactly one keyframe that is itself static; for example, two static
     * keyframes give false.
     */
    @Override
    public boolean isStatic() {
        ArrayList keyframes = (ArrayList) this.target;
        return keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic();
    }
    /**
     * The target is a Provider of Context. Each call builds a new schema manager on a fixed
     * database name, with the schema version from EventStoreModule.
     */
    @Override
    public Object get() {
        Context context = (Context) ((Provider) this.target).get();
        return SchemaManager_Factory.newInstance(context, "com.google.android.datatransport.events", EventStoreModule_SchemaVersionFactory.schemaVersion());
    }

    /**
     * Mode 7 turns a failed nonce request into an AuthManager failure report; every other mode
     * only logs the error.
     */
    @Override
    public void onRequestFailure(RequestError error) {
        switch (this.mode){
            case 7:
                AuthRequest authRequest = (AuthRequest) this.target;
                // The source and message are cast to String, so they must hold strings or null.
                RequestError copy = new RequestError((String) error.source, error.type, error.code, (String) error.message);
                AuthManager authManager = authRequest.manager;
                String description = String.valueOf(copy);
                boolean isRenewal = authRequest.isRenewal;
                Log.i("ProjectionAuthManager", "requestNonceData onFailure: " + description + " isRenewal=" + isRenewal);
                int errorCode = copy.type;
                int subCode = copy.code;
                String message = (String) copy.message;
                // With type 11 and a non-zero code, the code becomes the reported error and its
                // mapped text replaces the message unless the mapping is "Unknown". For example,
                // type 11 with code 5 reports code 5, while type 11 with code 0 reports code 11
                // with "Request Nonce: " plus the message.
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
                // A renewal failure stops the renewal retry before reporting; an initial auth
                // failure is reported without that step. Both branches return, so the default
                // logging never runs for mode 7.
                if (isRenewal) {
                    authManager.stopRenewalRetry();
                    authManager.onRenewalFailure(errorCode, message, isRenewal);
                    return;
                } else {
                    authManager.onInitAuthFailure(errorCode, message, isRenewal);
                    return;
                }
            default:
                AppUtils.logInfo("LoginState", "checkState onFailure:" + error);
                return;
        }

    }

    /**
     * Mode 7 receives the nonce reply and issues the signed token request. Other modes receive a
     * login-state JSON string and only check and log it.
     */
    @Override
    public void onRequestSuccess(Object obj,boolean ref) {
        switch (this.mode){
            case 7 :{
                NonceDTO nonceDTO = (NonceDTO) obj;
                AuthRequest authRequest = (AuthRequest) this.target;
                Objects.requireNonNull(authRequest);
                // Computed before the checks because every missing-nonce path below reports code
                // 10101 with this text.
                String defaultMessage = ErrorMessages.messageFor(10101);
                AuthManager authManager = authRequest.manager;
                boolean isRenewal = authRequest.isRenewal;
                Log.i("ProjectionAuthManager", "requestNonceData onSuccess, isRenewal=" + isRenewal);
                // Only a non-null reply whose data holds a non-empty nonce goes on to the token
                // request and returns. A null reply, null data or an empty nonce falls through to
                // the 10101 failure.
                if (nonceDTO != null) {
                    NonceDTO.Data data = nonceDTO.data;
                    if (data != null && !TextUtils.isEmpty(data.nonce)) {
                        String nonce = nonceDTO.data.nonce;
                        Log.i("ProjectionAuthManager", "requestAuthData, isRenewal=" + isRenewal);
                        // The SDK's request provider is the app's ContentOpener.
                        {
                            // The test host is picked by the system property projection.test_env.
                            String url = TextUtil.concatThree("https://",
                                    Boolean.getBoolean("projection.test_env") ? "1.tv.ott.video.qq.com" : "tv6.video.qq.com",
                                    "/i-tvbin/open/tokenmgr?cmd=22");
                            // Anonymous subclass whose parse turns the raw body into an AuthDTO
                            // through Gson.
                            HttpRequest authCall = new HttpRequest(0, url) {
                                @Override
                                public Object parse(String body) {
                                    return new Gson().fromJson(body, AuthDTO.class);
                                }
                            };
                            String appId = authManager.appId;
                            String appKey = authManager.appKey;
                            String packageName = authManager.context.getPackageName();
                            String guid = authManager.guid;
                            // Milliseconds since the epoch, used both in the signed text and in
                            // the header, so the two always match.
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            // HMAC-SHA256 over the request fields, keyed with the app key
                            byte[] bytes = (appId + "+" + packageName + "+" + guid + "+" + timestamp + "+" + nonce).getBytes();
                            byte[] keyBytes = appKey.getBytes();
                            String signature = null;
                            // If the algorithm or key is rejected, the stack trace is printed and
                            // signature stays null, and the header is still built and sent below.
                            try {
                                SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "HmacSHA256");
                                Mac mac = Mac.getInstance("HmacSHA256");
                                mac.init(secretKeySpec);
                                // BigInteger with sign 1 reads the 32-byte digest as unsigned, and
                                // %064x pads it to 64 hex digits so leading zero bytes are kept. A
                                // digest starting 00 1f would otherwise print as "1f…".
                                signature = String.format("%064x", new BigInteger(1, mac.doFinal(bytes)));
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (InvalidKeyException e) {
                                e.printStackTrace();
                            }
                            // The header holds the same five fields in the same order as the
                            // signed text, joined by ';' instead of '+', followed by the
                            // signature: appId;package;guid;timestamp;nonce;signature.
                            StringBuilder builder = new StringBuilder();
                            builder.append(appId);
                            builder.append(";");
                            builder.append(packageName);
                            builder.append(";");
                            builder.append(guid);
                            builder.append(";").append(timestamp).append(";").append(nonce);
                            String authorization = TextUtil.appendTwo(builder, ";", signature);
                            authCall.headers.put("Authorization", authorization);
                            // The reply goes to a new AuthRequest with the same manager and
                            // renewal flag, so the next stage reports to the same failure path.
                            ContentOpener.execute(authCall, new app.httpcallback.ResponseCallback(new AuthRequest(authManager, isRenewal)));
                            return;
                        }
                    }
                }
                // Reached when the reply, its data or its nonce is missing or empty.
                if (isRenewal) {
                    authManager.stopRenewalRetry();
                    authManager.onRenewalFailure(10101, defaultMessage, isRenewal);
                    return;
                } else {
                    authManager.onInitAuthFailure(10101, defaultMessage, isRenewal);
                    return;
                }

            }
            // The login state counts as valid only when the JSON parses, result is present and ret
            // is 0. A parse error is logged and leaves loginStateRes null, so it takes the invalid
            // branch.
            default:{
                String response = (String) obj;
                AppUtils.logInfo("LoginState", "checkState onSuccess:" + response);
                if (response != null) {
                    LoginStateRes loginStateRes = null;
                    try {
                        loginStateRes = new Gson().fromJson(response, LoginStateRes.class);
                    } catch (JsonSyntaxException e) {
                        AppUtils.logInfo("LoginState", "checkState parse error:" + e);
                    }
                    ((LoginAuthHelper) this.target).getClass();
                    if (loginStateRes == null || loginStateRes.result == null || loginStateRes.result.ret != 0) {
                        synchronized (LoginAuthHelper.lock) {
                            ((LoginAuthHelper) this.target).getClass();
                        }
                        break;
                    } else {
                        AppUtils.logInfo("LoginState", "Login state is valid ");
                        break;
                    }
                } else {
                    synchronized (LoginAuthHelper.lock) {
                        ((LoginAuthHelper) this.target).getClass();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float offset) {
    }
    /**
     * The target is a SectionSink. Sections load from a store built with 26, and only MediaItems
     * whose startTime equals bid (1) and that have items are read. Each MediaInfo with a non-empty
     * year is parsed as JSON, and five of its fields go to the sink under keys from
     * TaskScheduler.keyAt. Any exception, including a missing JSON key, ends the whole read.
     */
    public void readSections() {
        int bid = 1;
        SectionSink sink = (SectionSink) this.target;
        ArrayList sections;
        Log.i("Qp.QLM", String.format("QSecSFUReader read, bid = %d ", Integer.valueOf(bid)));
        try {
            SectionStore avSyncEmbedInfoDatabase = new SectionStore(26);
            sections = avSyncEmbedInfoDatabase.loadSections();
            Log.i("Qp.QLM", String.format("QSecSFUReader read updateSections count = %d ", Integer.valueOf(sections.size())));
            for (Object next: sections) {
                    MediaItem aVSyncEmbedInfoModel = (MediaItem) next;
                    // Items with another startTime or a null item list are skipped.
                    if (aVSyncEmbedInfoModel.startTime != bid || aVSyncEmbedInfoModel.items == null) {
                    } else {
                        for (Object next1 : aVSyncEmbedInfoModel.items) {
                            MediaInfo sectionsInfoModel = (MediaInfo) next1;
                            if (!TextUtils.isEmpty(sectionsInfoModel.year)) {
                                String path = sectionsInfoModel.album;
                                // genre wins over album when non-empty: album "a" with genre "g"
                                // gives "g", and an empty genre gives "a". Entries whose chosen
                                // path is null are skipped.
                                if (!TextUtils.isEmpty(sectionsInfoModel.genre)) path = sectionsInfoModel.genre;
                                if (path != null) {
                                    Log.i("Qp.QLM", "ExtraInfo: " + sectionsInfoModel.year + " path: " + path);
                                    JSONObject extraInfo = new JSONObject(sectionsInfoModel.year);
                                    sink.onSection(path, extraInfo.getString(TaskScheduler.keyAt(4)), extraInfo.getInt(TaskScheduler.keyAt(0)), extraInfo.getInt(TaskScheduler.keyAt(1)), extraInfo.getInt(TaskScheduler.keyAt(2)), extraInfo.getInt(TaskScheduler.keyAt(3)));
                                }
                            }
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after a full read and after an exception alike, so the sink may be closed after
            // only part of the sections were delivered.
            sink.close();
        }
    }

    /**
     * The target is ReportParams. A null or empty key is ignored, the map is created on the first
     * put, and a repeated key overwrites the earlier number.
     */
    public void putNumber(String key, Number number) {
        ReportParams params = (ReportParams) this.target;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (params.numberMap == null) {
            params.numberMap = new HashMap<>();
        }
        params.numberMap.put(key, number);
    }

    /**
     * Mode 24 applies the long-pressed area code to the login screen; any other mode sends the
     * chosen bullet image through the comment dialog.
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter quickAdapter, View view, int position) {
        switch (this.mode){
            case 24:{
                // The dialog's owner activity is the LoginActivity that opened it.
                AreaDialog areaDialog = (AreaDialog) this.target;
                // With no owner activity, nothing is applied and the dialog stays open. The owner
                // is cast to LoginActivity, so any other owner throws.
                if (areaDialog.getOwnerActivity() != null) {
                    Code code = (Code) quickAdapter.getItem(position);
                    LoginActivity.applyAreaCode((LoginActivity) areaDialog.getOwnerActivity(), code);
                    areaDialog.dismiss();
                }
                break;
            }
            default:{
                StreamCommentDialog alphaHolder = (StreamCommentDialog) this.target;
                StreamCommentDialog.OnTextSendListener bulletListener = alphaHolder.getOnTextSendListener();
                if (bulletListener != null) {
                    // Sends "bulletimage:" followed by the image of the clicked item. The dialog
                    // is dismissed below even when no listener is set.
                    bulletListener.onTextSend("bulletimage:" + ((BulletBean) quickAdapter.getItem(position)).getImage());
                }
                alphaHolder.dismiss();
                return;
            }
        }

    }

    @Override
    public void onStart(ImageRequest request) {
    }

    @Override
    public void onCancel(ImageRequest request) {
    }

    @Override
    public void onSuccess(ImageRequest request, ImageResult.Metadata metadata) {
    }

    /**
     * Mode 17 hides the subject view in NewsDetailActivity. Other modes load a fixed drawable,
     * blurred, into the fragment's header background.
     */
    @Override
    public void onError(ImageRequest request, Throwable throwable) {
        int fallbackImage ;
        switch (this.mode){
            case 17:{
                NewsDetailActivity.getActivityBinding((NewsDetailActivity) this.target).clSubject.setVisibility(View.GONE);
                return;
            }
            default:{
                MineFragment mineFragment = (MineFragment) this.target;
                ImageView imageView = mineFragment.binding.ivBgHead;
                fallbackImage = 2131231024;
                ImageView target = imageView;
                ImageLoader loader = Coil.imageLoader(target.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(target.getContext());
                builder.data(fallbackImage);
                builder.target(target);
                // requireNonNull throws when the fragment's mActivity is null, before any request
                // is queued.
                BlurTransformation blur = new BlurTransformation(Objects.requireNonNull(mineFragment.mActivity), 20.0f, 1.0f);
                builder.transformations(blur);
                loader.enqueue(builder.build());
                return;

            }
        }

    }
    /**
     * The client exception's message is used when present, otherwise the service exception's.
     * String.valueOf turns a null message into "null", and the switcher callback runs through
     * CosUtils.mainHandler.
     */
    @Override
    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException cosXmlClientException, CosXmlServiceException cosXmlServiceException){
        AudioVideoSwitcher switcher = (AudioVideoSwitcher) this.target;
        CosUtils.mainHandler.post(() -> switcher.callback.invoke(false, String.valueOf(cosXmlClientException != null ? cosXmlClientException.getMessage() : cosXmlServiceException.getMessage())));
    }
    /**
     * Resumes the suspended coroutine with a failure result that wraps the throwable.
     */
    @Override
    public void onFailure(Call call,Throwable throwable){
        ((CancellableContinuation) this.target).resumeWith(ResultKt.createFailure(throwable));
    }
    /**
     * A success with a body resumes with the body. A success with a null body resumes with a
     * KotlinNullPointerException naming the interface method from the Invocation tag. A
     * non-success code resumes with an HttpException.
     */
    @Override
    public void onResponse(Call call, Response response) {
        CancellableContinuation continuation = (CancellableContinuation) this.target;
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                continuation.resumeWith(body);
                return;
            }
            Object tag = call.request().tag(Invocation.class);
            // Throws NullPointerException when the request carries no Invocation tag.
            tag.getClass();
            Method method = ((Invocation) tag).method();
            Class cls = method.getDeclaringClass();
            KotlinNullPointerException kotlinNullPointerException = new KotlinNullPointerException("Response from " + cls.getName() + "."
                    + method.getName() + " was null but response body type was declared as non-null");
            continuation.resumeWith(ResultKt.createFailure(kotlinNullPointerException));
            return;
        }
        continuation.resumeWith(ResultKt.createFailure(new HttpException(response)));
    }
    /**
     * Reports success with the uploaded object's access URL on CosUtils.mainHandler.
     */
    @Override
    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult){
        AudioVideoSwitcher switcher = (AudioVideoSwitcher) this.target;
        CosUtils.mainHandler.post(() -> switcher.callback.invoke(true, cosXmlResult.accessUrl));
    }
    /**
     * A null error is ignored; otherwise its main error code is logged and dispatched as a track
     * error event.
     */
    @Override
    public void onVideoTrackError(TVKVideoTrackInfo tVKVideoTrackInfo, TVKError tVKError) {
        TrackInfoHandler trackInfoHandler = (TrackInfoHandler) this.target;
        if (tVKError != null) {
            trackInfoHandler.writeLog("VMTTrackInfoHandler", "onVideoTrackError: errorCode=" + tVKError.getMainErrorCode());
            trackInfoHandler.dispatchEvent(new OnVideoTrackErrorEvent(tVKError.getMainErrorCode()));
        }
    }
    @Override
    public void onVideoTrackNetInfo(TVKVideoTrackInfo tVKVideoTrackInfo, TVKNetVideoInfo tVKNetVideoInfo) {
    }
    /**
     * Ending display dispatches visibility false, and onVideoTrackShowingStart below dispatches
     * true, both for the same track info.
     */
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
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int decoration = 0;
        WindowInsetsCompat windowInsets = insets ;
        switch (this.mode){
            default:{
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // Insets are dropped unless the bar fits system windows. AppBarLayout keeps its
                // last insets and top inset to itself, so the top inset is read off the insets.
                if (!appBarLayout.getFitsSystemWindows()) {
                    windowInsets = null;
                }
                // Drawing is enabled only when a status bar foreground is set and the top inset
                // is positive.
                if (appBarLayout.getStatusBarForeground() != null && windowInsets != null && windowInsets.getSystemWindowInsetTop() > 0) {
                    decoration = 1;
                }
                // setWillNotDraw(true) skips onDraw whenever there is no decoration to paint. For
                // example, with fitting on, a foreground set and a top inset of 24, it draws; with
                // a top inset of 0, it does not. The original insets are returned unconsumed in
                // every case.
                appBarLayout.setWillNotDraw(decoration == 0);
                appBarLayout.requestLayout();
                return insets;
            }
            // Mode 1 is appcompat's status guard over the action-mode view; AppCompatDelegateImpl
            // and its fields are package-private, so the view applies the insets itself.
            case 1:{
                return ViewCompat.onApplyWindowInsets(view, insets);
            }
        }

    }

    /**
     * In mode 15 the target must be a String and is shown in angle brackets, for example "abc"
     * becomes "<abc>".
     */
    @Override public String toString() {
        switch (this.mode) {
            case 15 :
                return "<" + (String) this.target + ">";
            default :
                return super.toString();
        }
    }

    /**
     * Stores the given target as is, without the mode-based setup of the int-only constructor.
     */
    public MultiModeCallback(Object target,int mode){
        this.mode = mode;
        this.target = target;
    }
    /**
     * Fixes the mode at 4 and builds a GestureDetector from the context and listener, passing null
     * for the handler argument.
     */
    public MultiModeCallback(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.mode = 4;
        this.target = new GestureDetector(context, onGestureListener, null);
    }
}
