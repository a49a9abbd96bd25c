/*
 * Switches the color-correction video effect on or off on a post-process host, and decides whether
 * it may be switched on. One effect instance is kept in object-wide state. Enabling creates it
 * once through the SDK proxy factory, adds it to the host's processor and then connects that
 * processor. Disabling removes the effect, clears the reference and disconnects the processor.
 * canEnableOriginalEffect combines the device capability query, the caller's current state and an
 * HDR/Dolby check of the definition.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.effect

import app.player.effect.PostProcessHost
import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTDefinition
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKVideoFx
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType

/**
 *
 * 播放视频效果的辅助类
 *
 */
object TVKEffectHelper {
    private const val TAG = "TVKEffectHelper"

    /**
     * 定义效果类型
     */
    enum class TVKEffectType{

        /**
         * 原画效果
         */
        ORIGINAL_EFFECT
    }

    /**
     * Shared by every host that calls this object. It is set on the first enable and cleared by
     * the next disable.
     */
    private var colorCorrectionFx: ITVKVideoFx? = null

    /**
     * 设置原画效果
     *
     * @param viewModel 播放器对象
     * @param isSelected 是否开启原画效果
     */
    @JvmStatic
    fun setOriginalEffect(
        viewModel: PostProcessHost?,
        isSelected: Boolean
    ): Boolean {
        // A null host fails before any effect state is touched.
        if (viewModel == null) {
            VMTPlayerLogger.e(TAG, "setOriginalEffect Operator Is Null")
            return false
        }

        if (isSelected) {
            val videoFxProcessor = viewModel.videoFxProcessor
            if (videoFxProcessor != null) {
                // Created only when absent, so repeated enables reuse the same instance until a
                // disable clears it.
                if (colorCorrectionFx == null) {
                    colorCorrectionFx =
                        TVKSDKMgr.getProxyFactory()
                            ?.createVideoFx(TVKVideoFxType.EFFECT_COLOR_CORRECTION)
                }
                // The effect model is added before the processor is connected to the host.
                videoFxProcessor.addFxModel(colorCorrectionFx)
                try {
                    viewModel.connectPostProcessor(videoFxProcessor)
                } catch (e: IllegalStateException) {
                    // A connect failure returns false, and the effect stays added to the
                    // processor.
                    VMTPlayerLogger.e(TAG, "setOriginalEffect caught Exception", e)
                    return false
                }
                setProcessingEnabled(true)
                VMTPlayerLogger.i(TAG, "setOriginalEffect Open Success")
                return true
            } else {
                VMTPlayerLogger.e(TAG, "setOriginalEffect VideoFxProcessor Is Null")
            }
        } else {
            val videoFxProcessor: ITVKVideoFxProcessor? = viewModel.videoFxProcessor
            setProcessingEnabled(false)
            if (videoFxProcessor != null) {
                // Removing and then nulling the effect means the next enable asks the factory for
                // a fresh one.
                videoFxProcessor.removeFx(colorCorrectionFx)
                colorCorrectionFx = null
                try {
                    viewModel.disconnectPostProcessor(videoFxProcessor)
                } catch (e: IllegalStateException) {
                    VMTPlayerLogger.e(TAG, "setOriginalEffect caught Exception", e)
                    return false
                }
                VMTPlayerLogger.i(TAG, "setOriginalEffect Close Success")
                return true
            } else {
                VMTPlayerLogger.e(TAG, "setOriginalEffect VideoFxProcessor Is Null")
            }
        }
        // Reached only when the host has no video effect processor, in either direction.
        return false
    }

    /**
     * 判断能否开启原画效果
     * 条件： 1: 设备支持原画效果 2：目前未开启原画效果 3：当前的格式必须是非HDR的
     * @param isEnabled 是否已经开启原画效果
     * @return 是否能够开启原画效果
     */
    @JvmStatic
    fun canEnableOriginalEffect(
        isEnabled: Boolean,
        definitionInfo: VMTDefinition
    ): Boolean {
        // A missing factory or capability query counts as unsupported.
        val queryRet = TVKSDKMgr.getProxyFactory()?.capabilityQuery
            ?.isRenderColorManagementSupported ?: false
        val definitionRet = isNotHdrDefinition(definitionInfo)
        // For example, not yet enabled, supported and DOLBY gives false; not enabled, supported
        // and a non-HDR definition gives true.
        return !isEnabled && queryRet && definitionRet
    }

    /**
     * A null definition counts as non-HDR.
     */
    private fun isNotHdrDefinition(
        definitionInfo: VMTDefinition?
    ) = (definitionInfo != VMTDefinition.HDR10 &&
            definitionInfo != VMTDefinition.HDR_PLUS &&
            definitionInfo != VMTDefinition.DOLBY)

    private fun setProcessingEnabled(enabled: Boolean){
    }
}
