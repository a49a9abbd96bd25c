/*
 * Stand-in for ThumbPlayer's player manager (not served): the init step the app posts; the engine
 * stand-in has nothing to set up, so it does nothing.
 */
package com.tencent.thumbplayer.api.manager;

public final class TPMgr {
    public static void b() {
    }
}
