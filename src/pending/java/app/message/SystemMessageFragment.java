/*
 * Shows the system message list with pull-to-refresh and paging. initData sets up the RecyclerView
 * and adapter, observes the view model's systemMessage LiveData, and registers
 * SystemMessageListener for refresh, load-more and long press. It then requests the current page.
 * handleMessages adds each successful response to the adapter according to systemPage and ends
 * paging when a page comes back short.
 */
package app.message;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.base.BaseBindingFragment;
import com.drabetro.zett.base.Resp;
import com.drabetro.zett.databinding.FragmentSystemMessageBinding;
import com.drabetro.zett.widget.AdapterDefView;

import java.util.Collection;
import java.util.List;

import app.adapter.EmptyStateAdapter;
import app.home.FunctionObserver;
import app.lists.SystemMessageAdapter;
import app.loadmore.LoadMoreHelper;
import app.mine.LazyProviderFactory;
import kotlin.Lazy;
import viewmodel.UserViewModel;

public final class SystemMessageFragment extends BaseBindingFragment<FragmentSystemMessageBinding> {
    public final Lazy viewModel = kotlin.e_2.b(new LazyProviderFactory(this, 6));
    public final SystemMessageAdapter adapter = new SystemMessageAdapter(2131492962, 0, null);

    /**
     * Every call reads the same Lazy, so this fragment, its listeners and handleMessages share one
     * UserViewModel and its page counters.
     */
    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel.getValue();
    }

    @Override
    public final void initData() {
        binding.rvSystemMessage.setLayoutManager(new LinearLayoutManager(1));
        binding.rvSystemMessage.setAdapter(adapter);
        AdapterDefView.setContentOrDefault(adapter.t(), getString(2131820843), 2);
        EmptyStateAdapter emptyStateAdapter = new EmptyStateAdapter();
        LoadMoreHelper loadMoreHelper = adapter.i();
        loadMoreHelper.loadMoreView = emptyStateAdapter;
        String string = getString(2131820921);
        // Throws NullPointerException if the string lookup gave null, before the string becomes
        // the empty-state text.
        string.getClass();
        emptyStateAdapter.emptyText = string;
        LiveData liveData = getViewModel().systemMessage;
        coil.disk.a_2 callback = new coil.disk.a_2(this, 28);
        liveData.observe(this, new FunctionObserver(14, callback));
        binding.smartRefresh.c0 = new SystemMessageListener(this);
        loadMoreHelper = adapter.i();
        loadMoreHelper.loadMoreListener = new SystemMessageListener(this);
        loadMoreHelper.enableLoadMore();
        UserViewModel viewModel = getViewModel();
        // Asks for the current systemPage, not a fixed 1, so the first load uses whatever page the
        // shared view model already holds.
        viewModel.requestSystemMessages(viewModel.systemPage);
        adapter.f = new SystemMessageListener(this);
    }

    public static void handleMessages(SystemMessageFragment self, Resp resp) {
        if (resp.getCode() == 0 && resp.getData() != null) {
            UserViewModel viewModel = self.getViewModel();
            BaseQuickAdapter baseQuickAdapter = self.adapter;
            if (viewModel.systemPage == 1) {
                // Page 1 goes through r and any later page through b; the choice depends only on
                // systemPage at the moment the response is handled.
                baseQuickAdapter.r((Collection) resp.getData());
            } else {
                baseQuickAdapter.b((Collection) resp.getData());
            }
            baseQuickAdapter.i().loadMoreComplete();
            // a short page means there is nothing more to load
            if (((List) resp.getData()).size() < self.getViewModel().pageSize) {
                // With pageSize 20, a response of 7 items ends load-more here, while a response of
                // exactly 20 keeps it open.
                LoadMoreHelper.loadEnd(baseQuickAdapter.i());
            }
        }
        // Runs for every response, failed or empty ones included.
        self.binding.smartRefresh.q();
    }
}
