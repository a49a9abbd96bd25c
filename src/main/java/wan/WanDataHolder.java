package wan;

import app.executor.AudioVideoSwitcher;

/**
 * Abstract, so it cannot be created directly; manager is built once when the class loads and is
 * shared.
 */
public abstract class WanDataHolder {
    /**
     * The WAN data manager: the dispatcher it reports to and the last video info it sent.
     */
    public static final AudioVideoSwitcher manager = new AudioVideoSwitcher(0, false);
}
