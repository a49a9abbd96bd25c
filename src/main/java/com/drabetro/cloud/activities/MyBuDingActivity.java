/*
 * Shows the user's point total, today's gain and the earning rules for the bind id passed in the
 * intent, plus a sign-in action. afterViewInit sets up the rule adapter, tints the sign-in block
 * with the theme colour and calls loadRules. A tap on the sign-in block or its label calls signIn,
 * which on a successful reply toasts the sign message and reloads the rules so the totals refresh.
 * One placeholder view shows the loading, empty and failure states, and tapping its image retries
 * loadRules. Both request handles are kept in fields so onDestroy can cancel them.
 */
package com.drabetro.cloud.activities;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.RuleAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MyBuDingEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.BaseResultEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.zett.R;
import com.cmstopcloud.librarys.utils.BgTool;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

public class MyBuDingActivity extends BaseActivity {

    private ListView ruleListView;
    private TextView integralNumText;
    private TextView todayNumText;
    private TextView myIntegralText;
    private RuleAdapter ruleAdapter;
    private LinearLayout budingLayout;
    private TextView titleText;
    private RelativeLayout titleLayout;
    private TextView backButton;

    private RelativeLayout emptyView;
    private ImageView loadImage;
    private TextView loadText;
    private ProgressBar loadProgress;
    private TextView myIntegralTotalText;
    private ImageView leftIcon;

