/*
 * Routes gestures on the my-comments list to MyCommentActivity and its UserViewModel. Refresh
 * resets the shared userPage counter to 1, and load-more raises it by one before asking for that
 * page, so the counter names the page last requested. Child-view taps either start a delete or
 * open the comment's detail. A delete records the row position in activity.page, and
 * MyCommentResultHandler removes that row once the server answers.
 */
package app.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.mine.ui.func.MyCommentActivity;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import viewmodel.UserViewModel;

public final class MyCommentListener implements OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {
    public final MyCommentActivity activity;

    public MyCommentListener(MyCommentActivity myCommentActivity) {
        this.activity = myCommentActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout handlerSet) {
        MyCommentActivity myCommentActivity = this.activity;
        UserViewModel viewModel = myCommentActivity.getViewModel();
        // The increment comes before the request: with userPage at 3 the call asks for page 4 and
        // leaves userPage at 4 for the next load.
        viewModel.userPage++;
        viewModel.requestMyComments(viewModel.userPage);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyCommentActivity myCommentActivity = this.activity;
        BaseQuickAdapter commentAdapter = myCommentActivity.adapter;
        int id = view.getId();
        if (id == R.id.fl_side_delete) {
            // Stored before the delete trigger fires, because MyCommentResultHandler later removes
            // the adapter row at this position when the response code is 0.
            myCommentActivity.page = position;
            UserViewModel viewModel = myCommentActivity.getViewModel();
            int commentId = ((CommentBean) commentAdapter.getData().get(position)).getId();
            // The comment id goes to the view model's delete trigger as a one-entry map keyed
            // "id".
            viewModel.commentDeleteTrigger.setValue(MapsKt.mapOf(new Pair("id", Integer.valueOf(commentId))));
            RecyclerView recyclerView = commentAdapter.getRecyclerViewOrNull();
            Object swipeView = null;
            if (recyclerView != null) {
                // Only a row that is currently laid out has a view holder; an off-screen position
                // gives null and leaves swipeView null.
                BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                if (baseViewHolder != null) {
                    swipeView = baseViewHolder.getViewOrNull(R.id.swipe_reveal_layout);
                }
            }
            // Throws NullPointerException when no swipe layout was found, before the cast below.
            swipeView.getClass();
            // close the swiped row
            ((SwipeRevealLayout) swipeView).close(true);
        } else if (id == R.id.tv_comment_content) {
            // Taps on the content, the source URL and the source title all open the same detail
            // view for the tapped comment.
            myCommentActivity.openDetail((CommentBean) commentAdapter.getData().get(position));
        } else if (id == R.id.tv_res_origin_url) {
            myCommentActivity.openDetail((CommentBean) commentAdapter.getData().get(position));
        } else if (id == R.id.tv_res_origin_title) {
            myCommentActivity.openDetail((CommentBean) commentAdapter.getData().get(position));
        }
    }

    @Override
    public void onRefresh(RefreshLayout handlerSet) {
        MyCommentActivity myCommentActivity = this.activity;
        UserViewModel viewModel = myCommentActivity.getViewModel();
        viewModel.userPage = 1;
        viewModel.requestMyComments(1);
    }
}
