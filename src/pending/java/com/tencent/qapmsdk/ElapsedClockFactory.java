/*
 * Hands out one shared packet clock that stamps each packet's info with
 * SystemClock.elapsedRealtime().
 */
package com.tencent.qapmsdk;

import android.os.SystemClock;

public class ElapsedClockFactory implements PacketClockFactory {
    public ElapsedClock clock = new ElapsedClock();

    @Override
    public PacketClock create() {
        // Rebuilt only if the public field was cleared; otherwise every create() returns the same
        // instance.
        if (clock == null) {
            clock = new ElapsedClock();
        }
        return clock;
    }

    public class ElapsedClock implements PacketClock {

        @Override
        public void onPacket(byte[] buff, int offset, int count, int type, PacketInfo info) {
            info.setTime(SystemClock.elapsedRealtime());
        }

        @Override
        public void release() {
            // do nothing.
        }
    }
}
