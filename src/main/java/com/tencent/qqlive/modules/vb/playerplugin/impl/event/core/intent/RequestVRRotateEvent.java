/*
 * Intent event carrying a VR view rotation as two float angles, X and Y, exposed as public final
 * fields.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl.event.core.intent;

import com.tencent.qqlive.modules.vb.playerplugin.impl.base.BasePlayerIntentEvent;

/***
 * @Description VR盒子转向
 */
public final class RequestVRRotateEvent extends BasePlayerIntentEvent {
    public final float angleX;
    public final float angleY;

    /**
     * Both angles are stored exactly as given, with no range check or normalisation.
     */
    public RequestVRRotateEvent(float angleX, float angleY) {
        this.angleX = angleX;
        this.angleY = angleY;
    }
}
