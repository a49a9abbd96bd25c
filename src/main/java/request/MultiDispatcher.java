package request;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.stream.ui.StreamListActivity;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.utils.cache.CacheStore;
import com.drabetro.zett.widget.StreamItemView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.dialog2.CommentDialog;
import app.dialog2.CommentHolder;
import app.share.dialog.ShareDialog;

import android.text.TextUtils;

import app.dlna.AppUtils;
import danmaku.DanmuInfo;
import danmaku.DanmuListener;
import network.RequestError;
import danmu.DanmuSupportChecker;
import danmu.DanmuSupportResult;
import th.DanmuCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class with many roles: type picks the behaviour, and delegate holds the object the role
 * works on. Each method casts delegate to the class its role expects, so calling a method that
 * belongs to another role throws ClassCastException.
 */
public final class MultiDispatcher implements OnRefreshLoadMoreListener, Callback, OnItemClickListener,
        OnItemLongClickListener, DanmuSupportChecker, ResponseCallback {
    public Object delegate;
    public final int type;

    @Override
    public void onLoadMore(RefreshLayout event) {
        StreamListActivity streamListActivity = (StreamListActivity) this.delegate;
        streamListActivity.loadData(false);
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        StreamListActivity streamListActivity = (StreamListActivity) this.delegate;
        streamListActivity.loadData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StreamItemView streamItemView = (StreamItemView) delegate;
        StreamItemView.selectStream(streamItemView, position);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Type 15 shows a failure toast and closes the share dialog.
        ShareDialog shareDialog = (ShareDialog) this.delegate;
        Resources resources = shareDialog.getContext().getResources();
        String cancelCollect = resources.getString(2131821565);
        ToastUtils.showToast(cancelCollect);
        shareDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Type 15 un-favourites only when the body reports success; any other outcome leaves the
        // dialog open.
        Resp v = (Resp) response.body();
        if (v != null && v.getSuccess()) {
            ((ShareDialog) this.delegate).updateCollectIcon(false);
            ((ShareDialog) this.delegate).mShareBean.setFav(false);
            Resources resources = ((ShareDialog) this.delegate).getContext().getResources();
            String cancelCollect = resources.getString(2131821568);
            ToastUtils.showToast(cancelCollect);
            ((ShareDialog) this.delegate).dismiss();
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        CommentDialog dialog = (CommentDialog) delegate;
        CacheStore.getInstance();
        // The share dialog opens only while sharing is not disabled in the settings.
        if (!CacheStore.isSettingsDisabledForward()) {
            Context context = dialog.context;
            ShareDialog shareDialog = new ShareDialog(context, 2131887343);
            Object base = dialog.adapter.getData().get(position);
            CommentBean commentBean = (CommentBean) base;
            Object holder = dialog.holder;
            String title = ((CommentHolder) holder).resBean.getData().getTitle();
            shareDialog.setCommentShare(commentBean, title);
            shareDialog.show();
        }
        return true;
    }

    /**
     * Role 14: the TV's danmu support is remembered for the TV and handed to the feature
     * capability (delegate).
     */
    @Override
    public void onResult(DanmuSupportResult result) {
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
        AppUtils.logError("SyncTv", "init error:" + error);
    }

    public MultiDispatcher(Object delegate2, int type) {
        this.type = type;
        this.delegate = delegate2;
    }
}
