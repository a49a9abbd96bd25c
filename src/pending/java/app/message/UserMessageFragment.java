/*
 * Shows the user's messages in a paged list backed by UserViewModel. initData sets up the list,
 * its default views and the load-more footer, observes the view model's userMessage LiveData and
 * requests the view model's current commentPage. onListResult$lambda$2 applies one response: it
 * fills or extends the adapter and decides whether loading has ended. UserMessageListener
 * instances are set as smartRefresh.c0, as the load-more listener and as the adapter's h.
 */
package app.message;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingFragment;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.FragmentUserMessageBinding;
import com.drabetro.zett.widget.AdapterDefView;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import adapters.MessageAdapter;
import kotlin.Lazy;
import listing.LoadMoreFooter;
import loadmore.LoadMoreModule;
import app.home.FunctionObserver;
import app.mine.LazyProviderFactory;
import viewmodel.UserViewModel;

public final class UserMessageFragment extends BaseBindingFragment<FragmentUserMessageBinding> {
    /**
     * The view model is created on the first getViewModel() call and reused after that.
     */
    public final Lazy viewModelLazy = kotlin.e_2.b(new LazyProviderFactory(this, 7));
    public final MessageAdapter adapter = new MessageAdapter(2131492967, 1, null);

    public static void onListResult$lambda$2(UserMessageFragment userMessageFragment, Resp resp) {
        // A non-zero code or null data leaves the list untouched but still reaches
        // smartRefresh.q() below.
        if (resp.getCode() == 0 && resp.getData() != null) {
            UserViewModel viewModel = userMessageFragment.getViewModel();
            com.chad.library.adapter.base.h_2 baseQuickAdapter = userMessageFragment.adapter;
            // When commentPage is 1 the data goes to r; later pages go to b.
            if (viewModel.commentPage == 1) {
                baseQuickAdapter.r((Collection) resp.getData());
            } else {
                baseQuickAdapter.b((Collection) resp.getData());
            }
            baseQuickAdapter.i().loadMoreComplete();
            // A short page ends loading. With a pageSize of 20, a response of 7 items calls
            // loadMoreEnd, while 20 items leave loading open.
            if (((List) resp.getData()).size() < userMessageFragment.getViewModel().pageSize) {
                LoadMoreModule.loadMoreEnd(baseQuickAdapter.i());
            }
        }
        userMessageFragment.binding.smartRefresh.q();
    }

    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModelLazy.getValue();
    }

    @Override // com.drabetro.zett.base.BaseBindingFragment
    public final void initData() {
        binding.rvUserMessage.setLayoutManager(new LinearLayoutManager(1));
        binding.rvUserMessage.setAdapter(adapter);
        AdapterDefView.setContentOrDefault(adapter.t(), getString(2131820843), 2);
        LoadMoreFooter loadMoreFooter = new LoadMoreFooter();
        LoadMoreModule loadMoreModule = adapter.i();
        loadMoreModule.loadMoreView = loadMoreFooter;
        String str = getString(2131820921);
        loadMoreFooter.emptyText = str;
        // This second default view is built against the activity, which must not be null or
        // requireNonNull throws.
        AdapterDefView adapterDefView = new AdapterDefView(Objects.requireNonNull(mActivity));
        AdapterDefView.setContentOrDefault(adapterDefView, getString(2131820843), 2);
        adapter.q(adapterDefView);
        LiveData liveData = getViewModel().userMessage;
        UserMessageFragment fragment = this;
        coil.disk.a_2 listener = new coil.disk.a_2(fragment, 29);
        liveData.observe(fragment, new FunctionObserver(15, listener));
        binding.smartRefresh.c0 = new UserMessageListener(this);
        LoadMoreModule loadMoreModule2 = adapter.i();
        loadMoreModule2.onLoadMoreListener = new UserMessageListener(this);
        loadMoreModule2.enableLoadMore();
        UserViewModel viewModel = getViewModel();
        // The first request uses whatever page the view model already holds.
        viewModel.requestUserMessages(viewModel.commentPage);
        adapter.a(R.id.ivHeader, R.id.sdv_content, R.id.sdv_content_shadow);
        adapter.h = new UserMessageListener(this);
    }
}
