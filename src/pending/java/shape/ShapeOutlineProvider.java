/*
 * Supplies a ShapeableImageView's outline. It takes the outline from a MaterialShapeDrawable built
 * from the view's j, sized to the view's c rounded to integers.
 */
package shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import drawable.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView shapeView;
    /**
     * Reused on every call, so outline queries do not allocate a new Rect.
     */
    public final Rect outlineRect = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        this.shapeView = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shape = this.shapeView;
        if (shape.j == null) {
            // When j is null the outline is left untouched.
            return;
        }
        if (shape.i == null) {
            // Created on first use and kept in i, then reused on later calls.
            shape.i = new MaterialShapeDrawable(shape.j);
        }
        RectF bounds = shape.c;
        Rect rect = outlineRect;
        // round rounds each edge to the nearest integer; for example, a left edge of 10.4 becomes
        // 10 and a right edge of 20.6 becomes 21.
        bounds.round(rect);
        shape.i.setBounds(rect);
        shape.i.getOutline(outline);
    }
}
