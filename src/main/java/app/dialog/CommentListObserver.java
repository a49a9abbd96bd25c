/*
 * Observes one comment-related request and applies its result to a CommentDialog, chosen by the
 * type code. Type 0 handles a comment list page: it fills or extends the adapter, keeps pageInfo
 * in step and stops the refresh layout's indicators, and on completion it may open a reply dialog.
 * Any other type only shows a toast, picked by whether the response code is 0.
 */
package app.dialog;

import android.app.Dialog;


import com.drabetro.zett.R;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class CommentListObserver implements Observer {
    public final int type;
    public final CommentDialog dialog;

    public CommentListObserver(CommentDialog commentDialog, int type) {
        this.type = type;
        this.dialog = commentDialog;
    }

    @Override
    public final void onError(Throwable th) {
        Dialog owner = this.dialog;
        switch (this.type) {
            case 0:
                // A failed list load shows a toast, keeps the page number of the last page loaded
                // and stops the refresh and load-more indicators.
                if (this.dialog.pageInfo.page > 1) {
                    // Example: a failed load of page 3 leaves page at 2, and a failed load of page
                    // 1 leaves it at 1.
                    this.dialog.pageInfo.page--;
                }
                ToastUtils.showToast(owner.getContext().getResources().getString(R.string.comment_list_fail));
                this.dialog.refreshLayout.finishRefresh();
                this.dialog.refreshLayout.finishLoadMore();
                return;
            case 1:
                ToastUtils.showToast(owner.getContext().getResources().getString(2131820911));
                return;
            default:
                ToastUtils.showToast(owner.getContext().getResources().getString(2131820914));
                return;
        }
    }

    /**
     * The Disposable is not kept, so the request cannot be cancelled from this observer.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object value) {
        switch (this.type) {
            case 0:
                Resp commentListResp = (Resp) value;
                CommentDialog commentDialog = this.dialog;
                CommentDialog.PageInfo pageInfo = commentDialog.pageInfo;
                // Code 0 counts as success. Any other code gets the same page rollback as onError.
                if (commentListResp.getCode() == 0) {
                    // pageInfo.lastPageSize holds the size of the last page, not a server total.
                    pageInfo.lastPageSize = ((List) commentListResp.getData()).size();
                    int page = pageInfo.page;
                    com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter = commentDialog.adapter;
                    // Page 1 replaces the list, as on a refresh, and later pages are appended.
                    if (page == 1) {
                        baseQuickAdapter.setList((Collection) commentListResp.getData());
                    } else {
                        baseQuickAdapter.addData((Collection) commentListResp.getData());
                    }
                } else if (pageInfo.page > 1) {
                    pageInfo.page--;
                }
                // finishRefresh runs for success and failure codes alike.
                commentDialog.refreshLayout.finishRefresh();
                // No more data is signalled once the last page comes back empty.
                int size = commentDialog.adapter.getData().size();
                int total = pageInfo.lastPageSize;
                SmartRefreshLayout smartRefreshLayout = commentDialog.refreshLayout;
                // A non-zero code leaves lastPageSize from the previous response, so in that case
                // the no-more-data decision rests on the older page.
                if (total == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                } else {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
            case 1:
                Resp likeDeleteResp = (Resp) value;
                ToastUtils.showToast(this.dialog.getContext().getResources().getString(likeDeleteResp.getCode() == 0 ? 2131820912 : 2131820911));
                return;
            default:
                Resp likeAddResp = (Resp) value;
                ToastUtils.showToast(this.dialog.getContext().getResources().getString(likeAddResp.getCode() == 0 ? 2131820915 : 2131820914));
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.type) {
            case 0:
                CommentDialog commentDialog = this.dialog;
                // loading is cleared before the call, so one set flag opens at most one reply
                // dialog, with parent id 0.
                if (commentDialog.loading && commentDialog.isShowing()) {
                    commentDialog.loading = false;
                    CommentDialog.showReplyDialog(commentDialog, 0);
                }
                return;
            default:
                return;
        }
    }
}
