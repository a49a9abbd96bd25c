/*
 * Shared plugin info through which other code reads the player's current network state.
 */
package com.tencent.qqlive.plugin.network;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePluginInfo;

public abstract class INetworkInfo extends VMTBasePluginInfo {

	/**
	 * 返回当前播放器的网络状态。
	 * 
	 * @return 网络情况。
	 */
	public abstract QMTNetworkState getNetworkState();
}
