/*
 * Single listener for the system message list. Refresh resets the view model's systemPage to 1 and
 * requests it, and load-more increments systemPage and requests the new page. A long press opens
 * the pressed message's URL through DeepLinkingUtils in the fragment's activity.
 */
package app.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.mine.bean.SystemMessageBean;

import app.adapter.listener.OnItemLongClickListener;
import app.adapter.listener.OnLoadMoreListener;
import event.listener.StateListener;
import event.refresh.HandlerSet;
import viewmodel.UserViewModel;

public final class SystemMessageListener implements StateListener, OnLoadMoreListener, OnItemLongClickListener {
    public final SystemMessageFragment fragment;

    public SystemMessageListener(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        UserViewModel viewModel = fragment.getViewModel();
        // Incrementing first keeps systemPage equal to the page last requested, which
        // handleMessages reads to decide how a response joins the list.
        viewModel.systemPage++;
        viewModel.requestSystemMessages(viewModel.systemPage);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DeepLinkingUtils.showDeepLinking(fragment.mActivity, ((SystemMessageBean) fragment.adapter.a.get(position)).getUrl());
    }

    @Override
    public void onStateChanged(HandlerSet handlerSet) {
        UserViewModel viewModel = fragment.getViewModel();
        viewModel.systemPage = 1;
        viewModel.requestSystemMessages(1);
    }
}
