// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: a request body carries the device guid.
package com.tencent.trec.net;

import android.content.Context;

import com.tencent.trec.TRecConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestEntity {
    protected String guid;
    protected JSONObject jsonObject;

    public BaseRequestEntity(Context context) {
        guid = TRecConfig.getGuid(context);
        jsonObject = new JSONObject();
        try {
            jsonObject.put("Guid", guid);
        } catch (JSONException ignored) {
        }
    }

    public abstract JSONObject encode();

    public abstract boolean checkParam();
}
