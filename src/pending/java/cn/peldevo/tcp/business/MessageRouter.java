/*
 * Routes each incoming TCP message by its type after decrypting the body in place, and decides
 * what happens to the receipt requested for it. route asks the callbacks whether the session is
 * current, requests a receipt, then dispatches push, redirect and transparent messages. A push the
 * business dispatcher accepted keeps its pending receipt; every other path, including failures,
 * ends in cancelPending.
 */
package cn.peldevo.tcp.business;

import android.text.TextUtils;

import cn.peldevo.commons.TextCodec;
import cn.peldevo.tcp.log.TcpLogger;
import cn.peldevo.tcp.message.TcpMessage;
import cn.peldevo.tcp.request.PendingResponse;
import cn.peldevo.tcp.session.TcpSession;
import cn.peldevo.tcp.session.MessageCache;

import java.util.HashMap;

public class MessageRouter {

    /**
     * Supplies the session check, body parsing, redirect action and decryption, so the router
     * itself holds no session or crypto state.
     */
    public interface RouterCallback {
        boolean isCurrentSession(TcpSession session);
        HashMap<String, Object> parseBody(String body);
        void redirect(String body);
        String decrypt(String body) throws Throwable;
    }

    private final ReceiptSender receiptSender;
    private final BizMessageDispatcher bizDispatcher;
    private final RouterCallback callbacks;

    public MessageRouter(ReceiptSender receiptSender, BizMessageDispatcher bizDispatcher, RouterCallback callbacks) {
        this.receiptSender = receiptSender;
        this.bizDispatcher = bizDispatcher;
        this.callbacks = callbacks;
    }

	//处理业务推送消息
    private boolean handlePush(TcpMessage msg, PendingResponse pr) {
        // Returns true only when the push reached the business dispatcher, which then owns the
        // pending response pr.
        TcpLogger.getInstance().logDebug("pu5h-msg msgType: " + msg.messageType + " body = " + msg.body);
        HashMap<String, Object> map = callbacks.parseBody(msg.body);
        // Without this key the message is not a business push, so route cancels the receipt.
        if(!map.containsKey(TextCodec.decode("004?dc+did"))){
			return false;
        }
        // A missing expire reads as 0 and is passed on unchanged.
        int expire = MessageCache.getInt(map, "expire", 0);
        String workId = getStringValue(map, "workId");
        String data = getStringValue(map, TextCodec.decode("004*dc]did"));
        if(TextUtils.isEmpty(data)){
			TcpLogger.getInstance().logDebug("TP pu5h-msg data empty");
			return false;
        }
		
		boolean removeDuplicatedCallback = false;
        int needRepeat = MessageCache.getInt(map, "needRepeat", 0);
        // needRepeat 1 makes a receipt go out whether or not the push was a duplicate.
        if(needRepeat == 1){
			removeDuplicatedCallback = true;
		}
        // This type comes from the decrypted body and is separate from msg.messageType, which only
        // chose the push branch.
        int msgType = MessageCache.getInt(map, TextCodec.decode("004i+ec8jf"), 0);
        // Types 1 and 2 are only logged; returning false lets route cancel the receipt.
        if (msgType == 1 || msgType == 2){
            TcpLogger.getInstance().logDebug("innermsg-mlp msgType: " + msgType + " data = " + data);
            return false;
        } else {
            TcpLogger.getInstance().logDebug("innermsg-pu5h msgType: " + msgType + " data = " + data);
            // The dispatcher's result is passed as the second argument of sendReceipt.
            boolean repeated = bizDispatcher.handleBizPush(msg.uniqueId, workId, expire, msgType, data, pr);
            //需要接收响应
            if(removeDuplicatedCallback){
                receiptSender.sendReceipt(msg.uniqueId, repeated);
			}
        }
		// True even when needRepeat is 0, so route skips cancelPending and leaves pr to the
		// dispatcher.
		return true;
    }

	//处理重定向操作
    private void handleRedirect(TcpMessage msg){
        TcpLogger.getInstance().logDebug("redir-msg msgType: " + msg.messageType + " body = " + msg.body);
        HashMap<String, Object> map = callbacks.parseBody(msg.body);
        // A missing or non-string value leaves target null and no redirect happens.
        String target = getStringValue(map, TextCodec.decode("006 dcdkdfId:di*e"));
		if(!TextUtils.isEmpty(target)){
            callbacks.redirect(target);
		}
    }

    /**
     * Only logs, so route still cancels the receipt afterwards.
     */
    private void handleTransparent(TcpMessage msg) {
        TcpLogger.getInstance().logDebug("trans-msg msgType: " + msg.messageType + " body = " + msg.body);
    }

    /**
     * Replaces the body in place so the handlers parse plaintext; an empty body or empty result
     * returns false, and exceptions from the callback reach route's catch.
     */
    private boolean decrypt(TcpMessage message) throws Throwable {

        if(TextUtils.isEmpty(message.body)) {
            return false;
        }

        String decrypted = callbacks.decrypt(message.body);

        if(!TextUtils.isEmpty(decrypted)) {
            message.body = decrypted;
            return true;
        }

        return false;
    }

    public void route(TcpSession session, TcpMessage msg) {
        PendingResponse pr = null;
        try {
            // A message from a stale session gets no receipt request.
            if (!callbacks.isCurrentSession(session)) {
                // No receipt was requested yet, so there is no response to pass.
                receiptSender.cancelPending(null);
                return;
            }

            // The receipt is requested before decryption so every current message gets a uniqueId
            // entry, even if decryption fails.
            pr = receiptSender.requestReceipt(msg.uniqueId);

            if(decrypt(msg)) {
                boolean needReceive = false;
                // Any other type runs no handler; needReceive stays false and the receipt is
                // cancelled, as it is after a 9002 redirect.
                if (msg.messageType == 9001) {
                    needReceive = handlePush(msg, pr);
                } else if (msg.messageType == 9002) {
                    handleRedirect(msg);
                } else if (msg.messageType == 9004) {
                    handleTransparent(msg);
                }

                // 推送消息已交给业务处理，由其负责响应
                if (needReceive) {
                    return;
                }
            }
        } catch (Throwable t) {
            // If requestReceipt itself threw, pr is still null when cancelPending runs below.
            TcpLogger.getInstance().logException(t);
        }
        // Reached on every path except a push accepted by handlePush.
        receiptSender.cancelPending(pr);
    }

    /**
     * A null map also yields null.
     */
    private String getStringValue(HashMap<String,Object> map,String key){
		Object obj= map==null?null:map.get(key);
		// A missing key or a non-string value both read as null.
		return (obj instanceof String)?(String)obj:null;
	}
}
