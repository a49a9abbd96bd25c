package com.tencent.mm.opensdk.a;

import org.json.JSONObject;

public final class ReportEvent {
    public String platform = "android";
    public String sdkName = "opensdk";
    public String traceId;
    public String appId;
    public String K;
    public String wechatVersion;
    public String M;
    public int osApi;
    public String prepayId;
    public String partnerId;
    public int isResend = 0;
    public long P;
    public String command;
    public String stage;
    public String step;
    public String outcome;
    public String reasonCategory;
    public String reason;
    public Long costMs;
    public String costType;
    public String channel;
    public Integer errCode;
    public Integer aa;
    public String result;
    public JSONObject ab;

    /**
     * Builds the report body. putOpt leaves out any field that is null, and any exception returns
     * null, so callers must handle a null result.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.putOpt("platform", platform);
            json.putOpt("", sdkName);
            json.putOpt("trace_id", traceId);
            json.putOpt("app_id", appId);
            json.putOpt("", K);
            json.putOpt("wechat_ver", wechatVersion);
            json.putOpt("", M);
            // Zero or less counts as not set and is left out. isResend, below, is always written,
            // even when it is 0.
            if (osApi > 0) json.put("os_api", osApi);
            json.putOpt("prepay_id", prepayId);
            json.putOpt("partner_id", partnerId);
            json.put("is_resend", isResend);
            if (P > 0L) json.put("", P);
            json.putOpt("command", command);
            json.putOpt("stage", stage);
            json.putOpt("step", step);
            json.putOpt("outcome", outcome);
            json.putOpt("reason_category", reasonCategory);
            json.putOpt("reason", reason);
            // The boxed fields use null for absent, so a real 0 is still sent.
            if (costMs != null) json.put("cost_ms", costMs);
            json.putOpt("cost_type", costType);
            json.putOpt("channel", channel);
            if (errCode != null) json.put("err_code", errCode);
            if (aa != null) json.put("", aa);
            json.putOpt("result", result);
            json.putOpt("", ab);
            return json;
        } catch (Throwable t) {
            return null;
        }
    }
}
