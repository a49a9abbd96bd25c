/*
 * Holds the latest value of a state. Whenever setValue changes that value, it posts a new instance
 * of the given state event class, built from the value, through the plugin. The plugin is held
 * weakly, and getValue returns a clone when the value's class exposes a public clone method.
 */
package com.tencent.qqlive.modules.vb.vmtplayer.impl.plugin;

import androidx.annotation.Keep;

import com.tencent.qqlive.modules.vb.vmtplayer.export.event.IVMTStateEvent;
import com.tencent.qqlive.modules.vb.vmtplayer.impl.utils.VMTPlayerLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * 用于将 eventbus 粘性事件保持一致
 *
 * @param <T>
 */
@Keep
public final class VMTEventWrapper<T> {
    private final Class<?> mEventClass;
    private final WeakReference<VMTBasePlugin> mPlugin;
    private Method mClone;
    private Boolean mIsHasClone;

    private T mValue = null;
    /**
     * Constructor parameter type for the event, fixed from the first non-null value given to init
     * or setValue.
     */
    private Class<?> mTClass = null;

    public VMTEventWrapper(Class<? extends IVMTStateEvent> eventClass, VMTBasePlugin plugin) {
        mEventClass = eventClass;
        mPlugin = new WeakReference<>(plugin);
    }

    /**
     * @return 是否有修改, 同一个内容，不会有调用 send 操作，避免了 equals 的多次判断
     */
    public boolean setValue(T newValue) {
        // Equal values, including two nulls, send no event and make the method return false.
        boolean isBoolean = Objects.equals(mValue, newValue);
        if (mTClass == null && mValue == null && !isBoolean) {
            // newValue is non-null here, since it differs from a null mValue.
            mTClass = newValue.getClass();
        }
        mValue = newValue;
        if (!isBoolean) {
            send();
        }
        return !isBoolean;
    }

    private void send() {
        try {
            VMTBasePlugin plugin = mPlugin.get();
            if (plugin == null) {
                return;
            }
            // Needs a public constructor taking exactly mTClass, so an Integer value needs an
            // (Integer) constructor, not (int). Failures are logged, and a collected plugin drops
            // the event.
            plugin.postEvent((IVMTStateEvent) mEventClass.getConstructor(mTClass).newInstance(mValue));
        } catch (Exception e) {
            VMTPlayerLogger.e("VMTEventWrapper", "VMTPlayer send event error!", e);
        }
    }

    public T getValue() {
        if (mValue == null) {
            return null;
        }
        // Once cloning has failed, every later call returns the stored value directly.
        if (Boolean.FALSE == mIsHasClone) {
            return mValue;
        }
        try {
            if (mClone == null) {
                // The clone method is looked up once from the current value's class and then
                // reused.
                mClone = mValue.getClass().getMethod("clone");
                mIsHasClone = true;
            }
            //noinspection unchecked
            return (T) mClone.invoke(mValue);
        } catch (Exception ignored) {
            mIsHasClone = false;
            return mValue;
        }
    }

    public void init(T value) {
        // Seeds the value without posting an event, unlike setValue.
        mValue = value;
        if (mTClass == null && value != null) {
            mTClass = value.getClass();
        }
    }
}
