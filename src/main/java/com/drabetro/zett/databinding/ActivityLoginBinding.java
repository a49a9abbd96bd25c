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
    private final LinearLayout rootView;
    public final TextView tvContract;
    public final TextView tvLoginTip;
    public final TextView tvPhoneArea;
    public final TextView tvSendCode;
    public final TextView tvTitle;

    private ActivityLoginBinding(LinearLayout linearLayout, AppCompatButton appCompatButton, CheckBox checkBox, EditText editText, EditText editText2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.btnLogin = appCompatButton;
        this.cbContract = checkBox;
        this.etPhoneCode = editText;
        this.etPhoneNumber = editText2;
        this.ivBack = imageView;
        this.ivQQ = imageView2;
        this.ivSina = imageView3;
        this.ivWeChat = imageView4;
        this.tvContract = textView;
        this.tvLoginTip = textView2;
        this.tvPhoneArea = textView3;
        this.tvSendCode = textView4;
        this.tvTitle = textView5;
    }

    /**
     * Checks thirteen required views in a fixed order and stops at the first one missing.
     */
    public static ActivityLoginBinding bind(View view) {
        // i is updated before every lookup so the error on failure names the missing view.
        int i = R.id.btn_login;
        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findRequiredView(R.id.btn_login, view);
        if (appCompatButton != null) {
            i = R.id.cb_contract;
            CheckBox checkBox = (CheckBox) ViewFinder.findRequiredView(R.id.cb_contract, view);
            if (checkBox != null) {
                i = R.id.et_phone_code;
                EditText editText = (EditText) ViewFinder.findRequiredView(R.id.et_phone_code, view);
                if (editText != null) {
                    i = R.id.et_phone_number;
                    EditText editText2 = (EditText) ViewFinder.findRequiredView(R.id.et_phone_number, view);
                    if (editText2 != null) {
                        i = R.id.iv_back;
                        ImageView imageView = (ImageView) ViewFinder.findRequiredView(R.id.iv_back, view);
                        if (imageView != null) {
                            i = R.id.iv_qq;
                            ImageView imageView2 = (ImageView) ViewFinder.findRequiredView(R.id.iv_qq, view);
                            if (imageView2 != null) {
                                i = R.id.iv_sina;
                                ImageView imageView3 = (ImageView) ViewFinder.findRequiredView(R.id.iv_sina, view);
                                if (imageView3 != null) {
                                    i = R.id.iv_we_chat;
                                    ImageView imageView4 = (ImageView) ViewFinder.findRequiredView(R.id.iv_we_chat, view);
                                    if (imageView4 != null) {
                                        i = R.id.tv_contract;
                                        TextView textView = (TextView) ViewFinder.findRequiredView(R.id.tv_contract, view);
                                        if (textView != null) {
                                            i = R.id.tv_login_tip;
                                            TextView textView2 = (TextView) ViewFinder.findRequiredView(R.id.tv_login_tip, view);
                                            if (textView2 != null) {
                                                i = R.id.tv_phone_area;
                                                TextView textView3 = (TextView) ViewFinder.findRequiredView(R.id.tv_phone_area, view);
                                                if (textView3 != null) {
                                                    i = R.id.tv_send_code;
                                                    TextView textView4 = (TextView) ViewFinder.findRequiredView(R.id.tv_send_code, view);
                                                    if (textView4 != null) {
                                                        i = R.id.tv_title;
                                                        TextView textView5 = (TextView) ViewFinder.findRequiredView(R.id.tv_title, view);
                                                        if (textView5 != null) {
                                                            // Every view was found; the constructor's argument
                                                            // order must match the field order, since several
                                                            // share a type.
                                                            return new ActivityLoginBinding((LinearLayout) view, appCompatButton, checkBox, editText, editText2, imageView, imageView2, imageView3, imageView4, textView, textView2, textView3, textView4, textView5);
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
        // Only one missing view is reported per call, even when several are absent.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * When attachToParent is true, viewGroup must not be null or addView throws.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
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
     * With no parent the root gets no parent layout params and is left unattached.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
