/*
 * Lets the user pick a city from a server-provided list grouped by letter, and returns the chosen
 * city to the caller as the "City" extra with RESULT_OK. afterViewInit hides the tree and side
 * bar, shows the loading panel and starts loadCityList. On success the callback fills the adapter,
 * expands every group and swaps the tree in; on failure the panel stays up with a failure state.
 * The loading flag is shared by the callbacks and onClick, so a tap on the retry panel only starts
 * a request when none is running.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CityGroupAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.CityEntity;
import com.drabetro.cloud.entities.CityEntity.CityGroup;
import com.drabetro.cloud.views.IphoneTreeView;
import com.drabetro.cloud.views.SideBar;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangeCityActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, SideBar.OnTouchingChangedListener {
    /**
     * True from the moment a request starts until either callback runs; onClick checks it so that
     * taps on the retry panel during a request are ignored.
     */
    private boolean loading = false;
    
    private OpenCmsClient cityRequest;
    private CityGroupAdapter adapter;
    /**
     * Replaced wholesale by the server's list on success; side-bar jumps and child clicks index
     * into it by group position, so it must stay in step with the adapter's data.
     */
    private List<CityGroup> cityGroups;
    
    private RelativeLayout titleLayout;
    private TextView backButton;
    private TextView titleText;
    
    private RelativeLayout retryLayout;
    private ImageView loadingImage;
    private TextView loadingText;
    private ProgressBar loadingProgress;
    
    private IphoneTreeView cityTreeView;
    private SideBar sideBar;
    private TextView pinyinText;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_change_city;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        titleText.setText(R.string.city_change);
        
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        
        cityTreeView = (IphoneTreeView) findView(R.id.changecity_listview);
        cityTreeView.setOnChildClickListener(this);
        
        sideBar = (SideBar) findView(R.id.changecity_sideBar);
        pinyinText = (TextView) findView(R.id.changecity_pingyin);
        sideBar.setOnTouchingChangedListener(this);
        sideBar.setShowChooseText(pinyinText);
        
        retryLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        retryLayout.setOnClickListener(this);
        
        loadingImage = (ImageView) findView(R.id.add_load_image);
        loadingText = (TextView) findView(R.id.add_load_text);
        loadingProgress = (ProgressBar) findView(R.id.add_load_progress);
    }

    @Override
    protected void afterViewInit() {
        cityGroups = new ArrayList<>();
        // The adapter starts from an empty list so the tree has an adapter before any data
        // arrives; handleCityList later swaps in the fetched groups.
        adapter = new CityGroupAdapter(this, cityGroups, cityTreeView);
        cityTreeView.setAdapter(adapter);
        
        // Only the retry panel is visible while loading; the tree and side bar appear together
        // once at least one group has been received.
        cityTreeView.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
        
        showLoadState(R.drawable.loading, R.string.loading);
        loading = true;
        loadCityList();
    }
    
    private void loadCityList() {
        // The returned handle is kept so that onDestroy can pass it to cancelApiRequest.
        cityRequest = CTMediaCloudRequest.getInstance().requestCityList(CityEntity.class, new CmsSubscriber<CityEntity>(activity) {
            @Override
            public void onSuccess(CityEntity cityEntity) {
                handleCityList(cityEntity);
            }

            @Override
            public void onFailure(String errorSr) {
                ChangeCityActivity.this.showToast(R.string.dataisfail);
                // Clearing the flag re-arms the retry panel, which stays visible with the failure
                // image and text.
                loading = false;
                cityTreeView.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);
                
                showLoadState(R.drawable.loading_cup, R.string.load_fail);
            }
            
            public void handleCityList(CityEntity cityEntity) {
                loading = false;
                // A null entity shows the no-data state, while a non-null entity whose list is
                // null changes nothing else, so the loading state stays on screen.
                if (cityEntity != null) {
                    if (cityEntity.getList() != null) {
                        List<CityGroup> entitys = cityEntity.getList();
                        cityGroups = entitys;
                        adapter.setCityGroups(cityGroups);
                        TextView textView = adapter.createHeaderView(ChangeCityActivity.this);
                        // The header row spans the full width and keeps the height the adapter
                        // gave the created view.
                        cityTreeView.setHeaderView(textView, new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, textView.getLayoutParams().height));
                        cityTreeView.setGroupIndicator(null);
                        
                        // Every group is marked with state 1 in the adapter and expanded, so all
                        // cities are listed at once; for 3 groups, indices 0, 1 and 2 are each set
                        // and expanded.
                        for (int i=0; i<cityGroups.size(); i++) {
                            adapter.setGroupState(i, 1);
                            cityTreeView.expandGroup(i);
                        }
                        
                        // An empty list still counts as loaded: the retry panel stays up with the
                        // no-data image instead of showing an empty tree.
                        if (cityGroups.isEmpty()) {
                            showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
                        } else {
                            cityTreeView.setVisibility(View.VISIBLE);
                            sideBar.setVisibility(View.VISIBLE);
                            retryLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
                }
            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Scans every group without stopping at the first hit, so if two groups share the letter
        // the later one ends up selected; no match leaves the selection unchanged.
        for (int i=0; i<cityGroups.size(); i++) {
            if (cityGroups.get(i) != null && letter.equals(cityGroups.get(i).getName())) {
                cityTreeView.setSelectedGroup(i);
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent();
        // The city object is cast to Serializable so it can travel in the Intent; the group and
        // child positions come straight from the expanded tree and index cityGroups.
        intent.putExtra("City", (Serializable) cityGroups.get(groupPosition).getCitys().get(childPosition));
        setResult(RESULT_OK, intent);
        finishActi(this, 1);
        return true;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.news_content_BigImageView:
                // While a request is running, taps on the retry panel do nothing.
                if (!loading) {
                    showLoadState(R.drawable.loading, R.string.loading);
                    loading = true;
                    loadCityList();
                }
                break;

            default:
                break;
        }
    }
    
    /**
     * Any drawable other than the loading one is shown as a static image; the loading state uses
     * the progress bar instead, so its image resource is never set.
     */
    private void showLoadState(int drawableId, int strId) {
        loadingText.setText(strId);
        if (drawableId == R.drawable.loading) {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.GONE);
        } else {
            loadingImage.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
            loadingImage.setImageResource(drawableId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cityRequest is only set once loadCityList has run.
        cancelApiRequest(cityRequest);
    }
}
