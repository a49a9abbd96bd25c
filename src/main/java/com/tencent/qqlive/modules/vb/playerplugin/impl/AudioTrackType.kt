/*
 * Maps a player audio track description to one of four sealed subtypes, chosen by its numeric
 * audioType. Both `of` overloads end in fromInfo. The Int overload first builds a fresh
 * AudioTrackInfo that carries only the type. Null input, or any type other than 2, 3 or 4, returns
 * the shared NONE instance.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

sealed class AudioTrackType private constructor(private val info: TVKNetVideoInfo.AudioTrackInfo) {
    companion object {
        @JvmField
        val NONE = NoAudioTrack(TVKNetVideoInfo.AudioTrackInfo())

        @JvmStatic
        fun of(info: TVKNetVideoInfo.AudioTrackInfo?): AudioTrackType {
            return fromInfo(info)
        }

        @JvmStatic
        fun of(type: Int): AudioTrackType {
            return fromType(type)
        }

        private fun fromInfo(info: TVKNetVideoInfo.AudioTrackInfo?): AudioTrackType {
            if (info != null) {
                // For example, of(3) makes an info with audioType 3, which lands here and yields a
                // DolbyAudioTrack.
                return when (info.audioType) {
                    2 -> StereoAudioTrack(info)
                    3 -> DolbyAudioTrack(info)
                    4 -> SurroundAudioTrack(info)
                    else -> NONE
                }
            }
            return NONE
        }

        private fun fromType(type: Int): AudioTrackType {
            val info = TVKNetVideoInfo.AudioTrackInfo()
            info.audioType = type
            return fromInfo(info)
        }
    }

    class StereoAudioTrack(info: TVKNetVideoInfo.AudioTrackInfo) : AudioTrackType(info) {
    }

    class NoAudioTrack(info: TVKNetVideoInfo.AudioTrackInfo) : AudioTrackType(info) {
    }

    class DolbyAudioTrack(info: TVKNetVideoInfo.AudioTrackInfo) : AudioTrackType(info) {
    }

    class SurroundAudioTrack(info: TVKNetVideoInfo.AudioTrackInfo) : AudioTrackType(info) {
    }
}
