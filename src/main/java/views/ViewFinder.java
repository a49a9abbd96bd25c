package views;

import android.view.View;

/**
 * The view lookup the ViewBinding classes call: each name finds the view with the given id in the
 * tree under root (root included), or returns null when it is not there.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * T is inferred at the call site, so a view of another type fails there with
     * ClassCastException.
     */
    public static <T extends View> T findChildViewById(int id, View root) {
        return root.findViewById(id);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return root.findViewById(id);
    }

    public static <T extends View> T findView(int id, View root) {
        return root.findViewById(id);
    }

    /**
     * All five names do the same lookup; this one also returns null when the id is absent.
     */
    public static <T extends View> T findRequiredView(int id, View root) {
        return root.findViewById(id);
    }

    public static <T extends View> T find(int id, View root) {
        return root.findViewById(id);
    }
}
