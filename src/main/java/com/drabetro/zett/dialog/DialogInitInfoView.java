/*
 * Shows a consent dialog whose body is assembled from string resources, with some segments turned
 * into links that open WebViewActivity with a "url" extra. The status given to the constructor
 * picks the body: "1" appends three more segments including a third link, and any other value ends
 * after the second link. Back press and outside taps cannot close it. Agreeing stores
 * "isFirstDialog" as false and dismisses, while refusing exits the app through AppManager.
 */
package com.drabetro.zett.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.drabetro.zett.R;
import com.drabetro.zett.activity.WebViewActivity;
import com.drabetro.zett.app.MyApplication;
import com.drabetro.zett.config.IPConfig;
import com.drabetro.zett.utils.AppManager;
import com.flyco.dialog.widget.base.BaseDialog;

public class DialogInitInfoView extends BaseDialog<DialogInitInfoView> {


    /**
     * These fields are filled when onCreateView calls ButterKnife.bind and stay null before that.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * initView calls equals on this, so the constructor must receive a non-null status.
     */
    private String mStatus = "";

    public DialogInitInfoView(Context context, String status) {
        super(context);
        mStatus = status;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_init_info_view, null);
        // Binding has to come before initView, which reads the bound TextViews.
        ButterKnife.bind(this, inflate);
        initView();
        return inflate;
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.dialog_info_title));
        tvCancel.setText(mContext.getString(R.string.jujue));
        tvOk.setText(mContext.getString(R.string.tongyi));
        // Only the exact string "1" selects the longer body. For example, "2" falls through to the
        // else branch.
        if (mStatus.equals("1")) {

            // SpanUtils applies each setClickSpan to the segment appended just before it. Here
            // dialog_info_1, dialog_info_3 and dialog_info_6 become links, and the rest stay plain
            // text.
            SpanUtils.with(tvContent)
                    .append(mContext.getString(R.string.dialog_info))
                    .append(mContext.getString(R.string.dialog_info_1))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Each link click starts WebViewActivity with the chosen address in
                            // the "url" extra.
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // A language value of "1002" selects the YONGHUFUWUXIEYI_PN address,
                            // and any other value gets the _ZN one.
                            if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
                                intent.putExtra("url", IPConfig.INSTANCE.getYONGHUFUWUXIEYI_PN());
                            } else {
                                intent.putExtra("url", IPConfig.INSTANCE.getYONGHUFUWUXIEYI_ZN());
                            }
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // super runs first so the default link paint is set up, and then the
                            // colour and underline are overridden.
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#acc9ea"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(mContext.getString(R.string.dialog_info_2))
                    .append(mContext.getString(R.string.dialog_info_3))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // Same language switch as the first link, but it chooses between the
                            // YINSIZHENGCE_PN and _ZN addresses.
                            if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
                                intent.putExtra("url", IPConfig.INSTANCE.getYINSIZHENGCE_PN());
                            } else {
                                intent.putExtra("url", IPConfig.INSTANCE.getYINSIZHENGCE_ZN());
                            }
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#acc9ea"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(mContext.getString(R.string.dialog_info_4))
                    .append(mContext.getString(R.string.dialog_info_5))
                    .append(mContext.getString(R.string.dialog_info_6))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            // This link opens one fixed address whatever the language setting.
                            intent.putExtra("url", "https://www.mob.com/about/policy");
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#acc9ea"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(mContext.getString(R.string.dialog_info_7))
                    .create();
        } else {
            // Shorter body with the same first two links, ending with dialog_info_4.
            SpanUtils.with(tvContent)
                    .append(mContext.getString(R.string.dialog_info))
                    .append(mContext.getString(R.string.dialog_info_1))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
                                intent.putExtra("url", IPConfig.INSTANCE.getYONGHUFUWUXIEYI_PN());
                            } else {
                                intent.putExtra("url", IPConfig.INSTANCE.getYONGHUFUWUXIEYI_ZN());
                            }
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#acc9ea"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(mContext.getString(R.string.dialog_info_2))
                    .append(mContext.getString(R.string.dialog_info_3))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            if (MyApplication.Companion.getGetLanguageChinese().equals("1002")) {
                                intent.putExtra("url", IPConfig.INSTANCE.getYINSIZHENGCE_PN());
                            } else {
                                intent.putExtra("url", IPConfig.INSTANCE.getYINSIZHENGCE_ZN());
                            }
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#acc9ea"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(mContext.getString(R.string.dialog_info_4))
                    .create();
        }

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the colour drawn behind a link while it is pressed.
        tvContent.setHighlightColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void setUiBeforShow() {
        // Both back press and outside taps are blocked, so the user has to pick one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Refusing closes the whole app through AppManager, not just this dialog.
                AppManager.Companion.getAppManager().AppExit(mContext);
                break;
            case R.id.tv_ok:
                // The flag is written to the default SPUtils store before the dialog closes.
                SPUtils.getInstance().put("isFirstDialog", false);
                this.dismiss();
                break;
        }
    }
}
