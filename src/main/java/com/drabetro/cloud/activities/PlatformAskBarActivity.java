/*
 * Shows a paged question-and-answer list with pull-down refresh and scroll-to-load, plus a "my
 * Q&A" entry that needs a logged-in member. Loads go through refreshFirstPage or loadNextPage,
 * both guarded by isLoading; their callbacks call onLoadFinished first, then fill the adapter,
 * advance paging with updatePaging, and finally let showLoadState decide whether the empty or
 * error panel shows. The page counters pageIndex, nextPageIndex and totalPages are shared by the
 * two loaders and by showLoadError. Login is checked locally, and if it is missing the login
 * screen is opened; its success comes back as an EventBus event handled by toMyQaActivity,
 * registered in initData and unregistered in onDestroy.
 */
package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.QaListAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.PlatformAskBarEntity;
import com.drabetro.cloud.entities.PlatformQAEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PlatformAskBarActivity extends BaseActivity implements
        PullToRefreshBases.OnRefreshListener<ListView> {

    private TextView backButton;

    private TextView titleText;

    private TextView myQaText;

    private PullToRefreshListView refreshListView;

    private ListView listView;

    private QaListAdapter adapter;

    /**
     * Raw list handed to the adapter at construction; rows are later changed through adapter
     * calls, not through this field.
     */
    private List dataList;

    /**
     * Page to request next: 1 for a refresh, raised by one on each successful load that reports a
     * next page.
     */
    private int pageIndex = 1;

    private int pageSize = 20;

    /**
     * Copy of pageIndex taken after each successful page, used to restore pageIndex after a failed
     * load.
     */
    private int nextPageIndex = 1;

    private RequestHandle apiRequest;

    /**
     * Stored in seconds; it is multiplied by 1000 wherever it is formatted as a label.
     */
    private long lastRefreshTime;

    /**
     * Page count worked out from the server total; it stays 0 until a response reports a next
     * page, which stops scroll loading at once.
     */
    private int totalPages;

    private RelativeLayout loadStateLayout;

    private ProgressBar loadProgress;

    private ImageView loadImage;

    private TextView loadText;

    /**
     * Set when a request starts and cleared in onLoadFinished, so overlapping refresh and scroll
     * loads are dropped rather than run twice.
     */
    private boolean isLoading;

    /**
     * Reset to false on every finished load and set again by hasListData only when the adapter has
     * rows.
     */
    private boolean hasData;

    private RelativeLayout titleLayout;

    /**
     * Question to scroll to after the first list load; cleared after use so later refreshes keep
     * the user's position.
     */
    private String faqId;

    private boolean isLoggedIn;

    /**
     * Filled by checkLogin; stays null when no one is logged in.
     */
    private String memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_platform_ask_bar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Also caches memberId, which markAnswered needs to tell the member's own questions apart.
        isLoggedIn = checkLogin();
        faqId = getIntent().getStringExtra("faqid");
        dataList = new ArrayList();
        // Only the named method is registered for LoginAccountEntity events.
        EventBus.getDefault().register(this, "toMyQaActivity", LoginAccountEntity.class);
    }

    public void toMyQaActivity(LoginAccountEntity event) {
        if (event.isSuccess) {
            isLoggedIn = true;
            // Only logins started from this screen's dialog go on to the member's Q&A page; other
            // successful logins just update the flag.
            if (event.loginType == LoginType.PLATFORMMYQA) {
                startActivity(new Intent(PlatformAskBarActivity.this,
                        PlatformMyQaActivity.class));
                AnimationUtil.setAcitiityAnimation(PlatformAskBarActivity.this,
                        0);
            }
        }
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        backButton = (TextView) findView(R.id.tx_indicatorright);
        myQaText = (TextView) findView(R.id.tv_my_qa);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(getString(R.string.platfom_ask_bar_label));
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton.setOnClickListener(this);
        myQaText.setOnClickListener(this);
        loadStateLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadImage.setOnClickListener(this);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        loadText = (TextView) findView(R.id.add_load_text);
        refreshListView = (PullToRefreshListView) findView(R.id.lv_platform_ask_bar);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullLoadEnabled(false);
        listView = refreshListView.getRefreshableView();
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.color_f4f4f4)));
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.DIMEN_10PX));
        adapter = new QaListAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        // Defaults to 0 when no refresh has been saved yet.
        lastRefreshTime = XmlUtils.getInstance(this).getKeyLongValue(
                "PLATFORM_QA", 0L);
        if (refreshListView != null) {
            String label = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
            refreshListView.setLastUpdatedLabel(label);
        }
        // The first load starts as a programmatic pull refresh after a 50 ms delay, so the header
        // shows progress.
        refreshListView.doPullRefreshing(true, 50L);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_my_qa:
                if (checkLogin()) {
                    startActivity(new Intent(PlatformAskBarActivity.this,
                            PlatformMyQaActivity.class));
                    AnimationUtil.setAcitiityAnimation(PlatformAskBarActivity.this,
                            0);
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            // The retry icon switches the panel to the progress bar before reloading the first
            // page.
            case R.id.add_load_image:
                showLoadState(getString(R.string.pushmsg_center_load_more_ongoing_text), R.drawable.loading);
                refreshFirstPage();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        refreshFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // Once the first page reports a next page, pageIndex is 2. With a total of 45 and pageSize
        // 20, totalPages is 3, so pages 2 and 3 load (1 < 3, 2 < 3). When the server reports no
        // next page, pageIndex stays put and loading ends through setHasMoreData(false).
        if (pageIndex - 1 < totalPages) {
            loadNextPage();
        } else {
            isLoading = false;
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
            refreshListView.setHasMoreData(false);
        }
    }

    private void refreshFirstPage() {
        if (isLoading) {
            return;
        }
        // Resetting to 1 makes a refresh always restart at the first page.
        pageIndex = 1;
        isLoading = true;
        apiRequest = ApiManager.getInstance().requestAskBarList(this, null,
                null, 0, pageIndex, pageSize,
                new ApiCallbacks.AskBarLoadCallback() {
                    @Override
                    public void onFailure(String errorSr) {
                        onLoadFinished(false);
                        showLoadError(R.string.load_fail, R.string.load_fail);
                    }

                    @Override
                    public void onSuccess(PlatformAskBarEntity askBarEntity) {
                        // onLoadFinished runs first so hasData is reset before showLoadState
                        // checks the adapter again.
                        onLoadFinished(true);
                        if (askBarEntity != null) {
                            replaceListData(askBarEntity);
                            updatePaging(askBarEntity);
                        }
                        // Called on every success; it only shows the no-data panel when the
                        // adapter is still empty.
                        showLoadState(
                                getString(R.string.load_fail_null),
                                R.drawable.comment_nodata);

                    }
                });
    }

    private void loadNextPage() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Uses the pageIndex left by updatePaging, so each scroll load asks for the following
        // page.
        apiRequest = ApiManager.getInstance().requestAskBarList(this, null,
                null, 0, pageIndex, pageSize,
                new ApiCallbacks.AskBarLoadCallback() {
                    @Override
                    public void onFailure(String errorSr) {
                        onLoadFinished(false);
                        showLoadError(R.string.load_fail, R.string.load_fail);
                    }

                    @Override
                    public void onSuccess(PlatformAskBarEntity askBarEntity) {
                        onLoadFinished(true);
                        if (askBarEntity != null) {
                            // Later pages go through adapter.setData, while refreshFirstPage
                            // clears the adapter and adds the rows.
                            showFirstPage(askBarEntity);
                            updatePaging(askBarEntity);
                        }
                        showLoadState(
                                getString(R.string.load_fail_null),
                                R.drawable.comment_nodata);
                    }
                });
    }

    private void showFirstPage(PlatformAskBarEntity askBarEntity) {
        if (askBarEntity != null) {
            ArrayList<PlatformQAEntity> dataList = askBarEntity.getData();
            if (dataList != null) {
                adapter.setData(this.markAnswered(dataList));
            }
        }
    }

    private void replaceListData(PlatformAskBarEntity askBarEntity) {
        if (askBarEntity != null) {
            ArrayList<PlatformQAEntity> list = askBarEntity.getData();
            if (list != null) {
                adapter.clear();
                adapter.addData(markAnswered(list));
                scrollToFaq(list);
                faqId = null;
            }
        }
    }

    private ArrayList<PlatformQAEntity> markAnswered(ArrayList<PlatformQAEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            PlatformQAEntity entity = list.get(i);
            // A null memberId matches no entry, since String.equals(null) is false. The isLoggedIn
            // field is overwritten for each entry, so after the loop it reflects the last one.
            if (entity.getMemberId().equals(memberId)) {
                isLoggedIn = true;
            } else {
                isLoggedIn = false;
            }
            // The answered mark survives only on questions asked by the current member; every
            // other row loses it.
            entity.setHasAnswer(entity.isHasAnswer() && isLoggedIn);
            list.set(i, entity);
        }

        return list;
    }

    /**
     * Selects the first row whose faqid matches; no match, or a null faqId, leaves the list where
     * it is.
     */
    private void scrollToFaq(ArrayList<PlatformQAEntity> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (faqId != null && faqId.equals(list.get(i).getFaqid())) {
                listView.setSelection(i);
                break;
            }
        }
    }

    private void updatePaging(PlatformAskBarEntity entity) {
        if (entity.isNextpage()) {
            pageIndex++;
            nextPageIndex = pageIndex;
            // Rounds up: a total of 40 gives 2 pages, a total of 41 gives 3.
            totalPages = entity.getTotal() % pageSize == 0 ? (entity.getTotal() / pageSize)
                    : (entity.getTotal() / pageSize) + 1;
        } else {
            refreshListView.setHasMoreData(false);
        }
    }

    private void showLoadError(int showTxtID, int StateID) {
        ToastUtils.show(this, getString(showTxtID));
        showLoadState(getString(StateID), R.drawable.loading_cup);
        // After a failed refresh, pageIndex 1 is set back to the page reached before. For example,
        // it returns to 3 if two pages had loaded, so scroll loading resumes there.
        pageIndex = nextPageIndex;
    }

    private void showLoadState(String txt, int rouceID) {
        // The panel covers the list only when it is empty; with rows present any load message is
        // hidden.
        if (hasListData()) {
            loadStateLayout.setVisibility(View.GONE);
        } else {
            loadStateLayout.setVisibility(View.VISIBLE);
            // The loading drawable shows the progress bar; any other drawable is shown as a static
            // image.
            if (rouceID == R.drawable.loading) {
                loadProgress.setVisibility(View.VISIBLE);
                loadImage.setVisibility(View.GONE);
            } else {
                loadImage.setVisibility(View.VISIBLE);
                loadProgress.setVisibility(View.GONE);
                loadImage.setImageResource(rouceID);
            }
            loadText.setText(txt);
        }
    }

    private boolean hasListData() {
        // Can only set the flag to true; clearing it is left to onLoadFinished.
        if (adapter != null && adapter.getCount() > 0) {
            hasData = true;
        }
        return hasData;
    }

    private void onLoadFinished(boolean isSetTime) {
        isLoading = false;
        // Cleared so the next hasListData call reflects the adapter after the new data is added.
        hasData = false;
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        if (isSetTime) {
            saveRefreshTime();
        }
    }

    private void saveRefreshTime() {
        String label = TimerUtils.formatFreshDateTime(System
                .currentTimeMillis());
        // The label uses milliseconds while storage uses seconds, matching the * 1000 in
        // afterViewInit.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(this).saveKey("PLATFORM_QA", lastRefreshTime);
        refreshListView.setLastUpdatedLabel(label);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any request still running so its callback does not touch this destroyed screen's
        // views.
        cancleApiRequest(this, apiRequest);

        EventBus.getDefault().unregister(this);
    }

    /**
     * 检测是否登录
     */
    private boolean checkLogin() {
        // An account only counts as logged in when its member id is non-empty.
        AccountEntity accountEntity = AccountUtils.getAccountEntity(this);
        if (accountEntity != null
                && !StringUtils.isEmpty(accountEntity.getMemberid())) {
            memberId = accountEntity.getMemberid();
            return true;
        }
        return false;
    }

    private void showLoginDialog() {
        DialogUtils.getInstance(this).createAlertDialog(null,
                getString(R.string.please_login), getString(R.string.login),
                null, new DialogListener()).show();
    }

    class DialogListener implements DialogUtils.OnAlertDialogListener {
        @Override
        public void onPositiveClick(Dialog dialog, View v) {
            dialog.dismiss();
            // PLATFORMMYQA marks the login so that toMyQaActivity opens the member's Q&A page once
            // login succeeds.
            ActivityUtils.startLoginActivity(PlatformAskBarActivity.this,
                    LoginType.PLATFORMMYQA);
        }

        @Override
        public void onNegativeClick(Dialog dialog, View v) {
            dialog.dismiss();
        }
    }


}
