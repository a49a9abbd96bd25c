package function;

import plugin.BasePlugin;

/**
 * Handler of the player's side functions: real-time infos, logo scene, speed, alignment and the
 * download state.
 */
public final class FunctionHandler extends BasePlugin {
    /** The ERROR state's extra when the media is above the 4K the device can play. */
    public static final Object ERROR_UNSUPPORTED_4K = new Object();

    public int mode;
    public int logoScene;

    /** 1 pauses the download, 2 resumes it. */
    public void setDownloadState(int downloadState) {
        // Any state other than 1 and 2 leaves the download as it is.
        if (downloadState == 1) {
            player.pauseDownload();
        } else if (downloadState == 2) {
            player.resumeDownload();
        }
    }
}
