/*
 * Row view for one audio track in the quality list. initView inflates the shared definition item
 * layout and finds its views. fillDataToView fills the main text and logo through
 * VideoDefinitionHelper and shows or hides the row, while setItemColor sets the selected state,
 * the text colours and the selection marker. A click on an unselected row passes its track to the
 * selection listener; a click on the selected row does nothing.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.R;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionConstant;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionHelper;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.view.BaseItemView;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import screenshot.ScreenShotConstants;

public class NormalAudioTrackItemView extends BaseItemView<TVKNetVideoInfo.AudioTrackInfo> {

    public interface DefinitionViewType {
        int DEFAULT = 0;
        int NBA = 1;
    }

    /**
     * Track last shown; the click handler sends it to the selection listener.
     */
    private TVKNetVideoInfo.AudioTrackInfo mAudioTrackInfo;

    private TextView mLogoTextView;
    private TextView mTextView;

    private Paint mLogoTextPaint;

    /**
     * Written only by setItemColor; the click handler and fillDataToView both read it.
     */
    private boolean mIsSelected;
    private View mSelectStateView;

    private TextView mSubTextView;

    public NormalAudioTrackItemView(Context context) {
        super(context);
    }

    /**
     * True until initView has found the views, and setItemColor then returns without changing the
     * selected state.
     */
    private boolean checkParamsInvalid() {
        return mLogoTextView == null || mTextView == null || mSelectStateView == null;
    }

    private void setOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls are paired on both paths, including the
                // early return for the already selected row.
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                if (mIsSelected) {
                    // 重复点击
                    QAPMActionInstrumentation.onClickEventExit();
                    return;
                }

                if (mSelectListener != null) {
                    mSelectListener.onAudioSelected(mAudioTrackInfo);
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void fillDataToView(TVKNetVideoInfo.AudioTrackInfo itemInfo) {
        // A null track hides the row instead of leaving text from an earlier binding visible.
        if (itemInfo == null) {
            // 切换数据，无对应清晰度，隐藏。
            setVisibility(View.GONE);
            return;
        }
        mAudioTrackInfo = itemInfo;
        String main_text = "";
        String logoText = "";
        int logoID = VideoDefinitionHelper.getAudioDefinitionLogoImage(itemInfo);
        main_text = VideoDefinitionHelper.getAudioMainText(itemInfo);
        if (mPlayStateListener != null) {
            VideoDefinitionHelper.getAudioSubText(itemInfo, 0);
        }


        // The logo view is shown, with a fixed row width, when there is logo text. It is hidden
        // when there is none but the helper returned an id other than -1, and otherwise keeps its
        // visibility.
        if (!TextUtils.isEmpty(logoText)) {
            mLogoTextView.setText(logoText);
            mLogoTextView.setVisibility(View.VISIBLE);
            // 固定Itemview宽度
            VideoDefinitionHelper.fixItemWidth(logoText, this, mLogoTextPaint);
        } else if (logoID != -1) {
            mLogoTextView.setVisibility(View.GONE);
        }

        mTextView.setText(main_text);
        // The marker follows the last value given to setItemColor, so a rebind keeps the selection
        // shown.
        mSelectStateView.setVisibility(mIsSelected ? View.VISIBLE : View.GONE);

        setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.normal_definition_item_view, this);
        mLogoTextView = findViewById(R.id.definition_text_logo);
        mTextView = findViewById(R.id.definition_text);
        mSelectStateView = findViewById(R.id.definition_select_state);

        mLogoTextPaint = new Paint();
        mLogoTextPaint.setTextSize(VideoDefinitionConstant.LOGO_TEXT_SIZE);
        mLogoTextView.setTypeface(ScreenShotConstants.createTypeface(ScreenShotConstants.getContext(),
                "fonts/Oswald-Medium.ttf"));

        setOnClickListener();
    }

    @Override
    public void setItemColor(boolean bIsSelected) {
        if (checkParamsInvalid()) {
            return;
        }
        mIsSelected = bIsSelected;
        // Selected rows use the accent colour for both texts; other rows use white.
        mLogoTextView.setTextColor(bIsSelected ? Color.parseColor("#FF6022") : Color.parseColor("#FFFFFF"));
        mTextView.setTextColor(bIsSelected ? Color.parseColor("#FF6022") : Color.parseColor("#FFFFFF"));
        mSelectStateView.setVisibility(bIsSelected ? View.VISIBLE : View.GONE);
    }
}
