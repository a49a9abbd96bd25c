/*
 * Handles MyCollectActivity's network responses, chosen by index. Index 0 hands the list response
 * to onCollectListResult. Any other index treats the response as a delete result: on success it
 * fetches the current page again, and otherwise it shows a toast.
 */
package app.message;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.mine.ui.func.MyCollectActivity;
import com.drabetro.zett.utils.ToastUtils;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import viewmodel.UserViewModel;

public final class MyCollectResultHandler implements Function1<Object, Object> {
    public final int index;
    public final MyCollectActivity activity;

    public MyCollectResultHandler(MyCollectActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        MyCollectActivity activity = this.activity;
        Resp resp = (Resp) obj;
        switch (i) {
            case 0:
                MyCollectActivity.onCollectListResult(activity, resp);
                return unit;
            default: {
                int defaultFlag = MyCollectActivity.DEFAULT_FLAG;
                if (resp.getCode() == 0) {
                    // reload the page currently shown
                    UserViewModel listViewModel = activity.getListViewModel();
                    // messagePage is not reset here, so after a delete with messagePage at 3, only
                    // page 3 is requested again.
                    listViewModel.requestComments(listViewModel.messagePage);
                } else {
                    // Any non-zero code shows this string resource as a toast and leaves the list
                    // as it is.
                    String string = activity.getResources().getString(2131820749);
                    ToastUtils.show(string);
                }
                return unit;
            }
        }
    }
}
