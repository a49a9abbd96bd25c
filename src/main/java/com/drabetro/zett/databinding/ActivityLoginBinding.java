/*
 * View binding for activity_login, the largest holder here: bind looks up thirteen child views in
 * a fixed order, from btn_login through tv_title, and constructs the binding with the root
 * LinearLayout only when every one is present. Each step is nested inside the previous success, so
 * lookups stop at the first missing view, whose id is logged before null is returned. inflate
 * builds the layout without attaching, optionally adds it to the parent, and delegates to bind.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

//登录界面
public final class ActivityLoginBinding implements ViewBinding {
    public final AppCompatButton btnLogin;
    public final CheckBox cbContract;
    public final EditText etPhoneCode;
    public final EditText etPhoneNumber;
    public final ImageView ivBack;
    public final ImageView ivQQ;
    public final ImageView ivSina;
    public final ImageView ivWeChat;
    /**
     * Root of the inflated layout, returned by getRoot; private, unlike the child fields.
     */
    private final LinearLayout rootView;
    public final TextView tvContract;
    public final TextView tvLoginTip;
    public final TextView tvPhoneArea;
    public final TextView tvSendCode;
    public final TextView tvTitle;

    /**
     * Arguments follow the lookup order in bind, with the root first; swapping two same-typed
     * views, such as the two EditTexts or the five TextViews, would compile but bind the wrong
     * widgets.
     */
    private ActivityLoginBinding(LinearLayout rootView, AppCompatButton btnLogin, CheckBox cbContract, EditText etPhoneCode, EditText etPhoneNumber, ImageView ivBack, ImageView ivQQ, ImageView ivSina, ImageView ivWeChat, TextView tvContract, TextView tvLoginTip, TextView tvPhoneArea, TextView tvSendCode, TextView tvTitle) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbContract = cbContract;
        this.etPhoneCode = etPhoneCode;
        this.etPhoneNumber = etPhoneNumber;
        this.ivBack = ivBack;
        this.ivQQ = ivQQ;
        this.ivSina = ivSina;
        this.ivWeChat = ivWeChat;
        this.tvContract = tvContract;
        this.tvLoginTip = tvLoginTip;
        this.tvPhoneArea = tvPhoneArea;
        this.tvSendCode = tvSendCode;
        this.tvTitle = tvTitle;
    }

    public static ActivityLoginBinding bind(View view) {
        // i records the id currently being resolved; for example, if iv_qq is missing after
        // iv_back succeeds, i equals iv_qq's id when control falls through to the log.
        int i = R.id.btn_login;
        AppCompatButton btnLogin = (AppCompatButton) ViewFinder.findRequiredView(R.id.btn_login, view);
        if (btnLogin != null) {
            i = R.id.cb_contract;
            // Each cast assumes the layout declares that widget type; if cb_contract were another
            // widget class this cast would throw ClassCastException.
            CheckBox cbContract = (CheckBox) ViewFinder.findRequiredView(R.id.cb_contract, view);
            if (cbContract != null) {
                i = R.id.et_phone_code;
                EditText etPhoneCode = (EditText) ViewFinder.findRequiredView(R.id.et_phone_code, view);
                if (etPhoneCode != null) {
                    i = R.id.et_phone_number;
                    EditText etPhoneNumber = (EditText) ViewFinder.findRequiredView(R.id.et_phone_number, view);
                    if (etPhoneNumber != null) {
                        i = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewFinder.findRequiredView(R.id.iv_back, view);
                        if (ivBack != null) {
                            i = R.id.iv_qq;
                            ImageView ivQQ = (ImageView) ViewFinder.findRequiredView(R.id.iv_qq, view);
                            if (ivQQ != null) {
                                i = R.id.iv_sina;
                                ImageView ivSina = (ImageView) ViewFinder.findRequiredView(R.id.iv_sina, view);
                                if (ivSina != null) {
                                    i = R.id.iv_we_chat;
                                    // The three icons iv_qq, iv_sina and iv_we_chat are all
                                    // required: any one missing makes the whole bind return null.
                                    ImageView ivWeChat = (ImageView) ViewFinder.findRequiredView(R.id.iv_we_chat, view);
                                    if (ivWeChat != null) {
                                        i = R.id.tv_contract;
                                        TextView tvContract = (TextView) ViewFinder.findRequiredView(R.id.tv_contract, view);
                                        if (tvContract != null) {
                                            i = R.id.tv_login_tip;
                                            TextView tvLoginTip = (TextView) ViewFinder.findRequiredView(R.id.tv_login_tip, view);
                                            if (tvLoginTip != null) {
                                                i = R.id.tv_phone_area;
                                                TextView tvPhoneArea = (TextView) ViewFinder.findRequiredView(R.id.tv_phone_area, view);
                                                if (tvPhoneArea != null) {
                                                    i = R.id.tv_send_code;
                                                    TextView tvSendCode = (TextView) ViewFinder.findRequiredView(R.id.tv_send_code, view);
                                                    if (tvSendCode != null) {
                                                        i = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewFinder.findRequiredView(R.id.tv_title, view);
                                                        if (tvTitle != null) {
                                                            // Only reached when all thirteen lookups are
                                                            // non-null; the root view itself is cast to
                                                            // LinearLayout here.
                                                            return new ActivityLoginBinding((LinearLayout) view, btnLogin, cbContract, etPhoneCode, etPhoneNumber, ivBack, ivQQ, ivSina, ivWeChat, tvContract, tvLoginTip, tvPhoneArea, tvSendCode, tvTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for every nested check: one log line naming the missing id, then
        // null instead of an exception.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * When attachToParent is true, viewGroup must not be null or addView throws.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so parent layout params apply without attaching; the
        // manual addView follows only when requested.
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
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
     * Detached inflation with no parent; the caller must add getRoot() itself, for example through
     * setContentView.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
