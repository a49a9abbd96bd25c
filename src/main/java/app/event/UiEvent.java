package app.event;

/**
 * One user-interface event handed to a UiEventSink; type is one of EventTypes.
 */
public final class UiEvent {
    /**
     * A plain mutable field; nothing keeps it within EventTypes.
     */
    public int type;
}
