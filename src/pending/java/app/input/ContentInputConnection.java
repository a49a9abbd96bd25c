/*
 * Wraps an InputConnection to intercept committed content such as images from a keyboard. The
 * content is wrapped in a holder and offered to the listener first. When the listener returns
 * true, the commit counts as handled; otherwise the wrapped connection processes it.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import compat.InputContentInfoHolder;

public final class ContentInputConnection extends InputConnectionWrapper {

	public final com.airbnb.lottie.c_2 contentListener;

	public ContentInputConnection(InputConnection inputconnection, com.airbnb.lottie.c_2 contentlistener) {
		// Passing false makes the wrapper non-mutable, so its target cannot be replaced later.
		super(inputconnection, false);
		contentListener = contentlistener;
	}

	@Override
	public final boolean commitContent(InputContentInfo content, int flag, Bundle bundle) {
		InputContentInfoHolder contentinfo;
		// The listener gets null when the content is null or the device is below API 25, where the
		// platform content class is unavailable.
		if (content != null && Build.VERSION.SDK_INT >= 25) {
			contentinfo = new InputContentInfoHolder(new InputContentInfoWrapper(content), 14);
		} else {
			contentinfo = null;
		}
		if (contentListener.d(contentinfo, flag, bundle)) {
			return true;
		} else {
			return super.commitContent(content, flag, bundle);
		}
	}
}
