package mdns;

import java.util.EventListener;

import javax.jmdns.ServiceEvent;

/**
 * Callbacks for a service being added, removed or resolved.
 */
public interface ServiceListener extends javax.jmdns.ServiceListener {
    void serviceAdded(ServiceEvent serviceEvent);

    void serviceRemoved(ServiceEvent serviceEvent);

    void serviceResolved(ServiceEvent serviceEvent);
}
