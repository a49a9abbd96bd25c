// Stand-in for TPNS com.tencent.tpns.baseapi.base.util.TTask (the push SDK is not served by any registry):
// a Runnable whose work is TRun, as PushClientResponHandler writes its tasks.
package com.tencent.tpns.baseapi.base.util;

public abstract class TTask implements Runnable {

    public abstract void TRun();

    @Override
    public void run() {
        TRun();
    }
}
