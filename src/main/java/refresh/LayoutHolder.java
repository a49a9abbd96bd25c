/*
 * Supplies the ViewGroup that refresh header callbacks receive.
 */
package refresh;

import android.view.ViewGroup;

public interface LayoutHolder {
    ViewGroup getLayout();
}
