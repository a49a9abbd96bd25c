/*
 * Handles responses for MyCommentActivity, chosen by index: 0 passes the comment list response to
 * onCommentsLoaded, and any other index treats the response as the result of a delete.
 */
package app.message;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.mine.ui.func.MyCommentActivity;

import function.DialogPresenter;
import kotlin.Unit;

public final class MyCommentResultHandler implements DialogPresenter {
    public final int index;
    public final MyCommentActivity activity;

    public MyCommentResultHandler(MyCommentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        Unit unit = Unit.INSTANCE;
        MyCommentActivity activity = this.activity;
        Resp resp = (Resp) result;
        switch (this.index) {
            case 0:
                MyCommentActivity.onCommentsLoaded(activity, resp);
                return unit;
            default: {
                // Code 0 removes the row at activity.page, the position MyCommentListener saved
                // when the delete was tapped; any other code leaves the list unchanged.
                if (resp.getCode() == 0) {
                    activity.adapter.removeAt(activity.page);
                }
                return unit;
            }
        }
    }
}
