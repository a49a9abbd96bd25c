/*
 * Shows a points-shop item, fetched by the "goods_id" intent extra through CTMediaCloudRequest. A
 * successful load fills the image, name, stock, price, market price, rules and note, plus the
 * "statement" extra, and reveals the content. A failed or empty load shows the loading layer with
 * a retry image, and tapping it reloads. The exchange button sends a user who is not logged in to
 * the login screen. Otherwise it asks the server whether this member may exchange the item, and
 * opens GoodDetailAdressActivity when the answer's state is true. The share action and the
 * exchange check both read goodsDetail, which is set only by a load that returned a non-null
 * entity; onDestroy cancels the detail request.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ShareSDKUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

/**
 * 积分商品详情页面
 */
public class IntegarlGoodDetailActivity extends BaseActivity {
    private RelativeLayout loadLayout;//加载视图
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;
    private RelativeLayout titleLayout;//标题栏布局
    private TextView backButton;//返回按钮
    private TextView centerTitle;//标题
    private ImageView goodsImage;//商品图片
    private TextView goodsName;//商品名称
    private TextView stockView;//商品库存
    private TextView priceView;//商品兑换价格
    private TextView originPriceView;//商品原价
    private TextView placeView;//商品兑换说明
    private TextView ruleView;//商品兑换规则
    private TextView noteView;//声明
    private TextView exchangeButton;//立即兑换按钮
    private TextView integralIcon;//积分图标
    private View themeLine;//代表分割线的view
    private View themeLine1;//代表分割线的view
    private LinearLayout contentLayout;//内容布局

    private String goodsId;//商品的ID
    private String statement;//声明
    /**
     * Null until a load returns a non-null entity; the share and exchange branches of onClick read
     * from it.
     */
    private GoodsDetailEntityData goodsDetail;//返回的实体类
    /**
     * Handle of the detail request, cancelled in onDestroy.
     */
    private OpenCmsClient detailRequest;
    /**
     * Re-read at the start of every click, so a login completed after the page opened is picked up
     * by the next tap.
     */
    private AccountEntity account;

