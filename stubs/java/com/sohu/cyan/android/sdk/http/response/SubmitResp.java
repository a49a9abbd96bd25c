// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.http.response;

import java.io.Serializable;

/** The answer to a posted comment: its id. */
public class SubmitResp implements Serializable {
    public long id;
}
