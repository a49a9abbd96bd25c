/*
 * Gson-mapped login refresh response holding a result status and a raw JSON array of data.
 */
package com.lanvenex.projection.login.body;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;

@Keep
public class LoginAuthRefreshRes {
    public LoginStateResultRes result;
    public JsonArray data;
}
