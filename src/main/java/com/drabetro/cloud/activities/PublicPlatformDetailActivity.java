/*
 * Fetches the detail of one public platform, using the account id from intent extra "accountid",
 * the member id from the stored account, page 1 and page size 20. On success it swaps a
 * PlatformDetailFragment built from the result into the platform_detail_home container and hides
 * this activity's title bar and load panel. Until then the load panel shows either a spinner or a
 * static image with text, and tapping the image retries. isRequesting keeps loadData to one
 * request at a time, and showLoadState is where it is cleared, so a failure or empty result lets
 * loading start again.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.api.ApiManager;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.PlatformMainEntity;
import com.drabetro.cloud.fragments.PlatformDetailFragment;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.loopj.android.http.RequestHandle;

public class PublicPlatformDetailActivity extends BaseFragmentActivity {
    private RelativeLayout titleLayout, listLayout;
    private TextView backButton, loadText;
    private ImageView loadImage;
    private ProgressBar loadProgress;
    /**
     * Set by loadData and cleared only in showLoadState; after a load that shows the fragment it
     * stays set, so loadData does nothing further.
     */
    private boolean isRequesting;
    private String memberId, accountId;
    /**
     * Handle of the most recent request, handed to cancleApiRequest in onDestroy.
     */
    private RequestHandle apiRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_platform_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // memberId is still null here, so this reads the stored account; it stays null when no
        // account is stored.
        memberId = getMemberId();
        accountId = getIntent().getStringExtra("accountid");
    }

    @Override
    protected void initView() {
        listLayout = (RelativeLayout) findView(R.id.listrela);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadImage.setOnClickListener(this);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        loadText = (TextView) findView(R.id.add_load_text);
        // The panel starts with the loading text while the first request runs.
        loadText.setText(getString(R.string.pushmsg_center_load_more_ongoing_text));
        titleLayout = (RelativeLayout) findView(R.id.title_rl_layout);
        backButton = (TextView) findView(R.id.tx_indicatorback);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
    }

    @Override
    protected void afterViewInit() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorback:
                finish();
                AnimationUtil.setAcitiityAnimation(this, 1);
                break;
            case R.id.add_load_image:
                // showLoadState with the loading drawable shows the spinner and clears
                // isRequesting; it has to run first or loadData would skip the retry.
                showLoadState(getString(R.string.pushmsg_center_load_more_ongoing_text), R.drawable.loading);
                loadData();
                break;
        }
    }

    private void loadData() {
        if (!isRequesting) {
            isRequesting = true;
            apiRequest = ApiManager.getInstance().requestPlatformDetail(this, memberId,
                    1, 20, accountId, "", new ApiCallbacks.PlatformDetailCallback() {
                        @Override
                        public void onFailure(String errorSr) {
                            // The same load_fail string is used for the toast and for the panel
                            // text.
                            showLoadError(R.string.load_fail, R.string.load_fail);
                        }

                        @Override
                        public void onSuccess(PlatformMainEntity entity) {
                            // A null entity is treated as a failure: the panel shows load_fail
                            // with the cup image and loading is allowed again.
                            if (entity != null) {
                                listLayout.setVisibility(View.GONE);
                                showPlatformDetail(entity);
                            } else {
                                showLoadState(getString(R.string.load_fail), R.drawable.loading_cup);
                            }
                        }
                    });
        }
    }

    private void showPlatformDetail(PlatformMainEntity entity) {
        // The activity's own title bar is hidden once the fragment is shown, and each call builds
        // a new fragment that replaces the container's content.
        titleLayout.setVisibility(View.GONE);
        PlatformDetailFragment detailFragment = new PlatformDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("PlatformMainEntity", entity);
        detailFragment.setArguments(arguments);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm
                .beginTransaction();
        fragmentTransaction.replace(R.id.platform_detail_home,
                detailFragment);
        fragmentTransaction.commit();
    }

    private void showLoadError(int showTxtID, int StateID) {
        ToastUtils.show(this,
                getString(showTxtID));
        showLoadState(getString(StateID),
                R.drawable.loading_cup);
    }

    private void showLoadState(String txt, int rouceID) {
        isRequesting = false;
        listLayout.setVisibility(View.VISIBLE);
        // Only R.drawable.loading means in progress and shows the spinner in place of the image;
        // any other id, such as loading_cup, is shown as a static image next to the text.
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

    /**
     * Caches the member id: returns it if already set, otherwise reads it from the saved account
     * and keeps it, and returns null when no account is stored.
     */
    private String getMemberId() {
        if (memberId != null) {
            return memberId;
        } else {
            AccountEntity accountEntity = AccountUtils
                    .getAccountEntity(this);
            if (accountEntity != null) {
                return memberId = accountEntity.getMemberid();
            } else {
                return memberId;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleApiRequest(this, apiRequest);
    }
}
