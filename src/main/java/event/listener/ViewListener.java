package event.listener;

/**
 * The callbacks of a view that can be sized, shown or hidden, enabled or disabled and reset.
 */
public interface ViewListener {
    void hide();

    /**
     * Reports a size change, whereas setViewSize below assigns a size.
     */
    void onViewSizeChange(int width, int height);

    void reset();

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    void setViewSize(int width, int height);

    void setViewState(int state);

    void setVisible(boolean visible);

    boolean isEnabled();

    boolean isVisible();
}
