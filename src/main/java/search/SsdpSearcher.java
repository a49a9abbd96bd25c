package search;

import java.util.Vector;

import listeners.SsdpListener;

/**
 * An SSDP search socket's listeners, each told of every packet it receives (DeliveryTask kind 25).
 */
public final class SsdpSearcher {
    /**
     * Vector methods are synchronized, so adding and removing listeners from several threads keeps
     * the list intact.
     */
    public final Vector<SsdpListener> listeners = new Vector<>();
}
