// Stand-in for the casting SDK's login-state result bean (the SDK is served by no registry); ret 0
// means the login state is valid.
package com.lanvenex.projection.login.body;

public class LoginStateResultRes {
    public int ret;
    public String msg;
}
