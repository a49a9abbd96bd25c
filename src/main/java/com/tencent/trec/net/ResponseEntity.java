/*
 * Base for parsed server replies: the constructor unwraps the Response object, records its
 * RequestId, and either stores its Error block or hands the object to the subclass's decode.
 * Because decode runs inside this constructor, subclass field initializers run afterwards and
 * would overwrite what decode set.
 */
package com.tencent.trec.net;

import com.tencent.trec.common.logger.TLogger;

import org.json.JSONObject;

public abstract class ResponseEntity {

    private String requestId;
    private ResponseError error;

    public ResponseEntity(JSONObject result) {
        if (result != null) {
            try {
                JSONObject response = result.optJSONObject("Response");
                if (response != null) {
                    this.requestId = response.optString("RequestId");
                    JSONObject error = response.optJSONObject("Error");
                    if (error != null) {
                        // An error reply skips decode entirely, so subclass data stays unset.
                        this.error = new ResponseError(error);
                    } else {
                        decode(response);
                    }
                }
            } catch (Throwable e) {
                // Parse failures are only logged, and fields set before the failure are kept.
                TLogger.w("ResponseEntity", "decode error: " + e.toString());
            }
        }
    }

    /**
     * An empty result means no Error block was present, or the block lacked a Code.
     */
    public String getCode() {
        if (error != null) {
            return error.code;
        }
        return "";
    }

    public String getRequestId() {
        return requestId;
    }

    public String getMsg() {
        if (error != null) {
            return error.message;
        }
        return "";
    }

    public abstract void decode(JSONObject result);

    private static class ResponseError {

        private String code = "";
        private String message = "";

        private ResponseError(JSONObject error) {
            if (error != null) {
                this.code = error.optString("Code");
                this.message = error.optString("Message");
            }
        }

    }
}
