/*
 * Runs a keyword search screen: it loads saved search history from local storage and recommended
 * terms from the launching intent, and shows both as tappable tag groups. When a search runs, it
 * swaps those groups for a paged result list. Every search path (search button, history tag,
 * recommended tag) sets keyword, shows a progress dialog, records the term with saveHistory and
 * calls loadSearchResult(1). Reaching the end of the list asks for nextPage while isHasNextPage
 * holds. Emptying the text field restores the tag groups and hides the list, and history is
 * written back to storage on the back button and again in onDestroy.
 */
package com.drabetro.cloud.activities.consult;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.NewsBrokeAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.database.ReadedItemDao;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuChildEntityListData;
import com.drabetro.cloud.entities.NewBrokeItem;
import com.drabetro.cloud.entities.NewsBrokeItemEntity;
import com.drabetro.cloud.views.MultipleTextViewGroup;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.FileUtlis;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchConsultActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener, PullToRefreshBases.OnRefreshListener<ListView> {

    private MultipleTextViewGroup historyGroup;
    private ImageView searchImage;
    private ImageView deleteImage;
    private EditText et_search;
    private MultipleTextViewGroup recommendGroup;

    private List<String> recommendList;
    private List<String> historyList;
    /**
     * The term loadSearchResult sends; onClick overwrites it from the text field on every click,
     * and the tag listeners set it before each search.
     */
    private String keyword;
    private RelativeLayout rl_text;
    private View lineView;
    private PullToRefreshListView listView;
    private NewsBrokeAdapter adapter;
    /**
     * Page the next scroll load asks for; set together with isHasNextPage in onSuccess, and only
     * used when isHasNextPage is true.
     */
    private int nextPage = 1;
    private List<NewBrokeItem> items;
    private boolean isHasNextPage;
    private LinearLayout linearLayout;
    /**
     * Replaced by each showProgress call and dismissed in both callbacks of loadSearchResult; null
     * until the first search.
     */
    private ProgressDialog mProgressDialog;
    private TextView backText;
    private TextView deleteHistory;

    @Override
    protected void initData(Bundle bundle) {
        // The same key is used when saving on back and in onDestroy; a null result (nothing saved
        // yet) becomes an empty list so later code can add to it.
        historyList = (List<String>) FileUtlis.loadDataFromLocate(activity, "CONSULT_SEARCH_HISTORY");

        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        recommendList = new ArrayList<>();
        // Recommended terms are the names of the menu children passed by the caller, skipping null
        // entries; without this extra the recommend group starts empty.
        MenuChildEntityListData listData = (MenuChildEntityListData) getIntent().getSerializableExtra("MenuChildEntityListData");
        if (listData != null) {
            List<MenuChildEntity> list = listData.getList();
            if (list != null && list.size() != 0) {

                for (MenuChildEntity menuChildEntity : list
                        ) {
                    if (menuChildEntity != null)
                        recommendList.add(menuChildEntity.getName());
                }
            }
        }
    }

    @Override
    protected void initView() {
        backText = findView(R.id.back);
        BgTool.setTextBgIcon(activity, backText, R.string.txicon_top_back_48, ActivityUtils.getThemeColor(activity),true);
        et_search = findView(R.id.search_et);
        deleteImage = findView(R.id.delete_search);
        searchImage = findView(R.id.search);
        historyGroup = findView(R.id.search_history_mtv);
        recommendGroup = findView(R.id.search_recommend_mtv);
        rl_text = findView(R.id.rl_text);
        lineView = findView(R.id.line);
        listView = findView(R.id.search_listview);
        deleteHistory = findView(R.id.delete_history);
        linearLayout=findView(R.id.ll_search);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_consult;
    }

    @Override
    protected void afterViewInit() {

        // Relies on initData having set historyList to a non-null list.
        historyGroup.setTextViews(historyList);
        ActivityUtils.setViewPictureColor(this,linearLayout,ActivityUtils.getThemeColor(this));
        ActivityUtils.setViewPictureColor(this,searchImage,ActivityUtils.getThemeColor(this));
        ActivityUtils.setViewPictureColor(this,linearLayout,ActivityUtils.getThemeColor(this));
        ActivityUtils.setViewPictureColor(this,deleteImage,ActivityUtils.getThemeColor(this));
        backText.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        et_search.addTextChangedListener(this);
        deleteHistory.setOnClickListener(this);
        deleteHistory.setTextColor(ActivityUtils.getThemeColor(this));

        // Backing list handed to the adapter; loadSearchResult fills the adapter through clearData
        // and addData.
        items = new ArrayList<>();
        adapter = new NewsBrokeAdapter(activity,items, true);
        // Pull-down and pull-up are disabled and scroll loading is enabled, so further pages
        // arrive only through onPullUpToRefresh.
        listView.setPullRefreshEnabled(false);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setSelector(new BitmapDrawable());
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        // Hidden until a search succeeds; onSuccess shows it and hides the tag groups.
        listView.setVisibility(View.GONE);

        historyGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View textView, int position) {
                TextView tv = (TextView) textView;
                // The tag text is trimmed, and a blank tag starts no search.
                keyword = tv.getText().toString().trim();

                if (!StringUtils.isEmpty(keyword)) {
                    et_search.setText(keyword);
                    showProgress();
                    saveHistory(keyword);
                    loadSearchResult(1);
                }

            }
        });

        recommendGroup.setTextViews(recommendList);
        recommendGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View textView, int position) {
                // Unlike the history listener, this uses the list entry at the tapped position
                // rather than the tag text, without trimming or an empty check.
                if (recommendList != null) {
                    et_search.setText(recommendList.get(position));
                    showProgress();
                    saveHistory(recommendList.get(position));
                    keyword = recommendList.get(position);
                    loadSearchResult(1);
                }
            }

        });
    }

    @Override
    public void onClick(View view) {
        // Read for every click, including back and delete, though only the search case uses it.
        keyword = et_search.getText().toString().trim();

        switch (view.getId()) {
            case R.id.back:
                // History is persisted before finishing; onDestroy saves it again.
                FileUtlis.saveDataToLocate(activity, "CONSULT_SEARCH_HISTORY", historyList);
                finishActi(SearchConsultActivity.this,1);

                break;
            case R.id.delete_search:
                // Clearing the text fires afterTextChanged, which brings back the tag groups and
                // hides the results.
                et_search.setText("");
                deleteImage.setVisibility(View.INVISIBLE);
                break;

            case R.id.search:
                if (!StringUtils.isEmpty(keyword)) {
                    showProgress();
                    saveHistory(keyword);
                    loadSearchResult(1);
                }
                break;
            case R.id.delete_history:
                // Only the in-memory list is emptied; storage gets the empty list on back or in
                // onDestroy.
                historyList.clear();
                historyGroup.clearTextViews();
                break;
        }
    }

    //从服务器获取搜索结果
    protected void loadSearchResult(final int page) {
        // Redraws the history tags so a term just added by saveHistory shows up when the groups
        // are visible again.
        historyGroup.clearTextViews();
        historyGroup.setTextViews(historyList);

        //搜索接口
        ApiManager.getInstance().searchConsult(activity, page, keyword, new ApiCallbacks.NewsBrokeItemCallback() {
            @Override
            public void onSuccess(NewsBrokeItemEntity newsBrokeItemEntity) {

                // A null data list shows a load-failure toast and leaves the current results, page
                // counters and views unchanged.
                if (newsBrokeItemEntity.getData() != null) {
                    isHasNextPage = newsBrokeItemEntity.isNextpage();
                    // With page 1, nextPage becomes 2. Page 1 replaces the adapter data; later
                    // pages are appended to it.
                    nextPage = page + 1;
                    if (page == 1)
                        adapter.clearData();
                    List<NewBrokeItem> list = newsBrokeItemEntity.getData();
                    adapter.addData(list);

                    lineView.setVisibility(View.GONE);
                    rl_text.setVisibility(View.GONE);
                    historyGroup.setVisibility(View.GONE);
                    recommendGroup.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(activity, getResources().getString(R.string.load_fail_null));
                }

                // Scroll-loaded pages reach here without a new showProgress call, so this may
                // dismiss the dialog left from an earlier search.
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                // Ends the loading-footer state on both success and failure so a later scroll can
                // request the next page.
                listView.onPullUpRefreshComplete();
            }

            @Override
            public void onFailure(String error) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                listView.onPullUpRefreshComplete();
                ToastUtils.show(activity, error);
            }
        });
    }

    //保存搜索记录
    private void saveHistory(String text) {
        // Moves an existing term to the front, but appends a new term at the end: with history [a,
        // b], saving b gives [b, a] and saving c gives [a, b, c].
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (historyList.size() != 0) {
            for (int i = 0; i < historyList.size(); i++) {
                String data = historyList.get(i);
                if (data.equals(text)) {
                    historyList.remove(data);
                    historyList.add(0, data);
                    return;
                }
            }
            historyList.add(text);

        } else {
            historyList.add(text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only an empty or all-whitespace field resets the screen; typing itself never runs a
        // search, so results stay until the field is cleared.
        if (et_search.getText().toString().trim().length() == 0) {
            deleteImage.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.GONE);
            lineView.setVisibility(View.VISIBLE);
            rl_text.setVisibility(View.VISIBLE);
            historyGroup.setVisibility(View.VISIBLE);
            recommendGroup.setVisibility(View.VISIBLE);

        } else {
            deleteImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewBrokeItem mNewBrokeItem;
        // List positions count header rows, so the header count is subtracted to get the adapter
        // index; with one header, position 1 maps to item 0.
        if (listView.getRefreshableView().getHeaderViewsCount() != 0) {
            mNewBrokeItem = adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount());
        } else {
            mNewBrokeItem = adapter.getItem(position);
        }
        // Without a network nothing is marked read and no detail screen opens.
        if (AppUtil.isNetworkAvailable(activity)) {
            ReadedItemDao.markAsRead(activity, view);
            Intent intent = new Intent(activity, ConsultTwoDetailActivity.class);
            // The detail screen receives only the item's cid, under contentId.
            intent.putExtra("contentId", mNewBrokeItem.getCid());
            activity.startActivity(intent);
            AnimationUtil.setAcitiityAnimation(activity,0);
        } else {
            ToastUtils.show(activity, activity.getString(R.string.nonet));
        }


    }

    // 显示提示框
    private void showProgress() {
        // Each call creates a new dialog and overwrites the field, so only the latest one can be
        // dismissed later.
        mProgressDialog = ProgressDialog.show(activity, "", getResources()
                .getString(R.string.loading));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtlis.saveDataToLocate(activity, "CONSULT_SEARCH_HISTORY", historyList);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // isHasNextPage comes from the last successful response; when it is false, both loading
        // states are ended, more loading is switched off and a no-more-data toast is shown.
        if (isHasNextPage) {
            // After page 1 this asks for page 2.
            loadSearchResult(nextPage);
        } else {
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            listView.setHasMoreData(false);
            showToast(R.string.dataisover);
        }
    }
}
