/*
 * Receives push messages and hands them to business listeners registered per integer business
 * type. The constructor wires a ReceiptSender, a BizMessageDispatcher and a MessageRouter
 * together. The dispatcher shares the same listenerMap that addListener fills. The router's
 * callbacks decrypt, parse and cache bodies through the shared MessageCache. routeMessage passes
 * each incoming message to the router, while start and storeMessage delegate to the ExpireStore.
 * Registering a listener also flushes any messages already held in BizMessageCache for that type.
 */
package cn.peldevo.tcp.session;

import android.os.Handler;
import android.os.Message;

import cn.peldevo.FlySDK;
import cn.peldevo.mcl.BusinessMessageCallback;
import cn.peldevo.mcl.BusinessMessageListener;
import cn.peldevo.tcp.business.BizMessageCache;
import cn.peldevo.tcp.business.BizMessageDispatcher;
import cn.peldevo.tcp.business.MessageRouter;
import cn.peldevo.tcp.business.ReceiptSender;
import cn.peldevo.tcp.log.ExpireStore;
import cn.peldevo.tcp.log.TcpLogger;
import cn.peldevo.tcp.message.TcpMessage;
import cn.peldevo.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushServer {

    /**
     * Maps business type to its listeners, in copy-on-write sets that can be iterated while
     * listeners are being added. The map is handed by reference to the dispatcher, so
     * registrations made here are visible there.
     */
    private final ConcurrentHashMap<Integer, CopyOnWriteArraySet<BusinessMessageListener>> listenerMap;
    private final ExpireStore storage;
    private final ReceiptSender session;
    private final BizMessageDispatcher dispatcher;
    private final MessageRouter router;
    private final MessageCache messageCache;
    private final TcpClient tcpClient;

    public PushServer(TcpClient tcpClient, MessageCache messageCache) {
        this.tcpClient = tcpClient;
        this.messageCache = messageCache;
        storage = new ExpireStore(FlySDK.getContext());
        listenerMap = new ConcurrentHashMap<>();
        session = new ReceiptSender(tcpClient, createSessionCallback());
        // The order matters: session is built before dispatcher and router, which both take it,
        // and dispatcher before router, which takes the dispatcher.
        dispatcher = new BizMessageDispatcher(storage, messageCache.getTracker(), session, listenerMap, createTokenCallback());
        router = new MessageRouter(session, dispatcher, createRouterCallback());
    }

    private MessageRouter.RouterCallback createRouterCallback() {
        return new MessageRouter.RouterCallback() {
            @Override
            public String decrypt(String bodyString) throws Throwable {
                // A push that arrives before a send token exists is logged and yields null instead
                // of a decrypted body.
                if(!messageCache.hasSendToken()) {
                    TcpLogger.getInstance().logDebug("rcv pu5h msg, but send token is 0");
                    return null;
                }
                String bodyDecrypted = messageCache.decryptBody(messageCache.getSuid(), bodyString);
                return bodyDecrypted;
            }

            @Override
            public HashMap<String, Object> parseBody(String bodyString) {
                return messageCache.parseBody(bodyString);
            }

            @Override
            public void redirect(String bodyString) {
                messageCache.cacheMessage(bodyString);
            }

            @Override
            public boolean isCurrentSession(TcpSession session) {
                // With no TcpClient every session counts as current; otherwise a message from a
                // session the client no longer treats as current is rejected with a log line.
                if(tcpClient != null) {
                    if(!tcpClient.isCurrentSession(session)) {
                        TcpLogger.getInstance().logDebug("TP ignore stale messageReceived");
                        return false;
                    }
                }
                return true;
            }
        };
    }

    private BizMessageDispatcher.AckStatusProvider createTokenCallback() {
        return new BizMessageDispatcher.AckStatusProvider() {
            @Override
            public int getAckStatus() {
                return messageCache.getAckStatus();
            }
        };
    }

    private ReceiptSender.ReceiptBodyProvider createSessionCallback() {
        return new ReceiptSender.ReceiptBodyProvider() {
            @Override
            public String getBaseParams() {
                return messageCache.getSuid();
            }

            @Override
            public String buildBody(String content, String workId) throws Throwable {
                return messageCache.buildBody(content, workId);
            }
        };
    }

    /**
     * A null listener removes the whole set for bisType, not a single listener. Any failure in
     * this method is logged and swallowed, so callers never see an exception.
     */
    public void addListener(final int bisType, final BusinessMessageListener listener) {
        try {
            TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: bisType = " + bisType + ", listener = " + listener);
            final Integer key = (Integer) bisType;
            if (listener == null) {
                TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: remove key = " + key);
                listenerMap.remove(key);
                return;
            }
            CopyOnWriteArraySet<BusinessMessageListener> set = listenerMap.get(key);
            if (set == null) {
                set = new CopyOnWriteArraySet<BusinessMessageListener>();
                // If another thread stored a set for this key between get and putIfAbsent, that
                // set is used and the new empty one is discarded, so no registration is lost.
                CopyOnWriteArraySet<BusinessMessageListener> value = listenerMap.putIfAbsent(key, set);
                if (value != null) {
                    set = value;
                }
            }
            set.add(listener);
            // Deliver cached messages of this type to the listeners, then drop them from the cache
            if (BizMessageCache.getInstance().hasMessages()) {
                TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: has cached msg");
                List<Map<String, Object>> messages = BizMessageCache.getInstance().getMessages();
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> msg : messages) {
                    // A cached message with no bisType counts as type 0, and ackStatus falls back
                    // to 0 through getIntValue on a copy of the map.
                    final int bisType2 = (msg.get("bisType") != null) ? ((Integer) msg.get("bisType")) : 0;
                    final String workId = (String) msg.get("workId");
                    final String msgObj = (String) msg.get(BizMessageCache.MSG_KEY);
                    final int ackStatus = MessageCache.getIntValue(new HashMap<String, Object>(msg), "ackStatus", 0);
                    TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: cachedBisType = " + bisType2 + ", target bisType = " + key);
                    // Example: with cached messages of types 3 and 5, adding a listener for 3
                    // posts the type 3 message to every listener now in the set, including ones
                    // registered earlier, and marks it for removal. The type 5 message stays
                    // cached.
                    if (bisType2 == bisType) {
                        for (final BusinessMessageListener listener2 : set) {
                            // Each delivery is posted through UIHandler rather than called inline,
                            // so listeners run asynchronously. Exceptions are caught per listener,
                            // so one failing listener does not stop the others.
                            UIHandler.sendEmptyMessage(0, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    if (listener2 != null) {
                                        try {
                                            TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: callback to messageReceived. bisType: " + bisType2 + ", workId: " + workId + ", msg: " + msgObj);
                                            // BusinessMessageCallback listeners also receive the
                                            // cached ackStatus; plain listeners get only type,
                                            // workId and body.
                                            if (listener2 instanceof BusinessMessageCallback) {
                                                BusinessMessageCallback mc = (BusinessMessageCallback) listener2;
                                                mc.messageReceived(ackStatus, bisType2, workId, msgObj);
                                            } else {
                                                listener2.messageReceived(bisType2, workId, msgObj);
                                            }
                                        } catch (Throwable t) {
                                            TcpLogger.getInstance().logException(t);
                                        }
                                    }
                                    return false;
                                }
                            });
                        }
                        TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: mark msg to rm. msg = " + msg);
                        list.add(msg);
                    }
                }
                // Matches are collected first and removed after the loop, so the message list is
                // not changed while it is being walked.
                if (!list.isEmpty()) {
                    for (Map<String, Object> m : list) {
                        TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: rm msg = " + m);
                        BizMessageCache.getInstance().remove(m);
                    }
                }
            } else {
                TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: no cached msg");
            }
        } catch (Throwable t) {
            TcpLogger.getInstance().logDebug("TP tcpPu5hServ addBMListener: error");
            TcpLogger.getInstance().logException(t);
        }
    }

    public void start() {
        storage.start();
    }

    public void storeMessage(String id) {
        storage.store(id);
    }

    /**
     * Hands each incoming message to the router, which was built with the callbacks above.
     */
    public void routeMessage(TcpSession session, TcpMessage message) {
        router.handlePush(session, message);
    }
}
