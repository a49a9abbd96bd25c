// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;

/** The author of a comment. */
public class Passport implements Serializable {
    public long user_id;
    public String nickname;
    public String img_url;
}
