// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: the chosen environment is only kept.
package com.tencent.trec.net;

public class HostEnvSwitcher {
    static volatile HttpConstants.HostEnv env = HttpConstants.HostEnv.ENV_RELEASE;

    public static void setEnvironment(HttpConstants.HostEnv env) {
        HostEnvSwitcher.env = env;
    }
}
