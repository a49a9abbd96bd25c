package com.drabetro.zett.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * BaseActivity with the view binding its type argument names, inflated in onCreate; the subclass
 * sets binding.getRoot() as its content view.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {

    public VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the subclass must call setContentView(binding.getRoot())
        // after super.onCreate.
        binding = inflateBinding(getClass(), BaseBindingActivity.class, getLayoutInflater(), null);
    }

    /**
     * Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the binding class that the
     * subclass gives as the type argument of {@code base}.
     */
    @SuppressWarnings("unchecked")
    static <VB> VB inflateBinding(Class<?> cls, Class<?> base, LayoutInflater inflater, ViewGroup parent) {
        Type type = cls.getGenericSuperclass();
        // The loop walks up to the class that extends base with a type argument, so intermediate
        // subclasses work. If no class does, the walk passes Object and throws
        // NullPointerException.
        while (!(type instanceof ParameterizedType) || ((ParameterizedType) type).getRawType() != base) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        // The first type argument must be a concrete class; a type variable passed through an
        // intermediate generic class makes this cast throw.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // inflate is static, hence the null receiver. false leaves the view unattached to
            // parent; the caller adds it.
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including an exception thrown inside inflate, becomes an
            // unchecked exception.
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
        }
    }
}
