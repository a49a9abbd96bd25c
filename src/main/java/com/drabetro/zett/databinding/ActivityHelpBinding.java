/*
 * View binding for activity_help: bind finds the include title bar, the rvHelp RecyclerView, the
 * tv_suggest_back TextView and a plain view, in that order, and returns a holder for them under
 * the root LinearLayout. The include is wrapped with IncludeTitleBinding first; any failed lookup
 * logs its id and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

//帮助与反馈
public final class ActivityHelpBinding implements ViewBinding {
    public final IncludeTitleBinding include;
    public final RecyclerView rvHelp;
    private final LinearLayout rootView;
    public final TextView tvSuggestBack;
    /**
     * Bound to the child whose id is view; kept as a plain View, so any widget type with that id
     * is accepted.
     */
    public final View view;

    private ActivityHelpBinding(LinearLayout rootView, IncludeTitleBinding include, RecyclerView rvHelp, TextView tvSuggestBack, View view) {
        this.rootView = rootView;
        this.include = include;
        this.rvHelp = rvHelp;
        this.tvSuggestBack = tvSuggestBack;
        this.view = view;
    }

    public static ActivityHelpBinding bind(View view) {
        // i starts at include's id and moves forward with each successful lookup, so the log names
        // the first id that came back null.
        int i = R.id.include;
        View requiredView = ViewFinder.findRequiredView(R.id.include, view);
        if (requiredView != null) {
            IncludeTitleBinding include = IncludeTitleBinding.bind(requiredView);
            i = R.id.rvHelp;
            RecyclerView rvHelp = (RecyclerView) ViewFinder.findRequiredView(R.id.rvHelp, view);
            if (rvHelp != null) {
                i = R.id.tv_suggest_back;
                TextView tvSuggestBack = (TextView) ViewFinder.findRequiredView(R.id.tv_suggest_back, view);
                if (tvSuggestBack != null) {
                    i = R.id.view;
                    // No cast is applied here, unlike the other lookups, since the field is typed
                    // View.
                    View requiredView2 = ViewFinder.findRequiredView(R.id.view, view);
                    if (requiredView2 != null) {
                        return new ActivityHelpBinding((LinearLayout) view, include, rvHelp, tvSuggestBack, requiredView2);
                    }
                }
            }
        }
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Inflate first without attaching, then add to the parent only when attachToParent is true.
     */
    public static ActivityHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_help, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Overload without a parent: the layout is inflated detached and returned bound, with nothing
     * added to any ViewGroup.
     */
    public static ActivityHelpBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
