/*
 * Writes an Android heap dump to a given path through a lazily created shared instance, reporting
 * success as a boolean.
 */
package com.tencent.qapmsdk;

import android.os.Debug;

import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.memory.memorydump.IHeapDumper;

import java.io.IOException;

public class HeapDumper implements IHeapDumper{
    public static volatile HeapDumper instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures concurrent first calls create only one.
     */
    public static HeapDumper getInstance() {
        if (instance == null) {
            synchronized (HeapDumper.class) {
                if (instance == null) {
                    instance = new HeapDumper();
                }
            }
        }
        return instance;
    }

    public HeapDumper() {

    }

    @Override
    public boolean dump(String hprofPath, int timeout) {
        boolean success = false;
        try {
            Debug.dumpHprofData(hprofPath);
            success = true;
        } catch (IOException e) {
            // An IOException is logged and reported as false; other exceptions propagate.
            Logger.INSTANCE.exception("QAPM_memory_StandardHeapDumper", e);
        }
        return success;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
