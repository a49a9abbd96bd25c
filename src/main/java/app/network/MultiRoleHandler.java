package app.network;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.service.LikeService;
import com.drabetro.zett.utils.CommonUtils;
import com.drabetro.zett.widget.StreamItemView;
import com.google.android.gms.tasks.Task;
import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.wan.https.body.request.ControlReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import core.ViewFinder;
import app.dialog2.CommentDialog;
import app.dialog2.CommentListObserver;
import app.dialog2.CommentReplyObserver;
import app.dlna.AppUtils;
import projection.callback.MessageListener;
import app.projection.WanPlayerManager;
import app.tasks.TaskCompleteListener;
import app.transport2.CastPlayDispatcher;
import app.transport2.DispatcherHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultiRoleHandler implements OnItemClickListener, OnItemChildClickListener, TaskCompleteListener {
    public static MultiRoleHandler instance;
    // Selects which of the roles below this instance plays.
    public final int kind;
    public Object target;

    /**
     * The response cache of the casting requests: one process-wide map from url to response.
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each branch reads the comment at position from the adapter's current list, so position
        // must still be valid there.
        CommentDialog dialog = (CommentDialog) this.target;
        int id = view.getId();
        if (id == 2131296748) {
            LikeService like = CommentDialog.likeService;
            CommentBean commentBean = (CommentBean) dialog.adapter.getData().get(position);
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
                like.likeDeleteUseObservable(RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentListObserver(dialog, 1));
                commentBean.setLikeNum(commentBean.getLikeNum() - 1);
            } else {
                like.likeAddUseObservable(RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentListObserver(dialog, 2));
                commentBean.setLikeNum(commentBean.getLikeNum() + 1);
            }
            commentBean.setLiked(!commentBean.getLiked());
            dialog.adapter.notifyItemChanged(position);
        } else if (id == 2131297524) {
            CommentDialog.showReplyDialog(dialog, ((CommentBean) dialog.adapter.getData().get(position)).getId());
        } else if (id != 2131297462) {
            if (id == 2131297463) {
                ((CommentBean) dialog.adapter.getData().get(position)).setExpand(false);
                dialog.adapter.notifyItemChanged(position);
            }
        } else {
            // Expanding requests the first page of 20 child replies. CommentReplyObserver receives
            // the position so it can refresh that row.
            CommentBean commentBean = (CommentBean) dialog.adapter.getData().get(position);
            commentBean.setExpand(true);
            HashMap hashMap = new HashMap();
            hashMap.put("page", Integer.valueOf(1));
            hashMap.put("id", commentBean.getId());
            hashMap.put("size", Integer.valueOf(20));
            RequestBody body = RequestBody.create(CommonUtils.toJson(hashMap), MediaType.parse("application/json;charset=utf-8"));
            CommentDialog.commentService.commentListChildObservable(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentReplyObserver(dialog, commentBean, position));
        }
    }

    /**
     * A null or empty key returns null without touching the map. A key is removed once, so a
     * second call for the same url returns null.
     */
    public synchronized Object removeCallback(String str) {
        String uRLString = str;
        if (TextUtils.isEmpty(uRLString)) {
            return null;
        }
        return ((HashMap) this.target).remove(uRLString);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StreamItemView.selectStream((StreamItemView) this.target, position);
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
                    Toast.makeText(ViewFinder.getContext(), "设备已离线，请打开电视及极光TV应用后重试", 1).show();
                }
                CastPlayDispatcher dispatcher = manager.castPlayDispatcher;
                if (dispatcher != null) {
                    TsVideoInfo tsVideoInfo = manager.videoInfo;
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
        MessageListener listener = manager.playerListener;
        if (listener == null) {
            return;
        }
        DeviceWrapper deviceWrapper = manager.device;
        // A zero code delivers the payload with no exception. Any other code wraps it in
        // TransmissionException.
        if (errorCode == 0) {
            listener.onMessage(deviceWrapper, obj, null);
        } else {
            listener.onMessage(deviceWrapper, obj, new TransmissionException(errorCode));
        }
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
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
}
