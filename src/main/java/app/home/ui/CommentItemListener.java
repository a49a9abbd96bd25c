/*
 * Routes taps on the comment list of NewsDetailActivity. Whole-row clicks and long clicks go to
 * static helpers on the activity, while taps on child views inside a row act on that row's
 * CommentBean. Liking flips the bean locally and sends the matching add or delete request,
 * replying opens the shared comment dialog, and expanding requests the reply list and listens for
 * its result. The callbacks share the activity's commentAdapter data list and index into it by the
 * tapped position.
 */
package app.home.ui;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.drabetro.zett.index.adapter.CommentAdapter;
import com.drabetro.zett.index.dialog.CommentDialog;
import com.drabetro.zett.index.vm.NewsDetailViewModel;
import app.click.IndexedObserver;

public final class CommentItemListener implements OnItemClickListener, OnItemChildClickListener, OnItemLongClickListener {

    public final NewsDetailActivity activity;

    /**
     * The observer that the last expand tap attached to the reply-list LiveData, kept so the next
     * tap can detach it.
     */
    private IndexedObserver replyObserver;

    public CommentItemListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // A long press reuses the same activity handler as a comment click, and returning true
        // marks the long press as handled.
        NewsDetailActivity.onCommentItemClick(activity, adapter, view, pos);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int pos) {
        NewsDetailActivity.onItemClick(activity, adapter, itemView, pos);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NewsDetailActivity activity = this.activity;
        CommentAdapter commentAdapter = activity.commentAdapter;

        switch (view.getId()) {

            case R.id.iv_like: {

                CommentBean item = commentAdapter.getData().get(position);
                NewsDetailViewModel vm = activity.getViewModel();

                // The request is chosen from the old liked state, and the count moves by one
                // before the flag flips; for example, a liked comment with 5 likes sends a delete,
                // shows 4, then sets liked to false.
                if (item.getLiked()) {

                    vm.commentLikeDel(item.getId(), "COMMENT");
                    item.setLikeNum(item.getLikeNum() - 1);
                } else {

                    vm.commentLikeAdd(item.getId(), "COMMENT");
                    item.setLikeNum(item.getLikeNum() + 1);
                }
                item.setLiked(!item.getLiked());
                // Only this row is rebound, which shows the new count and liked state without
                // redrawing the whole list.
                commentAdapter.notifyItemChanged(position);
                break;
            }

            case R.id.tv_reply: {
                CommentBean item = commentAdapter.getData().get(position);

                // The dialog comes from the activity's listAdapter holder. It gets the tapped
                // comment as parent and a type-0 DetailResponseCallback, which on success raises
                // the article comment count and reloads the comments.
                CommentDialog commentDialogFragment = activity.listAdapter.getValue();
                commentDialogFragment.setCommentParentId(item.getId());
                commentDialogFragment.callback(new DetailResponseCallback(activity, 0));
                commentDialogFragment.show(activity.getSupportFragmentManager(), "CommentDialog");
                break;
            }

            case R.id.tv_comment_expand: {
                CommentBean targetComment = commentAdapter.getData().get(position);
                // The flag is set now, but the row is redrawn only when the reply callback stores
                // the list and notifies this position.
                targetComment.setExpand(true);
                {
                    NewsDetailViewModel viewModel = activity.getViewModel();
                    LiveData replyResult = viewModel.getCommentReplyListLiveData();
                    CommentRepliesCallback callback = new CommentRepliesCallback(targetComment, activity, position);
                    // The previous observer is removed before a new one is added on each tap.
                    if (replyObserver != null) {
                        replyResult.removeObserver(replyObserver);
                    }
                    // The callback captures this bean and position, so a result is written to the
                    // comment that was tapped most recently.
                    replyObserver = new IndexedObserver(4, callback);
                    replyResult.observe(activity, replyObserver);
                }

                NewsDetailViewModel replyViewModel = activity.getViewModel();
                // The request goes out after the observer is attached, so its result can reach the
                // new callback.
                replyViewModel.getCommentReplyList(targetComment.getId());
                break;
            }

            case R.id.tv_comment_expanded: {
                CommentBean collapsedComment = commentAdapter.getData().get(position);
                // Collapsing sends no request, and this branch does not clear the replies already
                // on the bean; the row just redraws.
                collapsedComment.setExpand(false);
                commentAdapter.notifyItemChanged(position);
                break;
            }
        }
    }
}
