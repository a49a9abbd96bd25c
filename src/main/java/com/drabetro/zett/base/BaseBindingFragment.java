package com.drabetro.zett.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * BaseFragment whose view is the view binding its type argument names; initData() runs once the
 * host activity is created (BaseFragment).
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment {

    public VB binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is passed so the root's layout params resolve against it; the fragment manager
        // adds the returned view itself.
        binding = BaseBindingActivity.inflateBinding(getClass(), BaseBindingFragment.class, inflater, container);
        return binding.getRoot();
    }
}
