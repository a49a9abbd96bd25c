// Stand-in for QAPM (Tencent Application Performance Management), whose build plugin injects these calls
// into the app's screens and network code. No monitoring runs here: every call passes through.
package com.tencent.qapmsdk.impl.instrumentation;

import android.view.View;

public class QAPMActionInstrumentation {
    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventExit() {
    }

    public static void onLongClickEventEnter(View view, Object owner) {
    }

    public static void onLongClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object owner) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onKeyDownAction(int keyCode, String activityName) {
    }
}
