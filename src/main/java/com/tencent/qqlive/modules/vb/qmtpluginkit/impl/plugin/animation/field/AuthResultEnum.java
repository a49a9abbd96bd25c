/*
 * Integer codes for an authorization result, grouped in an annotation type.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.animation.field;

public @interface AuthResultEnum {
    int DEFAULT = 0;
    int SUCCESS = 1;
    int NO_PERMISSION = 2;
    int FAIL = 3;
}
