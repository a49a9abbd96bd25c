package effect;

/**
 * Marks a video effect feature a player handler has applied; kind names the feature (3: blur play).
 */
public final class ListenerRegistry {
    /**
     * Volatile, so a value set on one thread is seen by others.
     */
    public static volatile ListenerRegistry instance;
    public final int kind;

    public ListenerRegistry(int kind) {
        this.kind = kind;
    }
}
