/*
 * Intent event asking QMTDefinitionPlugin to show a new-feature guide; it carries one int guide
 * type from the GuideType constants. Its getter and setter are named for a definition, but they
 * read and write that guide type.
 */
package com.tencent.qqlive.qmtplayer.plugin.videodefinition.event;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTIntentEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin.VMTBasePlugin;
import com.tencent.qqlive.plugin.definition.QMTDefinitionPlugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RequestShowDefinitionNewGuideEvent implements IVMTIntentEvent {

    private int guideType;

    /**
     * Source-retained, so the annotation only marks int parameters for tooling and is absent at
     * runtime; the known types run from 0 to 6.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideType {
        int DOLBY = 0;
        int HDR = 1;
        int DOLBY_AUDIO = 2;
        int HDR_PLUS = 3;
        int ORIGINAL_EFFECT = 4;
        int HIGH_FPS = 5;
        int AUTO_DEFINITION = 6;
    }

    public RequestShowDefinitionNewGuideEvent(@GuideType int type) {
        guideType = type;
    }

    public int getDefinition() {
        return guideType;
    }

    public void setDefinition(@GuideType int type) {
        guideType = type;
    }

    @Override
    public Class<? extends VMTBasePlugin> getReceiver() {
        return QMTDefinitionPlugin.class;
    }
}
