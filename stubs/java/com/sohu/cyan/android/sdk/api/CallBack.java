// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.api;

import com.sohu.cyan.android.sdk.exception.CyanException;

/** The answer of a Changyan login. */
public interface CallBack {
    void success();

    void error(CyanException exception);
}
