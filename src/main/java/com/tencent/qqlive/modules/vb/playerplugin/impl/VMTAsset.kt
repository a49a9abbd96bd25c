/*
 * Holds the identifiers and playback source of one video. VMTVideoInfo keeps one of these and
 * refreshes it in place through copyFrom.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl

import com.tencent.qqlive.modules.vb.playerplugin.impl.asset.VMTXMLAsset

/**
 * 持有视频相关信息
 */
open class VMTAsset {
    @JvmField var vid: String? = null
    @JvmField var cid: String? = null
    @JvmField var lid: String? = null
    @JvmField var programId: String? = null
    @JvmField var streamId: String? = null
    @JvmField var filePath // 播放本地文件路径
            : String? = null
    @JvmField var playUrl // 播放url
            : String? = null
    @JvmField var isPreview = false//是否预览流
    @JvmField var isDrm = false //是否DRM视频
    @JvmField var token: String? = null
    @JvmField var playType = 0
    @JvmField var xmlAsset: VMTXMLAsset?=null

    /**
     * Copies field by field. filePath, playUrl and isPreview are not copied, so they keep this
     * object's values. xmlAsset is copied by reference, so both assets share one VMTXMLAsset.
     */
    fun copyFrom(from: VMTAsset) {
        vid = from.vid
        cid = from.cid
        lid = from.lid
        programId = from.programId
        streamId = from.streamId
        isDrm = from.isDrm
        token = from.token
        playType = from.playType
        xmlAsset = from.xmlAsset
    }

    companion object
}
