/*
 * Lets an implementer receive a video view provider, or null.
 */
package com.tencent.qqlive.modules.vb.playerplugin.impl;

import androidx.annotation.Nullable;

public interface VMTTVKOperatorHolder {
    void setIVMTTVKOperator(@Nullable VMTVideoViewProvider videoViewProvider);
}
