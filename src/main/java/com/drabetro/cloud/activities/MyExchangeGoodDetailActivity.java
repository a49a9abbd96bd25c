/*
 * Shows one exchanged good that MyExchangeActivity hands over in the intent, with no network
 * request of its own. initData reads the good and the statement, initView looks up the views, and
 * afterViewInit fills them from the good. The good must therefore be present before the screen is
 * filled. Tapping the main layout opens IntegarlGoodDetailActivity for the same goods id and
 * passes the statement on.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.ExchangeRecordGood;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;

/**
 * 已兑换商品详情
 */
public class MyExchangeGoodDetailActivity extends BaseActivity {

    /**
     * One view per field of the record; all of them are filled once in afterViewInit.
     */
    private TextView backButton, titleView, orderNumView, codeView, phoneView, addressView, usedStateView, consigneeView, nameView, integralView, timeView, codeIconView, goodNumView, nextView;
    private RelativeLayout titleLayout;
    private LinearLayout detailLayout;
    private ImageView goodImageView;
    /**
     * Data source for every field on the screen. It must be set from the intent, because
     * afterViewInit reads it without a null check.
     */
    private ExchangeRecordGood good;
    /**
     * Only carried through to the goods detail screen.
     */
    private String statement;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright://返回
                finishActi(this, 1);
                break;
            case R.id.ll_main://去往商品详情界面
                // Opens IntegarlGoodDetailActivity with this good's goods id and the statement
                // received from the list screen.
                Intent intent = new Intent(this, IntegarlGoodDetailActivity.class);
                intent.putExtra("goods_id", good.getGoods_id());
                intent.putExtra("statement", statement);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exchangedetails_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // MyExchangeActivity.openDetail puts this extra under the key good, and the cast needs it
        // to be a serialized ExchangeRecordGood.
        good = (ExchangeRecordGood) getIntent().getSerializableExtra("good");
        statement = getIntent().getStringExtra("statement");
    }

    @Override
    protected void initView() {
        detailLayout = findView(R.id.ll_main);
        detailLayout.setOnClickListener(this);
        titleLayout = findView(R.id.title_layout);
        backButton = findView(R.id.tx_indicatorright);
        titleView = findView(R.id.tx_indicatorcentra);
        titleView.setText(getString(R.string.for_the_details));
        nameView = findView(R.id.exchange_goods_tv_name);
        goodNumView = findView(R.id.tv_good_num);
        integralView = findView(R.id.tv_integarl);
        usedStateView = findView(R.id.exchangecode_tv_isuse);
        codeView = findView(R.id.exchangecode_tv_code);
        consigneeView = findView(R.id.tv_name_people);
        phoneView = findView(R.id.tv_phone_people);
        addressView = findView(R.id.tv_place);
        orderNumView = findView(R.id.tv_num);
        timeView = findView(R.id.exchange_tv_time);
        goodImageView = findView(R.id.exchange_goods_tv_icon);
        codeIconView = findView(R.id.exchangecode_tv_icon);
        nextView = findView(R.id.tv_next);
        // Draws the next icon on nextView, coloured with color_cccccc.
        BgTool.setTextBgIcon(this, nextView, R.string.txicon_next_dark, R.color.color_cccccc);
    }

    @Override
    protected void afterViewInit() {
        backButton.setOnClickListener(this);
        // The title bar takes the app's theme colour, and the back view gets its icon glyph.
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        nameView.setText(good.getGoods_name());
        // An islimit of 1 shows the limit_integral price; any other value shows the
        // consume_integral price. For example, islimit 1 with limit 50 and consume 80 shows the
        // integral label followed by 50.
        if (good.getIslimit() == 1) {
            integralView.setText(getString(R.string.integral) + good.getLimit_integral());
        } else {
            integralView.setText(getString(R.string.integral) + good.getConsume_integral());
        }
        // State 1 means the code has been used. Every other value, including 0, shows the unused
        // text.
        usedStateView.setText(good.getState() == 1 ? getString(R.string.has_been_used) : getString(R.string.used_not));
        codeView.setText(good.getSn());
        consigneeView.setText(getString(R.string.consignee) + good.getMember_name());
        phoneView.setText(good.getPhone());
        addressView.setText(getString(R.string.shipping_address) + good.getAddress());
        orderNumView.setText(good.getOrdersn());
        goodNumView.setText(getString(R.string.number));
        timeView.setText(good.getOrder_time());
        // Loads the thumbnail into the image view with the list image options, and passes
        // loadfail_default_bg as the fallback drawable.
        AppImageUtils.setNewsItemImage(this, good.getGoods_thumb(), goodImageView, ImageOptionsUtils.getListOptions(0), R.drawable.loadfail_default_bg);
        // The code icon follows the same state rule as the text: state 1 selects the used artwork.
        if (good.getState() == 1) {
            codeIconView.setBackgroundResource(R.drawable.duihuanyouhuiquan_used);
        } else {
            codeIconView.setBackgroundResource(R.drawable.duihuanyouhuiquan);
        }
    }
}
