/*
 * Drives paging for the collect list through the activity's UserViewModel. Refresh sets
 * messagePage to 1 and requests it; load-more increments messagePage and requests the new value,
 * so the counter tracks the last page asked for. MyCollectResultHandler reloads the page held in
 * that same counter after a delete. A long press is handed to MyCollectActivity.onItemClick.
 */
package app.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.mine.ui.func.MyCollectActivity;

import app.adapter.listener.OnItemLongClickListener;
import app.adapter.listener.OnLoadMoreListener;
import event.listener.StateListener;
import event.refresh.HandlerSet;
import viewmodel.UserViewModel;

public final class MyCollectListener implements OnItemLongClickListener, StateListener, OnLoadMoreListener {
    public final MyCollectActivity activity;

    @Override // app.adapter.listener.OnLoadMoreListener
    public void onLoadMore() {
        MyCollectActivity myCollectActivity = this.activity;
        int defaultFlag = MyCollectActivity.DEFAULT_FLAG;
        UserViewModel listViewModel = myCollectActivity.getListViewModel();
        // With messagePage at 2 this asks for page 3; nothing here waits for the earlier request
        // to return first.
        listViewModel.messagePage++;
        listViewModel.requestComments(listViewModel.messagePage);
    }

    public MyCollectListener(MyCollectActivity myCollectActivity) {
        this.activity = myCollectActivity;
    }

    @Override // app.adapter.listener.OnItemLongClickListener
    public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MyCollectActivity.onItemClick(this.activity, baseQuickAdapter, view, i);
    }

    @Override // event.listener.StateListener
    public void onStateChanged(HandlerSet handlerSet) {
        MyCollectActivity myCollectActivity = this.activity;
        int defaultFlag = MyCollectActivity.DEFAULT_FLAG;
        UserViewModel listViewModel = myCollectActivity.getListViewModel();
        // The reset to 1 comes before the request, so a later load-more continues from page 2.
        listViewModel.messagePage = 1;
        listViewModel.requestComments(1);
    }
}
