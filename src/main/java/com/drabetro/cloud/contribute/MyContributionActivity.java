/*
 * Shows a member's contributions under five tabs, each with a count, and builds the tabs only
 * after those counts arrive from the server. initData reads the starting tab id from the launching
 * intent and initView puts up the loading view. afterViewInit styles the header and calls
 * loadStatistics. On success, handleStatistics adds the tabs and restoreSelectedTab shows the
 * fragment for selectedTabId; a failure leaves a retry view that calls onRetry. Each tab keeps one
 * ContributionSwipeFragment, found again by a tag, and the fragments send count changes back
 * through updateCount.
 */
package com.drabetro.cloud.contribute;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.ContributeStatisticsEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;

/**
 * 我的投稿
 */
public class MyContributionActivity extends BaseFragmentActivity implements
        ContributeTab.OnItemSelectListener, ContributionSwipeFragment.OnRefreshContributeListener,
        LoadingView.FailedClickListener {
    /**
     * Header views, bound in initView and styled in afterViewInit.
     */
    private RelativeLayout headerLayout;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;

    /**
     * Starts at -1 and is overwritten from the intent extra; ids 0 to 4 match the tabs added in
     * bindTabCounts, and -1 or any other value falls to the "all" tab in restoreSelectedTab.
     */
    private int selectedTabId = -1;
    private ContributeTab contributeTab;
    private FragmentManager fragmentManager;
    /**
     * Fragment now visible; showTab hides it before showing the next one, and it stays null until
     * the first tab is shown.
     */
    private BaseFragment currentFragment;

    /**
     * Handle of the latest statistics request, kept so onDestroy can pass it to cancelApiRequest.
     */
    private OpenCmsClient cmsRequest;

    private LoadingView loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_my_contribution;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to -1 when the launching intent carries no "contributionID".
        selectedTabId = getIntent().getIntExtra("contributionID", -1);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initView() {
        loadingView = (LoadingView) findView(R.id.loading_view);
        // The loading view stays up until handleStatistics receives a non-null entity.
        loadingView.showLoading();
        loadingView.setFailedClickListener(this);
        headerLayout = (RelativeLayout) findView(R.id.contribute_header);
        backView = (TextView) findView(R.id.tv_back);
        titleView = (TextView) findView(R.id.tv_title);
        rightView = (TextView) findView(R.id.tv_right);
        contributeTab = (ContributeTab) findView(R.id.contribute_tab);
    }

    @Override
    protected void afterViewInit() {
        headerLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView.setOnClickListener(this);
        titleView.setText(getString(R.string.my_contribution));
        rightView.setText(getString(R.string.contribution_label));
        rightView.setOnClickListener(this);

        BgTool.setTextColorAndIcon(this, backView,
                R.string.text_icon_contribution_back, R.color.color_ffffff, true);

        // The listener is set here before any tab exists, and bindTabCounts sets it again before
        // adding tabs.
        contributeTab.setOnItemSelectListener(this);
        // Tabs and fragments are only created once this request succeeds.
        loadStatistics();
    }

    /**
     * Reuses a fragment per tab by using the tab id as its tag, so tab 2 is looked up under "2". A
     * new fragment gets the id in its arguments and this activity as its count listener; a
     * fragment that is found is asked to refresh instead. It then records the id, so later edits
     * and updateCount refer to this tab.
     */
    private void showTab(ContributeTabObject tabObject) {
        int tabId = tabObject.getTabId();
        selectedTabId = tabId;
        ContributionSwipeFragment nextFragment = (ContributionSwipeFragment) fragmentManager
                .findFragmentByTag(tabId + "");
        Bundle bundle = null;
        if (nextFragment == null) {
            nextFragment = new ContributionSwipeFragment();
            nextFragment.setOnRefreshContributeListener(this);
            bundle = new Bundle();
            bundle.putInt("contributionID", tabId);
        } else {
            nextFragment.triggerRefresh();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Arguments are only set on the add path, so a fragment that is already added keeps the
        // arguments it was created with.
        if (!nextFragment.isAdded()) {
            nextFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.contribute_container, nextFragment,
                    tabId + "");
        }
        // On the first call there is nothing to hide; after that the previous fragment is hidden
        // rather than removed, so each tab's fragment survives switching.
        if (currentFragment == null) {
            fragmentTransaction.show(nextFragment);
        } else {
            fragmentTransaction.hide(currentFragment).show(nextFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost of that change possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        currentFragment = nextFragment;
    }

    /**
     * Requests the count summary for the member id; the subscriber sends success into
     * handleStatistics and turns failure into the loading view's fail state, whose retry comes
     * back through onRetry.
     */
    private void loadStatistics() {
        cmsRequest = CTMediaCloudRequest.getInstance().requestContributionStatistics(AccountUtils.getMemberId(this), ContributeStatisticsEntity.class,
                new CmsSubscriber<ContributeStatisticsEntity>(this) {
                    @Override
                    public void onSuccess(ContributeStatisticsEntity entity) {
                        handleStatistics(entity);
                    }

                    @Override
                    public void onFailure(String errStr) {
                        loadingView.showLoadFail();
                    }
                });
    }

    private void handleStatistics(ContributeStatisticsEntity entity) {
        // A null entity leaves the loading view showing and builds no tabs.
        if (entity != null) {
            bindTabCounts(entity.getData());
            loadingView.hide();
        }
    }

    /**
     * Adds the five tabs in display order with their counts, then selects the starting one. The
     * counts do not follow item order: tab 0 shows total, tab 1 item_2, tab 2 item_3, tab 3 item_1
     * and tab 4 item_0.
     */
    private void bindTabCounts(ContributeStatisticsEntity.ContributeCountEntity entity) {
        contributeTab.setOnItemSelectListener(this);
        contributeTab.addTab(new ContributeTabObject(0,
                R.string.text_icon_contribution_all,
                R.string.text_icon_contribution_all_select, getString(R.string.all_contribution),
                entity.getTotal()));
        contributeTab.addTab(new ContributeTabObject(1,
                R.string.text_icon_contribution_sended,
                R.string.text_icon_contribution_sended_select, getString(R.string.contribution_sended),
                entity.getItem_2()));
        contributeTab.addTab(new ContributeTabObject(2,
                R.string.text_icon_contribution_return,
                R.string.text_icon_contribution_return_select, getString(R.string.contribution_return),
                entity.getItem_3()));
        contributeTab.addTab(new ContributeTabObject(3,
                R.string.text_icon_contribution_audit,
                R.string.text_icon_contribution_audit_select, getString(R.string.contribution_audit),
                entity.getItem_1()));
        contributeTab.addTab(new ContributeTabObject(4,
                R.string.text_icon_contribution_draft,
                R.string.text_icon_contribution_draft_select, getString(R.string.contribution_draft),
                entity.getItem_0()));
        restoreSelectedTab(entity);
    }

    /**
     * Rebuilds the tab object for selectedTabId with the same icons, label and count used in
     * bindTabCounts and shows it. For example, id 3 shows the audit tab with item_1, and -1
     * reaches the default branch, so showTab resets selectedTabId to 0.
     */
    private void restoreSelectedTab(ContributeStatisticsEntity.ContributeCountEntity entity) {
        contributeTab.selectTab(selectedTabId);
        switch (selectedTabId) {
            case 1:
                showTab(new ContributeTabObject(1,
                        R.string.text_icon_contribution_sended,
                        R.string.text_icon_contribution_sended_select,
                        getString(R.string.contribution_sended),
                        entity.getItem_2()));
                break;
            case 2:
                showTab(new ContributeTabObject(2,
                        R.string.text_icon_contribution_return,
                        R.string.text_icon_contribution_return_select,
                        getString(R.string.contribution_return),
                        entity.getItem_3()));
                break;
            case 3:
                showTab(new ContributeTabObject(3,
                        R.string.text_icon_contribution_audit,
                        R.string.text_icon_contribution_audit_select,
                        getString(R.string.contribution_audit),
                        entity.getItem_1()));
                break;
            case 4:
                showTab(new ContributeTabObject(4,
                        R.string.text_icon_contribution_draft,
                        R.string.text_icon_contribution_draft_select,
                        getString(R.string.contribution_draft),
                        entity.getItem_0()));
                break;
            default:
                showTab(new ContributeTabObject(0,
                        R.string.text_icon_contribution_all,
                        R.string.text_icon_contribution_all_select,
                        getString(R.string.all_contribution),
                        entity.getTotal()));
                break;
        }
    }

    /**
     * The back view finishes the screen; the right view opens ContributeEditActivity and passes
     * the current tab id under the same "contributionID" key this screen reads at start.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finishActi(this, 1);
                break;
            case R.id.tv_right:
                Intent intent = new Intent(MyContributionActivity.this, ContributeEditActivity
                        .class);
                Bundle bundle = new Bundle();
                bundle.putInt("contributionID", selectedTabId);
                intent.putExtras(bundle);
                startActivity(intent);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
        }
    }

    @Override
    public void onItemSelect(LinearLayout layout, int index, ContributeTabObject tabObject) {
        showTab(tabObject);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last statistics request is held, so this cancels that one.
        cancelApiRequest(cmsRequest);
    }

    @Override
    public void updateCount(boolean isDelete, String tabId, int count) {
        contributeTab.updateSum(isDelete, count, tabId);
    }

    @Override
    public void onRetry() {
        loadingView.showLoading();
        loadStatistics();
    }
}
