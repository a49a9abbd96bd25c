/*
 * Marker annotation with no members, kept at runtime so it can be found by reflection.
 */
package app.pager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {

}
