/*
 * Bundles the list callbacks of SearchShowFragment: opening a result on tap, restarting a search
 * on pull-to-refresh, and requesting the next page on load-more. Load-more and refresh both work
 * by changing the view model's searchParams or page. The fragment then receives results through
 * its searchResult observer, not through these methods.
 */
package app.search;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.R;
import com.drabetro.zett.app.ResType;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.index.ui.NewsDetailActivity;
import com.drabetro.zett.subject.ui.SubjectDetailsActivity;
import com.drabetro.zett.utils.ToastUtils;
import com.drabetro.zett.video.ui.VideoDetailsActivity;

import app.adapter.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.drabetro.zett.ktx.TTKTXKt;
import com.drabetro.zett.module.webview.ui.BridgeWebViewActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SearchFragmentCallbacks implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    public final SearchShowFragment fragment;

    public SearchFragmentCallbacks(SearchShowFragment searchShowFragment) {
        this.fragment = searchShowFragment;
    }

    /**
     * Builds the same parameter map as SearchViewModel.search, but increments page instead of
     * resetting it. If handleSearchResult sees a failed page, it decrements page so the next call
     * asks for the same number again.
     */
    @Override
    public void onLoadMore() {
        SearchShowFragment searchShowFragment = this.fragment;
        SearchViewModel viewModel = searchShowFragment.getViewModel();
        String keyword = searchShowFragment.keyword;
        String resType = searchShowFragment.resType;

        // These getClass() calls are null checks and throw before page is changed.
        viewModel.getClass();
        keyword.getClass();
        resType.getClass();
        // After the first page, the map is {keyword, page=2, size=10}, plus resType when it is
        // set.
        viewModel.page = viewModel.page + 1;
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>("keyword", keyword);
        pairs[1] = new Pair<>("page", Integer.valueOf(viewModel.page));
        pairs[2] = new Pair<>("size", Integer.valueOf(viewModel.pageSize));
        LinkedHashMap searchParams = new LinkedHashMap(MapsKt.mapCapacity(3));
        MapsKt.putAll(searchParams, pairs);
        if (resType.length() > 0) {
            searchParams.put("resType", resType);
        }
        // Setting a new map makes the view model's switchMap issue the request.
        viewModel.searchParams.setValue(searchParams);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchShowFragment searchShowFragment = this.fragment;
        // The position indexes the adapter's current data, so it must still match the list on
        // screen.
        ResBean resBean = searchShowFragment.adapter.getData().get(position);
        try {
            // valueOf throws when the type names no ResType constant. The catch turns that into a
            // toast showing the raw type, and it also catches any exception thrown while opening a
            // page. A constant without a case here does nothing.
            switch (ResType.valueOf(resBean.getType())) {
                case ARTICLE:
                    NewsDetailActivity.open(searchShowFragment.mActivity, resBean.getId());
                    break;
                case VIDEO:
                case STREAM:
                    // VIDEO and STREAM share one screen, which receives the type to tell them
                    // apart.
                    VideoDetailsActivity.open(searchShowFragment.mActivity, resBean.getType(), resBean.getId());
                    break;
                case SUBJECT:
                    SubjectDetailsActivity.open(searchShowFragment.mActivity, String.valueOf(resBean.getId()));
                    break;
                case H5:
                    DeepLinkingUtils.showDeepLinkingForH5(searchShowFragment.mActivity, resBean.getData().getLink(), resBean);
                    break;
                case QA:
                    // Kind 0 makes the navigator open the QA page when it runs.
                    QaQuizNavigator qaNavigator = new QaQuizNavigator(searchShowFragment, resBean, 0);
                    AppCompatActivity mActivity = searchShowFragment.mActivity;

                    mActivity.getClass();
                    // The navigation is passed along instead of run here, so runByLogin decides
                    // when or whether it happens.
                    TTKTXKt.runByLogin(mActivity, true, qaNavigator);
                    break;
                case QUIZ:
                    // Kind 1 opens the quiz page.
                    QaQuizNavigator quizNavigator = new QaQuizNavigator(searchShowFragment, resBean, 1);
                    AppCompatActivity mActivity2 = searchShowFragment.mActivity;

                    mActivity2.getClass();
                    TTKTXKt.runByLogin(mActivity2, true, quizNavigator);
                    break;
            }
        } catch (Exception ignored) {
            ToastUtils.showToast(searchShowFragment.getString(R.string.invalid_res_type) + resBean.getType());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        SearchShowFragment searchShowFragment = this.fragment;
        // search resets page to 1, so a refresh reloads from the first page, and
        // handleSearchResult then replaces the list.
        searchShowFragment.getViewModel().search(searchShowFragment.keyword, searchShowFragment.resType);
    }
}
