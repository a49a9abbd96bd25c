package com.tencent.qqlive.plugin.definition;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition;
import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;

/**
 * Policy hooks the definition plugin queries from its receiver.
 */
public interface IDefinitionPluginController {
    /**
     * 是否要保存用户选择的清晰度
     *
     * @return true|false
     */
    boolean isSaveAsDefaultDefinition();

    /**
     * 提示是否正在显示.
     *
     * @param toast 提示.
     * @return true|false
     */
    boolean isToastTipShowing(IQMTToastTip toast);

    /**
     * 是否需要展示切换至其它清晰度时的提示
     *
     * @param newDefinition  新清晰度
     * @param curDefinition  旧清晰度
     * @return 是否需要展示提示
     */
    boolean isNeedToShowSwitchToOtherDefToast(VMTDefinition newDefinition, VMTDefinition curDefinition);
}
