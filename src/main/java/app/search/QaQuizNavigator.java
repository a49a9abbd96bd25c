/*
 * Opens the QA or the quiz detail page for a search result in the bridge web view, with kind
 * choosing between them. SearchFragmentCallbacks creates it and hands it to TTKTXKt.runByLogin
 * instead of navigating directly.
 */
package app.search;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.zett.base.BaseFragment;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;


public final class QaQuizNavigator implements Function0 {

    // 0 opens the QA detail page, any other value the quiz detail page
    public final int kind;
    public final SearchShowFragment fragment;
    public final ResBean bean;

    public QaQuizNavigator(SearchShowFragment searchShowFragment, ResBean resBean, int kind) {
        this.kind = kind;
        this.fragment = searchShowFragment;
        this.bean = resBean;
    }

    /**
     * Passes the page key, null, false and the bean's id as a string, then returns Unit as
     * Function0 requires.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ResBean resBean = this.bean;
        BaseFragment baseFragment = this.fragment;
        switch (this.kind) {
            case 0:
                AppCompatActivity mActivity = baseFragment.mActivity;
                // getClass() serves only as a null check and throws NullPointerException if the
                // fragment has no activity.
                mActivity.getClass();
                BridgeWebViewActivity.open(mActivity, "url_qa_detail", null, false, String.valueOf(resBean.getId()));
                break;
            default:
                AppCompatActivity mActivity2 = baseFragment.mActivity;
                mActivity2.getClass();
                BridgeWebViewActivity.open(mActivity2, "url_quiz_detail", null, false, String.valueOf(resBean.getId()));
                break;
        }
        return unit;
    }
}
