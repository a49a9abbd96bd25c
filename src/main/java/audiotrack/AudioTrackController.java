package audiotrack;

/**
 * Sets the output volume: gain ratio and mute.
 */
public interface AudioTrackController {
    /**
     * Volume is set in two independent calls: the gain ratio here and the mute below.
     */
    void setAudioGainRatio(float gainRatio);

    boolean setOutputMute(boolean outputMute);
}
