package app.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.mine.ui.func.MyRecordActivity;

import app.adapter.listener.OnItemLongClickListener;
import app.adapter.listener.OnLoadMoreListener;
import app.loadmore.LoadMoreHelper;
import event.listener.StateListener;
import event.refresh.HandlerSet;

public final class MyRecordListener implements OnLoadMoreListener, StateListener, OnItemLongClickListener {
    public final MyRecordActivity activity;

    /**
     * This list never pages: any load-more request is answered at once with the end state.
     */
    @Override // app.adapter.listener.OnLoadMoreListener
    public void onLoadMore() {
        LoadMoreHelper.loadEnd(this.activity.adapter.i());
    }

    public MyRecordListener(MyRecordActivity myRecordActivity) {
        this.activity = myRecordActivity;
    }

    /**
     * Refresh and long-press are handled by the activity's own static handlers.
     */
    @Override // event.listener.StateListener
    public void onStateChanged(HandlerSet handlerSet) {
        MyRecordActivity.onRefresh(this.activity, handlerSet);
    }

    @Override // app.adapter.listener.OnItemLongClickListener
    public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MyRecordActivity.onItemClick(this.activity, baseQuickAdapter, view, i);
    }
}
