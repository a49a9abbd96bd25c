package event;

/**
 * The discovery manager's event dispatcher: which kind of events it carries, who hears them and on
 * whose behalf they are sent.
 */
public final class EventDispatcher {
    public final int kind;
    /**
     * listener and source are set after construction and are null until then.
     */
    public Object listener;
    public Object source;

    public EventDispatcher(int kind) {
        this.kind = kind;
    }
}
