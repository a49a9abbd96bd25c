/*
 * Base view model for definition-switch animations: it holds the owning plugin and the shared
 * animation info, and publishes definitions through three observable fields that the view side
 * watches. onDefinitionChange shows the view when isTargetDefinition accepts the definition and
 * then publishes it as the switch target. onVideoPrepare publishes the definition chosen before
 * playback. Subclasses narrow which definitions count by overriding isTargetDefinition.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import android.view.View;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.export.view.VMTLayerEnum;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTObservableData;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.view.VMTBasePluginViewModel;

/**
 * HDR 切换动画基类。
 */
public abstract class BaseDefinitionAnimationVM extends VMTBasePluginViewModel {

    /**
     * Plugin reference kept so postEvent can check isInited before forwarding.
     */
    protected VMTBasePlugin mBasePlugin;
    /**
     * Animation info passed in by the owning plugin; the plugin hands the same instance to each
     * view model it creates.
     */
    private QMTDefinitionAnimationInfo mDefinitionAnimationInfo;

    // 播放前选择的清晰度
    public VMTObservableData<VMTDefinition> videoPrepareDefinitionField = new VMTObservableData<>();

    // 播放前选择的清晰度播放成功
    public VMTObservableData<Boolean> videoPrepareDefinitionSuccessField = new VMTObservableData<>();

    // 播放内切换的目标清晰度
    public VMTObservableData<VMTDefinition> videoSwitchDefinitionField = new VMTObservableData<>(null, VMTObservableData.COMPARATOR_NULL);

    public BaseDefinitionAnimationVM(VMTBasePlugin<?, ?, ?> plugin, QMTDefinitionAnimationInfo animationInfo) {
        super(plugin);
        mDefinitionAnimationInfo = animationInfo;
        mBasePlugin = plugin;
    }

    public QMTDefinitionAnimationInfo getDefinitionSwitchAniInfo() {
        return mDefinitionAnimationInfo;
    }

    @Override
    public VMTLayerEnum getLayer() {
        return VMTLayerEnum.BELOW_CONTROL_BAR_LAYER;
    }

    public void onDefinitionChange(VMTDefinition definition) {

        // Visibility is only ever raised here, never cleared, and the field is set even for
        // rejected definitions, so observers see every change.
        if (isTargetDefinition(definition)) {
            setVisibility(View.VISIBLE);
        }
        videoSwitchDefinitionField.set(definition);
    }

    public void onVideoPrepare(VMTDefinition definition) {
        videoPrepareDefinitionField.set(definition);
    }

    public void postEvent(IVMTStateEvent event) {
        // Events are dropped without error while the plugin is missing or not yet initialised.
        if (null == mBasePlugin || !mBasePlugin.isInited()) {
            return;
        }

        mBasePlugin.postEvent(event);
    }

    /**
     * 是否是目标清晰度。子类可以复写添加自己的限制。
     *
     * @param definition 目标清晰度。
     * @return 判断结果。
     */
    public boolean isTargetDefinition(VMTDefinition definition) {
        // The base accepts any non-null definition; null is never a target.
        boolean success = definition != null;
        return success;
    }
}
