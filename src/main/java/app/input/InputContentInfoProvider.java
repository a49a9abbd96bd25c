/*
 * Abstraction over content committed by a keyboard: its content and link URIs, MIME description,
 * permission request and the underlying platform object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoProvider {

   	Uri getContentUri();

	void requestPermission();

	Uri getLinkUri();

	ClipDescription getDescription();

	Object getRawInfo();
}
