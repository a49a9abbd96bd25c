/*
 * Value holder for event metadata, a list of events, their source and a tag. All four references
 * are final and stored exactly as passed.
 */
package event.batch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventBatch {
    public static final int NONE = 0;
    public final EventMetadata metadata;
    public final List events;
    public final EventSource source;
    public final String tag;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public EventBatch(EventMetadata metadata, List events, EventSource source, String tag) {
        this.metadata = metadata;
        this.events = events;
        this.source = source;
        this.tag = tag;
    }
}
