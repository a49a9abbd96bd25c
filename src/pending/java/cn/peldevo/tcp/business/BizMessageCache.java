/*
 * Holds business messages that arrived while no listener was registered for their type, keeping at
 * most 50 and dropping the oldest first. It is a lazily created singleton reached through
 * getInstance. add is synchronized so the size check and the insert happen together. Reads go
 * straight to the copy-on-write list, which consumers can iterate while entries are removed one by
 * one through remove.
 */
package cn.peldevo.tcp.business;

import cn.peldevo.commons.StringCodec;
import cn.peldevo.tcp.log.TcpLogger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BizMessageCache {
    private static BizMessageCache instance;
	private final List<Map<String, Object>> messages = new CopyOnWriteArrayList<Map<String, Object>>();
    private static final int MAX = 50;

    /**
     * Map key under which BizMessageDispatcher stores the serialized message JSON; the value comes
     * from StringCodec when the class loads.
     */
    public static final String MSG_KEY = StringCodec.decode("004DgfehcjId");
    private BizMessageCache() {
    }

    public synchronized void add(Map<String, Object> msg) {
        // Removing from index 0 until the size is below MAX keeps the list at 50 or fewer once the
        // new entry is added.
        while (messages.size() >= MAX) {
            TcpLogger.getInstance().logDebug("TP biz msg cache full, drop oldest");
            messages.remove(0);
        }
        messages.add(msg);
    }

    public boolean hasMessages() {
        return !messages.isEmpty();
    }

    public List<Map<String, Object>> getMessages() {
        // The live list is returned; iterating it walks a snapshot, so removals made during the
        // loop do not disturb it.
        return messages;
    }

    public void remove(Map<String, Object> it) {
        // Removal uses Map equality, so the first entry with equal contents goes, not necessarily
        // the same instance.
        messages.remove(it);
    }

    public static BizMessageCache getInstance() {
        if (null == instance) {
            synchronized (BizMessageCache.class) {
                if (null == instance) {
                    instance = new BizMessageCache();
                }
            }
        }
        return instance;
    }
}
