package com.lanvenex.tencent.volley;

import com.android.volley.VolleyError;

/**
 * A casting-service request failed because the host does not offer the service asked for.
 */
public class UnknownServiceError extends VolleyError {
}
