/*
 * Bottom-bar variant of the control-bar info contract; it adds no members.
 */
package com.tencent.qqlive.plugin.common;

public abstract class IQMTBottomBarPluginInfo extends IQMTControlBarPluginInfo {
}
