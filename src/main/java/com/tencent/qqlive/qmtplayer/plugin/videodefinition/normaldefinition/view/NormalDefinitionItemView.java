/*
 * Row view for one video definition in the quality list, built on the same item layout as the
 * audio row plus a tail label. fillDataToView gets the logo and main text from
 * VideoDefinitionHelper, using the play-state listener's current definition and adaptive mode.
 * setItemColor keeps the selected state and the colours in step, and a click on an unselected row
 * passes its definition to the selection listener.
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
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.R;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionConstant;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionHelper;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.view.BaseItemView;

import screenshot.ScreenShotConstants;

public class NormalDefinitionItemView extends BaseItemView<VMTDefinition> {

    /**
     * Definition last shown; the click handler sends it to the selection listener.
     */
    private VMTDefinition mDefinition;

    private TextView mLogoTextView;
    private TextView mTextView;

    private TextView mDefinitionChineseTail;

    private Paint mLogoTextPaint;

    /**
     * Written only by setItemColor; the click handler and fillDataToView read it for ignoring
     * repeat clicks and showing the marker.
     */
    private boolean mIsSelected;

    private View mSelectStateView;

    public NormalDefinitionItemView(Context context) {
        super(context);
    }

    private boolean checkParamsInvalid() {
        // Also requires the tail label, which the audio row does not have.
        return mLogoTextView == null || mTextView == null || mSelectStateView == null || mDefinitionChineseTail == null;
    }

    private void setOnClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                // Clicking the current choice again fires no selection event, but the
                // instrumentation exit still runs before returning.
                if (mIsSelected) {
                    // 重复点击
                    QAPMActionInstrumentation.onClickEventExit();
                    return;
                }

                if (mSelectListener != null) {
                    mSelectListener.onDefinitionSelected(mDefinition);
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void fillDataToView(VMTDefinition itemInfo) {
        if (itemInfo == null) {
            setVisibility(GONE);
            return;
        }
        this.mDefinition = itemInfo;
        String main_text = "";
        String logoText = "";
        // Without a play-state listener both texts stay empty: the main text is blank and the logo
        // block below is skipped.
        if (mPlayStateListener != null) {
            logoText = VideoDefinitionHelper.getVideoDefinitionLogoText(itemInfo, "%s/%d", false);
            main_text = VideoDefinitionHelper.getVideoMainText(itemInfo, mPlayStateListener.getCurDefinition(),
                    mPlayStateListener.isAdaptiveDefMode());
        }
        // With empty logo text neither the logo view nor the tail label is touched, so both keep
        // their visibility from an earlier binding.
        if (!TextUtils.isEmpty(logoText)) {
            mLogoTextView.setText(logoText);
            mLogoTextView.setVisibility(VISIBLE);
            // 固定 Logo crrect Width
            VideoDefinitionHelper.fixItemWidth(logoText, this, mLogoTextPaint);

            boolean showVfps = mDefinition.isNeedShowVfps();
            // The tail label shows only when isNeedShowVfps is true on the definition.
            if (showVfps) {
                mDefinitionChineseTail.setVisibility(View.VISIBLE);
            } else {
                mDefinitionChineseTail.setVisibility(View.GONE);
            }
        }

        mTextView.setText(main_text);
        mSelectStateView.setVisibility(mIsSelected ? VISIBLE : GONE);

        setVisibility(VISIBLE);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.normal_definition_item_view, this);
        mLogoTextView = findViewById(R.id.definition_text_logo);
        mTextView = findViewById(R.id.definition_text);
        mSelectStateView = findViewById(R.id.definition_select_state);
        mDefinitionChineseTail = findViewById(R.id.definition_chinese_tail);

        mLogoTextPaint = new Paint();
        mLogoTextPaint.setTextSize(VideoDefinitionConstant.LOGO_TEXT_SIZE);
        mLogoTextView.setTypeface(ScreenShotConstants.createTypeface(ScreenShotConstants.getContext(),
                "fonts/Oswald-Medium.ttf"));

        setOnClickListener();
    }

    @Override
    public void setItemColor(boolean bIsSelected) {
        // Before initView the views are null, so the call returns early and mIsSelected is left
        // unchanged.
        if (checkParamsInvalid()) {
            return;
        }
        mIsSelected = bIsSelected;
        mLogoTextView.setTextColor(bIsSelected ? Color.parseColor("#FF6022") : Color.parseColor("#FFFFFF"));
        // The tail label takes the same selected or white colour as the logo and main text.
        mDefinitionChineseTail.setTextColor(bIsSelected ? Color.parseColor("#FF6022") : Color.parseColor("#FFFFFF"));

        mTextView.setTextColor(bIsSelected ? Color.parseColor("#FF6022") : Color.parseColor("#FFFFFF"));
        mSelectStateView.setVisibility(bIsSelected ? View.VISIBLE : View.GONE);
    }
}
