/*
 * Binds the fragment_user_message layout to typed fields for its RecyclerView and
 * SmartRefreshLayout. Both inflate overloads inflate without attaching, optionally add the result
 * to the given parent, and pass it to bind. bind looks up the two children in order and constructs
 * the binding only if both are non-null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.util.Log;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FragmentUserMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvUserMessage;
    public final SmartRefreshLayout smartRefresh;

    private FragmentUserMessageBinding(LinearLayout rootView, RecyclerView rvUserMessage, SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.rvUserMessage = rvUserMessage;
        this.smartRefresh = smartRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentUserMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true with a null viewGroup throws NullPointerException at addView.
     */
    public static FragmentUserMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_user_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentUserMessageBinding bind(View view) {
        // i tracks the id being looked up, so a missing smartRefresh with a present rv_userMessage
        // logs smartRefresh.
        int i = R.id.rv_userMessage;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.rv_userMessage, view);
        if (recyclerView != null) {
            i = R.id.smartRefresh;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.find(R.id.smartRefresh, view);
            if (smartRefreshLayout != null) {
                // The root cast to LinearLayout happens only after both lookups succeed.
                return new FragmentUserMessageBinding((LinearLayout) view, recyclerView, smartRefreshLayout);
            }
        }
        // Logs and returns null rather than throwing; callers must handle a null binding.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
