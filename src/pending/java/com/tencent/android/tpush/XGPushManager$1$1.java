/*
 * Reports a connection-state result from a task. It reads the boolean "connectState" extra from
 * the stored intent, then calls onSuccess on the outer handler's callback with
 * CONNECT_STATE_CONNECTED or CONNECT_STATE_NOT_CONNECTED and 0.
 */
package com.tencent.android.tpush;

import android.content.Intent;

import com.tencent.android.tpush.logging.TLogger;
import com.tencent.tpns.baseapi.base.util.TTask;

    class XGPushManager$1$1 extends TTask {
        final XGPushManager$1 this$0;
        final Intent val$a;
        
        public XGPushManager$1$1(XGPushManager$1 listener, Intent intent) {
            this$0 = listener;
            val$a = intent;
        }	 
		
		@Override
		public void TRun() {
			// connectState first records whether the outer callback exists; with no callback there
			// is nothing to notify, so only a log line is written.
			boolean connectState = this.this$0.val$a != null;
				if(connectState){
					 connectState = this.val$a.getBooleanExtra("connectState", false);
					if (connectState) {
						this.this$0.val$a.onSuccess(XGPushManager.CONNECT_STATE_CONNECTED, 0);
					}else{
						this.this$0.val$a.onSuccess(XGPushManager.CONNECT_STATE_NOT_CONNECTED, 0);
					}
				}else{
					TLogger.d("XGPushManager", "callback was null");
				}

		}
    }
