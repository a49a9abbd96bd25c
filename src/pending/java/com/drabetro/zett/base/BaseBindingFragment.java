package com.drabetro.zett.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view is the ViewBinding named by its type argument, inflated in onCreateView.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment {

    public VB binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BaseBindingActivity.inflateBinding(getClass(), BaseBindingFragment.class, inflater, container);
        return binding.getRoot();
    }
}
