/*
 * Builds the floating speed panel. It inflates a layout whose root fills its ConstraintLayout
 * parent, then swaps in the speed list of a NormalSpeedPlayViewModel in place of a view stub when
 * that model targets this container. Binding copies the panel view model's touch listener and
 * vertical-stream flag. Making the panel visible then shows and refreshes the list and realigns
 * the title and list: they are centered with the list 270dp wide for vertical streams, or
 * start-aligned with the list at wrap-content otherwise. Unbinding clears the touch listener, and
 * uninstalling puts the stub back.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed.NormalSpeedPlayViewModel;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.ViewStubUtils;

import java.util.Arrays;
import java.util.List;

import util.VersionConfig;

public class VideoSpeedView extends VMTBaseContainerView<VideoSpeedViewModel> {

    /**
     * Non-null only while a matching list component is installed, which guards setVisibility.
     */
    NormalSpeedPlayViewModel mNormalSpeedPlayVM;
    private boolean mIsVerticalStream;
    View mNormalSpeedTitle;


    public VideoSpeedView() {
    }

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        return Arrays.asList(NormalSpeedPlayViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Returns the existing root so repeated calls do not inflate the layout again.
        if (getView() != null) {
            return getView();
        }

        // A size of 0 with all four edges tied to the parent makes the root match the constraints,
        // so it fills the parent.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        RelativeLayout root = (RelativeLayout) layoutInflater.inflate(R.layout.layout_player_speed_view, viewGroup, false);
        root.setLayoutParams(layoutParams);
        mNormalSpeedTitle = root.findViewById(R.id.normal_speed_title);
        return root;
    }

    @Override
    public void onBindViewModel(VideoSpeedViewModel videoSpeedViewModel) {
        // If either the view model or the view is missing, nothing is bound.
        if (!(videoSpeedViewModel == null || getView() == null)) {
            getView().setOnTouchListener(videoSpeedViewModel.mOnTouchListener);
            mIsVerticalStream = videoSpeedViewModel.mIsVerticalStream;
        }

    }

    @Override
    public void setVisibility(int visible) {
        super.setVisibility(visible);
        // Lays out the list only when one has been installed; otherwise only the base visibility
        // changes.
        if (visible == View.VISIBLE && this.mNormalSpeedPlayVM != null) {
            tryShowNormalSpeedIcons();
        }
    }


    @Override
    public void onUnbindViewModel() {
        if (getView() != null) {
            getView().setOnTouchListener(null);
        }

    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel component) {
        View rootView = this.getView();
        // Returns false before the view exists, and for any component not aimed at this container
        // class, leaving such components for other containers.
        if (rootView == null) {
            return false;
        } else if (component instanceof NormalSpeedPlayViewModel && VideoSpeedView.class.equals(((NormalSpeedPlayViewModel) component).getContainerClass())) {
            mNormalSpeedPlayVM = (NormalSpeedPlayViewModel) component;
            ViewStubUtils.replaceFromViewStub(rootView.findViewById(R.id.normal_speed_list), mNormalSpeedPlayVM.getView());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel component) {
        // Moves the list view back into its stub and drops the reference, so later setVisibility
        // calls skip the layout update.
        if (component instanceof NormalSpeedPlayViewModel) {
            mNormalSpeedPlayVM = null;
            ViewStubUtils.replaceToViewStub(component.getView());
        }
    }

    private void tryShowNormalSpeedIcons() {
        mNormalSpeedPlayVM.setVisibility(View.VISIBLE);
        mNormalSpeedPlayVM.refresh(false);
        updateTitleParams(mIsVerticalStream);
        updateSpeedViewParams(mIsVerticalStream);
    }

    /**
     * A null view is ignored, and the width is written back through setLayoutParams so that it
     * takes effect.
     */
    private void resetLayoutWidthParams(View view, int width) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    private void updateSpeedViewParams(boolean isVerticalStream) {
        if (mNormalSpeedPlayVM != null && mNormalSpeedPlayVM.getView() != null) {
            View view = mNormalSpeedPlayVM.getView();
            // The cast requires the list's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (isVerticalStream) {
                // Vertical streams are centered, all others are start-aligned.
                params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
            // Vertical streams get a fixed width of 270dp. All others use WRAP_CONTENT.
            resetLayoutWidthParams(view, isVerticalStream ? VersionConfig.dpToPx(270.0f) : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Applies the same centering rule as updateSpeedViewParams, but leaves the title's width
     * unchanged.
     */
    private void updateTitleParams(boolean isVerticalStream) {
        if (mNormalSpeedTitle != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNormalSpeedTitle.getLayoutParams();
            if (isVerticalStream) {
                params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
        }
    }
}
