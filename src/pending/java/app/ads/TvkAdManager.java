/*
 * Declares no members of its own, only those inherited from Registrable.
 */
package app.ads;

import app.lifecycle.Registrable;

public interface TvkAdManager extends Registrable {
}
