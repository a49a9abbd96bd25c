/*
 * Forwards refresh and item clicks from the record list to MyRecordActivity's static handlers,
 * passing the activity and the callback's own arguments through unchanged.
 */
package app.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.mine.ui.func.MyRecordActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class MyRecordListener implements OnLoadMoreListener, OnRefreshListener, OnItemClickListener {
    public final MyRecordActivity activity;

    @Override // app.adapter.listener.OnLoadMoreListener
    public void onLoadMore() {
        // Every load-more request is answered with loadMoreEnd and nothing is fetched, so new data
        // comes only through onRefresh.
        this.activity.adapter.getLoadMoreModule().loadMoreEnd();
    }

    public MyRecordListener(MyRecordActivity myRecordActivity) {
        this.activity = myRecordActivity;
    }

    @Override
    public void onRefresh(RefreshLayout handlerSet) {
        MyRecordActivity.reloadRecords(this.activity, handlerSet);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyRecordActivity.handleItemClick(this.activity, baseQuickAdapter, view, position);
    }
}
