package switcher;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTPlayerInfoImpl;
import com.tencent.qqlive.modules.vb.playerplugin.impl.event.audio.OnAudioVideoPlayerSwitchedEvent;

import plugin.IPluginHost;

/**
 * Switches the player between audio-only and video playing and tells the plugins when it changes.
 */
public final class AudioVideoSwitcher {
    private final IPluginHost host;
    private final VMTPlayerInfoImpl playerInfo;

    public AudioVideoSwitcher(IPluginHost host, VMTPlayerInfoImpl playerInfo) {
        this.host = host;
        this.playerInfo = playerInfo;
    }

    public void setAudioPlaying(boolean isAudioPlaying) {
        // Boolean.equals returns false for a null current value, so null counts as a change. An
        // unchanged mode sends no event.
        if (Boolean.valueOf(isAudioPlaying).equals(playerInfo.isAudioPlaying().get())) {
            return;
        }
        // The info is updated before the event goes out, so plugins handling the event already
        // read the new mode.
        playerInfo.setAudioPlaying(isAudioPlaying);
        host.sendEvent(new OnAudioVideoPlayerSwitchedEvent(isAudioPlaying));
    }
}
