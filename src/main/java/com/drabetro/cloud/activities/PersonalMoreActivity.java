/*
 * Shows a list of service types fetched from the server, with a tappable load-state panel for
 * retrying. The counts and a category id arrive in the intent. afterViewInit starts the first
 * request, and on success the list replaces the panel and is bound to a PersonalMoreAdapter that
 * also receives this activity. The isLoading flag blocks another request while one is pending: it
 * is set when a request starts and cleared in both callbacks. The left title icon opens
 * SubscrberServiceActivity with the same intent values.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.PersonalMoreAdapter;
import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.PersonalMoreEntity;
import com.drabetro.cloud.entities.PersonalMoreItemEntity;
import com.drabetro.cloud.views.ListViewForScrollView;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public class PersonalMoreActivity extends BaseFragmentActivity {
    /**
     * Read from the intent and forwarded unchanged to the subscription screen. Unlike the other
     * counts, it is public.
     */
    public int remoModSize;
    private ListViewForScrollView listView;
    private PersonalMoreAdapter adapter;
    private TextView backView, leftIconView;
    private RelativeLayout rootLayout;
    private Context context;
    /**
     * Each count defaults to 0 when its extra is missing and is only passed on, never changed
     * here.
     */
    private int serviceCount, pageSize, totalCount;
    private String catId;
    private List<PersonalMoreItemEntity> serviceTypes;
    private RelativeLayout loadLayout;
    private ImageView loadImage;
    private TextView loadText, addView;
    private ProgressBar loadProgress;
    private boolean isLoading = false;
    private RequestHandle requestHandle;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finish();
                break;
            case R.id.iv_indicatorleft:
                // These keys match the ones read in initData, so the subscription screen receives
                // exactly the values this screen was given.
                Intent intent = new Intent(this, SubscrberServiceActivity.class);
                intent.putExtra("size", serviceCount);
                intent.putExtra("remomodsize", remoModSize);
                intent.putExtra("strCatID", catId);
                intent.putExtra("pagesize", pageSize);
                intent.putExtra("totallist", totalCount);
                startActivity(intent);
                break;
            case R.id.newslistrela:
                // Tapping the panel starts a new request only when none is pending. The panel then
                // switches from the failure image to the spinner.
                if (!isLoading) {
                    loadServiceTypes();
                    showLoadState(R.drawable.loading, R.string.loading);
                    isLoading = true;
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_more;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        serviceCount = getIntent().getIntExtra("size", 0);
        remoModSize = getIntent().getIntExtra("remomodsize", 0);
        catId = getIntent().getStringExtra("strCatID");
        pageSize = getIntent().getIntExtra("pagesize", 0);
        totalCount = getIntent().getIntExtra("totallist", 0);
    }

    @Override
    protected void initView() {
        rootLayout = (RelativeLayout) findView(R.id.in);
        rootLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        listView = (ListViewForScrollView) findView(R.id.personal_more_listview);
        backView = (TextView) findView(R.id.tx_indicatorright);
        backView.setOnClickListener(this);
        leftIconView = (TextView) findViewById(R.id.iv_indicatorleft);
        leftIconView.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backView, R.string.txicon_top_back_48);
        loadLayout = (RelativeLayout) findView(R.id.newslistrela);
        loadLayout.setOnClickListener(this);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadText = (TextView) findView(R.id.add_load_text);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        addView = (TextView) findView(R.id.tv_add);
    }

    @Override
    protected void afterViewInit() {
        // The flag is set before the first request, so taps on the panel during the initial load
        // are ignored.
        isLoading = true;
        loadServiceTypes();
    }

    public void loadServiceTypes() {
        requestHandle = ApiManager.getInstance().requestPersonalMore(context, new ApiCallbacks.PersonalMoreCallback() {
            @Override
            public void onFailure(String errorSr) {
                // Clearing the flag on failure lets a later panel tap retry. The panel shows the
                // failure image and text.
                isLoading = false;
                showLoadState(R.drawable.loading_cup, R.string.load_fail);
            }

            @Override
            public void onSuccess(PersonalMoreEntity entity) {
                // A new adapter is created on each success, replacing any earlier one. The panel
                // is hidden so only the list shows.
                isLoading = false;
                listView.setVisibility(View.VISIBLE);
                loadLayout.setVisibility(View.GONE);
                serviceTypes = entity.getService_type();
                adapter = new PersonalMoreAdapter(context, serviceTypes, PersonalMoreActivity.this);
                listView.setAdapter(adapter);
                serviceTypes.size();
            }
        });
    }

    private void showLoadState(int drawableId, int strId) {
        loadText.setText(strId);
        // Only R.drawable.loading selects the spinner. Any other id, such as
        // R.drawable.loading_cup, is shown as a still image with the spinner hidden.
        if (drawableId == R.drawable.loading) {
            loadProgress.setVisibility(View.VISIBLE);
            loadImage.setVisibility(View.GONE);
        } else {
            loadImage.setVisibility(View.VISIBLE);
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableId);
        }
    }
}
