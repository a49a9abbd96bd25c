package com.lanvenex.icsdk.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

import org.json.JSONException;

/**
 * Transmission异常
 */
@Keep
public class TransmissionException extends Exception {

    private static final int DEFAULT_ERROR_CODE = 1;

    //错误码
    private int mErrCode = DEFAULT_ERROR_CODE;

    public TransmissionException(String msg) {
        super(msg);
    }

    /**
     * Keeps the default code only through the (String) constructor; this one always overrides it
     * with errCode and an empty message.
     */
    public TransmissionException(int errCode) {
        this(errCode, "");
    }

    public TransmissionException(int errCode, String msg) {
        super(msg);
        mErrCode = errCode;
    }

    public static TransmissionException build(int errorCode, String errorMsg) {
        return new TransmissionException(errorCode, errorMsg);
    }

    public int getErrCode() {
        return mErrCode;
    }

    public void setErrCode(int errCode) {
        mErrCode = errCode;
    }

    @SuppressWarnings("WeakerAccess")
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("errCode", mErrCode);
            jsonObject.putOpt("errMsg", getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
