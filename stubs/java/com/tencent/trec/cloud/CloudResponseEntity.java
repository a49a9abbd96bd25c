// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: the cloud's answer to init, carrying the device guid.
package com.tencent.trec.cloud;

import com.tencent.trec.net.ResponseEntity;

import org.json.JSONObject;

public class CloudResponseEntity extends ResponseEntity {
    public String guid;

    public CloudResponseEntity(String guid) {
        super(null);
        this.guid = guid;
    }

    @Override
    public void decode(JSONObject result) {
        guid = result.optString("Guid");
    }
}
