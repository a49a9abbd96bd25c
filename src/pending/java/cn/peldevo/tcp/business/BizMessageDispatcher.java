/*
 * Handles business pushes. A push whose workId is still inside its expiry window is treated as a
 * duplicate: its pending receipt is cancelled and nothing is delivered. Other pushes go to a
 * thread pool, which optionally waits on MessageTracker for receipt confirmation. The body is then
 * rebuilt as JSON with uniqueId added and posted on the UI handler to every listener registered
 * for the business type; with no listener, it is cached in BizMessageCache. The listener map is
 * supplied by the caller and shared with it.
 */
package cn.peldevo.tcp.business;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.peldevo.commons.ThreadPools;
import cn.peldevo.mcl.BusinessMessageCallback;
import cn.peldevo.mcl.BusinessMessageListener;
import cn.peldevo.tcp.log.ExpireStore;
import cn.peldevo.tcp.log.TcpLogger;
import cn.peldevo.tcp.request.MessageTracker;
import cn.peldevo.tcp.request.PendingResponse;
import cn.peldevo.tools.utils.HashonHelper;
import cn.peldevo.tools.utils.SafeRunnable;
import cn.peldevo.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class BizMessageDispatcher {

    /**
     * Source of the status value passed to MessageTracker.track for each push.
     */
    public interface AckStatusProvider {
        int getAckStatus();
    }

    private final ConcurrentHashMap<Integer, CopyOnWriteArraySet<BusinessMessageListener>> listeners;
	private final ExpireStore expireStore;
	private final MessageTracker tracker;
    private final ReceiptSender receiptSender;
    private final AckStatusProvider ackProvider;

    public BizMessageDispatcher(ExpireStore expireStore, MessageTracker tracker, ReceiptSender receiptSender,
            ConcurrentHashMap<Integer, CopyOnWriteArraySet<BusinessMessageListener>> listeners, AckStatusProvider ackProvider) {
		this.expireStore = expireStore;
		this.tracker = tracker;
        this.receiptSender = receiptSender;
        this.listeners = listeners;
        this.ackProvider = ackProvider;
    }


	//处理业务推送消息
	//返回值：true  重复的消息，取消响应；返回  false 不是重复消息，等待异步（发送响应，回调）
    public boolean handleBizPush(final long uniqueId, final String workId, int expire, final int bizType, final String body, final PendingResponse pr) {
		try{
			// A duplicate returns true at once and cancels the pending receipt so that it is not
			// left waiting.
			if(isDuplicate(workId, expire)){
				//处理重复消息
				TcpLogger.getInstance().logDebug("TP duplicate biz push ignored, no callback. uniqueId: " + uniqueId + ", workId: " + workId 
					+ ", bisType: " + bizType + ", expire: " + expire);
				receiptSender.cancelPending(pr);
				return true;
			}
			// Work leaves the calling thread here. If execute itself throws, the outer catch
			// cancels the pending receipt and false is still returned.
			ThreadPools.EXECUTOR.execute(new SafeRunnable(){
				@Override
				public void safeRun()throws Throwable{
					boolean ack = false;
					if(null != pr){
						try{
							// A failure while tracking leaves ack false, so the message is still
							// delivered, with status 0.
							ack |= tracker.track(pr, ackProvider.getAckStatus()).isConfirmed();
						}catch(Throwable t){
							TcpLogger.getInstance().logException(t);
						}
						if(ack){
							TcpLogger.getInstance().logDebug("TP rp receipt confirmed");
						}
					}
					dispatchToListeners(uniqueId, workId, bizType, body, ack ? 1 : 0);
				}
			});
		}catch(Throwable t){
			TcpLogger.getInstance().logException(t);
            receiptSender.cancelPending(pr);
		}
		return false;
    }

	//分发业务消息给监听器，无监听器时缓存消息
    private void dispatchToListeners(final long uniqueId, final String workId, final int bisType, String body, final int stVal){
		try{
			// Any exception from parsing the body onward is logged by the outer catch, and the
			// message is then neither delivered nor cached.
			final HashMap<String,Object> m1=HashonHelper.fromJson(body);
			m1.put("uniqueId", uniqueId);
			final String msg=HashonHelper.fromHashMap(m1);
            final Integer bizType = bisType;
			// The set is fetched per call, so listeners added later see later messages; a missing
			// or empty set sends the message to the cache.
			CopyOnWriteArraySet<BusinessMessageListener> listeners = this.listeners.get(bizType);
			if(listeners == null || listeners.isEmpty()){
				TcpLogger.getInstance().logDebug("[dealBusinessMsg]TP No biz msg listener detected, cache msg. bisType: " + bizType);
				//缓存消息
				HashMap<String,Object> map=new HashMap<String,Object>();
				map.put("bisType", bizType);
				map.put("workId",workId);
				map.put(BizMessageCache.MSG_KEY,msg);

                // The cached entry keeps the status beside type, workId and message, so a later
                // consumer can replay it with the same arguments a listener would get.
                map.put("ackStatus", stVal);

				BizMessageCache.getInstance().add(map);
				return;
			}
			
			TcpLogger.getInstance().logDebug("[dealBusinessMsg]TP Biz msg listener detected, callback directly. bisType: " + bizType);
            for (final BusinessMessageListener listener : listeners) {
				// Each listener is posted separately to the UI handler, so an exception in one
				// callback is logged there and the others still run.
				UIHandler.sendEmptyMessage(0, new Handler.Callback(){
					public boolean handleMessage(Message message){
						try{
							if(listener != null){
								// Only BusinessMessageCallback listeners receive the ack status (1
								// confirmed, 0 not); plain listeners get type, workId and message.
								if (listener instanceof BusinessMessageCallback) {
									TcpLogger.getInstance().logDebug("[dealBusinessMsg]TP callback to messageReceived with st. bisType: " + bizType
										+ ", workId: " + workId + ", msg: " + msg);
                                    ((BusinessMessageCallback) listener).messageReceived(stVal, bizType, workId, msg);
								} else {
									TcpLogger.getInstance().logDebug("[dealBusinessMsg]TP callback to messageReceived. bisType: " + bizType
										+ ", workId: " + workId + ", msg: " + msg);
									listener.messageReceived(bizType, workId, msg);
								}
							}
						}catch(Throwable t){
							TcpLogger.getInstance().logException(t);
						}
						return false;
					}
				});
			}
		}catch(Throwable t){
			TcpLogger.getInstance().logException(t);
		}
	}

	//workId 可能为null， null时放心处理
    private synchronized boolean isDuplicate(String workId, int expireTime) {
		// Deduplication applies only with a positive expire and a non-empty workId; otherwise
		// every push is accepted.
		if(expireTime > 0 && !TextUtils.isEmpty(workId)){
			long expire = expireStore.getExpireTime(workId);
			if(System.currentTimeMillis()>expire){
				// Example: expire 30 at time T stores T+30000 ms. The same workId before that is a
				// duplicate; after it, the push is accepted and the window restarts. synchronized
				// makes this check-and-set a single step.
				long newExpireTime = expireTime * 1000L + System.currentTimeMillis();
				expireStore.setExpireTime(workId, newExpireTime);
			} else {
				TcpLogger.getInstance().logDebug("TP duplicate biz push detected. workId: " + workId + ", expireTime: " + expire);
				return true;
			}
		}

		return false;
	}
}
