/*
 * Pairs a value with an extra data object and returns the data as a requested type. getValue maps
 * each primitive class to its wrapper, since Class.isInstance is false for primitive classes, then
 * castOrDefault returns the data when it matches, or logs and returns a default.
 */
package app.holder;

import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

public final class ValueWrapper {
    public final Object value;
    public final Object data;

    /**
     * Takes value from the holder's secondary slot and data from its primary slot.
     */
    public ValueWrapper(TaskHolder taskHolder) {
        this.value = taskHolder.secondary;
        this.data = taskHolder.primary;
    }

    public ValueWrapper(Object value, Object data) {
        this.value = value;
        this.data = data;
    }

    public final Object getValue(Class cls) {
        // A mismatch gives that primitive's zero or false, so int.class with data "5" returns 0;
        // any other class returns null.
        if (cls.equals(Integer.TYPE)) {
            return castOrDefault(Integer.class, 0);
        }
        if (cls.equals(Long.TYPE)) {
            return castOrDefault(Long.class, 0L);
        }
        if (cls.equals(Boolean.TYPE)) {
            return castOrDefault(Boolean.class, Boolean.FALSE);
        }
        if (cls.equals(Float.TYPE)) {
            return castOrDefault(Float.class, Float.valueOf(0.0f));
        }
        if (cls.equals(Double.TYPE)) {
            return castOrDefault(Double.class, Double.valueOf(0.0d));
        }
        if (cls.equals(Short.TYPE)) {
            return castOrDefault(Short.class, (short) 0);
        }
        if (cls.equals(Byte.TYPE)) {
            return castOrDefault(Byte.class, (byte) 0);
        }
        if (cls.equals(Character.TYPE)) {
            return castOrDefault(Character.class, (char) 0);
        }
        return castOrDefault(cls, null);
    }

    public final Object castOrDefault(Class cls, Object defaultValue) {
        if (cls.isInstance(this.data)) {
            return this.data;
        }
        VMTPlayerLogger.e("VMTValueWrapper", "getExtraData, isInstance false!! clazz:" + cls + ", mData:" + this.data);
        return defaultValue;
    }
}
