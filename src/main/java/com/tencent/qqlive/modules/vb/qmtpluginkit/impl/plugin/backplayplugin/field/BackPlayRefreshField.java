package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.backplayplugin.field;

import androidx.lifecycle.MutableLiveData;

/**
 * 回看组件刷新标记
 */
public class BackPlayRefreshField extends MutableLiveData<Boolean> {

}
