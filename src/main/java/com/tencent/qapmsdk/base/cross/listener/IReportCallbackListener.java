/*
 * Report callback: success gets a location string, and failure also gets a code and a message.
 */
package com.tencent.qapmsdk.base.cross.listener;

import androidx.annotation.Keep;

@Keep
public interface IReportCallbackListener {
    public void onSuccess(String execWhere);

    public void onFailure(String execWhere, int errorCode, String errorMsg);
}
