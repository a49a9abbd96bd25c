/*
 * Hosts a NormalSpeedChoiceView in the player's view framework and connects it to the
 * ISpeedPlayDis supplied by the view model. onCreateView builds the choice view. onBindViewModel
 * then sets up its buttons from the dis's casting state and TV maximum speed, and subscribes to
 * the view model's refresh and wrap fields. Taps come back through onSpeedPlayChoiceChange and go
 * on to the dis. onUnbindViewModel removes both observers and drops the references.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.plugin.playrate.ISpeedChoiceChangeListener;
import com.tencent.qqlive.plugin.playrate.ISpeedPlayDis;

public class NormalSpeedPlayView extends VMTBaseView<NormalSpeedPlayViewModel> implements ISpeedChoiceChangeListener {
    private NormalSpeedChoiceView mSpeedPlayChoiceView;
    private ISpeedPlayDis        mVideoDetailSpeedPlayDis;
    private NormalSpeedPlayViewModel mNormalSpeedPlayViewModel;
    private final Observer<Boolean> mOnRefreshListenerObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            // The Boolean is ignored: casting state, TV maximum speed and the current ratio are
            // read again from the dis, and the selection is applied as non-casting.
            if (null != mSpeedPlayChoiceView && mVideoDetailSpeedPlayDis != null) {
                mSpeedPlayChoiceView.initSpeedButtons(mVideoDetailSpeedPlayDis.isDlnaCasting(), mVideoDetailSpeedPlayDis.getMaxTVSpeed());
                mSpeedPlayChoiceView.setSpeedPlayChoice(mVideoDetailSpeedPlayDis.getPlaySpeedRatio(), false);
            }
        }
    };
    private final Observer<Integer> mMultiWrapListenerObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer flexWrap) {
            if (null != mSpeedPlayChoiceView) {
                mSpeedPlayChoiceView.setFlexWrap(flexWrap);
            }
        }
    };

    /**
     * Needs onCreateView to have created mSpeedPlayChoiceView; initView must come before
     * initSpeedButtons because it looks up the 2X and 3X views.
     */
    private void initChoiceView() {
        mSpeedPlayChoiceView.initView(false);
        mSpeedPlayChoiceView.initSpeedButtons(mVideoDetailSpeedPlayDis.isDlnaCasting(), mVideoDetailSpeedPlayDis.getMaxTVSpeed());
        mSpeedPlayChoiceView.setSpeedChoiceChangeListener(this);

    }

    @Override
    public void onBindViewModel(NormalSpeedPlayViewModel viewModel) {
        // A view model without a dis leaves the view unbound: no buttons are set up and no
        // observers are registered.
        if (null != viewModel && null != viewModel.mVideoDetailSpeedPlayDis) {
            mNormalSpeedPlayViewModel = viewModel;
            mVideoDetailSpeedPlayDis = viewModel.mVideoDetailSpeedPlayDis;
            initChoiceView();
            // observeForever delivers any value already set, so a pending refresh or wrap setting
            // is applied right after binding.
            mNormalSpeedPlayViewModel.mNormalSpeedRefreshField.observeForever(mOnRefreshListenerObserver);
            mNormalSpeedPlayViewModel.multiWrapField.observeForever(mMultiWrapListenerObserver);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (getView() != null) {
            return getView();
        }
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSpeedPlayChoiceView = new NormalSpeedChoiceView(viewGroup.getContext());
        mSpeedPlayChoiceView.setLayoutParams(layoutParams);
        return mSpeedPlayChoiceView;
    }

    @Override
    public void onSpeedPlayChoiceChange(float speedRatio) {
        // After unbind the dis is null, so a late tap is dropped.
        if (mVideoDetailSpeedPlayDis != null && speedRatio != mVideoDetailSpeedPlayDis.getPlaySpeedRatio()) { //防止多次点击同一个倍速
            mVideoDetailSpeedPlayDis.onSpeedPlayChoiceChange(speedRatio);
        }
    }

    @Override
    public void onUnbindViewModel() {
        if (null != mNormalSpeedPlayViewModel) {
            mNormalSpeedPlayViewModel.mNormalSpeedRefreshField.removeObserver(mOnRefreshListenerObserver);
            mNormalSpeedPlayViewModel.multiWrapField.removeObserver(mMultiWrapListenerObserver);
        }
        mNormalSpeedPlayViewModel = null;
        mVideoDetailSpeedPlayDis = null;
    }
}
