/*
 * Shares one process-wide cached object through a static AtomicReference, which any thread can
 * read or replace atomically.
 */
package request;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ConfigHolder {

    public static final AtomicReference<Object> cacheRef = new AtomicReference<>();

}
