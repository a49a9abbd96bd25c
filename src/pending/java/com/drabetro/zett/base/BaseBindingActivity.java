package com.drabetro.zett.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * An activity whose view is the ViewBinding named by its type argument. The binding is inflated in
 * onCreate; the subclass calls setContentView(binding.getRoot()) itself.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseActivity {

    public VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getClass(), BaseBindingActivity.class, getLayoutInflater(), null);
    }

    /** Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the type argument given to base. */
    @SuppressWarnings("unchecked")
    static <VB> VB inflateBinding(Class<?> cls, Class<?> base, LayoutInflater inflater, ViewGroup parent) {
        while (cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) ((Class<?>) type).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
