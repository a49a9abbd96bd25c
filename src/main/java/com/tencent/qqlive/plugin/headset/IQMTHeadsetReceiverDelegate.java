/*
 * Queries QMTHeadsetPlugin makes before it pauses or plays the player.
 */
package com.tencent.qqlive.plugin.headset;

public interface IQMTHeadsetReceiverDelegate {
    boolean isPageFront();
    boolean isNeedHandlePlayByHeadsetStatus();
}
