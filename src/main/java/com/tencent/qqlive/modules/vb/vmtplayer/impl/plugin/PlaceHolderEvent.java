package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

/**
 * Never posted: it gives every receiver one subscriber method, so EventBus accepts the receiver's
 * registration.
 */
public final class PlaceHolderEvent {
}
