/*
 * Packages a MyCollectActivity and a ResBean as a no-argument Kotlin callback. The index, fixed at
 * construction, picks which static activity handler receives the bean each time the callback runs.
 */
package app.message;

import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.mine.ui.func.MyCollectActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MyCollectResBeanAction implements Function0<Object> {
    /**
     * Final, so one instance always takes the same branch. The index is not range-checked.
     */
    public final int index;
    public final MyCollectActivity activity;
    public final ResBean bean;

    public MyCollectResBeanAction(MyCollectActivity activity, ResBean bean, int i) {
        this.index = i;
        this.activity = activity;
        this.bean = bean;
    }

    /**
     * Index 0 runs handleResAction and any other index runs handleResAlternative, both for the
     * held bean. It always returns Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                MyCollectActivity.handleResAction(this.activity, this.bean);
                break;
            default:
                MyCollectActivity.handleResAlternative(this.activity, this.bean);
                break;
        }
        // Function0 must return a value, so Unit is returned to mean no result for Kotlin callers.
        return Unit.INSTANCE;
    }
}
