// Stand-in for the casting SDK's login-state response bean (the SDK is served by no registry).
package com.lanvenex.projection.login.body;

public class LoginStateRes {
    public LoginStateResultRes result;
}
