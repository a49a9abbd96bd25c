/*
 * Adapts one Drawable subclass to two back ends that share one code path. Every override switches
 * on kind. Kind 1 forwards to target as a Drawable after a null check. Other kinds use the Paint
 * built in the constructor for alpha and for a ColorFilter object, and Drawable's defaults for the
 * rest. When target is null in kind 1, some calls fall back to the base class (clearColorFilter,
 * the getters, setState, the int/mode setColorFilter, setChangingConfigurations) while others do
 * nothing (applyTheme, jumpToCurrentState, setAlpha, the ColorFilter setColorFilter,
 * setFilterBitmap, the hotspot setters). draw() is left to subclasses.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

/**
 * Shared base for two kinds of drawables: with kind 1 the target is a wrapped
 * Drawable that most calls are forwarded to, otherwise the target is the Paint
 * used for drawing.
 */
public abstract class WrapperDrawable
        extends Drawable
{
    /**
     * Holds the Paint for kinds other than 1; the constructor leaves it null for kind 1, and every
     * kind-1 branch checks for null before forwarding.
     */
    public Object target;
    /**
     * Fixed at construction, since every method picks its branch from it.
     */
    public final int kind;

    public WrapperDrawable(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                break;
            default:
                // The default paint is an antialiased solid fill in opaque grey, with alpha byte
                // 0xFF.
                target = new Paint();
                Paint p = (Paint) target;
                p.setStyle(Paint.Style.FILL);
                p.setAntiAlias(true);
                p.setColor(0xFFAAAAAA);
        }
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        switch (kind) {
            case 1:
                // With no wrapped drawable the theme is dropped; the base class is not called.
                Drawable d = (Drawable) target;
                if (d != null) d.applyTheme(t);
                break;
            default:
                super.applyTheme(t);
        }
    }

    @Override
    public void clearColorFilter() {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                // Unlike applyTheme, a missing wrapped drawable falls back to Drawable's own
                // handling here.
                if (d != null) d.clearColorFilter();
                else super.clearColorFilter();
                break;
            default:
                super.clearColorFilter();
        }
    }

    @Override
    public Drawable getCurrent() {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                // Returns the inner drawable's current layer, so callers see through this wrapper.
                return (d != null) ? d.getCurrent() : super.getCurrent();
        }
        return super.getCurrent();
    }

    @Override
    public int getMinimumHeight() {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                return (d != null) ? d.getMinimumHeight() : super.getMinimumHeight();
        }
        return super.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                return (d != null) ? d.getMinimumWidth() : super.getMinimumWidth();
        }
        return super.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent for both kinds, whatever the wrapped drawable or paint alpha is,
        // so nothing behind it is treated as hidden.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect p) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                // The padding reported is the wrapped drawable's, written into p.
                return (d != null) ? d.getPadding(p) : super.getPadding(p);
        }
        return super.getPadding(p);
    }

    @Override
    public int[] getState() {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                return (d != null) ? d.getState() : super.getState();
        }
        return super.getState();
    }

    @Override
    public Region getTransparentRegion() {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                return (d != null) ? d.getTransparentRegion() : super.getTransparentRegion();
        }
        return super.getTransparentRegion();
    }

    @Override
    public void jumpToCurrentState() {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                if (d != null) d.jumpToCurrentState();
                break;
            default:
                super.jumpToCurrentState();
        }
    }

    @Override
    public boolean onLevelChange(int level) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                // Forwards through setLevel, whose boolean says whether the inner drawable
                // changed; Drawable uses that result to decide whether this wrapper needs
                // redrawing.
                return (d != null) ? d.setLevel(level) : super.onLevelChange(level);
        }
        return super.onLevelChange(level);
    }

    /**
     * With kind 1 forwards to the wrapped Drawable, or does nothing while target is null;
     * otherwise sets it on the Paint.
     */
    @Override
    public void setAlpha(int alpha) {
        // For SpinnerDrawable the Paint alpha set here is replaced per spoke in draw.
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                if (d != null) d.setAlpha(alpha);
                break;
            default:
                ((Paint) target).setAlpha(alpha);
        }
    }

    @Override
    public void setChangingConfigurations(int configs) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                // A null target hands the mask to the base class instead of dropping it.
                if (d != null) d.setChangingConfigurations(configs);
                else super.setChangingConfigurations(configs);
                break;
            default:
                super.setChangingConfigurations(configs);
        }
    }

    /**
     * Same dispatch as setAlpha.
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                if (d != null) d.setColorFilter(cf);
                break;
            default:
                ((Paint) target).setColorFilter(cf);
        }
    }

    @Override
    public void setColorFilter(int color, PorterDuff.Mode mode) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                if (d != null) d.setColorFilter(color, mode);
                else super.setColorFilter(color, mode);
                break;
            default:
                super.setColorFilter(color, mode);
        }
    }

    @Override
    public void setFilterBitmap(boolean mode) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                // No base-class fallback: while target is null in kind 1 the flag is dropped.
                if (d != null) d.setFilterBitmap(mode);
                break;
            default:
                super.setFilterBitmap(mode);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                if (d != null) d.setHotspot(x, y);
                break;
            default:
                super.setHotspot(x, y);
        }
    }

    @Override
    public void setHotspotBounds(int l, int t, int r, int b) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                if (d != null) d.setHotspotBounds(l, t, r, b);
                break;
            default:
                super.setHotspotBounds(l, t, r, b);
        }
    }

    @Override
    public boolean setState(int[] state) {
        switch (kind) {
            case 1:
                Drawable d = (Drawable) target;
                // The returned flag comes from the inner drawable and says whether its look
                // changed for the new state.
                return (d != null) ? d.setState(state) : super.setState(state);
        }
        return super.setState(state);
    }
}