    /**
     * Taken from the "bind_id" extra and passed unchanged to both requests; getStringExtra gives
     * null when the extra is absent.
     */
    private String bindId;
    /**
     * Label for the points, used in the title, in the total caption and in the today line.
     */
    private String creditName;
    /**
     * Each call overwrites this field, so onDestroy can cancel only the most recent sign request.
     */
    private OpenCmsClient signRequest;
    /**
     * Overwritten by every loadRules call, including the reload after a sign-in and the retry tap.
     */
    private OpenCmsClient rulesRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.myintegarl_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bindId = getIntent().getStringExtra("bind_id");
        // When StringUtils.isEmpty rejects the "credit" extra, the buding_integarl string is used
        // instead.
        creditName = StringUtils.isEmpty(getIntent().getStringExtra("credit")) ? getString(R.string.buding_integarl) : getIntent().getStringExtra("credit");
    }

    @Override
    protected void initView() {
        titleLayout = (RelativeLayout) findView(R.id.title_layout);
        titleLayout.setBackgroundColor(ActivityUtils.getThemeColor(this));
        backButton = (TextView) findView(R.id.tx_indicatorright);
        backButton.setOnClickListener(this);
        titleText = (TextView) findView(R.id.tx_indicatorcentra);
        // The title is the mine string followed directly by creditName.
        titleText.setText(getString(R.string.mine) + creditName);
        leftIcon = (ImageView) findView(R.id.iv_indicatorleft);
        // INVISIBLE rather than GONE keeps the icon's space, so the title stays where the layout
        // puts it.
        leftIcon.setVisibility(View.INVISIBLE);
        BgTool.setTextBgIcon(this, backButton, R.string.txicon_top_back_48);
        emptyView = (RelativeLayout) findView(R.id.news_content_BigImageView);
        loadImage = (ImageView) findView(R.id.add_load_image);
        // This image doubles as a retry button for loading the rules.
        loadImage.setOnClickListener(this);
        loadText = (TextView) findView(R.id.add_load_text);
        loadProgress = (ProgressBar) findView(R.id.add_load_progress);
        integralNumText = (TextView) findView(R.id.myintegarl_tv_num);
        myIntegralTotalText = (TextView) findView(R.id.myintegarl_tv);
        myIntegralText = (TextView) findView(R.id.tv);
        ruleListView = (ListView) findView(R.id.myintegarl_lv);
        budingLayout = (LinearLayout) findView(R.id.ll_my_buding);
        budingLayout.setOnClickListener(this);
        // Both the label and the surrounding block start a sign-in.
        myIntegralText.setOnClickListener(this);
        todayNumText = (TextView) findView(R.id.today_num);
    }

    @Override
    protected void afterViewInit() {
        myIntegralTotalText.setText(creditName);
        ruleAdapter = new RuleAdapter();
        ruleListView.setAdapter(ruleAdapter);

        // The layout's background must be a GradientDrawable (a shape drawable), or this cast
        // throws ClassCastException; it is recoloured to the theme colour.
        GradientDrawable myGrad = (GradientDrawable) budingLayout.getBackground();
        myGrad.setColor(ActivityUtils.getThemeColor(this));
        // This is the first rules load; every later one comes from a sign-in success or a retry
        // tap.
        loadRules();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_indicatorright:
                finishActi(this, 1);
                break;
            case R.id.tv:
            case R.id.ll_my_buding:
                signIn(null);
                break;
            case R.id.add_load_image:
                // Switches the placeholder to its progress bar before the retry request goes out.
                showPlaceholder(R.drawable.loading, R.string.loading);
                loadRules();
                break;
            default:
                break;
        }
    }

    /*
     签到
      */
    private void signIn(View view) {
        // The sign reply is requested as a raw String and parsed into BaseResultEntity here.
        signRequest = CTMediaCloudRequest.getInstance().requestIntegarlMallSign(bindId, String.class, new CmsSubscriber(this) {
            @Override
            public void onSuccess(Object data) {
                handleSignResponse((String) data);
            }

            public void handleSignResponse(String result) {
                // An empty reply does nothing: no toast and no reload.
                if (!StringUtils.isEmpty(result)) {
                    // If parsing throws, the stack trace is printed and the generic data failure
                    // message goes to onFailure.
                    BaseResultEntity jsonBean = null;
                    try {
                        jsonBean = FastJsonTools.createJsonBean(result, BaseResultEntity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(activity.getString(R.string.dataisfail));
                        return;
                    }
                    // Success needs state true, non-null data and a non-null sign message. Any
                    // other reply passes its error to onFailure, and the + "" concatenation turns
                    // a null error into the text "null".
                    if (jsonBean.isState()
                            && jsonBean.getData() != null
                            && jsonBean.getData().getSign() != null) {
                        ToastUtils.show(activity, jsonBean.getData().getSign());
                        // Reloading picks up the new total and today's count after the sign-in.
                        loadRules();
                    } else {
                        onFailure(jsonBean.getError() + "");
                    }
                }
            }

            @Override
            public void onFailure(String errStr) {
                // Failures here only show a toast; the placeholder and the rule list are left as
                // they were.
                ToastUtils.show(activity, errStr);
            }
        });
    }

    /**
     * 加载积分规则列表
     */
    private void loadRules() {
        rulesRequest = CTMediaCloudRequest.getInstance().requestIntegarlRules(bindId, MyBuDingEntity.class, new CmsSubscriber(this) {
            @Override
            public void onSuccess(Object data) {
                handleRulesResponse((MyBuDingEntity) data);
            }

            public void handleRulesResponse(MyBuDingEntity data) {
                // A null reply shows the empty placeholder with the comment_nodata image and
                // load_fail_null text.
                if (data != null) {
                    integralNumText.setText(data.getIntegral() + "");
                    // The today line joins the today_receive string, creditName and the count with
                    // no separators.
                    todayNumText.setText(getString(R.string.today_receive) + creditName + data.getCount());
                    ruleAdapter.setRules(activity, data.getRule());
                    // Hides the placeholder only once all of the data has been filled in.
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    showPlaceholder(R.drawable.comment_nodata, R.string.load_fail_null);
                }
            }

            @Override
            public void onFailure(String errStr) {
                // The error text from the request is not shown; the generic dataisfail message is
                // used instead.
                showFailure(R.string.dataisfail);
            }
        });
    }

    /**
     * Shows a toast of the given string and leaves the placeholder showing loading_cup with
     * load_fail, whatever text was toasted.
     */
    private void showFailure(int showTxtID) {
        ToastUtils.show(activity, activity.getString(showTxtID));
        showPlaceholder(R.drawable.loading_cup,
                R.string.load_fail);
    }

    /**
     * R.drawable.loading marks the in-progress state: it shows the progress bar in place of an
     * image, while any other id is set on loadImage. Either way the placeholder is made visible
     * first.
     */
    private void showPlaceholder(int drawableID, int showTxtID) {
        emptyView.setVisibility(View.VISIBLE);
        loadText.setText(showTxtID);
        if (drawableID == R.drawable.loading) {
            loadImage.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
        } else {
            loadProgress.setVisibility(View.GONE);
            loadImage.setImageResource(drawableID);
            loadImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // signRequest is still null if no sign-in was ever tapped; rulesRequest holds only the
        // latest load.
        cancelApiRequest(signRequest);
        cancelApiRequest(rulesRequest);
    }
}
