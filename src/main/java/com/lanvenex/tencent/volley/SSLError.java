package com.lanvenex.tencent.volley;

import com.android.volley.VolleyError;

/**
 * A casting-service request failed because the TLS handshake failed.
 */
public class SSLError extends VolleyError {
}
