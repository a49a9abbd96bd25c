package com.lanvenex.tencent.volley;

import com.android.volley.VolleyError;

/**
 * A casting-service request failed because the host name could not be resolved.
 */
public class UnknownHostError extends VolleyError {
}
