package app.home.ui;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.R;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import app.adapter.CommentAdapter;
import app.adapter.listener.OnItemChildClickListener;
import app.adapter.listener.OnItemClickListener;
import app.adapter.listener.OnItemLongClickListener;
import app.click.IndexedObserver;
import app.content.viewmodel.DetailViewModel;
import app.share.dialog.CommentDialogFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.w_2;

/**
 * One listener for the comment list; normal item clicks are routed by the id of the clicked view.
 */
public final class CommentItemListener implements OnItemClickListener, OnItemChildClickListener, OnItemLongClickListener {

    public final NewsDetailActivity activity;

    public CommentItemListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        NewsDetailActivity.onCommentItemClick(activity, adapter, view, pos);
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View itemView, int pos) {
        NewsDetailActivity.onItemClick(activity, adapter, itemView, pos);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NewsDetailActivity activity = this.activity;
        CommentAdapter commentAdapter = activity.commentAdapter;

        switch (view.getId()) {

            // The like state flips locally at once, before the server answers; no rollback is done
            // here if the request fails.
            case R.id.iv_thumb_up: {

                CommentBean item = (CommentBean) commentAdapter.a.get(position);
                DetailViewModel vm = activity.getViewModel();

                if (item.getLiked()) {

                    // Unlike sends the id and type wrapped under an "items" key, while like sends
                    // the bare map, so the two requests take different shapes.
                    vm.likeDeleteQuery.setValue(w_2.D(new Pair(
                            "items", android.support.v4.media.session.f_2.B(w_2.E(new Pair[]{
                            new Pair("resId", item.getId()),
                            new Pair("resType", "COMMENT")}))
                    )));
                    item.setLikeNum(item.getLikeNum() - 1);
                } else {

                    vm.likeAddQuery.setValue(w_2.E(new Pair[]{
                            new Pair("resId", item.getId()),
                            new Pair("resType", "COMMENT")})
                    );
                    item.setLikeNum(item.getLikeNum() + 1);
                }
                item.setLiked(!item.getLiked());
                commentAdapter.notifyItemChanged(position);
                break;
            }

            // Same dialog setup as the default branch of DetailResponseCallback, with type 0
            // handling the posted result.
            case R.id.iv_comment: {
                CommentBean item = (CommentBean) commentAdapter.a.get(position);

                CommentDialogFragment commentDialogFragment = (CommentDialogFragment) activity.listAdapter.getValue();
                commentDialogFragment.pendingState = item.getId();
                commentDialogFragment.presenter = new DetailResponseCallback(activity, 0);
                commentDialogFragment.showDialog(activity.getSupportFragmentManager(), "CommentDialog");
                break;
            }

            // Expands the row and then loads its replies.
            case R.id.tv_reply: {
                CommentBean targetComment = (CommentBean) commentAdapter.a.get(position);
                targetComment.setExpand(true);
                {
                    DetailViewModel viewModel = activity.getViewModel();
                    LiveData replyResult = viewModel.commentChildResult;
                    CommentRepliesCallback callback = new CommentRepliesCallback(targetComment, activity, position);
                    // A new observer is added on every tap, so tapping several times stacks up
                    // observers on the same LiveData.
                    replyResult.observe(activity, new IndexedObserver(4, callback));
                }

                DetailViewModel replyViewModel = activity.getViewModel();
                // Always asks for the starting page, so one tap loads the first page of replies
                // only.
                Map replyRequest = w_2.E(new Pair[]{
                        new Pair("page", replyViewModel.startPage),
                        new Pair("id", targetComment.getId()),
                        new Pair("size", replyViewModel.pageSize),
                        new Pair("sort", "")});
                MutableLiveData replyQuery = replyViewModel.commentChildQuery;
                replyQuery.setValue(replyRequest);
                break;
            }

            // Collapsing only hides the loaded replies; no request is sent.
            case R.id.tv_retract: {
                CommentBean collapsedComment = (CommentBean) commentAdapter.a.get(position);
                collapsedComment.setExpand(false);
                commentAdapter.notifyItemChanged(position);
                break;
            }
        }
    }
}
