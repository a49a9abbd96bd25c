// Stand-in for the Sohu Changyan comment SDK (com.sohu.cyan; no registry serves it): only the members the cloud
// generation calls.
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;

/** A picture attached to a comment. */
public class Attachment implements Serializable {
    public String url;
}