    @Override
    public void onClick(View v) {
        account = AccountUtils.getAccountEntity(activity);
        switch (v.getId()) {
            // On this page tx_indicatorright is the back button (see initView), so it closes the
            // activity.
            case R.id.tx_indicatorright: {
                finishActi(this, 1);
                break;
            }
            // The share sheet uses the setting description together with the share link, image URL
            // and title from the loaded detail.
            case R.id.iv_indicatorleft:
                ShareSDKUtils.showShare(this, false, null, goodsDetail.getSetting().getDescription(), goodsDetail.getShare().getLink(), goodsDetail.getShare().getImg_url(), goodsDetail.getShare().getTitle());
                break;
            // Retry path: shows the spinner, then requests the detail again.
            case R.id.add_load_image: {
                showLoadState(R.drawable.loading, R.string.loading);
                loadGoodsDetail();
                break;
            }
            case R.id.gooddetail_tv_confirm:
                // 若无登录，先去登录
                if (account == null) {
                    // Without an account the exchange check is skipped and the login screen opens
                    // with the GOODDETAIL login type.
                    ActivityUtils.startLoginActivity(activity, LoginType.GOODDETAIL);
                } else {
                    // Asks the server whether this member may exchange the item; the reply arrives
                    // as a raw string and is parsed in handleExchangeResult.
                    CTMediaCloudRequest.getInstance().integarlGoodsCanExchange(account.getMemberid(), goodsDetail.getGoods_detail().getGoods_id(), String.class,
                            new CmsSubscriber<String>(activity) {
                                @Override
                                public void onSuccess(String data) {
                                    handleExchangeResult(data);
                                }

                                @Override
                                public void onFailure(String errStr) {
                                    ToastUtils.show(IntegarlGoodDetailActivity.this.activity, errStr);
                                }

                                public void handleExchangeResult(String response) {
                                    try {
                                        // Parses the reply into a ResultEntity. A true state opens
                                        // the address page, and otherwise the server's error text
                                        // is shown as a toast.
                                        ResultEntity resultEntity = FastJsonTools.createJsonBean(response, ResultEntity.class);
                                        if (resultEntity.isState()) {
                                            // Forwards the member id, goods id and limit flag of
                                            // the loaded item to the address page.
                                            openAddressPage(account.getMemberid(), goodsDetail.getGoods_detail().getGoods_id(), goodsDetail.getGoods_detail().getIslimit());
                                        } else {
                                            ToastUtils.show(IntegarlGoodDetailActivity.this.activity, resultEntity.getError());
                                        }
                                    } catch (Exception e) {
                                        // Any parse or handling exception is rethrown as a
                                        // fastjson JSONException that carries the original
                                        // message.
                                        throw new JSONException(e.getMessage());
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    private void openAddressPage(String bind_id, String good_id, int islimit) {
        // The address page receives the member id as "bind_id", plus "good_id", "islimit" and the
        // "statement" text this page was opened with.
        Intent intent = new Intent(IntegarlGoodDetailActivity.this, GoodDetailAdressActivity.class);
        intent.putExtra("bind_id", bind_id);
        intent.putExtra("good_id", good_id);
        intent.putExtra("islimit", islimit);
        intent.putExtra("statement", statement);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goodsdetails_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // goods_id keys the detail request; statement is shown unchanged in noteView and forwarded
        // to the address page.
        goodsId = this.getIntent().getStringExtra("goods_id");
        statement = this.getIntent().getStringExtra("statement");
    }

    @Override
    protected void initView() {
        loadLayout = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadText = (TextView) findView(R.id.add_load_text);
        loadImage = (ImageView) findView(R.id.add_load_image);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        centerTitle = (TextView) findView(R.id.tx_indicatorcentra);
        centerTitle.setText(getResources().getString(R.string.goods_detail_info));
        goodsImage = (ImageView) findView(R.id.icon);
        goodsName = (TextView) findView(R.id.tv_name);
        stockView = (TextView) findView(R.id.tv_num_onsold);
        priceView = (TextView) findView(R.id.tv_price);
        originPriceView = (TextView) findView(R.id.tv_price_origin);
        placeView = (TextView) findView(R.id.gooddetail_tv_place);
        ruleView = (TextView) findView(R.id.gooddetail_tv_rule);
        noteView = (TextView) findView(R.id.gooddetail_tv);
        exchangeButton = (TextView) findView(R.id.gooddetail_tv_confirm);
        themeLine1 = findView(R.id.line_theme1);
        themeLine = findView(R.id.line_theme);
        integralIcon = (TextView) findView(R.id.icon_integarl);
        contentLayout = (LinearLayout) findView(R.id.main);
    }

    @Override
    protected void afterViewInit() {
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        themeLine.setBackgroundColor(ActivityUtils.getThemeColor(this));
        themeLine1.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton.setOnClickListener(this);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        // Recolors the button's existing background drawable, so the cast requires that background
        // to be a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) exchangeButton.getBackground();
        myGrad.setColor(getResources().getColor(R.color.color_f5a623));

        exchangeButton.setOnClickListener(this);
        loadImage.setOnClickListener(this);
        // Loading starts only after the retry and exchange listeners are set, so a quick failure
        // can already be retried.
        loadGoodsDetail();
    }

    /**
     * 获取商品详情
     */
    private void loadGoodsDetail() {
        detailRequest = CTMediaCloudRequest.getInstance().requestIntegarlGoodsDetail(goodsId, GoodsDetailEntityData.class, new CmsSubscriber<GoodsDetailEntityData>(this) {

            @Override
            public void onSuccess(GoodsDetailEntityData data) {
                showGoodsDetail(data);
            }

            @Override
            public void onFailure(String errStr) {
                // Shows two toasts: the generic "data failed" string from showLoadFailure, then
                // the server's error text.
                showLoadFailure(R.string.dataisfail);
                ToastUtils.show(IntegarlGoodDetailActivity.this.activity, errStr);
            }

            public void showGoodsDetail(GoodsDetailEntityData entity) {
                // A null entity, or one with no goods_detail, shows the no-data state; in the
                // second case goodsDetail is still set to that entity.
                if (entity != null) {
                    goodsDetail = entity;
                    if (entity.getGoods_detail() != null) {
                        AppImageUtils.setNewsItemImage(IntegarlGoodDetailActivity.this.activity, entity.getGoods_detail().getThumb_url(), goodsImage, ImageOptionsUtils.getListOptions(0), R.drawable.loadfail_default_bg);
                        goodsName.setText(entity.getGoods_detail().getName());
                        stockView.setText(getString(R.string.inventory) + entity.getGoods_detail().getInventory());
                        // islimit 1 shows limit_integral and 0 shows integral; any other value
                        // leaves the price text as it was.
                        if (entity.getGoods_detail().getIslimit() == 1) {
                            priceView.setText(entity.getGoods_detail().getLimit_integral());
                        } else if (entity.getGoods_detail().getIslimit() == 0) {
                            priceView.setText(entity.getGoods_detail().getIntegral());
                        }
                        // Prefixes the market price with the fullwidth yuan sign; for example, a
                        // market price of 99 is shown as ￥99.
                        originPriceView.setText("\uffe5" + entity.getGoods_detail().getMarket_price());
                        ruleView.setText(entity.getGoods_detail().getRules());
                        // The item's note goes into the exchange-description view, while noteView
                        // shows the statement from the intent.
                        placeView.setText(entity.getGoods_detail().getNote());
                        noteView.setText(statement);
                        contentLayout.setVisibility(View.VISIBLE);
                        // Hides the loading layer only after every field is filled, so partly
                        // filled content is never revealed.
                        loadLayout.setVisibility(View.GONE);
                    } else {
                        loadLayout.setVisibility(View.VISIBLE);
                        showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
                    }
                } else {
                    loadLayout.setVisibility(View.VISIBLE);
                    showLoadState(R.drawable.comment_nodata, R.string.load_fail_null);
                }
            }
        });
    }

    private void showLoadFailure(int showTxtID) {
        // Toasts the given string, then switches the layer to the cup image and the "load failed"
        // text so it can be tapped to retry.
        ToastUtils.show(activity, activity.getString(showTxtID));
        this.showLoadState(R.drawable.loading_cup, R.string.load_fail);
    }

    /**
     * 显示状态的信息
     */
    private void showLoadState(int drawableId, int strId) {
        // Every state change reveals the loading layer; only a successful showGoodsDetail hides
        // it.
        loadLayout.setVisibility(View.VISIBLE);
        loadText.setText(strId);
        if (drawableId == R.drawable.loading) {
            loadImage.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
        } else {
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableId);
            loadImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail request if it is still running, so its callbacks do not update a
        // destroyed page.
        cancelApiRequest(detailRequest);
    }
}
