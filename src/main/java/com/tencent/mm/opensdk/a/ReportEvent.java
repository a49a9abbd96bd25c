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

    public JSONObject toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt("platform", platform);
            obj.putOpt("", sdkName);
            obj.putOpt("trace_id", traceId);
            obj.putOpt("app_id", appId);
            obj.putOpt("", K);
            obj.putOpt("wechat_ver", wechatVersion);
            obj.putOpt("", M);
            if (osApi > 0) obj.put("os_api", osApi);
            obj.putOpt("prepay_id", prepayId);
            obj.putOpt("partner_id", partnerId);
            obj.put("is_resend", isResend);
            if (P > 0L) obj.put("", P);
            obj.putOpt("command", command);
            obj.putOpt("stage", stage);
            obj.putOpt("step", step);
            obj.putOpt("outcome", outcome);
            obj.putOpt("reason_category", reasonCategory);
            obj.putOpt("reason", reason);
            if (costMs != null) obj.put("cost_ms", costMs);
            obj.putOpt("cost_type", costType);
            obj.putOpt("channel", channel);
            if (errCode != null) obj.put("err_code", errCode);
            if (aa != null) obj.put("", aa);
            obj.putOpt("result", result);
            obj.putOpt("", ab);
            return obj;
        } catch (Throwable t) {
            return null;
        }
    }
}
