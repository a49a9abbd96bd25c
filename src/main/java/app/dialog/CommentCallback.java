/*
 * Routes one callback result to a handler picked by the type code given at construction, casting
 * the result and the stored target to match. Type 0 takes a CommentBean and opens a reply dialog
 * for it. Type 1 takes the Boolean outcome reported by that reply dialog. Any other type resumes a
 * coroutine continuation.
 */
package app.dialog;

import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.utils.ToastUtils;

import function.DialogPresenter;
import kotlin.Unit;

public final class CommentCallback implements DialogPresenter {
    public final int type;
    public final Object target;

    public CommentCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        int type = this.type;
        Object owner = this.target;
        switch (type) {
            case 0:
                CommentBean commentBean = (CommentBean) result;
                CommentDialog.showReplyDialog((CommentDialog) owner, commentBean.getId());
                return null;
            // On true the list reloads from page 1 and then the success toast shows; on false only
            // the failure toast shows.
            case 1:
                boolean booleanValue = ((Boolean) result).booleanValue();
                CommentDialog commentDialog = (CommentDialog) owner;
                if (booleanValue) {
                    commentDialog.loadComments(true);
                    ToastUtils.showToast(commentDialog.getContext().getResources().getString(2131821244));
                } else {
                    ToastUtils.showToast(commentDialog.getContext().getResources().getString(2131821243));
                }
                return null;
            // The continuation resumes with Unit and Unit is returned, while cases 0 and 1 return
            // null.
            default:
                Throwable error = (Throwable) result;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) owner;
                Unit unit = Unit.INSTANCE;
                continuation.resumeWith(unit);
                return unit;
        }
    }
}
