package com.lanvenex.tencent.volley;

import com.android.volley.VolleyError;

/**
 * A casting-service request failed because the socket failed while the request ran.
 */
public class SocketError extends VolleyError {
}
