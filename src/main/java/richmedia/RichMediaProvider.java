package richmedia;

import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;

/**
 * Gives the synchroniser of the media's rich-media track.
 */
public interface RichMediaProvider {
    /**
     * Returns the synchroniser for the current media's rich-media track.
     */
    ITVKRichMediaSynchronizer getRichMediaSynchronizer();
}
