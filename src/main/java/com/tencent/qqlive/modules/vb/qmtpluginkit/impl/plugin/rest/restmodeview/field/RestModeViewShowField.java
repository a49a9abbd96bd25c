package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.field;

import androidx.lifecycle.MutableLiveData;

import com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.rest.restmodeview.RestModeViewShowData;

/**
 * 倒计时控件显隐字段
 *
 */
public class RestModeViewShowField extends MutableLiveData<RestModeViewShowData> {
}
