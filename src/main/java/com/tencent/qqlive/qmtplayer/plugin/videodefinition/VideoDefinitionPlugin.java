/*
 * A player plugin built on QMTDefinitionPlugin that names VideoDefinitionReceiver as its default
 * receiver. An HDR+ click sets the current video info's definition to HDR_PLUS, posts an animation
 * event and then a panel-hide event. showTopDefinitionButtonView creates the top button view model
 * on first use and makes it visible. Private helpers look up a target definition in the current
 * video info's list and compare the player's current definition. A no-network flag and a running
 * maximum priority are kept as fields.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.DefinitionAnimationEvent;
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.visibility.event.RequestSetPanelVisibilityEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginReceiver;
import com.tencent.qqlive.plugin.definition.QMTDefinitionPlugin;
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.topbutton.VideoDefinitionTopButtonComponentViewModel;

import java.util.List;

import util.CollectionUtils;

public class VideoDefinitionPlugin extends QMTDefinitionPlugin {

    public static final int EVENT_FROM_LOGO = 2;

    private VideoDefinitionTopButtonComponentViewModel mVideoDefinitionTopButtonComponentViewModel;
    private boolean mNoNetwork;
    /**
     * This field only ever grows, through setMaxPriorityDefinition, and it starts at 0.
     */
    int mCurTopNeedShowDefinition;

    @Override
    public void didAttachToPlayer() {
        super.didAttachToPlayer();
    }

    @Override
    public void onAttachedToPage() {
        super.onAttachedToPage();
    }

    @Override
    public Class<? extends VMTBasePluginReceiver<? extends VMTBasePlugin<?, ?, ?>>> getDefaultReceiverType() {
        return VideoDefinitionReceiver.class;
    }

    /**
     * getVideoInfo must not return null. The shared video info is changed before it is posted, so
     * the animation event carries HDR_PLUS, and the panel is hidden only after that event.
     */
    public void onHdrPlusClick() {
        final VMTVideoInfo videoInfo = getVideoInfo();
        videoInfo.definition = VMTDefinition.HDR_PLUS;
        postEvent(new DefinitionAnimationEvent(videoInfo));
        postEvent(new RequestSetPanelVisibilityEvent(false));
    }

    @Override
    public void onRequestSwitchDefinition(VMTDefinition definition) {
        super.onRequestSwitchDefinition(definition);

        getPlayerInfo();
    }

    private void changeToTargetDefinition(VMTPlayerInfo playerInfo, VMTDefinition autoCloudDefinition) {
        // When no match is found, null is passed to onSelectedDefinition.
        onSelectedDefinition(getTargetDefinition(playerInfo, autoCloudDefinition));
    }

    /**
     * This returns the instance held in the current video info's list rather than the argument,
     * matching by equals. The argument must be non-null once the list is non-empty.
     */
    private VMTDefinition getTargetDefinition(VMTPlayerInfo playerInfo, VMTDefinition autoCloudDefinition) {
        if (playerInfo != null && playerInfo.getCurrentVideoInfo() != null) {
            List<VMTDefinition> definitions = playerInfo.getCurrentVideoInfo().getDefinitions();
            if (!CollectionUtils.isEmpty(definitions)) {
                for (VMTDefinition definition : definitions) {
                    if (autoCloudDefinition.equals(definition)) {
                        return definition;
                    }
                }
            }
        }
        return null;
    }

    /**
     * This is false when there is no player info or no current definition. getDefinition() itself
     * is assumed to be non-null.
     */
    private boolean getIsOpen(VMTDefinition criticalCloudDefinition) {
        VMTPlayerInfo playerInfo = getPlayerInfo();
        if (playerInfo == null) {
            return false;
        }
        VMTDefinition curDef = playerInfo.getDefinition().get();
        if (curDef == null) {
            return false;
        }
        return curDef.equals(criticalCloudDefinition);
    }

    private boolean checkLastDefinition(boolean isPlayerChanged, VMTDefinition lastDefinition, VMTDefinition curDef) {
        // This is true only if the player has not changed and the last definition is either
        // unknown or equal to the current one.
        return !isPlayerChanged && (lastDefinition == null || lastDefinition.equals(curDef));
    }

    public void showTopDefinitionButtonView() {
        if (getPlayerInfo() == null) {
            return;
        }
        // The view model is created once and reused on later calls.
        if (mVideoDefinitionTopButtonComponentViewModel == null) {
            mVideoDefinitionTopButtonComponentViewModel = new VideoDefinitionTopButtonComponentViewModel(this);
        }
        mVideoDefinitionTopButtonComponentViewModel.needShowIcon.set(1000);
        setTopBtnVisible();
    }

    private void setTopBtnVisible() {
        if (mVideoDefinitionTopButtonComponentViewModel != null) {
            mVideoDefinitionTopButtonComponentViewModel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a larger priority is kept: with a current value of 2, a priority of 1 leaves 2 and a
     * priority of 3 sets 3.
     */
    private void setMaxPriorityDefinition(int priority) {
        if (priority > mCurTopNeedShowDefinition) {
            mCurTopNeedShowDefinition = priority;
        }
    }

    public void setNoNetwork(boolean noNetwork) {
        mNoNetwork = noNetwork;
    }
}
