/*
 * Holds a name together with a list of entries, with both stored exactly as passed to the
 * constructor and no copy made of the list.
 */
package event.batch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchHeader {
    public static final int STATUS_UNAVAILABLE = 0;
    public final String name;
    public final List entries;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public BatchHeader(String name, List entries) {
        this.name = name;
        this.entries = entries;
    }
}
