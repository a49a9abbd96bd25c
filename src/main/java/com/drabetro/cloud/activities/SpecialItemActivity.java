/*
 * Shows a special-topic page. initData reads a NewItem from the Intent, and initView sets up the
 * title bar, the share button and a bottom bar bound to that item. afterViewInit then places
 * NewsSpecialFragment in special_frame with the same item. Through ShareListener.onShareInfo the
 * fragment sends back share details, which become a NewsDetailEntity for the bottom bar; the top
 * share button calls bottomView.share. onResume, onPause and onDestroy are forwarded to the
 * fragment.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.fragments.NewsSpecialFragment;
import com.drabetro.cloud.views.NewsDetailBottomViewNew;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.Objects;

public class SpecialItemActivity extends BaseFragmentActivity implements NewsSpecialFragment.ShareListener {
    private TextView backView;
    private ImageView shareView;
    private RelativeLayout titleLayout;
    private TextView titleView, closeView;
    private NewItem newItem;
    /**
     * Created in afterViewInit, so it is null before then; the lifecycle forwards check for that.
     */
    NewsSpecialFragment specialFragment;
    private NewsDetailBottomViewNew bottomView;
    /**
     * Rebuilt on each onShareInfo call.
     */
    private NewsDetailEntity detailEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_special;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        newItem = (NewItem) getIntent().getSerializableExtra("entity");
    }

    @Override
    protected void initView() {

        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backView = (TextView) findView(R.id.tx_indicatorright);
        closeView = (TextView) findView(R.id.close_text);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        titleView = (TextView) findView(R.id.tx_indicatorcentra);
        titleView.setText(getResources().getString(R.string.special));

        BgTool.setTextBgIcon(this,backView, R.string.txicon_top_back_48);

        shareView = (ImageView) findView(R.id.iv_indicatorleft);
        shareView.setImageResource(R.drawable.ic_share);
        shareView.setOnClickListener(this);
        bottomView = (NewsDetailBottomViewNew) findView(R.id.newsdetail_bottom_layout);
        // The item must be set before initForSpecial, so the bar is prepared for this item.
        bottomView.setNewItem(newItem);
        bottomView.initForSpecial();

        // The listener is registered in initView, before afterViewInit creates specialFragment.
        // onReload reads the field when it is called, so it only reaches a fragment that already
        // exists.
        setupBottomView();

    }

    @Override
    protected void afterViewInit() {
        specialFragment = new NewsSpecialFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", newItem);
        specialFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.special_frame, specialFragment).commit();
    }

    private void setupBottomView() {

        // BottomViewListener is an inner class, so it needs the bottomView instance;
        // requireNonNull makes a missing view fail here with a NullPointerException.
        NewsDetailBottomViewNew.BottomViewListener newsDetailBottomViewListener = Objects.requireNonNull(bottomView).new BottomViewListener() {
            @Override
            public void onReload() {
                specialFragment.handleBottomAction();
            }
        };
        bottomView.setNewsDetailBottomViewListener(newsDetailBottomViewListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.iv_indicatorleft:
                // Sharing is left to the bottom bar, which uses whatever entity onShareInfo last
                // gave it.
                bottomView.share();
                break;

            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (specialFragment != null) {
            // The fragment's own lifecycle hooks get the activity's resume, pause and destroy
            // events in step.
            specialFragment.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (specialFragment != null) {
            specialFragment.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (specialFragment != null) {
            specialFragment.onActivityDestroy();
        }
    }

    @Override
    public void onShareInfo(String contentId, String shareUrl, String shareSummary, String shareImgUrl, String shareTitle) {
        try {
            detailEntity = new NewsDetailEntity();
            detailEntity.setTitle(shareTitle);
            // contentId must be a decimal integer string: "1024" becomes 1024. A null or
            // non-numeric value throws, and the empty catch skips the rest, so the bottom bar
            // keeps its previous share entity.
            detailEntity.setContentid(Integer.parseInt(contentId));
            detailEntity.setShare_url(shareUrl);
            detailEntity.setSummary(shareSummary);
            detailEntity.setShare_image(shareImgUrl);
            // The share image URL also serves as the thumbnail.
            detailEntity.setThumb(shareImgUrl);
            // Passes null as the first argument and the ll_special view as the third.
            bottomView.setShareEntity(null, detailEntity, findView(R.id.ll_special));
        } catch (Exception e) {
        }
    }
}
