/*
 * Search results screen. It reads the keyword and an optional resource type from its arguments,
 * shows the results in a paged FallAdapter list, and starts the first search. Results arrive
 * through the view model's searchResult LiveData. handleSearchResult uses the view model's page to
 * decide whether to replace the list, append to it, or undo a failed page step. Refresh, load-more
 * and item taps are all handled by SearchFragmentCallbacks instances.
 */
package app.search;

import android.os.BaseBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.EmptyStateAdapter;
import app.home.FunctionObserver;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingFragment;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.FragmentSearchShowBinding;
import com.drabetro.zett.network.BaseViewModel;
import com.drabetro.zett.widget.AdapterDefView;

import java.util.Collection;
import java.util.List;
import java.util.Objects;


import com.drabetro.zett.index.adapter.fall.FallAdapter;

public final class SearchShowFragment extends BaseBindingFragment<FragmentSearchShowBinding> {

    /**
     * Both fields default to empty strings, and initData overwrites them from the arguments.
     */
    public String keyword = "";
    public String resType = "";

    /**
     * The view model is created on the first getViewModel() call, not when the fragment is
     * constructed.
     */
    public final kotlin.Lazy viewModel = kotlin.LazyKt.lazy(new androidx.activity.DispatchAction(this, 10));
    public final FallAdapter adapter = new FallAdapter(true);

    /**
     * Runs for every response. handleError always sees the code and message first, and
     * finishRefresh runs on both paths so the refresh indicator always stops.
     */
    public static void handleSearchResult(SearchShowFragment fragment, Resp resp) {
        BaseViewModel model = fragment.getViewModel();
        BaseQuickAdapter listAdapter = fragment.adapter;
        AppCompatActivity mActivity = fragment.mActivity;
        mActivity.getClass();
        model.handleError(mActivity, resp.getCode(), resp.getMessage());
        if (resp.getCode() == 0 && resp.getData() != null) {
            // the first page replaces the list, later pages are appended
            if (fragment.getViewModel().page == 1) {
                listAdapter.setList((Collection) resp.getData());
            } else {
                listAdapter.addData((Collection) resp.getData());
            }
            fragment.adapter.getLoadMoreModule().loadMoreComplete();
            // A short page ends paging. With pageSize 10, a page of 7 items calls loadMoreEnd, and
            // no further load-more is triggered.
            if (((List) resp.getData()).size() < fragment.getViewModel().pageSize) {
                fragment.adapter.getLoadMoreModule().loadMoreEnd(false);
            }
        } else if (fragment.getViewModel().page > 1) {
            // a failed later page is retried with the same page number
            fragment.getViewModel().page--;
            fragment.adapter.getLoadMoreModule().loadMoreFail();
        }
        fragment.binding.smartRefresh.finishRefresh();
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) this.viewModel.getValue();
    }

    @Override
    public final void initData() {
        BaseBundle arguments = getArguments();
        
        String resType = null;
        this.keyword = arguments != null ? arguments.getString("searchKey") : null;
        // Throws NullPointerException when the arguments or "searchKey" are missing, so a keyword
        // is required.
        this.keyword.getClass();
        
        BaseBundle arguments2 = getArguments();
        if (arguments2 != null) {
            resType = arguments2.getString("resType");
        }
        this.resType = resType;
        // resType must also be present, but it may be empty, and an empty value means no type
        // filter in the request.
        this.resType.getClass();
        
        this.binding.rvSearch.setLayoutManager(new LinearLayoutManager(this.mActivity));
        this.binding.rvSearch.setAdapter(this.adapter);
        
        EmptyStateAdapter emptyStateAdapter = new EmptyStateAdapter();
        BaseLoadMoreModule loadMoreModule = this.adapter.getLoadMoreModule();
        loadMoreModule.getClass();
        // The load-more footer uses an EmptyStateAdapter that shows the no-data text.
        loadMoreModule.setLoadMoreView(emptyStateAdapter);
        
        String noData = getString(R.string.no_data);
        noData.getClass();
        emptyStateAdapter.emptyText = noData;
        
        AdapterDefView adapterDefView = new AdapterDefView(Objects.requireNonNull(this.mActivity));
        // This empty view is shown while the adapter has no data.
        AdapterDefView.setContentOrDefault(adapterDefView, getString(R.string.content_load_failed), 2);
        this.adapter.setEmptyView(adapterDefView);
        
        // Three separate SearchFragmentCallbacks instances are made, one for each listener, all
        // bound to this fragment.
        SearchFragmentCallbacks callbacks = new SearchFragmentCallbacks(this);
        this.adapter.setOnItemClickListener(callbacks);
        
        this.binding.smartRefresh.setOnRefreshListener(new SearchFragmentCallbacks(this));
        
        loadMoreModule = this.adapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new SearchFragmentCallbacks(this));
        loadMoreModule.setEnableLoadMore(true);
        
        // The search is issued before observing. switchMap reacts to searchParams only while
        // searchResult has an active observer, so the stored params are picked up once the
        // observer below becomes active.
        getViewModel().search(this.keyword, this.resType);
        
        LiveData searchResult = this.getViewModel().searchResult;
        searchResult.observe(this, new FunctionObserver(1, resp -> {
            handleSearchResult(this, (Resp) resp);
            return kotlin.Unit.INSTANCE;
        }));
    }
}
