/*
 * Turns the JSON string from a captcha run into one listener call. onSuccess and onFailure both go
 * through callBack, which parses the text into TTCaptchaResponse with fastjson and checks its
 * fields. It then calls listener.success with the certifyId or listener.failed with the response
 * code. A null string, a parse error or missing fields instead report TTERROR_CPTDATA.
 */
package com.aliyun.TigerTally.captcha.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

/**
 * 验证码SDK回调类
 */
public class TTCaptchaCallback {
    /**
     * May be null; every notify path checks it and silently drops the result when it is.
     */
    private TTInListener listener;

    public TTCaptchaCallback(TTInListener listener) {
        this.listener = listener;
    }

    private void callBack(boolean isSuccess, String result) {
        if (result == null) {
            handleFailure("Result is null");
            return;
        }

        TTCaptchaResponse response = parseJson(result);
        if (response == null) {
            handleFailure("Failed to parse JSON or invalid data");
            return;
        }

        Integer code = response.getCode();
        String certifyId = response.getCertifyId();

        // The success path also needs a non-empty certifyId, while the failure path needs only a
        // code.
        if (code == null || (isSuccess && (certifyId == null || certifyId.isEmpty()))) {
            handleFailure("Invalid code or certifyId: " + code + ", " + certifyId);
            return;
        }

        if (isSuccess) {
            notifySuccess(certifyId);
        } else {
            notifyFailure(code.toString());
        }
    }

    /**
     * The listener always receives TTERROR_CPTDATA; the message argument is not passed on.
     */
    private void handleFailure(String message) {
        if (listener != null) {
            listener.failed(TTCaptchaError.TTERROR_CPTDATA);
        }
    }

    private void notifyFailure(String code) {
        if (listener != null) {
            listener.failed(code);
        }
    }

    private void notifySuccess(String certifyId) {
        if (listener != null) {
            listener.success(certifyId);
        }
    }

    private TTCaptchaResponse parseJson(String data) {
        try {
            // Only JSONException is mapped to null here.
            return JSON.parseObject(data, TTCaptchaResponse.class);
        } catch (JSONException e) {
            return null;
        }
    }

    public void onFailure(String result) {
        callBack(false, result);
    }

    public void onSuccess(String result) {
        callBack(true, result);
    }

}
