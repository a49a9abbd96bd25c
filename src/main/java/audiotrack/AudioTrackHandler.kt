/*
 * Turns raw player info events into audio-track switch events that are posted through the plugin
 * base. The switch start, success and failure ids each post one event. That event carries the raw
 * extra payload and a support flag from isSupportedTrack. Any other id is reported as not handled.
 */
package audiotrack

import android.text.TextUtils
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiotrack.OnAudioTrackSwitchFinishedEvent
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audiotrack.OnAudioTrackSwitchStartEvent
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger
import plugin.BasePlugin

class AudioTrackHandler : BasePlugin() {

    companion object {
        /**
         * 是否支持该音轨播放或者切换
         */
        @JvmStatic
        fun isSupportedTrack(trackName: Any?): Boolean {
            return try {
                // A null or non-String extra makes this cast throw, and the catch logs it and
                // returns true, so an unreadable payload counts as supported.
                val audioName = trackName as String
                if (TextUtils.isEmpty(audioName)) {
                    true
                } else {
                    // Only a name containing the fixed marker substring is unsupported, so an
                    // empty name yields true.
                    !audioName.contains("杜比")
                }
            } catch (e: Exception) {
                VMTPlayerLogger.e("VMTAudioTrackHandler", e.message)
                true
            }
        }
    }

    override fun onInfo(eventId: Int, extra: Any?): Boolean {
        when (eventId) {
            //音频切换开始
            59 -> {
                postEvent(OnAudioTrackSwitchStartEvent(extra, isSupportedTrack(extra)))
                return true
            }
            //音频切换成功
            60 -> {
                postEvent(OnAudioTrackSwitchFinishedEvent(extra, true, isSupportedTrack(extra)))
                return true
            }
            //音频切换失败
            61 -> {
                postEvent(OnAudioTrackSwitchFinishedEvent(extra, false, isSupportedTrack(extra)))
                return true
            }
        }
        // False marks every other event id as not handled here.
        return false
    }
}
