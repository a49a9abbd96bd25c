package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.videospeedplugin.normalspeed.field;

import androidx.lifecycle.MutableLiveData;

/**
 * @Description: 是否需要刷新倍速Panel
 */
public class NormalSpeedRefreshField extends MutableLiveData<Boolean>{}
