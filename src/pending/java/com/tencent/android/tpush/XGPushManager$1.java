/*
 * Adapts an XGIOperateCallback to PushClientResponHandler.b_2 for a connection-state query. Method
 * a hands the response intent to CommonWorkingThread inside an XGPushManager$1$1 task, so the
 * callback is invoked from that task rather than here. Method b reports a broadcast response
 * timeout through onFail.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.common.PushClientResponHandler;
import com.tencent.android.tpush.common.ReturnCode;
import com.tencent.tpns.baseapi.base.util.CommonWorkingThread;

    class XGPushManager$1 implements PushClientResponHandler.b_2 {
        final XGIOperateCallback val$a;
        
        public XGPushManager$1(XGIOperateCallback callback) {
            val$a = callback;
        }
        
        @Override
        public void a(Context context, final Intent intent){
			CommonWorkingThread.getInstance().execute(new XGPushManager$1$1(this,intent));
        }
        
        @Override
        public void b(Context context, Intent intent) {
			// A null callback is skipped; the failure carries CONNECT_STATE_NOT_CONNECTED plus the
			// type and text of the timeout return code.
			if(this.val$a != null){
				this.val$a.onFail(XGPushManager.CONNECT_STATE_NOT_CONNECTED,ReturnCode.CODE_BROADCAST_TIMEOUT_WAITING_FOR_RESPONSE.getType(),ReturnCode.CODE_BROADCAST_TIMEOUT_WAITING_FOR_RESPONSE.getStr());
			}
        }
    }
