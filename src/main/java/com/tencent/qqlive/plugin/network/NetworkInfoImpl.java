/*
 * Holds the state set by QMTNetworkPlugin; it is null before the first change and after detach.
 */
package com.tencent.qqlive.plugin.network;

class NetworkInfoImpl extends INetworkInfo {

	private QMTNetworkState mQMTNetworkState;

	public NetworkInfoImpl() {
	}

	@Override
	public QMTNetworkState getNetworkState() {
		return mQMTNetworkState;
	}

	public void setNetworkState(QMTNetworkState qmtNetworkState) {
		mQMTNetworkState = qmtNetworkState;
	}

}
