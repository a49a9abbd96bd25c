/*
 * One paged, pull-to-refresh list of the member's contributions, filtered by status. The
 * "contributionID" argument picks the status filter through resolveStatusFilter. loadList fetches
 * the current page; on success the list stamps the refresh time, replaces or appends rows and
 * advances the page. Pull-down goes back to page 1, and pull-up fetches the next page. Tapping a
 * row opens ContributionDetailActivity. The adapter's confirmDelete removes the item on the server
 * and then locally. Both first-page totals and deletions are reported through
 * OnRefreshContributeListener using the fragment tag, so the listener must be set before results
 * arrive.
 */
package com.drabetro.cloud.contribute;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.ContributeEntity;
import com.drabetro.cloud.entities.ContributeItemEntity;
import com.drabetro.cloud.entities.ContributionCommon;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import java.util.ArrayList;

public class ContributionSwipeFragment extends BaseFragment implements AdapterView.OnItemClickListener, ContributionListAdapter.OnReloadListener, LoadingView.FailedClickListener, PullToRefreshBases.OnRefreshListener {
    private PullToRefreshListView listView;
    private ListView contentListView;
    private ContributionListAdapter adapter;
    private ArrayList<ContributeItemEntity> items;

    /**
     * The next page to request. Example: the first load asks for 1 and page becomes 2, a pull-up
     * asks for 2 and page becomes 3, and a pull-down resets it so 1 is requested again.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Read from the "contributionID" argument, and 0 when that key is absent. It picks statusParam
     * and is also passed to the adapter and the detail screen.
     */
    private int contributionType;
    /**
     * Kept as "0" for any contributionType that resolveStatusFilter does not match.
     */
    private String statusParam = "0";
    private OpenCmsClient listRequest;
    private OpenCmsClient deleteRequest;
    private LoadingView loadingView;

    /**
     * Set by loadList and cleared by finishRefresh on success and failure. A loadList call made
     * while it is set is dropped, not queued.
     */
    private boolean isLoading;
    private Dialog progressDialog;

