/*
 * Holds the content URI that identifier queries are sent to.
 */
package oaid;

import android.net.Uri;

public abstract class IdentityUris {

    public static final Uri identityUri = Uri.parse("content://cn.nubia.identity/identity");


}
