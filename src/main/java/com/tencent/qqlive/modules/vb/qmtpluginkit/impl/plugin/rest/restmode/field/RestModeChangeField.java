package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmode.field;

import androidx.lifecycle.MutableLiveData;

/**
 * 表示暂停模式参数变化的LiveData
 */
public class RestModeChangeField extends MutableLiveData<Boolean> {

}
