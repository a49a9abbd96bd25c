/*
 * Logs the outcome of a tracking request under its action label, and also serves as a span matcher
 * for text equal to that label.
 */
package com.drabetro.zett.utils;

import android.text.TextUtils;

import com.drabetro.zett.base.Resp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import span.SpanMatcher;
import span.SpanMetadata;

public final class TrackCallback implements Callback, SpanMatcher {

    public String action;

    public TrackCallback(String action) {
        this.action = action;
    }

    @Override
    public boolean match(CharSequence chars, int start, int end, SpanMetadata info) {
        // On a match, the low two bits of flags are kept, higher bits cleared and the 4 bit set:
        // flags 9 become 1|4 = 5. Only a match returns false.
        if (TextUtils.equals(chars.subSequence(start, end), action)) {
            info.flags = (info.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        LogUtils.log(TLog.Level.W, "TrackReporter", "BI埋点上报请求失败: action=" + action + " " + t.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        Resp resp = (Resp) response.body();
        // Retrofit leaves the body null for non-2xx responses, so these log with code and msg
        // shown as null, as do success-false replies.
        if (resp == null || !resp.getSuccess()) {
            LogUtils.log(TLog.Level.W, "TrackReporter", "BI埋点上报失败: action=" + action + " code=" + (resp == null ? null : Integer.valueOf(resp.getCode())) + " msg=" + (resp == null ? null : resp.getMessage()));
        }
    }

    public TrackCallback() {
    }

}
