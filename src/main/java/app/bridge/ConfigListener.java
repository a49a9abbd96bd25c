/*
 * Gathers unrelated callbacks and helpers in one class: the final type field picks a behaviour,
 * and target holds the object each method casts and acts on. Retrofit results complete a
 * CompletableFuture (type 20) or resume a Kotlin Continuation. Refresh gestures drive a
 * StateHolder (type 10) or a CommentDialog, and TVK live-info results go to a LivePreloadManager
 * (type 11) or a RequestDispatcher. Elsewhere target is cast with no type check, to a
 * ProfileInstallReceiver, ProjectionHelper, SdkCore, Context, PersonalActivity, SplashActivity or
 * ContentNodeList. A target of the wrong class fails with ClassCastException only when such a
 * method runs.
 */
package app.bridge;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import coil.Coil;
import coil.request.ImageRequest;

import com.airbnb.lottie.network.FileExtension;

import com.drabetro.zett.login.ui.SplashActivity;
import com.drabetro.zett.mine.ui.PersonalActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.dialog.CommentDialog;
import app.dlna.AppUtils;
import app.executor.AudioVideoSwitcher;
import app.input.InputContentInfoWrapper;
import app.projection.ProjectionHelper;
import app.AppContextHolder;
import content.ContentDocument;
import liveinfo.LiveInfoCallback;
import logging.Logger2;
import nativelib.NativeUtils;
import preload.LivePreloadManager;
import request.PendingRequest;
import request.RequestDispatcher;
import state.StateHolder;
import task.TaskRunnable;
import log.LogUtil;
import nativeinit.NativeInitListener;
import projection.callback.ConnectListener;
import xml.XmlDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.CompletableFuture;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import org.cybergarage.upnp.std.av.server.object.ContentNodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 多种回调的合并实现，用途由type区分，target保存各用途对应的对象。
 */
