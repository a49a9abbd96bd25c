/*
 * Sends two messages over TcpClient. sendReceipt is fire-and-forget: type 1007, with a body built
 * by the provider from base parameters plus a small JSON holding the repeat flag. requestReceipt
 * sends type 1005 with no body and returns the PendingResponse from TcpClient.sendRequest.
 * Failures are logged and swallowed, and a null client makes both methods no-ops.
 */
package cn.peldevo.tcp.business;

import cn.peldevo.tools.utils.HashonHelper;
import cn.peldevo.tcp.log.TcpLogger;
import cn.peldevo.tcp.message.TcpMessage;
import cn.peldevo.tcp.request.PendingResponse;
import cn.peldevo.tcp.session.TcpClient;

import java.util.HashMap;

public class ReceiptSender {

    /**
     * buildBody may throw; sendReceipt catches this, so no receipt is sent in that case.
     */
    public interface ReceiptBodyProvider {
        String getBaseParams();
        String buildBody(String baseParams, String extra) throws Throwable;
    }

    private final TcpClient client;
    private final ReceiptBodyProvider provider;

    public ReceiptSender(TcpClient client, ReceiptBodyProvider provider) {
        this.client = client;
        this.provider = provider;
    }

    /**
     * 发送回执消息，告知服务器消息已收到
     */
    public void sendReceipt(long uniqueId, boolean repeat) {
        if(client != null) {
            try {
                String real = provider.getBaseParams();
                HashMap<String, Object> m = new HashMap<String, Object>();
                // The only extra parameter is the repeat flag, serialized as a one-entry JSON
                // object.
                m.put("repeat", repeat);

                String paramsJson = HashonHelper.fromHashMap(m);

                TcpMessage msg = new TcpMessage(1007, provider.buildBody(real, paramsJson));
                // The receipt carries the push's uniqueId. A non-zero id stops TcpClient.send from
                // assigning a new one; 0 would get a generated id.
                msg.uniqueId = uniqueId;
                client.send(msg);
                TcpLogger.getInstance().logDebug("TP sd ty = " + msg.messageType + " , u = " + uniqueId + " bo : " + paramsJson);
            } catch (Throwable t) {
                TcpLogger.getInstance().logException(t);
            }
        }
    }

    public PendingResponse requestReceipt(long uniqueId) {
        PendingResponse pr = null;
        if(client != null) {
            try{
                // No body, so bodyLength is 0 and the frame is just the 17-byte header.
                TcpMessage msg = new TcpMessage(1005);

                msg.uniqueId = uniqueId;
                // Null when the client is not connected; callers such as BizMessageDispatcher must
                // accept a null result.
                pr = client.sendRequest(msg);

                TcpLogger.getInstance().logDebug("TP sd ty = " + msg.messageType + " , u = " + uniqueId + " bo : " + msg.body);
            } catch (Throwable t) {
                TcpLogger.getInstance().logException(t);
                pr = null;
            }
        }
        return pr;
    }

    public void cancelPending(PendingResponse pr) {
        // Requests that are null or already done are skipped, so repeated cancels are harmless.
        if(pr != null && !pr.isDone()) {
            try {
                pr.cancel(false);
            }catch (Throwable t) {
                TcpLogger.getInstance().logException(t);
            }
        }
    }

}
