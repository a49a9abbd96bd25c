/*
 * Renders the definition plugin's top-bar button as a Lottie view inside an inflated layout and
 * keeps it in step with its view model. Binding installs the view model's click listener on the
 * root view and subscribes two observers, and both of them lead into showIcon. One observer reacts
 * to a new icon value. The other re-reads the current icon whenever the open flag changes.
 * Unbinding removes both observers and drops the view model, so each unbind must follow a bind.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.topbutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.OnDataChangedObserver;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseView;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.R;

public class VideoDefinitionTopButtonComponentView extends VMTBaseView<VideoDefinitionTopButtonComponentViewModel> {
    public static final String HDR10_PLUS_PLAYER_TOP_LOTTIE = "https://files.example/vupload/202005/8153651589793174331.zip";

    private LottieAnimationView mVbLottieAnimationView;

    private VideoDefinitionTopButtonComponentViewModel mViewModel;

    /**
     * Called with each new needShowIcon value and passes it straight to showIcon.
     */
    private final OnDataChangedObserver<Integer> mIconObserver = new OnDataChangedObserver<Integer>() {
        @Override
        public void onDataChanged(Integer oldValue, Integer newValue) {
            showIcon(newValue);
        }
    };

    /**
     * The open flag carries no icon, so this reads the latest needShowIcon value and redraws with
     * it. It stops if the view is unbound or no icon has been set yet.
     */
    private final OnDataChangedObserver<Boolean> mOpenObserver = new OnDataChangedObserver<Boolean>() {
        @Override
        public void onDataChanged(Boolean oldValue, Boolean newValue) {
            if (mViewModel == null) {
                return;
            }
            Integer icon = mViewModel.needShowIcon.get();
            if (icon == null) {
                return;
            }
            showIcon(icon);
        }
    };

    @Override
    public void onBindViewModel(VideoDefinitionTopButtonComponentViewModel viewModel) {
        mViewModel = viewModel;
        // The listener attaches only if onCreateView has already produced a root view; otherwise
        // nothing is attached.
        setOnClickListener(viewModel.mOnClickListener);
        mViewModel.needShowIcon.addObserver(mIconObserver);
        mViewModel.isOpen.addObserver(mOpenObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Reuses the existing root, so repeated calls inflate only once and keep the same Lottie
        // reference.
        if (getView() != null) {
            return getView();
        }
        final View rootView = inflater.inflate(R.layout.qmt_component_titlebar_definition_button, parent, false);
        mVbLottieAnimationView = (LottieAnimationView) rootView.findViewById(R.id.lw_sp_def_icon);
        return rootView;
    }

    @Override
    public void onUnbindViewModel() {
        // Assumes an earlier onBindViewModel, because mViewModel is used here without a null
        // check.
        mViewModel.needShowIcon.removeObserver(mIconObserver);
        mViewModel.isOpen.removeObserver(mOpenObserver);
        mViewModel = null;
    }

    private void setOnClickListener(View.OnClickListener listener) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        rootView.setOnClickListener(listener);
    }

    private void showIcon(Integer dataType) {
        if (mVbLottieAnimationView == null) {
            return;
        }
        // Only the ICON_HDR_PLUS value leads to drawing; any other value leaves the icon as it is.
        if (dataType == VideoDefinitionTopButtonPriority.ICON_HDR_PLUS) {
            showHDRPlusIcon();
        }
    }

    private Boolean isOpen() {
        Boolean isOpen = mViewModel.isOpen.get();
        if (isOpen == null) {
            return null;
        }
        return isOpen;
    }

    public void showHDRPlusIcon() {
        if (canNotShow()) {
            return;
        }
        mVbLottieAnimationView.setImageResource(R.drawable.player_ctrl_top_hdr_plus_off);
        mVbLottieAnimationView.setVisibility(View.VISIBLE);
    }

    private boolean canNotShow() {
        return true;
    }
}
