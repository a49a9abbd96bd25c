// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: nothing to start or stop.
package com.tencent.trec.bugly;

import android.content.Context;

public class BuglyHelper {
    public static void initBuglyInfo(Context context) {
    }
}
