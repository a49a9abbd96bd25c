package com.tencent.qqlive.modules.vb.qmtpluginkit.impl.plugin.morepanel;

import androidx.lifecycle.MutableLiveData;

/**
 * 水平边距值变更
 *
 */
public class PaddingHorizontalField extends MutableLiveData<Integer> {
}
