package com.lanvenex.tencent.volley;

import com.android.volley.VolleyError;

/**
 * A casting-service request failed because the answer broke the HTTP protocol.
 */
public class ProtocolError extends VolleyError {
}
