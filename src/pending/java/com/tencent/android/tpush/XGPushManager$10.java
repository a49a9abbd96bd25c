/*
 * Holds its constructor arguments (context, account, time, account type, flag, account id and
 * callback) until the task runs. If XGPushManager.a(context) or j_2.i(context) returns false, it
 * calls registerPush with an XGPushManager.c_2 built from the callback, a new XGPushManager$10$1
 * made from this task, and the label "account". Otherwise it passes all seven values to the
 * seven-argument XGPushManager.a.
 */
package com.tencent.android.tpush;

import android.content.Context;

import com.tencent.android.tpush.common.j_2;
import com.tencent.tpns.baseapi.base.util.TTask;

    class XGPushManager$10 extends TTask {
        final Context val$a;
        final String val$b;
        final long val$c;
        final String val$d;
        final int val$e;
        final String val$f;
        final XGIOperateCallback val$g;
        
        public XGPushManager$10(Context context, String account, long time, String accountType, int flag, String accountId, XGIOperateCallback callback) {
            val$a = context;
            val$b = account;
            val$c = time;
            val$d = accountType;
            val$e = flag;
            val$f = accountId;
            val$g = callback;
        }
        
        @Override
        public void TRun() {
            if(!XGPushManager.a(this.val$a) || !j_2.i(this.val$a)) {
                XGPushManager$10$1 pendingAction = new XGPushManager$10$1(this);
                XGPushManager.c_2 registerCallback = new XGPushManager.c_2(this.val$g, pendingAction, "account");
                XGPushManager.registerPush(this.val$a, registerCallback);
            }
            else {
                XGPushManager.a(this.val$a, this.val$b, this.val$c, this.val$d, this.val$e, this.val$f, this.val$g);
            }
        }
    }
