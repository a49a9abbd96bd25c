package com.tencent.qapmsdk;

import com.tencent.qapmsdk.common.logger.Logger;

import org.json.JSONException;

/**
 * Turns a click action into JSON by putting its two parameters into the inherited data object
 * under "p0" and "p1". A failed put is logged and gives null; repeated calls overwrite the same
 * keys.
 */
public class UiActionDataClick extends IPlayerPluginApi {

    public String param0;
    public String param1;

    public UiActionDataClick(String param0, String param1) {
        this.param0 = param0;
        this.param1 = param1;
    }

    @Override
    public JsonWrappers.JsonObjectWrapper toJson() {
        try {
            data.put("p0", param0);
            data.put("p1", param1);
        } catch (JSONException e) {
            Logger.INSTANCE.exception("QAPM_athena_UiActionDataClick",e);
            return null;
        }
        return data;
    }
}
