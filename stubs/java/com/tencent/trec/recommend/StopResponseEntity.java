// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: the answer to a stop request.
package com.tencent.trec.recommend;

import com.tencent.trec.net.ResponseEntity;

import org.json.JSONObject;

public class StopResponseEntity extends ResponseEntity {
    public StopResponseEntity(JSONObject result) {
        super(result);
    }

    @Override
    public void decode(JSONObject result) {
    }
}
