/*
 * Holds the one shared CastPlayDispatcher, created when this class first loads.
 */
package app.transport;

public abstract class DispatcherHolder {
    public static final CastPlayDispatcher DISPATCHER = new CastPlayDispatcher();
}
