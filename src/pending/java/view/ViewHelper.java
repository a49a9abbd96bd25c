/*
 * Wraps a View by handing it unchanged to the ViewItem constructor.
 */
package view;

import snap.ViewItem;

import android.view.View;

public final class ViewHelper extends ViewItem {

    public ViewHelper(View view) {
        super(view);
    }
}
