/*
 * Shows one contribution's detail in a web view. initData reads the "entity" and "contributionID"
 * extras. afterViewInit starts loadDetail, which requests the detail using the entity's
 * contribution id and the member id. On success, handleDetail stores the content and showContent
 * renders its content_h5 HTML; the loading view stays up until the page finishes. A failure shows
 * the fail state, whose retry runs loadDetail again. The edit button opens ContributeEditActivity
 * with the loaded content, and the request is handed to cancelApiRequest in onDestroy.
 */
package com.drabetro.cloud.contribute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.jssdk.JsBridge;
import com.drabetro.cloud.entities.ContributeDetailEntity;
import com.drabetro.cloud.entities.ContributeItemEntity;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;

public class ContributionDetailActivity extends BaseActivity implements LoadingView.FailedClickListener {
    private RelativeLayout header;

    private TextView backText;
    private TextView titleText;
    private TextView rightText;

    private ArticleWebView webView;
    private ProgressBar progressBar;
    private LoadingView loadingView;
    /**
     * Stays -1 when there are no extras at all. It is passed on unchanged to the edit screen.
     */
    private int contributionId = -1;

    /**
     * Set only by handleDetail. A tap on edit before a successful load would forward null.
     */
    private ContributeDetailEntity.ContributeContent content;
    private ContributeItemEntity entity;

    private OpenCmsClient request;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_contribution_detail;
    }

    @Override
    protected void initData(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        if(null != extras){
            // loadDetail calls entity.getContribution_id(), so the screen needs the "entity" extra
            // to be present.
            entity = (ContributeItemEntity)extras.getSerializable("entity");
            contributionId = extras.getInt("contributionID");
        }
    }

    @Override
    protected void initView() {
        header = (RelativeLayout) findView(R.id.contribute_header);
        backText = (TextView) findView(R.id.tv_back);
        titleText = (TextView) findView(R.id.tv_title);
        rightText = (TextView) findView(R.id.tv_right);
        // Edit stays hidden until showContent has decided from the item's status.
        rightText.setVisibility(View.INVISIBLE);

        loadingView = (LoadingView) findView(R.id.contribute_detail_loading_view);
        loadingView.setFailedClickListener(this);
        loadingView.showLoading();

        progressBar = (ProgressBar) findView(R.id.add_load_progress);
        loadingView.showLoading();

        webView = (ArticleWebView) findView(R.id.webview_detail);

    }

    @Override
    protected void afterViewInit() {
        header.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backText.setOnClickListener(this);

        titleText.setText(getString(R.string.contribution_detail));
        rightText.setText(getString(R.string.contribution_edit));
        rightText.setOnClickListener(this);

        BgTool.setTextColorAndIcon(this, backText, R.string.text_icon_contribution_back, R.color.color_ffffff, true);

        loadDetail();
    }

    private void loadDetail() {
        // The returned handle is kept for onDestroy. Each retry replaces it with the newest
        // request.
        request = CTMediaCloudRequest.getInstance().requestContributionDeatail(entity.getContribution_id(), AccountUtils.getMemberId(this), ContributeDetailEntity.class, new CmsSubscriber<ContributeDetailEntity>(this) {
            @Override
            public void onSuccess(ContributeDetailEntity contributeDetail) {
               handleDetail(contributeDetail);
            }

            @Override
            public void onFailure(String errStr) {
                loadingView.showLoadFail();
            }
        });
    }

    private void handleDetail(ContributeDetailEntity contributeDetail) {
        // A null response or a response without data is treated as a failure, and the retry view
        // is shown.
        if (contributeDetail != null && contributeDetail.getData() != null) {
            this.content = contributeDetail.getData();
            showContent();
        } else {
            loadingView.showLoadFail();
        }
    }

    private void showContent() {
        if(null != entity) {
            // Only status "0" or "3" shows edit. Any other status, including null, keeps it
            // INVISIBLE, and Android does not deliver taps to invisible views. If entity is null,
            // the button keeps its earlier state.
            if ("0".equals(entity.getStatus()) || "3".equals(entity.getStatus())) {
                rightText.setVisibility(View.VISIBLE);
            }else{
                rightText.setVisibility(View.INVISIBLE);
            }
        }
        String html = content.getContent_h5();

        // A new client is installed on every load. It carries a JsBridge bound to this web view
        // and hides the loading view once the page has finished loading.
        webView.setWebViewClient(new CmsWebViewClient(this, new JsBridge(ContributionDetailActivity.this, webView), null) {
            @Override
            public void onPageFinished(CmsWebView webView, String url) {
                super.onPageFinished(webView, url);
                loadingView.hide();
            }
        });
        webView.loadHtml(html);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, ContributeEditActivity.class);
                Bundle bundle = new Bundle();
                // The loaded detail content, not the list item, is sent under the "entity" key,
                // together with the same contributionID.
                bundle.putSerializable("entity", content);
                bundle.putInt("contributionID", contributionId);
                intent.putExtras(bundle);
                startActivity(intent);
                AnimationUtil.setAcitiityAnimation(this, 0);
                break;
            case R.id.tv_back:
                finishActi(this, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(this.request);
    }

    /**
     * The loading view is shown again first, so the fail view does not stay up while the request
     * runs.
     */
    @Override
    public void onRetry() {
        loadingView.showLoading();
        loadDetail();
    }
}
