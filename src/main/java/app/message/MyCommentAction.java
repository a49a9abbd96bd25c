package app.message;

import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.mine.ui.func.MyCommentActivity;

import function.Action;
import kotlin.Unit;

/**
 * Deferred action that opens the detail screen for one comment: index 0 goes to the QA detail and
 * any other index to the quiz detail, both through MyCommentActivity's static helpers with the
 * activity and bean fixed at construction.
 */
public final class MyCommentAction implements Action {
    public final int index;
    public final MyCommentActivity activity;
    public final CommentBean bean;

    public MyCommentAction(MyCommentActivity activity, CommentBean bean, int index) {
        this.index = index;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                MyCommentActivity.openQaDetail(this.activity, this.bean);
                break;
            default:
                MyCommentActivity.openQuizDetail(this.activity, this.bean);
                break;
        }
        // The caller always gets Unit.INSTANCE; the action's effect is only the screen it opens.
        return Unit.INSTANCE;
    }
}
