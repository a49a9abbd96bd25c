/*
 * A player intent event carrying two TVKProperties objects, a report set and a VR report set,
 * stored by reference; the constructor checks neither for null.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.extra.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;
import com.tencent.qqlive.tvkplayer.api.TVKProperties;

public final class RequestSetReportParamEvent extends BasePlayerIntentEvent {

    public RequestSetReportParamEvent(TVKProperties reportParam, TVKProperties vrReportParam) {
        this.reportParam = reportParam;
        this.vrReportParam = vrReportParam;
    }

    private final TVKProperties reportParam;
    private final TVKProperties vrReportParam;

    public final TVKProperties getReportParam() {
        return this.reportParam;
    }

    /**
     * Returns the second constructor argument; the getter spells VR in capitals while the field
     * does not.
     */
    public final TVKProperties getVRReportParam() {
        return this.vrReportParam;
    }
}
