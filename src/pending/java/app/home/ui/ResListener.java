/*
 * One object serves three IndexFragment callbacks. A long click opens the clicked item from the
 * top-news adapter for kind 0, or from the news adapter for any other kind. A state change reloads
 * the fragment's data, and a change event asks the news view model for the next page. Only the
 * long-click handler depends on kind.
 */
package app.home.ui;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.content.viewmodel.IndexPageViewModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.zett.index.bean.ResBean;

import app.adapter.listener.OnItemLongClickListener;
import event.listener.ChangeListener;
import event.listener.StateListener;
import kotlin.Pair;
import kotlin.collections.w_2;
import refresh.RefreshView;

public final class ResListener implements OnItemLongClickListener, StateListener, ChangeListener {
    public final int kind;
    public final IndexFragment owner;

    public ResListener(IndexFragment indexFragment, int i) {
        this.kind = i;
        this.owner = indexFragment;
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int i = this.kind;
        IndexFragment owner2 = this.owner;
        switch (i) {
            case 0:
                // The position indexes the adapter's list a directly; a position outside it throws
                // IndexOutOfBoundsException.
                owner2.openResource((ResBean) owner2.topNewsAdapter.a.get(position));
                return;
            default:
                owner2.openResource((ResBean) owner2.newsAdapter.a.get(position));
                return;
        }
    }

    @Override
    public void onStateChanged(RefreshView refreshView) {
        // This reloads whatever the kind.
        this.owner.loadData();
    }

    // Requests the next page of the channel's resources.
    @Override
    public void onChanged(RefreshView refreshView) {
        Pair[] pairs = new Pair[4];
        IndexFragment owner2 = this.owner;
        IndexPageViewModel viewModel = owner2.getNewsViewModel();
        String channelId = owner2.channelId;
        // The page is raised before it is read, so a model on page 1 requests page 2.
        viewModel.page++;
        MutableLiveData requestParams = viewModel.requestParams;
        pairs[0] = new Pair<>("id", channelId);
        Integer page = viewModel.page;
        pairs[1] = new Pair<>("page", page);
        Integer pageSize = viewModel.pageSize;
        pairs[2] = new Pair<>("size", pageSize);
        pairs[3] = new Pair<>("sort", "");
        // Posting the map to requestParams is what starts the next load for whoever observes it.
        // setValue requires the main thread.
        requestParams.setValue(w_2.E(pairs));
    }
}
