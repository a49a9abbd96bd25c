/*
 * Holds a context along with empty callback and listener maps and an empty pending list.
 * Constructing a registry also creates a CallbackHandler bound to it on the context's main looper.
 */
package app.emoji2;

import android.content.Context;

import app.handler.CallbackHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class SharedRegistry {
    public final Context context;
    public final HashMap callbacks;
    public final HashMap listeners;
    public final ArrayList pending;
    public static final Object lock = new Object();
    public static SharedRegistry instance;

    public SharedRegistry(final Context context) {
        super();
        this.context = context;
        this.callbacks = new HashMap();
        this.listeners
                = new HashMap();
        this.pending = new ArrayList();
        new CallbackHandler(this, context.getMainLooper(), 3);
    }

}
