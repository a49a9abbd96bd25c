/*
 * Holds an Integer as LiveData, adding no behavior beyond MutableLiveData.
 */
package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed.field;

import androidx.lifecycle.MutableLiveData;

public class MultiWrapField extends MutableLiveData<Integer> {}
