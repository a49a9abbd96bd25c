/*
 * Deferred action for one record entry: index 0 opens its QA detail and any other index its quiz
 * detail, through MyRecordActivity's static helpers. It then returns Unit.INSTANCE as the action's
 * value.
 */
package app.message;

import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.mine.ui.func.MyRecordActivity;

import function.Action;
import kotlin.Unit;

public final class MyRecordAction implements Action {
    public final int index;
    public final MyRecordActivity activity;
    public final ResBean bean;

    public MyRecordAction(MyRecordActivity activity, ResBean bean, int index) {
        this.index = index;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                MyRecordActivity.openQaDetail(this.activity, this.bean);
                break;
            default:
                MyRecordActivity.openQuizDetail(this.activity, this.bean);
                break;
        }
        return Unit.INSTANCE;
    }
}
