package display;

/**
 * Sets how the picture is shown (stretch, alignment) and the play speed.
 */
public interface DisplaySettings {
    void setXYaxis(int stretchMode);

    void setAlignment(int alignment);

    /**
     * speedRatio is a ratio to the normal play speed.
     */
    void setPlaySpeedRatio(float speedRatio);
}
