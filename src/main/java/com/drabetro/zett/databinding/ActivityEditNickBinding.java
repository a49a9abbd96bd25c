/*
 * View binding for activity_edit_nick: bind looks up btn_submit, et_nick_name, include and
 * iv_edit_clear one by one, stopping at the first that is missing. The include view is wrapped by
 * IncludeTitleBinding as soon as it is found, and the holder is built only when all four lookups
 * succeed; otherwise the missing id is logged and null is returned.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

//修改用户昵称
public final class ActivityEditNickBinding implements ViewBinding {
    public final AppCompatButton btnSubmit;
    public final EditText etNickName;
    public final IncludeTitleBinding include;
    public final ImageView ivEditClear;
    private final LinearLayout rootView;

    private ActivityEditNickBinding(LinearLayout rootView, AppCompatButton btnSubmit, EditText etNickName, IncludeTitleBinding include, ImageView ivEditClear) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etNickName = etNickName;
        this.include = include;
        this.ivEditClear = ivEditClear;
    }

    public static ActivityEditNickBinding bind(View view) {
        // Updated before each lookup so the error log reports the exact id that failed; if
        // et_nick_name is absent, i is et_nick_name's id when the nesting unwinds.
        int i = R.id.btn_submit;
        AppCompatButton btnSubmit = (AppCompatButton) ViewFinder.findRequiredView(R.id.btn_submit, view);
        if (btnSubmit != null) {
            i = R.id.et_nick_name;
            EditText etNickName = (EditText) ViewFinder.findRequiredView(R.id.et_nick_name, view);
            if (etNickName != null) {
                i = R.id.include;
                View requiredView = ViewFinder.findRequiredView(R.id.include, view);
                if (requiredView != null) {
                    // This binding is created before iv_edit_clear is checked, so it is simply
                    // dropped if that last lookup fails.
                    IncludeTitleBinding include = IncludeTitleBinding.bind(requiredView);
                    i = R.id.iv_edit_clear;
                    ImageView ivEditClear = (ImageView) ViewFinder.findRequiredView(R.id.iv_edit_clear, view);
                    if (ivEditClear != null) {
                        return new ActivityEditNickBinding((LinearLayout) view, btnSubmit, etNickName, include, ivEditClear);
                    }
                }
            }
        }
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Passing false to inflate keeps the parent's params; attachment is done by hand when
     * attachToParent is true.
     */
    public static ActivityEditNickBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_edit_nick, viewGroup, false);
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
     * Builds the view with no parent and without attaching it; the caller adds getRoot() to a
     * window or parent.
     */
    public static ActivityEditNickBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
