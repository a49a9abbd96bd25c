/*
 * Container view for the definition panel. It inflates a RelativeLayout that fills its
 * ConstraintLayout parent and swaps the quality list view, its only supported child, in place of a
 * view stub. Touches on the panel and its list group go to the view model's touch listener.
 * Binding stores the vertical-stream flag, and every visibility change applies the list group's
 * RelativeLayout rules again from that flag and the UI size type, with the size-type rules applied
 * last.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseContainerView;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBaseUIComponentViewModel;
import com.tencent.qqlive.plugin.common.UISizeType;
import com.tencent.qqlive.plugin.common.ViewStubUtils;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.normaldefinition.NormalDefinitionViewModel;

import java.util.Arrays;
import java.util.List;

public class VideoDefinitionView extends VMTBaseContainerView<VideoDefinitionViewModel> {

    private VideoDefinitionViewModel mVideoDetailDefinitionViewModel;
    private ViewGroup mDefinitionListGroup;
    /**
     * Copied from the view model at bind time; setVisibility uses this stored value, not a live
     * read.
     */
    private boolean mIsVerticalStream;

    @Override
    public List<Class<? extends VMTBaseUIComponentViewModel>> getSupportedUIComponentVMs() {
        // Only NormalDefinitionViewModel is accepted as a child, matching the single case in
        // onInstallUIComponent.
        return Arrays.asList(
                NormalDefinitionViewModel.class
        );
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewModel(VideoDefinitionViewModel viewModel) {
        this.mVideoDetailDefinitionViewModel = viewModel;
        // The list group is looked up again when onUnbindViewModel cleared it but the view was
        // kept.
        if (getView() != null) {
            getView().setOnTouchListener(viewModel.mOnTouchListener);
            if (mDefinitionListGroup == null) {
                mDefinitionListGroup = getView().findViewById(R.id.definition_list_group);
            }
        }
        if (mDefinitionListGroup != null) {
            mDefinitionListGroup.setOnTouchListener(viewModel.mOnTouchListener);
        }
        mIsVerticalStream = viewModel.mIsVerticalStream;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is built once and returned as-is on later calls.
        if (getView() != null) {
            return getView();
        }
        // Zero size with all four edges tied to the parent (0 is ConstraintLayout's parent id)
        // stretches the panel over the whole parent.
        final ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        constraintLayoutParams.leftToLeft = 0;
        constraintLayoutParams.topToTop = 0;
        constraintLayoutParams.rightToRight = 0;
        constraintLayoutParams.bottomToBottom = 0;
        RelativeLayout view = (RelativeLayout) layoutInflater.inflate(R.layout.layout_player_definition_view, viewGroup, false);
        view.setLayoutParams(constraintLayoutParams);
        view.setBackgroundResource(R.drawable.ic_player_controller_bg_new);
        mDefinitionListGroup = view.findViewById(R.id.definition_list_group);
        // Sets the group's first rules; its params must be RelativeLayout params, since the helper
        // casts them.
        initLinearLayoutGroup(mDefinitionListGroup);
        return view;
    }

    @Override
    public boolean onInstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        View currentView = getView();
        if (null == currentView) {
            return false;
        }
        Class<?> cls = uiComponentViewModel.getClass();
        View contentView = uiComponentViewModel.getView();
        // Exact class match, so subclasses of NormalDefinitionViewModel are not installed.
        if (cls == NormalDefinitionViewModel.class) {
            View viewStub = currentView.findViewById(R.id.player_quality_list);
            ViewStubUtils.replaceFromViewStub(viewStub, contentView);
            return true;
        }
        return false;
    }

    @Override
    public void onUnbindViewModel() {
        if (mVideoDetailDefinitionViewModel != null) {
            if (getView() != null) {
                getView().setOnTouchListener(null);
            }
            if (mDefinitionListGroup != null) {
                mDefinitionListGroup.setOnTouchListener(null);
            }
        }
        mVideoDetailDefinitionViewModel = null;
        mDefinitionListGroup = null;
    }

    @Override
    public void onUninstallUIComponent(VMTBaseUIComponentViewModel uiComponentViewModel) {
        // Returns any child view to its stub, whatever its type.
        ViewStubUtils.replaceToViewStub(uiComponentViewModel.getView());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Order matters: updateDefinitionViewParams only edits the params object, then
        // initLinearLayoutGroup runs last, so its rules win and its setLayoutParams applies both.
        // For a vertical stream, CENTER_IN_PARENT is added then removed, leaving
        // ALIGN_PARENT_BOTTOM. Otherwise the result is ALIGN_PARENT_START plus
        // ALIGN_PARENT_BOTTOM.
        updateDefinitionViewParams(mIsVerticalStream);
        initLinearLayoutGroup(mDefinitionListGroup);
    }

    private void changeDefinitionGroupLayoutParams(ViewGroup definitionListLinearLayout, int removeRule, int addRule) {
        if (definitionListLinearLayout == null) {
            return;
        }
        // The cast assumes the group sits in a RelativeLayout; setLayoutParams is called so the
        // changed rules take effect.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) definitionListLinearLayout.getLayoutParams();
        linearParams.removeRule(removeRule);
        linearParams.addRule(addRule);
        definitionListLinearLayout.setLayoutParams(linearParams);
    }

    private UISizeType getUiSizeType() {
        // Fixed to REGULAR, so initLinearLayoutGroup always takes the bottom-aligned branch.
        return UISizeType.REGULAR;
    }

    private void initLinearLayoutGroup(ViewGroup viewGroup) {
        UISizeType uiSizeType = getUiSizeType();
        switch (uiSizeType) {
            case REGULAR:
                // REGULAR swaps centering for bottom alignment; the larger sizes do the reverse.
                changeDefinitionGroupLayoutParams(viewGroup, RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case LARGE:
            case MAX:
            case HUGE:
                changeDefinitionGroupLayoutParams(viewGroup, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_IN_PARENT);
                break;
        }

    }

    private void updateDefinitionViewParams(boolean isVerticalStream) {

        // The instanceof check skips a group whose params are not RelativeLayout params; edits are
        // made on the existing params object without calling setLayoutParams.
        if (mDefinitionListGroup != null && mDefinitionListGroup.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

            RelativeLayout.LayoutParams constraintParams = (RelativeLayout.LayoutParams) mDefinitionListGroup.getLayoutParams();

            if (isVerticalStream) {
                constraintParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                constraintParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                constraintParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                constraintParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                constraintParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            }
        }

    }
}
