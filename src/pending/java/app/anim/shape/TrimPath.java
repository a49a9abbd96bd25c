/*
 * Creates start, end and offset float animations from the trim path data and adds them to the
 * layer, so the layer's progress advances them. This object listens to all three and forwards any
 * change to its own listeners in the order they were added. It holds no path content, and
 * setContents ignores the surrounding shapes.
 */
package app.anim.shape;

import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import java.util.ArrayList;
import java.util.List;

import animatable.AnimatableFloatValue;
import app.lottie.layer.BaseLayer;
import keyframe.AnimationListener;
import keyframe.FloatKeyframeAnimation;
import model.ShapeTrimPathData;

public final class TrimPath implements ShapeContent, AnimationListener {

    /**
     * Filled only through addListener; duplicates are kept and notified once per entry.
     */
    public final ArrayList<AnimationListener> listeners = new ArrayList<>();

    public final boolean hidden;
    public final ShapeTrimPath$Type type;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;

    public TrimPath(BaseLayer layer, ShapeTrimPathData trimPath) {
        hidden = trimPath.hidden;
        type = (ShapeTrimPath$Type) trimPath.type;
        start = trimPath.start.createAnimation();
        end = ((AnimatableFloatValue) trimPath.end).createAnimation();
        offset = ((AnimatableFloatValue) trimPath.offset).createAnimation();

        layer.addAnimation(start);
        layer.addAnimation(end);
        layer.addAnimation(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public final void setContents(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter) {
    }

    @Override
    public final void onValueChanged() {
        // The size is read again on each pass, so a listener added during dispatch is also
        // notified in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public final void addListener(AnimationListener listener) {
        listeners.add(listener);
    }
}
