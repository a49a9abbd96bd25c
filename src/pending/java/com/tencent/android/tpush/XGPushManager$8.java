/*
 * Holds its constructor arguments (context, tag, action, time, name, value and callback) until the
 * task runs. If XGPushManager.a(context) or j_2.i(context) returns false, it calls registerPush
 * with an XGPushManager.c_2 built from the callback, a new XGPushManager$8$1 made from this task,
 * and the label "tag". Otherwise it forwards the seven values to XGPushManager.b.
 */
package com.tencent.android.tpush;

import android.content.Context;

import com.tencent.android.tpush.common.j_2;
import com.tencent.tpns.baseapi.base.util.TTask;

    class XGPushManager$8 extends TTask {
        final Context val$a;
        final String val$b;
        final int val$c;
        final long val$d;
        final String val$e;
        final String val$f;
        final XGIOperateCallback val$g;
        
        public XGPushManager$8(Context context, String tag, int action, long time, String name, String value, XGIOperateCallback callback) {
            val$a = context;
            val$b = tag;
            val$c = action;
            val$d = time;
            val$e = name;
            val$f = value;
            val$g = callback;
        }
        
        @Override
        public void TRun() {
            if(!XGPushManager.a(this.val$a) || !j_2.i(this.val$a)) {
                XGPushManager$8$1 pendingAction = new XGPushManager$8$1(this);
                XGPushManager.c_2 registerCallback = new XGPushManager.c_2(this.val$g, pendingAction, "tag");
                XGPushManager.registerPush(this.val$a, registerCallback);
            }
            else {
                XGPushManager.b(this.val$a, this.val$b, this.val$c, this.val$d, this.val$e, this.val$f, this.val$g);
            }
        }
    }
