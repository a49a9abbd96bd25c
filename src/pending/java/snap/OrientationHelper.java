/*
 * One base type serves four unrelated roles chosen by the constructor, with target holding a
 * layout manager, a view, a keyframe list or a case-insensitive string map. Each method casts
 * target to the type its role needs, so calling a method meant for another role throws
 * ClassCastException. The horizontal and vertical subclasses use the layout-manager role and
 * supply the six abstract measurements that SnapToCenterHelper reads.
 */
package snap;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import animatable.KeyframedValue;
import animation.Keyframe;
import values.ValueHolder;
import video.VideoInfoConverter;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public abstract class OrientationHelper implements KeyframedValue, ValueHolder {
    // Role picked by the constructor: 0 layout manager, 1 view, 2 keyframe list, 3 case-insensitive string map.
    public final int kind;
    public final Object target;

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public String getValue(String key) {
        // Keys ignore case, so "Title" and "title" reach the same entry; a missing key gives an
        // empty string rather than null.
        String value = (String) ((TreeMap) this.target).get(key);
        return value == null ? "" : value;
    }

    @Override
    public List getKeyframes() {
        return (List) this.target;
    }

    @Override
    public boolean isStatic() {
        List list = (List) this.target;
        // An empty list counts as static, as does a single keyframe that reports itself static; a
        // list of two or more keyframes never does.
        return list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).isStatic());
    }

    public void putValue(String key, String value) {
        ((TreeMap) this.target).put(key, value);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.target;
                // An empty list prints as nothing at all instead of "values=[]".
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public OrientationHelper(List list) {
        this.kind = 2;
        this.target = list;
    }

    public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.kind = 0;
        new Rect();
        this.target = layoutManager;
    }

    public OrientationHelper() {
        this.kind = 3;
        // CASE_INSENSITIVE_ORDER makes putValue with a key that differs only in case overwrite the
        // existing entry.
        this.target = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    }

    public OrientationHelper(View view) {
        this.kind = 1;
        new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);
        this.target = view;
        Context context = view.getContext();
        VideoInfoConverter.resolveInt(context, 2130969586, 300);
        VideoInfoConverter.resolveInt(context, 2130969591, 150);
        VideoInfoConverter.resolveInt(context, 2130969590, 100);
    }
}
