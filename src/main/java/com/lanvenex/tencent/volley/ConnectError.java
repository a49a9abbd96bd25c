package com.lanvenex.tencent.volley;

import com.android.volley.VolleyError;

/**
 * A casting-service request failed because the connection to the host could not be made.
 */
public class ConnectError extends VolleyError {
}
