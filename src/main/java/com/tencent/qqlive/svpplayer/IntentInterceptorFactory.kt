package com.tencent.qqlive.svpplayer

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerPlugin
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTRequestLoadVideoEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent.RequestSetPlaySpeedRatioEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.definition.RequestChangeDefinitionEvent
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.DefinitionAnimationEvent
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.DefinitionSwitchAnimationPlugin
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel.QMTMorePanelPlugin
import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip.QMTPipPlugin
import com.tencent.qqlive.modules.vb.vmtplayer.export.interceptor.IVMTInterceptorPriorityConfigFactory
import com.tencent.qqlive.modules.vb.vmtplayer.impl.interceptor.VMTInterceptorPriorityConfigFactory
import com.tencent.qqlive.plugin.common.event.activity.RequestBackClickEvent
import com.tencent.qqlive.plugin.definition.QMTDefinitionPlugin
import com.tencent.qqlive.plugin.fastseek.QMTPlayerSeekFastPlugin
import com.tencent.qqlive.plugin.playererror.QMTPlayerErrorPlugin
import com.tencent.qqlive.plugin.playrate.QMTSpeedPlayPlugin
import com.tencent.qqlive.plugin.screenmanager.QMTScreenModePlugin
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowErrorEvent
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowLoadingEvent
import com.tencent.qqlive.plugin.tipsmanager.event.RequestQMTShowToastEvent
import com.tencent.qqlive.qmtplayer.plugin.videodefinition.VideoDefinitionPlugin

/**
 * Which plugins may intercept each intent event, in the order they are asked: the back key goes
 * to the open panels first and leaves full screen last; in picture-in-picture the pip plugin sees
 * tips before the error plugin.
 */
fun createInterceptorFactory(): IVMTInterceptorPriorityConfigFactory {
    return VMTInterceptorPriorityConfigFactory().apply {
        // The plugins after the event class are its interceptors, asked in the order listed.
        // Reordering changes which plugin sees the event first.
        makeConfig(
            RequestBackClickEvent::class.java,
            QMTMorePanelPlugin::class.java,
            QMTSpeedPlayPlugin::class.java,
            VideoDefinitionPlugin::class.java,
            QMTScreenModePlugin::class.java
        )
        // The pip plugin comes first, so it can act on an error before the error plugin does.
        makeConfig(RequestQMTShowErrorEvent::class.java, QMTPipPlugin::class.java, QMTPlayerErrorPlugin::class.java)
        // Toasts and loading tips have the pip plugin as their only interceptor.
        makeConfig(RequestQMTShowToastEvent::class.java, QMTPipPlugin::class.java)
        makeConfig(RequestQMTShowLoadingEvent::class.java, QMTPipPlugin::class.java)
        makeConfig(DefinitionAnimationEvent::class.java, DefinitionSwitchAnimationPlugin::class.java)
        // Loading a video passes only through VMTPlayerPlugin.
        makeConfig(VMTRequestLoadVideoEvent::class.java, VMTPlayerPlugin::class.java)
        // QMTDefinitionPlugin is asked before VideoDefinitionPlugin.
        makeConfig(RequestChangeDefinitionEvent::class.java, QMTDefinitionPlugin::class.java, VideoDefinitionPlugin::class.java)
        // Speed changes are intercepted only by the fast-seek plugin.
        makeConfig(RequestSetPlaySpeedRatioEvent::class.java, QMTPlayerSeekFastPlugin::class.java)
    }
}
