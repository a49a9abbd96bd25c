/*
 * Implements the provider by delegating each call to one platform InputContentInfo. The object
 * either comes from the caller or is built from a content URI, description and optional link.
 * getRawInfo returns that same object for code that needs the platform type.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoProvider {
	public final InputContentInfo info;

	/**
	 * The argument must be an InputContentInfo, or the cast throws ClassCastException; that class
	 * exists only from API 25.
	 */
	public InputContentInfoWrapper(Object inputContentInfo) {
		info = (InputContentInfo) inputContentInfo;
	}

	public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri link) {
		info = new InputContentInfo(uri, clipDescription, link);
	}

	@Override
	public final Uri getContentUri() {
		return info.getContentUri();
	}

	@Override
	public final void requestPermission() {
		info.requestPermission();
	}

	@Override
	public final Uri getLinkUri() {
		return info.getLinkUri();
	}

	@Override
	public final ClipDescription getDescription() {
		return info.getDescription();
	}

	@Override
	public final Object getRawInfo() {
		return info;
	}


}
