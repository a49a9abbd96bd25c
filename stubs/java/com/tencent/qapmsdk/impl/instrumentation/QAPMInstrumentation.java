// Stand-in for QAPM (Tencent Application Performance Management), whose build plugin injects these calls
// into the app's screens and network code. No monitoring runs here: every call passes through.
package com.tencent.qapmsdk.impl.instrumentation;

import java.net.URLConnection;

public class QAPMInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
