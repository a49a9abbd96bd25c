/*
 * Callback receiving a success flag, a time, a name and the NetworkEvent.
 */
package com.tencent.qapmsdk;

public interface  EventCallback {
    public void onEvent(boolean success, long time, String name, NetworkEvent networkEvent);
}
