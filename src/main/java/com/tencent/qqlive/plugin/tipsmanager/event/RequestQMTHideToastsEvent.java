/*
 * Request to hide the toast tips passed as varargs.
 */
package com.tencent.qqlive.plugin.tipsmanager.event;

import com.tencent.qqlive.plugin.tipsmanager.toasttip.IQMTToastTip;

import java.util.Arrays;
import java.util.List;

/**
 * 请求隐藏Toast
 */
public class RequestQMTHideToastsEvent extends QMTTipsManagerBaseIntentEvent {
    public final List<IQMTToastTip> mToastTips;

    public RequestQMTHideToastsEvent(IQMTToastTip...toastTips) {
        // Arrays.asList gives a fixed-size view backed by the array, so adding to or removing from
        // mToastTips throws.
        mToastTips = Arrays.asList(toastTips);
    }
}