    private OnRefreshContributeListener refreshListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribution_swipe;
    }

    @Override
    protected void initData(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            contributionType = arguments.getInt("contributionID");
        }

        items = new ArrayList<>();
        // Created once. confirmDelete shows it, and either delete callback dismisses it.
        progressDialog = DialogUtils.getInstance(currentActivity).createProgressDialog(null);
        resolveStatusFilter();
    }

    @Override
    protected void initView(View view) {
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.showLoading();
        loadingView.setFailedClickListener(this);

        listView = (PullToRefreshListView) findView(R.id.contribution_swipe_listview);
        listView.setPullRefreshEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setScrollLoadEnabled(false);
        listView.setPullLoadEnabled(true);

        contentListView = listView.getRefreshableView();
        contentListView.setOnItemClickListener(this);
        contentListView.setDivider(new ColorDrawable(ContextCompat.getColor(currentActivity, R.color.color_f4f4f4)));
        contentListView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.DIMEN_1PX));
        // items is handed to the adapter, and onItemClick and deleteItem index it by adapter
        // position. Both assume the adapter shows this same list.
        adapter = new ContributionListAdapter(currentActivity, contributionType, items, contentListView);
        adapter.setOnReloadListener(this);

        contentListView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        loadList();
    }

    @Override
    public void onClick(View v) {

    }

    private void loadList() {
        if (!isLoading) {
            isLoading = true;

            listRequest = CTMediaCloudRequest.getInstance().requestContributionList(AccountUtils.getMemberId(currentActivity), statusParam, page, pageSize, ContributeEntity.class, new CmsSubscriber<ContributeEntity>(currentActivity) {
                @Override
                public void onSuccess(ContributeEntity contributeEntity) {
                    handleResult(contributeEntity);
                }

                private void handleResult(ContributeEntity contributeEntity) {
                    // finishRefresh runs even for a null response, so the loading flag and the
                    // refresh indicators are always reset. A null response leaves page unchanged.
                    finishRefresh(true);
                    if (contributeEntity != null) {
                        showData(contributeEntity);
                        handleMore(contributeEntity);
                    }
                }

                @Override
                public void onFailure(String errStr) {
                    finishRefresh(false);
                    showLoadError();
                }
            });

        }
    }

    private void showLoadError() {
        showToast(R.string.load_fail);
        // After a failed load, rows already shown stay. The no-data view appears only when the
        // adapter is empty.
        if (adapter.getCount() <= 0) {
            loadingView.showNoData();
        }
    }

    private void finishRefresh(boolean isSetTime) {
        isLoading = false;
        // The last-updated label changes only on success. Both pull indicators are completed on
        // every call.
        if (isSetTime) {
            String lastRefreshTime = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
            listView.setLastUpdatedLabel(lastRefreshTime);
        }
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }

    private void handleMore(ContributeEntity contributeEntity) {
        loadingView.hide();
        // page advances after every non-null response, even one whose getData() is null.
        page++;

        listView.setHasMoreData(contributeEntity.isHasmore());
        // The "no more" toast also appears when the very first page is already the last one.
        if (!contributeEntity.isHasmore()) {
            listView.setHasMoreData(false);
            showToast(R.string.pushmsg_center_no_more_msg);
        }
    }

    private void showData(ContributeEntity contributeEntity) {
        if (contributeEntity.getData() != null) {
            // A first page replaces all rows and reports the server total as (false, tag, total).
            // Later pages only append.
            if (page == 1) {
                refreshListener.updateCount(false, this.getTag(), contributeEntity.getTotal());
                adapter.clearData();
                adapter.addData(contributeEntity.getData());
            } else {
                adapter.addData(contributeEntity.getData());
            }
        }
    }

    private void deleteItem(final int position) {
        // The row is removed locally only after the server confirms. Nothing is reloaded, so the
        // paging state is left as it was.
        ContributeItemEntity itemEntity = items.get(position);
        String contributionId = itemEntity.getContribution_id();
        deleteRequest = CTMediaCloudRequest.getInstance().requestContributionDelete(contributionId, AccountUtils.getMemberId(currentActivity), ContributionCommon.class, new CmsSubscriber<ContributionCommon>(currentActivity) {
            @Override
            public void onSuccess(ContributionCommon contributionCommon) {
                handleDeleteResult(contributionCommon);
            }

            private void handleDeleteResult(ContributionCommon result) {
                progressDialog.dismiss();
                items.remove(position);
                ContributionSwipeFragment.this.showToast(R.string.delete_success);
                adapter.notifyDataSetChanged();
                // A deletion is reported as isDelete true with count 0, identified by this
                // fragment's tag.
                refreshListener.updateCount(true, ContributionSwipeFragment.this.getTag(), 0);
            }

            @Override
            public void onFailure(String errStr) {
                progressDialog.dismiss();
                ContributionSwipeFragment.this.showToast(R.string.delete_fail);
            }
        });
    }

    @Override
    public void onRetry() {
        loadingView.showLoading();
        loadList();
    }

    // maps the tab index to the status filter of the list request
    private void resolveStatusFilter() {
        if (contributionType == 0) {
            statusParam = "";
        } else if (contributionType == 1) {
            statusParam = "2";
        } else if (contributionType == 2) {
            statusParam = "3";
        } else if (contributionType == 4) {
            statusParam = "0";
        } else if (contributionType == 3) {
            statusParam = "1";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelApiRequest(listRequest);
        cancelApiRequest(deleteRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen gets the tapped item and this list's contributionType under
        // "contributionID". It forwards that value to the edit screen.
        Intent intent = new Intent(currentActivity, ContributionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", items.get(position));
        bundle.putInt("contributionID", contributionType);
        intent.putExtras(bundle);
        startActivity(intent);
        AnimationUtil.setAcitiityAnimation(currentActivity, 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases listView) {
        // page is reset even if a load is already running. In that case loadList sends nothing
        // new.
        page = 1;
        loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases listView) {
        loadList();
    }

    @Override
    public void confirmDelete(int position) {
        // The progress dialog is shown before the request starts. Both outcomes of deleteItem
        // dismiss it.
        progressDialog.show();
        deleteItem(position);
    }

    public void triggerRefresh() {
        // Lets callers force a reload by starting the list's pull-down refresh from code.
        listView.doPullRefreshing(true, 0L);
    }

    public void setOnRefreshContributeListener(OnRefreshContributeListener onRefreshContributeListener) {
        this.refreshListener = onRefreshContributeListener;
    }

    /**
     * Receives count changes for the list named by tag: (false, tag, total) after a first page,
     * and (true, tag, 0) after a delete.
     */
    public interface OnRefreshContributeListener {
        void updateCount(boolean isDelete, String tag, int count);
    }
}
