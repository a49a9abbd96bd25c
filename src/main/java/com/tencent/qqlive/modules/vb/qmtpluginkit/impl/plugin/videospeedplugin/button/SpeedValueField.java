/*
 * LiveData holding the speed value shown by the speed button.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.button;

import androidx.lifecycle.MutableLiveData;

public class SpeedValueField extends MutableLiveData<Float> {

}
