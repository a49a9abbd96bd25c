package app.eventtype;

/**
 * The types of user-interface events (app.event.UiEvent.type).
 */
public final class EventTypes {
    /**
     * Compared by value with UiEvent.type, so the number must stay unchanged.
     */
    public static final int CLICK = 1;
}
