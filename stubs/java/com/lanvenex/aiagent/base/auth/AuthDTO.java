// Stand-in for the casting SDK's token response bean (the SDK is served by no registry).
package com.lanvenex.aiagent.base.auth;

public class AuthDTO {
    public int ret;
    public String msg;
}
