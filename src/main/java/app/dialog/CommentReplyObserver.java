/*
 * Receives the reply list for one comment. On a code-0 response it stores the list on that
 * CommentBean and rebinds only that comment's row at the stored adapter position. An error or any
 * other code shows the same failure toast.
 */
package app.dialog;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.utils.ToastUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class CommentReplyObserver implements Observer {
    public final CommentDialog dialog;
    public final CommentBean comment;
    public final int position;

    public CommentReplyObserver(CommentDialog commentDialog, CommentBean commentBean, int position) {
        this.dialog = commentDialog;
        this.comment = commentBean;
        this.position = position;
    }

    @Override
    public final void onError(Throwable th) {
        ToastUtils.showToast(this.dialog.context.getString(2131820754));
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object value) {
        Resp resp = (Resp) value;
        if (resp.getCode() == 0) {
            List list = (List) resp.getData();
            CommentBean commentBean = this.comment;
            commentBean.setReplyList(list);
            // The stored position must still match the comment's row, because only that item is
            // told to rebind.
            this.dialog.adapter.notifyItemChanged(this.position);
            return;
        }
        ToastUtils.showToast(this.dialog.context.getString(2131820754));
    }

    @Override
    public final void onComplete() {
    }
}
