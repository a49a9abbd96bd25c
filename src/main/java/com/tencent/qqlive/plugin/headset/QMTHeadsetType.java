/*
 * Source-only int constants telling which kind of headset changed state.
 */
package com.tencent.qqlive.plugin.headset;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QMTHeadsetType {
    int WIRED_HEADSET = 1;
    int BLUETOOTH_HEADSET = 2;

}
