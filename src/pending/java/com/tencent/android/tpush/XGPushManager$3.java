/*
 * Holds its constructor arguments (context, attribute name, action, attribute value and callback)
 * until the task runs. If XGPushManager.a(context) or j_2.i(context) returns false, it calls
 * registerPush with an XGPushManager.c_2 built from the callback, a new XGPushManager$3$1 made
 * from this task, and the label "attributes". Otherwise it forwards the five values to the
 * five-argument XGPushManager.a.
 */
package com.tencent.android.tpush;

import android.content.Context;

import com.tencent.android.tpush.common.j_2;
import com.tencent.tpns.baseapi.base.util.TTask;

    class XGPushManager$3 extends TTask {
        final Context val$a;
        final String val$b;
        final int val$c;
        final String val$d;
        final XGIOperateCallback val$e;
        
        public XGPushManager$3(Context context, String attrName, int action, String attrValue, XGIOperateCallback callback) {
            val$a = context;
            val$b = attrName;
            val$c = action;
            val$d = attrValue;
            val$e = callback;
        }
        
        @Override
        public void TRun() {
            if(!XGPushManager.a(this.val$a) || !j_2.i(this.val$a)) {
                XGPushManager$3$1 pendingAction = new XGPushManager$3$1(this);
                XGPushManager.c_2 registerCallback = new XGPushManager.c_2(this.val$e, pendingAction, "attributes");
                XGPushManager.registerPush(this.val$a, registerCallback);
            }
            else {
                XGPushManager.a(this.val$a, this.val$b, this.val$c, this.val$d, this.val$e);
            }
        }
    }
