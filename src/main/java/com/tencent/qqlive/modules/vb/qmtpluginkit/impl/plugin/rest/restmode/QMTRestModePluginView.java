/*
 * Shows a floating panel of four rest-mode choices and keeps the highlighted choice and its
 * countdown text in step with the global rest-mode state. Binding a view model takes its state
 * supplier and click listener, observes its change field, and registers this view with the
 * countdown timer. A change notification, a timer tick or becoming visible calls refreshSelection,
 * which maps the current mode and original duration to a choice index and pushes it to every
 * holder. Tapping a choice forwards its index to the click listener and hides the panel, while
 * tapping the backdrop only hides it.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.OnRestViewClickListener;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.R;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.RestModeStateSupplier;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChangeMonitor;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeChoiceHelper;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.utils.RestModeCountDownTimer;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;

import app.AppContextHolder;
import androidx.core.content.ContextCompat;
import util.CollectionUtils;

import java.util.ArrayList;

public class QMTRestModePluginView extends VMTBaseView<QMTRestModePluginViewModel> implements
        RestModeCountDownTimer.OnCountDownTimeListener {

    protected QMTRestModePluginViewModel mRestModePluginViewModel;
    protected RestModeStateSupplier mStateSupplier;
    protected OnRestViewClickListener mClickListener;

    protected View mRootView;
    /**
     * Filled once per inflation in onCreateView, in index order 0 to 3, and each holder compares
     * its index with the index mapped from the current mode.
     */
    protected ArrayList<RestSelectionHolder> mSelectionHolderList = new ArrayList<>();
    /**
     * One marker shared by all holders; the matching holder moves it by rewriting its constraint
     * anchors.
     */
    protected View mSelectedPointView;

    protected final Observer<Boolean> mRestModeChangeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            refreshSelection();
        }
    };

    @Override
    public void onBindViewModel(QMTRestModePluginViewModel viewModel) {
        if (viewModel != null) {
            mRestModePluginViewModel = viewModel;
            mStateSupplier = mRestModePluginViewModel.getStateSupplier();
            mClickListener = mRestModePluginViewModel.getRestViewClickListener();
            // onUnbindViewModel does not remove this observer, so it stays attached to this field.
            mRestModePluginViewModel.restModeChangeField.observeForever(mRestModeChangeObserver);
            RestModeCountDownTimer.registerOnCountDownTimeListener(this);
        }
    }

    @Override
    public void onUnbindViewModel() {
        // Only the timer listener is removed here. With the supplier nulled, refreshSelection
        // disables every choice, and with the listener nulled, changeSelection ignores taps.
        RestModeCountDownTimer.unregisterOnCountDownTimeListener(this);
        mRestModePluginViewModel = null;
        mStateSupplier = null;
        mClickListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Returning the existing view skips inflation and also skips adding holders, so the list
        // does not gain four more entries on a repeated call.
        if (getView() != null) {
            mRootView = getView();
            return mRootView;
        }
        RestModeCountDownTimer.registerOnCountDownTimeListener(this);
        mRootView = layoutInflater.inflate(R.layout.qmt_plugin_restmode, viewGroup, false);
        // A tap on the backdrop rather than on a choice hides the panel without calling the click
        // listener, so the mode is unchanged.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QAPMActionInstrumentation.onClickEventEnter(v, this);
                setVisibility(View.GONE);
                QAPMActionInstrumentation.onClickEventExit();
            }
        });
        mSelectedPointView = mRootView.findViewById(R.ViewIds.rest_selected_point);
        // The first two choices pass null default text, so setSelection never rewrites their
        // labels. The 30 and 60 choices get their rest_on strings back once another choice is
        // selected.
        mSelectionHolderList.add(new RestSelectionHolder(mRootView, R.ViewIds.rest_close, 0, null));
        mSelectionHolderList.add(new RestSelectionHolder(mRootView, R.ViewIds.rest_end, 1, null));
        mSelectionHolderList.add(new RestSelectionHolder(mRootView, R.ViewIds.rest_30, 2, CollectionUtils.getString(R.string.rest_on_30)));
        mSelectionHolderList.add(new RestSelectionHolder(mRootView, R.ViewIds.rest_60, 3, CollectionUtils.getString(R.string.rest_on_60)));
        return mRootView;
    }

    @Override
    public void onTime(int time) {
        refreshSelection();
    }

    public void refreshSelection() {
        // If the mapper returns 2, the rest_30 holder is highlighted, gets the marker, and shows
        // the formatted remaining duration, while the other holders revert to the unselected
        // color.
        int curRestModeIconIndex = RestModeChoiceHelper.mapRestModeToIconIndex(RestModeChangeMonitor.getCurrentMode(),
                RestModeCountDownTimer.getOriginalDuration());
        refreshSelection(curRestModeIconIndex, RestModeCountDownTimer.getRestDuration());
        // While unbound the supplier is null, so every choice is disabled even though it is still
        // highlighted.
        setEnable(mStateSupplier != null && mStateSupplier.isEnable());
    }

    public void setEnable(boolean enable) {
        for (RestSelectionHolder holder : mSelectionHolderList) {
            holder.setEnable(enable);
        }
    }

    public void changeSelection(int index) {
        if (mClickListener != null) {
            mClickListener.onRestSelectionClick(index);
            // The panel is hidden only when a listener exists. Without a bound view model, a tap
            // leaves the panel open and changes nothing.
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only becoming VISIBLE refreshes the panel. Hiding it leaves the holders as they last
        // were.
        if(visibility == View.VISIBLE){
            refreshSelection();
        }
    }

    public void refreshSelection(int selectedIndex, int duration) {
        for (RestSelectionHolder holder : mSelectionHolderList) {
            holder.setSelection(selectedIndex, duration);
        }
    }

    @QAPMInstrumented
    public class RestSelectionHolder implements View.OnClickListener {
        private static final String TAG = "RestSelectionHolder";
        /**
         * Kept so the shared marker can be anchored to this text view's id.
         */
        private int mTextId;
        private TextView mTextView;
        private int mIndex;
        /**
         * Null for indexes 0 and 1, and the isEmpty check then skips resetting their text.
         */
        private String mDefaultText;

        public RestSelectionHolder(View rootView, @IdRes int textId, int index, String defaultText) {
            mTextId = textId;
            mTextView = rootView.findViewById(mTextId);

            mIndex = index;
            mDefaultText = defaultText;
            mTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            QAPMActionInstrumentation.onClickEventEnter(view, this);
            VMTPlayerLogger.i(TAG, "onClick: mIndex = " + mIndex);
            changeSelection(mIndex);
            QAPMActionInstrumentation.onClickEventExit();
        }

        public void setEnable(boolean enable) {
            mTextView.setEnabled(enable);
        }

        public void setSelection(int selectedIndex, int duration) {
            if (selectedIndex == mIndex) {
                mTextView.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, R.color.cb1));
                // The cast requires the marker to sit directly in a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSelectedPointView.getLayoutParams();
                layoutParams.leftToLeft = mTextId;
                layoutParams.rightToRight = mTextId;
                layoutParams.bottomToBottom = mTextId;
                // The changed anchors are set back on the view so the layout picks up the new
                // position.
                mSelectedPointView.setLayoutParams(layoutParams);
                // 30或60分钟，显示倒计时
                if (selectedIndex == 2 || selectedIndex == 3) {
                    mTextView.setText(RestModeCountDownTimer.formatDurationTime(duration));
                }
            } else {
                mTextView.setTextColor(ContextCompat.getColor(AppContextHolder.appContext, R.color.c5));
                if (!CollectionUtils.isEmpty(mDefaultText)) {
                    mTextView.setText(mDefaultText);
                }
            }
        }
    }
}
