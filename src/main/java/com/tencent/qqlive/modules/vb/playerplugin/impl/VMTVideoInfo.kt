/*
 * Carries everything needed to start one playback: the asset, playback flags, skip times,
 * definitions and several string maps for requests, proxy, ads and reporting. The get methods read
 * through to the held asset. update merges another info into this one in place: it copies selected
 * scalars and adds map entries, but never removes entries.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl

import androidx.annotation.Keep
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger
import com.tencent.qqlive.tvkplayer.api.TVKProperties

/** 视频数据类，用于保存播放所需要的视频必要信息。 */
@Keep
open class VMTVideoInfo(
    // 视频资产信息
    @JvmField val vmtAsset: VMTAsset,
            ) {
    // 是否自动播放
    var isAutoPlay = false
        set(value) {
            // A fresh Throwable is logged whenever the value is set to false, so the log shows the
            // caller's stack. The value is stored either way.
            if (!value) {
                VMTPlayerLogger.e(TAG, "setAutoPlay false!", Throwable())
            }
            field = value
        }
    @JvmField var videoType: Long = 0
    @JvmField var urlAudioVivid: Boolean = false
    @JvmField var urlCodecType: Int = 0
    @JvmField var videoSkipStartMs = 0L
    @JvmField var videoSkipEndMs = 0L
    @JvmField var scene: String? = null
    @JvmField var bizId = 0
    @property:VMTFrom.VMTVideoDefinitionSource @JvmField var definitionSource = 0
    var definitions = emptyList<VMTDefinition>()
    @JvmField var playMode = PLAY_MODE_NORMAL
    @JvmField var definition // 选中的清晰度
        : VMTDefinition? = null
    @JvmField var needCharge = false
    @JvmField var payState = 0
    @JvmField var isPugc = false
    @JvmField var logoScene = 0
    @JvmField var reportFlowId
        : String? = null
    @JvmField var adParams: PlayerPluginStub? = null

    @JvmField var appointedSkipStartMs = -1L     // 从指定时间位置开始播放
    @JvmField var appointedSkipEndMs = -1L   // 从指定时间位置结束播放.
    @JvmField var httpHeaders: Map<String?, String?> = LinkedHashMap()
    @JvmField var urlFps = 30
    @JvmField var urlBitdepth = 8
    /**
     * These maps are vals, so update can only add or overwrite entries; keys from earlier infos
     * stay.
     */
    @JvmField val extraInfoMap: MutableMap<String?, String?> = HashMap()
    @JvmField val configMap: MutableMap<String?, String?> = HashMap()
    @JvmField val realTimeInfoMap: MutableMap<Int?, Any?> = HashMap()
    @JvmField val extraRequestParamsMap: MutableMap<String, String> = HashMap()
    @JvmField val proxyExtraMap: MutableMap<String, String> = HashMap()
    @JvmField val adReportInfoMap: MutableMap<String, String> = HashMap()
    @JvmField val adRequestParamMap: MutableMap<String, String> = HashMap()

    @JvmField val reportMap = TVKProperties()
    @JvmField val newReportMap = TVKProperties()


    /**
     *
     * @return vid
     */
    fun getVid(): String? {
        // Reads through vmtAsset, so the result reflects any later copyFrom into it.
        return vmtAsset.vid
    }

    /**
     *
     * @return cid
     */
    fun getCid(): String? {
        return vmtAsset.cid
    }

    /**
     *
     * @return lid
     */
    fun getLid(): String? {
        return vmtAsset.lid
    }

    /**
     *
     * @return path
     */
    fun getFilePath(): String? {
        return vmtAsset.filePath
    }

    /**
     *
     * @return playType
     */
    fun getPlayType(): Int {
        return vmtAsset.playType
    }

    /**
     *
     * @return streamId
     */
    fun getStreamId(): String? {
        return vmtAsset.streamId
    }

    /**
     *
     * @return programId
     */
    fun getProgramId(): String? {
        return vmtAsset.programId
    }

    fun update(newVideoInfo: VMTVideoInfo?) {
        // A null argument is logged and leaves every field unchanged.
        if (newVideoInfo == null) {
            VMTPlayerLogger.e(TAG, "update,newVideoInfo is null!")
            return
        }
        // Copies into the existing asset object instead of replacing it, so anyone holding
        // vmtAsset sees the new values.
        vmtAsset.copyFrom(newVideoInfo.vmtAsset)
        // This goes through the setter, so merging an info whose isAutoPlay is false logs a stack
        // trace.
        isAutoPlay = newVideoInfo.isAutoPlay
        scene = newVideoInfo.scene
        bizId = newVideoInfo.bizId
        needCharge = newVideoInfo.needCharge
        payState = newVideoInfo.payState
        isPugc = newVideoInfo.isPugc
        logoScene = newVideoInfo.logoScene
        reportFlowId = newVideoInfo.reportFlowId
        videoType = newVideoInfo.videoType
        // Maps merge rather than replace. For example, {a=1, b=2} updated with {b=3} becomes {a=1,
        // b=3}. definitions, definition, playMode, adParams, httpHeaders, the skip times and the
        // url fields are not touched by update.
        extraInfoMap.putAll(newVideoInfo.extraInfoMap)
        configMap.putAll(newVideoInfo.configMap)
        realTimeInfoMap.putAll(newVideoInfo.realTimeInfoMap)
        extraRequestParamsMap.putAll(newVideoInfo.extraRequestParamsMap)
        proxyExtraMap.putAll(newVideoInfo.proxyExtraMap)
        adReportInfoMap.putAll(newVideoInfo.adReportInfoMap)
        adRequestParamMap.putAll(newVideoInfo.adRequestParamMap)
        reportMap.putAll(newVideoInfo.reportMap)
        newReportMap.putAll(newVideoInfo.newReportMap)
    }

    companion object {
        private const val TAG = "VMTVideoInfo"
        /**
         * Default value of playMode for every new info.
         */
        const val PLAY_MODE_NORMAL = "NORMAL" // 正常的播放模式
    }
}
