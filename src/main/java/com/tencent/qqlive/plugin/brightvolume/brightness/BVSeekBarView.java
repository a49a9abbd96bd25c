package com.tencent.qqlive.plugin.brightvolume.brightness;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.brightvolume.ISeekChangeListener;
import com.tencent.qqlive.plugin.brightvolume.R;

/**
 * Abstract seek bar for brightness or volume. Subclasses supply icons and a minimum and maximum.
 * The bar itself runs from 0, and the real value is shifted by getMinValue in both directions.
 * Binding a view model hooks two SeekBarDataObserver instances onto its progress and max data, so
 * changes there move or rescale the bar. User drags go back out through the view model's
 * ISeekChangeListener. mSeekBar only exists once onCreateView has run.
 */
public abstract class BVSeekBarView extends VMTBaseView<BVSeekBarViewModel> {

    private SeekBar mSeekBar;
    private OnDataChangedObserver<Integer> mProgressObserver;
    private OnDataChangedObserver<Integer> mMaxObserver;
    protected ISeekChangeListener mSeekBarChangeListener;
    private BVSeekBarViewModel mBoundViewModel;

    private final SeekBar.OnSeekBarChangeListener mLightSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags are forwarded. refreshLight's setProgress calls arrive with fromUser
            // false, so updates from the view model do not echo back to the listener. Bar progress
            // 100 is reported as 126 when the minimum is 26.
            if (fromUser && mSeekBarChangeListener != null) {
                // 此处由seekBar回调获取平移的progress, 其是从0开始的，需要加上lightMinValue才能得到实际进度
                mSeekBarChangeListener.onProgressChange(progress + getMinValue());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Ending a drag always reports a stop, even if the progress never changed.
            if (mSeekBarChangeListener != null) {
                mSeekBarChangeListener.onProgressStop();
            }
        }
    };

    /**
     * 子类实现音量或者亮度的左侧图标
     */
    public abstract int getLeftImageId();

    /**
     * 子类实现音量或者亮度的最小刻度
     */
    public abstract int getMinValue();

    /**
     * 子类实现音量或者亮度的右侧图标
     */
    public abstract int getRightImageId();

    /**
     * 子类实现音量或者亮度的最大刻度
     */
    public abstract int getMaxValue();

    @Override
    public void onBindViewModel(BVSeekBarViewModel viewModel) {
        mSeekBarChangeListener = viewModel.getSeekBarChangedListener();
        // Index 0 is for progress and 1 is for max. The view model is stored so that unbinding can
        // remove these same observer instances.
        mProgressObserver = new SeekBarDataObserver(this, 0);
        mMaxObserver = new SeekBarDataObserver(this, 1);
        viewModel.getProgress().addObserver(mProgressObserver);
        viewModel.getMax().addObserver(mMaxObserver);
        mBoundViewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.qmt_component_morepanel_seek_bar, container, false);
        ImageView leftImage = view.findViewById(R.id.left_image);
        ImageView rightImage = view.findViewById(R.id.right_image);
        leftImage.setImageResource(getLeftImageId());
        rightImage.setImageResource(getRightImageId());
        mSeekBar = view.findViewById(R.id.seek_bar);
        mSeekBar.setMax(getMaxValue());
        mSeekBar.setOnSeekBarChangeListener(mLightSeekBarChangeListener);
        return view;
    }

    @Override
    public void onUnbindViewModel() {
        // Once the listener is null, later drags on the bar are dropped by the null check in
        // onProgressChanged.
        mSeekBarChangeListener = null;
        if (mBoundViewModel != null) {
            mBoundViewModel.getProgress().removeObserver(mProgressObserver);
            mBoundViewModel.getMax().removeObserver(mMaxObserver);
            mBoundViewModel = null;
        }
        mMaxObserver = null;
        mProgressObserver = null;
    }

    public void refreshLight(int progress) {
        // Reverses the drag offset: value 126 with minimum 26 puts the bar at 100, and any value
        // below the minimum puts it at 0.
        int actualProgress = progress - getMinValue();
        if (actualProgress < 0) {
            actualProgress = 0;
        }
        if (mSeekBar != null) {
            mSeekBar.setProgress(actualProgress);
        }
    }


    /**
     * The new max is applied as is, with no getMinValue shift, and it replaces the value set in
     * onCreateView; a null value leaves the range unchanged.
     */
    public static void updateMax(BVSeekBarView view, Integer oldValue, Integer newValue) {
        if (newValue != null) {
            view.mSeekBar.setMax(newValue);
        }
    }

    public static void updateProgress(BVSeekBarView view, Integer oldValue, Integer newValue) {
        if (newValue != null) {
            view.refreshLight(newValue);
        }
    }
}
