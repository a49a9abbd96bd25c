/*
 * Intent event that carries the video info whose definition changed, read by the animation
 * receiver's interceptor.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation;

import com.tencent.qqlive.modules.vb.playerplugin.impl.VMTVideoInfo;
import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

public class DefinitionAnimationEvent extends BasePlayerIntentEvent {

    /**
     * May be null; the plugin's onDefinitionChange ignores a null video info.
     */
    private final VMTVideoInfo mVideoInfo;

    public DefinitionAnimationEvent(VMTVideoInfo videoInfo){
        this.mVideoInfo = videoInfo;
    }

    public VMTVideoInfo getVideoInfo() {
        return mVideoInfo;
    }
}
