/*
 * Presents four rest-mode choices as clickable text items indexed 0 to 3, with a pointer view that
 * is re-anchored under the selected item. Clicks on an item or on the back icon do not change the
 * display; they only go to the click listener. refreshSelection rebuilds the display. It reads the
 * current mode and durations from RestModeChangeMonitor and RestModeCountDownTimer, maps them to
 * an item index, and pushes that index and the rest duration to every holder. It runs on each
 * timer tick through onTime and whenever the view is set visible. The enabled state comes from the
 * state supplier.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.OnRestViewClickListener;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R.ViewIds;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.RestModeStateSupplier;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChangeMonitor;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChoiceHelper;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeCountDownTimer;

import java.util.ArrayList;

import app.AppContextHolder;
import androidx.core.content.ContextCompat;
import util.CollectionUtils;

/**
 * 暂停模式选择子界面View
 */
public class RestModeSelectView extends ConstraintLayout implements RestModeCountDownTimer.OnCountDownTimeListener {

    /**
     * Receives item clicks as onRestSelectionClick with the item's index, and back clicks as
     * onRestCancelSelection; while it is null, both kinds of click are ignored.
     */
    protected OnRestViewClickListener mClickListener;

    //定义子窗口Icon显示状态，此为显示首个Icon：关闭暂停
    private static final int ICON_REST_CLOSE = 0;
    //定义子窗口Icon显示状态，此为显示第2个个Icon：本集播放完暂停
    private static final int ICON_REST_ON_PLAY_COMPLETED = 1;
    //定义子窗口Icon显示状态，此为显示第3个个Icon：30分钟后暂停
    private static final int ICON_REST_EXACTLY_30 = 2;
    //定义子窗口Icon显示状态，此为显示第4个个Icon：60分钟后暂停
    private static final int ICON_REST_EXACTLY_60 = 3;

    //标识所有子项
    private ArrayList<RestSelectionHolder> mSelectionHolderList = new ArrayList<>();

    //指示标识
    private View mSelectedPointView;

    /**
     * resetBackIcon shows this again, and setVisibility calls it each time the view becomes
     * visible, so dismissBackIcon lasts only until the next show.
     */
    private ImageView restBackView;

    /**
     * Source of the enabled flag; while it is null, refreshSelection disables every item.
     */
    private RestModeStateSupplier mStateSupplier;

    /**
     * init must run before initBack, because initBack looks up the back icon in the layout that
     * init inflates; before inflation the lookup finds nothing and getDrawable would fail.
     */
    public RestModeSelectView(Context context) {
        super(context);
        init(context);
        initBack();
    }

