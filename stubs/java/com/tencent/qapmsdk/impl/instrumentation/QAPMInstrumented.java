// Stand-in for QAPM (Tencent Application Performance Management), whose build plugin injects these calls
// into the app's screens and network code. No monitoring runs here: every call passes through.
package com.tencent.qapmsdk.impl.instrumentation;

/** Marks a class the QAPM plugin has instrumented. */
public @interface QAPMInstrumented {
}
