package app.event;

/**
 * Receives the user-interface events a view sends, such as a click (app.click.ClickDispatcher kind 13).
 */
public interface UiEventSink {
    /**
     * The event is mutable, so a sink that keeps it may see later changes.
     */
    void send(UiEvent event);
}
