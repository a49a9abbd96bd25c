/*
 * Small center-container variant of the control-bar info contract, with no members of its own.
 */
package com.tencent.qqlive.plugin.common;

public abstract class IQMTSmallCenterContainerPluginInfo extends IQMTControlBarPluginInfo {
}
