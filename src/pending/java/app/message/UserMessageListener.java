/*
 * Paging and tap handling for the user message list, all through the fragment's UserViewModel and
 * its commentPage counter. Refresh sets commentPage to 1 before requesting, and load-more raises
 * it by one and requests that page. A tap on a row opens that row's UserMessageBean URL with
 * DeepLinkingUtils.
 */
package app.message;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.mine.bean.UserMessageBean;

import app.adapter.listener.OnItemClickListener;
import app.adapter.listener.OnLoadMoreListener;
import event.listener.StateListener;
import event.refresh.HandlerSet;
import viewmodel.UserViewModel;

public final class UserMessageListener implements StateListener, OnLoadMoreListener, OnItemClickListener {
    public final UserMessageFragment fragment;

    public UserMessageListener(UserMessageFragment userMessageFragment) {
        this.fragment = userMessageFragment;
    }

    @Override // app.adapter.listener.OnLoadMoreListener
    public void onLoadMore() {
        UserViewModel viewModel = this.fragment.getViewModel();
        // With commentPage at 4, the next request is for page 5, and the counter stays at 5 for
        // the load after it.
        viewModel.commentPage++;
        viewModel.requestUserMessages(viewModel.commentPage);
    }

    @Override // event.listener.StateListener
    public void onStateChanged(HandlerSet handlerSet) {
        UserViewModel viewModel = this.fragment.getViewModel();
        // The reset must precede the request so that later load-more calls count up from 1 again.
        viewModel.commentPage = 1;
        viewModel.requestUserMessages(1);
    }

    @Override // app.adapter.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        UserMessageFragment userMessageFragment = this.fragment;
        DeepLinkingUtils.showDeepLinking(userMessageFragment.mActivity, ((UserMessageBean) userMessageFragment.adapter.a.get(i)).getUrl());
    }
}
