package com.tencent.mm.opensdk.a;

import org.json.JSONObject;

public final class f_2 {
    public String H = "android";
    public String I = "opensdk";
    public String J;
    public String appId;
    public String K;
    public String L;
    public String M;
    public int N;
    public String prepayId;
    public String partnerId;
    public int O = 0;
    public long P;
    public String Q;
    public String R;
    public String S;
    public String T;
    public String U;
    public String V;
    public Long W;
    public String X;
    public String Y;
    public Integer Z;
    public Integer aa;
    public String result;
    public JSONObject ab;

    public JSONObject b() {
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt("platform", H);
            obj.putOpt("", I);
            obj.putOpt("trace_id", J);
            obj.putOpt("app_id", appId);
            obj.putOpt("", K);
            obj.putOpt("wechat_ver", L);
            obj.putOpt("", M);
            if (N > 0) obj.put("os_api", N);
            obj.putOpt("prepay_id", prepayId);
            obj.putOpt("partner_id", partnerId);
            obj.put("is_resend", O);
            if (P > 0L) obj.put("", P);
            obj.putOpt("command", Q);
            obj.putOpt("stage", R);
            obj.putOpt("step", S);
            obj.putOpt("outcome", T);
            obj.putOpt("reason_category", U);
            obj.putOpt("reason", V);
            if (W != null) obj.put("cost_ms", W);
            obj.putOpt("cost_type", X);
            obj.putOpt("channel", Y);
            if (Z != null) obj.put("err_code", Z);
            if (aa != null) obj.put("", aa);
            obj.putOpt("result", result);
            obj.putOpt("", ab);
            return obj;
        } catch (Throwable t) {
            return null;
        }
    }
}