public class ConfigListener
        implements ProfileInstaller.DiagnosticsCallback,
        NativeInitListener,
        OnRefreshLoadMoreListener,
        Callback,
        ConnectListener,
        LiveInfoCallback,
        Runnable {
    public static ConfigListener instance;
    /**
     * Fixed at construction. Each switch below compares against it, and a value not listed in a
     * switch falls to that switch's default branch.
     */
    public final int type;
    /**
     * Public and not final, so outside code may replace it. Its runtime class must agree both with
     * type and with whichever method gets invoked.
     */
    public Object target;
    /**
     * The type picks target's start value: 16 gets a HashMap<String, String>, 19 gets a plain
     * Object, and any other type a LinkedHashMap. Only these map-backed instances suit
     * putIfNotEmpty. (Type 19 also made a main-looper Handler whose callback was material's
     * snackbar timeout, a library-internal lambda; that handler is not made here.)
     */
    public ConfigListener(int type) {
        this.type = type;
        switch (type) {
            case 16:
                target = new HashMap<String, String>();
                break;
            case 19:
                target = new Object();
                break;
            default:
                // LinkedHashMap keeps insertion order, so pairs added through putIfNotEmpty are
                // iterated in the order they were put.
                target = new LinkedHashMap<>();
                break;
        }
    }

    // 将此类用于回调的实体
    public ConfigListener(Object target, int type) {
        // Each callback casts target by type, so target must match it: 10 means StateHolder, 11
        // means LivePreloadManager, 13 means ContentNodeList, and 20 means a CompletableFuture.
        this.type = type;
        this.target = target;

    }

    /**
     * The boolean is ignored and only selects this overload. target stays null, so it has to be
     * assigned before any method casts it.
     */
    public ConfigListener(int type, boolean unused) {
        this.type = type;
    }

    public ConfigListener(Uri contentUri, ClipDescription description, Uri linkUri) {

        // Type 14 only holds the three values; none of the callbacks in this class switch on 14.
        this.type = 14;

        // API 25 (N_MR1) and later take the wrapper branch. Older devices get an
        // AudioVideoSwitcher built with 19 and the same three values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // 保存成InputContentInfo的信息在target；
            this.target = new InputContentInfoWrapper(contentUri, description, linkUri);
        } else {
            this.target = new AudioVideoSwitcher(19, contentUri, description, linkUri);
        }

    }

    /*
     * key为空时忽略；value为空时存入空字符串。
     */
    public static void putIfNotEmpty(ConfigListener map, String key, String value) {
        // TextUtils.isEmpty is true for null as well as "", so a null key is dropped too and the
        // map never gains an empty key.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // For example, putIfNotEmpty(m, "a", null) stores "a" -> "", so readers never see a null
        // value.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        ((HashMap) map.target).put(key, value);
    }

    /**
     * Pulling down reloads the comments from the first page; pulling up loads the next page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Type 10 drives a StateHolder; every other type assumes a CommentDialog. onLoadMore uses
        // the same split.
        switch (this.type) {
            case 10:
                ((StateHolder) target).setActive(true);
                break;
            default:
                ((CommentDialog) target).loadComments(true);
                break;
        }
    }

    /**
     * Same type test as onRefresh with the boolean inverted: false for the StateHolder, and
     * loadComments(false) for a CommentDialog.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        switch (this.type) {
            case 10:
                ((StateHolder) target).setActive(false);
                break;
            default:
                ((CommentDialog) target).loadComments(false);
                break;
        }
    }

    @Override
    public void onNativeInitFailed() {
        // Only logs under the Qp.QFW tag; nothing else reacts to the failure here.
        LogUtil.log("Qp.QFW", "Something wrong when init native.");
    }

    @Override
    public void onResultReceived(int resultCode, Object data) {
        // Stays empty for codes not listed below, such as 9, so those are logged with an empty
        // message.
        String caseString = "";
        // The names are used for logging only; the receiver is still given the raw resultCode once
        // logging is done, whatever the code.
        switch (resultCode) {
            case 1:
                caseString="RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                caseString="RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                caseString="RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                caseString="RESULT_NOT_WRITABLE";
                break;
            case 5:
                caseString="RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                caseString="RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                caseString="RESULT_IO_EXCEPTION";
                break;
            case 8:
                caseString="RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                caseString="RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                caseString="RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }

        // For codes 6 to 8, data is cast to Throwable, so it must be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", caseString, (Throwable) data);
        } else {
            // Every other code, including unknown ones, is logged at debug level, and data is not
            // looked at.
            Log.d("ProfileInstaller", caseString);
        }

        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        // Logs one fixed message whatever arrives; code and data are both ignored.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResponse(Call call, Response serverResponse) {
        Response response= serverResponse;

        // Type 20 completes a CompletableFuture; any other type resumes a coroutine continuation.
        // An unsuccessful response becomes an HttpException in both cases.
        switch (this.type) {
            case 20:
                // isSuccessful means an HTTP status from 200 to 299. body() can be null (e.g. for
                // 204) and is handed on unchanged.
                if (response.isSuccessful()) {
                    ((CompletableFuture) target).complete(response.body());
                } else {
                    ((CompletableFuture) target).completeExceptionally(new HttpException(response));
                }
                break;

            default:
                // A plain body passed to resumeWith counts as a successful Result. A failure must
                // be wrapped by createFailure so that the suspended caller sees the exception
                // thrown.
                if (response.isSuccessful()) {
                    ((Continuation) target).resumeWith(response.body());
                } else {
                    Throwable exception = new HttpException(response);
                    ((Continuation) target).resumeWith(ResultKt.createFailure(exception));
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        switch ( this.type) {
            // Network and conversion errors arrive here instead of onResponse, and are passed
            // through unwrapped, unlike the HttpException built for non-2xx responses.
            case 20:
                ((CompletableFuture) target).completeExceptionally(throwable);
                break;
            default:
                ((Continuation) target).resumeWith(ResultKt.createFailure(throwable));
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, TVKLiveVideoInfo videoInfo) {
        com.tencent.qqlive.tvkplayer.tools.utils.TVKLog.info(
                "TVKPreloadMgr",
                "preload live video info success, pid:"
                        + videoInfo.getLivePid()
                        + ", chid:"
                        + videoInfo.getLiveChid()
                        + ", requestId:"
                        + requestId
        );
        // No type check here: onSuccess always treats target as a LivePreloadManager.
        LivePreloadManager preloadManager = (LivePreloadManager) target;
        preloadManager.pendingRequests.remove(Integer.valueOf(requestId));
        // The id has already left pendingRequests when deliverInfo hands the info on.
        LivePreloadManager.deliverInfo(preloadManager, requestId, videoInfo);
    }

    @Override
    public void onFailure(int requestId, TVKError tvkError) {
        switch (this.type) {
            case 11:
                com.tencent.qqlive.tvkplayer.tools.utils.TVKLog.error("TVKPreloadMgr", "preload live video info failed, error:" + tvkError + ", requestId:" + requestId);
                LivePreloadManager preloadManager = (LivePreloadManager) target;
                preloadManager.pendingRequests.remove(Integer.valueOf(requestId));
                // Same clean-up as onSuccess: the id is removed first, then the request is closed
                // through finishRequest(requestId, false) instead of deliverInfo.
                preloadManager.finishRequest(requestId, false);
                break;

            // Any other type treats target as a RequestDispatcher and forwards the error to the
            // dispatcher's callback, either directly or via its handler.
            default:
                RequestDispatcher dispatcher = (RequestDispatcher) target;
                Logger2 logger = dispatcher.logger;
                // An id no longer in requests is treated as cancelled, and the failure is dropped.
                if (!dispatcher.requests.containsKey(requestId)) {
                    logger.log("[handleOnFailure] request canceled ,return");
                    break;
                }
                Handler handler = dispatcher.handler;
                // With a handler present, the failure is reposted as a TaskRunnable (7, this
                // listener, the error) and handling stops here. The direct callback below runs
                // only when handler is null.
                if (handler != null) {
                    handler.post(new TaskRunnable(requestId, 7, this, tvkError));
                    break;
                }
                PendingRequest pendingRequest = dispatcher.findRequest(requestId);
                LiveInfoCallback callback = dispatcher.callback;
                // Both a request record and a callback are required; if either is missing, the
                // failure is logged as cancelled and discarded.
                if (pendingRequest == null || callback == null) {
                    logger.log("[handleOnFailure] request canceled ,return");
                    break;
                }
                callback.onFailure(requestId, tvkError);
                break;
        }
    }

    @Override
    public void run() {
        com.tencent.ktsdkqmsp.sdk.c.SdkCore core = ((com.tencent.ktsdkqmsp.sdk.c.SdkCore) this.target);
        // Runs only while the static flag initialized is set and core.nativeVersionRead is false.
        // nativeVersionRead turns true only on a 0 result with an Integer output, so a failed
        // attempt is retried on the next run.
        if (com.tencent.ktsdkqmsp.sdk.c.SdkCore.initialized && !core.nativeVersionRead) {
            try {
                Object[] objects = new Object[1];
                // dispatch receives the fixed 1L and 512L, the native environment, core.d and the
                // app context. objects is its single output slot, and a 0 return counts as
                // success.
                if (com.tencent.ktsdkqmsp.sdk.c.SdkCore.dispatch(1L, 512L, NativeUtils.getEnvironment(), core.d, AppContextHolder.appContext, objects) == 0) {
                    Object object = objects[0];
                    if (object != null && object instanceof Integer) {
                        // Unboxing into nativeVersion happens only after the instanceof test, so a
                        // non-Integer result cannot throw here.
                        core.nativeVersion = (Integer) object;
                        core.nativeVersionRead = true;
                    }
                }

                // Logged even when the query failed, with core.nativeVersion left unchanged.
                LogUtil.log("Qp.QFW", String.format("Native ver: %d(%s)", core.nativeVersion, NativeUtils.formatVersion(core.nativeVersion)));
            } catch (Throwable t) {
                // Catching Throwable also covers Errors such as UnsatisfiedLinkError. run returns
                // normally, and nativeVersionRead keeps whatever value it had.
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onDisconnect(DeviceWrapper deviceWrapper) {
        // Logs, then forwards to ProjectionHelper.eventListener. With no listener set, the event
        // is only logged.
        AppUtils.logInfo("ProjectionHelp", "onDisconnect :" + deviceWrapper);
        ConnectListener connectListener = ((ProjectionHelper) target).eventListener;
        if (connectListener != null) {
            connectListener.onDisconnect(deviceWrapper);
        }
    }

    @Override
    public void onConnect(DeviceWrapper deviceWrapper, TransmissionException transmissionException) {
        ProjectionHelper projectionHelper = (ProjectionHelper) target;
        AppUtils.logInfo("ProjectionHelp", "onConnect :" + deviceWrapper + " Ex:" + transmissionException);
        // Casting starts only on a clean connect (null exception) while the helper's connecting
        // flag is set. startCast(false) runs before the listener hears of the connect.
        if (transmissionException == null && projectionHelper.connecting) {
            projectionHelper.startCast(false);
        }
        // The listener is told about every connect, failed or not, and gets the exception as it
        // came in.
        ConnectListener connectListener = projectionHelper.eventListener;
        if (connectListener != null) {
            connectListener.onConnect(deviceWrapper, transmissionException);
        }
    }

    /**
     * 加载失败时改为加载本地占位图片;
     */
    public void onError() {
        // target must be a PersonalActivity whose binding holds the avatar view.
        ShapeableImageView shapeableImageView = ((PersonalActivity) target).binding.ivAvatar;
        Object model = Integer.valueOf(2131231024);
        // Enqueues the fixed integer model 2131231024 on Coil's shared loader with the avatar as
        // target. enqueue is asynchronous, so the view changes later, off this call.
        Coil.imageLoader(shapeableImageView.getContext()).enqueue(new ImageRequest.Builder(shapeableImageView.getContext()).data(model).target(shapeableImageView).build());
    }

    /**
     * 根据cacheKey查找已缓存的文件，找不到时返回null;
     */
    public File findCachedFile(String cacheKey) {
        // Checked in the order JSON, ZIP, and the first existing file wins. Only final names are
        // tried, never the temporary names that writeCacheFile uses. (Lottie 4.2.2, the app's, has
        // no GZIP extension, so there is no third name to try.)
        File file = new File(getCacheDir(), cacheFileName(cacheKey, FileExtension.JSON, false));
        if (file.exists()) {
            return file;
        }

        file = new File(getCacheDir(), cacheFileName(cacheKey, FileExtension.ZIP, false));
        if (file.exists()) {
            return file;
        }

        // Each getCacheDir call above may create lottie_network_cache, so even a lookup that
        // returns null can leave that directory behind.
        return null;
    }

    /**
     * 应用的所有主题设置
     */
    public void applyTheme() {
        // One TypedValue is reused, so each resolveAttribute call overwrites what the previous
        // call stored in it.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ((SplashActivity) target).getTheme();
        theme.resolveAttribute(2130970185, typedValue, true);

        // Applied only when the attribute resolves: the splash icon's drawable is loaded.
        if (theme.resolveAttribute(2130970183, typedValue, true)) {
            ContextCompat.getDrawable((SplashActivity) target, typedValue.resourceId);
        }

        theme.resolveAttribute(2130969814, typedValue, true);
        // setTheme runs only when the attribute resolves to a resource reference; resourceId is 0
        // when the value is not a reference.
        if (theme.resolveAttribute(2130969698, typedValue, true) && typedValue.resourceId != 0) {
            ((SplashActivity) target).setTheme(typedValue.resourceId);
        }
    }

    public File getCacheDir() {
        /*缓存文件为私有文件存放在:/data/data/<包名>/cache*/
        // target is the application context (the one Lottie's cache provider keeps).
        File file = new File(((Context) target).getCacheDir(), "lottie_network_cache");
        // A plain file that holds the directory's name is deleted first, so that mkdirs can create
        // the directory in its place.
        if (file.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        // The mkdirs result is ignored. If creation fails, the returned File names a missing
        // directory, and later opens inside it throw.
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }

        return file;
    }

    /**
     * 将response写入cacheFile，并返回已经写入文件的文件;
     */
    public File writeCacheFile(String cacheKey, InputStream stream, FileExtension extension) throws IOException {
        // incomplete = true gives the temporary name, so findCachedFile cannot see this file. This
        // method never renames it, so the data becomes findable only once something moves it to
        // the final name.
        File file = new File(getCacheDir(), cacheFileName(cacheKey, extension, true));
        try {
            // FileOutputStream truncates an existing file of the same name, so a repeated write
            // starts from empty.
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read returns -1. For example, a 2500-byte stream is
                // written as 1024, 1024 and then 452 bytes.
                while ((len = stream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
            } finally {
                // Closed inside the inner finally, so the output file is released before the input
                // stream, even when copying throws.
                outputStream.close();
            }

        } finally {
            // The caller's stream is always closed here, on success or failure, so it cannot be
            // read again afterwards.
            stream.close();
        }
        return file;
    }

    /**
     * 根据给的缓存区域键返回相对应的缓存文件名;
     */
    public static String cacheFileName(String cacheKey, FileExtension extension, boolean incomplete) {
        String extensionStr;
        if (incomplete) {
            extensionStr = extension.tempExtension();
        } else {
            extensionStr = extension.extension;
        }

        String fileName = cacheKey.replaceAll("\\W+", "");

        // 242 plus the 13-character "lottie_cache_" prefix caps the whole name at 255 characters.
        // With ".json" (5 characters), the key part may be 237 characters.
        int fileNameLengthMax = 242 - extensionStr.length();
        if (fileName.length() > fileNameLengthMax) {
            try {
                // A longer key is replaced by its MD5 digest, written as 32 lowercase hex
                // characters (two per byte via %02x). The stripped key is pure ASCII, so the
                // default charset of getBytes does not change the digest.
                byte[] digest = MessageDigest.getInstance("MD5").digest(fileName.getBytes());
                StringBuilder fileNameBuilder = new StringBuilder();
                for (byte b : digest) {
                    fileNameBuilder.append(String.format("%02x", b));
                }
                fileName = fileNameBuilder.toString();
            } catch (NoSuchAlgorithmException e) {
                // Fallback when MD5 is unavailable: a 300-character key with ".json" keeps only
                // its first 237 characters.
                fileName = fileName.substring(0, fileNameLengthMax);
            }
        }

        return "lottie_cache_" + fileName + extensionStr;
    }

    /**
     * Writes a fresh ContentDocument's root tag and attributes, each node of the ContentNodeList
     * target at indent level 1, then the closing tag. Unlike writeXml, it emits no XML
     * declaration.
     */
    public void writeDocument(PrintWriter writer) {
        XmlDocument document = new ContentDocument();
        writer.print("<" + document.xmlNodeName);
        document.writeAttributes(writer);
        writer.println(">");
        ContentNodeList nodes = (ContentNodeList) target;
        int nSize = nodes.size();
        for (int i = 0; i < nSize; i++) {
            nodes.getContentNode(i).output(writer, 1, false);
        }
        writer.println("</" + document.xmlNodeName + ">");
    }

    @Override
    public String toString() {
        switch (this.type){
            // Type 13 renders the node list as XML through writeXml; every other type falls back
            // to Object.toString.
            case 13:
                String xml = "";
                try {
                    ByteArrayOutputStream bytes=new ByteArrayOutputStream();
                    OutputStreamWriter streamWriter=new OutputStreamWriter(bytes,"UTF-8");
                    PrintWriter out=new PrintWriter(streamWriter);
                    writeXml(out);
                    // The writers buffer their output, so without this flush the byte array could
                    // still be empty or cut short when it is read.
                    out.flush();
                    // bytes.toString() decodes with the platform default charset rather than the
                    // UTF-8 named above. Android's default is UTF-8, so the text round-trips
                    // there.
                    xml = bytes.toString();
                } catch (UnsupportedEncodingException e) {

                }
                // The empty string is returned only if making the UTF-8 writer throws, and Java
                // guarantees UTF-8 support.
                return xml;
            default:
                return super.toString();
        }
    }

    public void writeXml(PrintWriter writer) {
        // The declaration is printed with no line break, so the root tag follows it on the same
        // line.
        writer.print("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        XmlDocument document = new ContentDocument();

        String xmlNodeName = document.xmlNodeName;
        writer.print("<" + xmlNodeName);
        document.writeAttributes(writer);
        writer.println(">");
        ContentNodeList nodes = (ContentNodeList) target;
        int nSize = nodes.size();
        for (int i = 0; i < nSize; i++) {
            // Same node output as writeDocument: indent level 1 with false as the last flag.
            nodes.getContentNode(i).output(writer, 1, false);
        }
        writer.println("</" + xmlNodeName + ">");
    }
}
