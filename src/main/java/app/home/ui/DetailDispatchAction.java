/*
 * Opens a detail screen for a ResBean when invoked. It calls one of two static NewsDetailActivity
 * helpers chosen by type and returns Unit, so it can serve as a Kotlin no-argument function.
 */
package app.home.ui;

import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DetailDispatchAction implements Function0<Object> {

    public final int type;

    public final NewsDetailActivity activity;
    public final ResBean bean;

    public DetailDispatchAction(NewsDetailActivity activity, ResBean bean, int type) {
        this.type = type;
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final Object invoke() {
        // Type 0 opens the QA detail; every other value, not just 1, opens the quiz detail.
        switch (type) {

            case 0:
                NewsDetailActivity.openQaDetail(activity, bean);
                break;

            default:
                NewsDetailActivity subjectDetailActivity = activity;
                ResBean subjectBean = bean;
                NewsDetailActivity.openQuizDetail(subjectDetailActivity, subjectBean);
                break;
        }

        return Unit.INSTANCE;
    }
}
