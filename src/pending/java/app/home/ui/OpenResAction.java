/*
 * Deferred action that opens a resource's detail screen through ListenerRegistry, using the
 * fragment's activity and the given ResBean. Kind 0 uses the "url_qa_detail" route; any other kind
 * uses "url_quiz_detail". It returns Unit.
 */
package app.home.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.zett.base.BaseFragment;
import com.drabetro.zett.index.bean.ResBean;

import function.Action;
import kotlin.Unit;
import navigation.ListenerRegistry;

public final class OpenResAction implements Action {
    public final int kind;
    public final IndexFragment owner;
    public final ResBean res;

    public OpenResAction(IndexFragment indexFragment, ResBean resBean, int i) {
        this.kind = i;
        this.owner = indexFragment;
        this.res = resBean;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ResBean resBean = this.res;
        // The owner is read as a BaseFragment because only its mActivity field is needed.
        BaseFragment baseFragment = this.owner;
        switch (i) {
            case 0:
                // mActivity is read when the action runs, not when it is built.
                AppCompatActivity activity = baseFragment.mActivity;
                ListenerRegistry.open(activity, "url_qa_detail", resBean);
                return unit;
            default:
                AppCompatActivity activity2 = baseFragment.mActivity;
                ListenerRegistry.open(activity2, "url_quiz_detail", resBean);
                return unit;
        }
    }
}
