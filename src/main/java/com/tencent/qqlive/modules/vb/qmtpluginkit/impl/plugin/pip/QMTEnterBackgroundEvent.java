/*
 * Marker state event with no fields, posted when the player goes to the background.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.pip;

import com.tencent.qqlive.plugin.common.event.activity.BaseQMTStateEvent;

public class QMTEnterBackgroundEvent extends BaseQMTStateEvent {
}