    public RestModeSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initBack();
    }

    public void dismissBackIcon() {
        if (null != restBackView) {
            restBackView.setVisibility(GONE);
        }
    }

    public void resetBackIcon() {
        if (null != restBackView) {
            restBackView.setVisibility(VISIBLE);
        }
    }

    //初始化回退view点击事件
    private void initBack() {
        restBackView = (ImageView) findViewById(ViewIds.rest_back);
        // SRC_IN keeps the drawable's shape but fills it with the single skin_c1 color.
        ColorFilter colorFilter = new PorterDuffColorFilter(getContext().getResources().getColor(R.color.skin_c1), PorterDuff.Mode.SRC_IN);
        restBackView.getDrawable().setColorFilter(colorFilter);
        restBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                if (mClickListener != null) {
                    mClickListener.onRestCancelSelection();
                }
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A disabled TextView delivers no clicks, so its holder's onClick stops firing.
     */
    private void setEnable(boolean enable) {
        for (RestSelectionHolder holder : mSelectionHolderList) {
            holder.setEnable(enable);
        }
    }

    /**
     * Each call inflates the layout again and appends four more holders. The timer listener is
     * registered here and again in onAttachedToWindow.
     */
    public void init(Context context) {
        RestModeCountDownTimer.registerOnCountDownTimeListener(this);
        // Inflation must come before the findViewById call and the holders, which look up their
        // TextViews by id.
        LayoutInflater.from(context).inflate(R.layout.qmt_rest_select_layout, this);
        mSelectedPointView = findViewById(ViewIds.rest_selected_point);
        // Items 0 and 1 get no default text, so deselecting them leaves their label as laid out.
        // Items 2 and 3 keep a default string to put back once they stop showing the countdown.
        mSelectionHolderList.add(new RestSelectionHolder(this, ViewIds.rest_close, ICON_REST_CLOSE, null));
        mSelectionHolderList.add(new RestSelectionHolder(this, ViewIds.rest_end, ICON_REST_ON_PLAY_COMPLETED, null));
        mSelectionHolderList.add(new RestSelectionHolder(this, ViewIds.rest_30, ICON_REST_EXACTLY_30, CollectionUtils.getString(R.string.rest_on_30)));
        mSelectionHolderList.add(new RestSelectionHolder(this, ViewIds.rest_60, ICON_REST_EXACTLY_60, CollectionUtils.getString(R.string.rest_on_60)));
    }

    /**
     * The selected index is mapped from the current mode and the original duration, and the shown
     * time is the timer's rest duration. The enabled state is applied afterwards; without a
     * supplier, every item ends up disabled.
     */
    public void refreshSelection() {
        refreshSelection(RestModeChoiceHelper.mapRestModeToIconIndex(RestModeChangeMonitor.getCurrentMode(), RestModeCountDownTimer.getOriginalDuration()), RestModeCountDownTimer.getRestDuration());
        setEnable(null != mStateSupplier && mStateSupplier.isEnable());
    }


    /**
     * Every holder gets the same index and time and decides for itself. An index that matches no
     * holder clears all highlights but leaves the pointer where it was.
     */
    private void refreshSelection(int selectedIndex, int selectedTime) {
        for (RestSelectionHolder holder : mSelectionHolderList) {
            holder.setSelection(selectedIndex, selectedTime);
        }
    }

    /**
     * Only forwards the index; nothing is redrawn here, so the highlight moves only on a later
     * refreshSelection.
     */
    private void changeSelection(int index) {
        if (mClickListener != null) {
            mClickListener.onRestSelectionClick(index);
        }
    }

    public void setStateSupplier(RestModeStateSupplier stateSupplier) {
        this.mStateSupplier = stateSupplier;
    }

    public void setSubRestClickListener(OnRestViewClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Inner class, so it can move the enclosing view's pointer and call changeSelection; it binds
     * one TextView to one item index.
     */
    @QAPMInstrumented
    public class RestSelectionHolder implements OnClickListener {

        private TextView mTextView;

        /**
         * View id of the item, used both to find the TextView and as the constraint target when
         * the pointer is anchored under it.
         */
        private int   mTextId;

        private int   mIndex;
        /**
         * Label restored when the item is not selected; it is null for items 0 and 1, whose text
         * the holder never sets.
         */
        private String mDefaultText;

        public RestSelectionHolder(View view, int textId, int index, String defaultText) {
            this.mTextId = textId;
            this.mTextView = view.findViewById(textId);
            this.mIndex = index;
            this.mDefaultText = defaultText;
            mTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            Log.e("RestSelectionHolder", "onClick: mIndex = " + mIndex);
            changeSelection(mIndex);
            QAPMActionInstrumentation.onClickEventExit();
        }

        public void setEnable(boolean enable) {
            mTextView.setEnabled(enable);
        }

        /**
         * Worked case: selectedIndex 2 with selectedTime t makes holder 2 turn cb1, move the
         * pointer under rest_30 and show the formatted t. Holder 3 turns skin_c1 and shows its
         * rest_on_60 string.
         */
        public void setSelection(int selectedIndex, int selectedTime) {
            if (selectedIndex == mIndex) {
                //将选中项文字颜色设置为selected
                mTextView.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, R.color.cb1));
                //改变指示器标识
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSelectedPointView.getLayoutParams();
                // selectPoint与被选中的TextView对齐
                layoutParams.leftToLeft = mTextId;
                layoutParams.rightToRight = mTextId;
                layoutParams.bottomToBottom = mTextId;
                // Setting the params back makes the new constraints take effect. With left and
                // right both on the item, the pointer is centred under it and bottom-aligned with
                // it.
                mSelectedPointView.setLayoutParams(layoutParams);
                // Only items 2 and 3 replace their label with the remaining time; items 0 and 1
                // change only their color.
                if (selectedIndex == ICON_REST_EXACTLY_30 || selectedIndex == ICON_REST_EXACTLY_60) {
                    mTextView.setText(RestModeCountDownTimer.formatDurationTime(selectedTime));
                }
            } else {
                mTextView.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, R.color.skin_c1));
                if (!CollectionUtils.isEmpty(mDefaultText)) {
                    mTextView.setText(mDefaultText);
                }
            }
        }

    }

    /**
     * The duration argument is ignored; refreshSelection reads every value again from the monitor
     * and the timer.
     */
    @Override
    public void onTime(int duration) {
        refreshSelection();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RestModeCountDownTimer.registerOnCountDownTimeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tick callbacks stay registered only while the view is attached; onAttachedToWindow
        // registers again after a detach.
        RestModeCountDownTimer.unregisterOnCountDownTimeListener(this);
    }

    /**
     * Only becoming VISIBLE triggers extra work: the selection is redrawn and the back icon is
     * shown. Hiding changes nothing else.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            refreshSelection();
            resetBackIcon();
        }
    }

}
