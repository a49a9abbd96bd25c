package com.drabetro.zett.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import ezy.ui.layout.LoadingLayout;

/**
 * Fragment of the older app: inflates its layout, binds its ButterKnife fields, then runs initView and
 * initData; showLoading and the other states drive its LoadingLayout.
 */
public abstract class BaseJavaFragment extends Fragment {
    protected Context mContext;
    protected LoadingLayout mLoadingLayout;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onCreateView, so initView and initData can use it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false leaves the view unattached; the fragment manager adds the returned view.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound fields; initData runs last.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the bound views, so a fragment kept on the back stack does not hold its
        // destroyed view hierarchy.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }

    public void showLoading(LoadingLayout loadingLayout) {
        // This layout is remembered for showSuccess, showEmpty and showError; until showLoading is
        // called they do nothing.
        mLoadingLayout = loadingLayout;
        if (mLoadingLayout != null) mLoadingLayout.showLoading();
    }

    public void showSuccess() {
        if (mLoadingLayout != null) mLoadingLayout.showContent();
    }

    public void showEmpty() {
        if (mLoadingLayout != null) mLoadingLayout.showEmpty();
    }

    public void showError() {
        if (mLoadingLayout != null) mLoadingLayout.showError();
    }
}
