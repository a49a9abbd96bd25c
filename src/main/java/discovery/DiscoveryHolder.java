/*
 * A static initializer builds the single DiscoveryManager and wires it to one KtcpmDnsDiscovery.
 * The discovery's listener points back at the manager, so resolved, removed and timed-out devices
 * reach it.
 */
package discovery;

import app.holder.TaskHolder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import event.EventDispatcher;

public abstract class DiscoveryHolder {
    public static final DiscoveryManager instance;


    static {
        DiscoveryManager discoveryManager = new DiscoveryManager();
        discoveryManager.deviceListeners = new CopyOnWriteArrayList();
        discoveryManager.scanListeners = new CopyOnWriteArrayList();
        discoveryManager.taskListeners = new CopyOnWriteArrayList();
        KtcpmDnsDiscovery disc = new KtcpmDnsDiscovery();
        // -1 makes the scan loop run with no limit, since the loop neither stops nor decrements at
        // -1.
        disc.scanCountdown = -1;
        disc.devices = new ConcurrentHashMap();
        disc.loopTask = new DiscoveryTask(disc, 0);
        // The discovery registers itself with jmdns as the service listener through this self
        // reference.
        disc.instance = disc;
        disc.listener = discoveryManager;
        discoveryManager.discovery = disc;
        discoveryManager.dispatcher = new EventDispatcher(9);
        discoveryManager.dispatcher.listener = discoveryManager;
        discoveryManager.dispatcher.source = discoveryManager;
        discoveryManager.taskHolder = new TaskHolder(discoveryManager);
        instance = discoveryManager;
    }
}
