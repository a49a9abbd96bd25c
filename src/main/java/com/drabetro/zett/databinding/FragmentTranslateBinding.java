/*
 * Holds typed references to the views of the fragment_translate layout so callers can reach each
 * child without repeated id lookups. A caller either inflates the layout through one of the
 * inflate overloads or hands an already inflated view to bind. Both paths end in bind, which
 * fetches the seventeen child views by id, checks each for null in a fixed order, and only then
 * builds the object through the private constructor. getRoot hands back the top-level LinearLayout
 * that was passed to bind.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;

import android.util.Log;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * Every public field is final and assigned once in the private constructor, which only bind calls,
 * so the references cannot be swapped after construction.
 */
public final class FragmentTranslateBinding implements ViewBinding {
    public final ConstraintLayout clHistory;
    public final EditText etTranslateInput;
    public final ImageView ivEditClear;
    public final ImageView ivLanguageSrc;
    public final ImageView ivLanguageTarget;
    public final ImageView ivSwitch;
    public final ImageView ivTranslateCopy;
    /**
     * Kept private and exposed only through getRoot, whose covariant return type lets callers use
     * it as a LinearLayout without a cast.
     */
    private final LinearLayout rootView;
    public final RecyclerView rvTranslateHistory;
    public final TextView tvClearHistory;
    public final TextView tvLanguageSrc;
    public final TextView tvLanguageTarget;
    public final TextView tvTitle;
    public final TextView tvTranslateDraw;
    public final TextView tvTranslateHistory;
    public final TextView tvTranslateImg;
    public final TextView tvTranslateTarget;
    /**
     * Typed as plain View because bind applies no cast to this lookup result, so any view class
     * under that id is accepted.
     */
    public final View viewEdit;

    /**
     * Takes the root first and then the children in the same alphabetical order as the fields;
     * bind calls it only after every child lookup returned non-null.
     */
    private FragmentTranslateBinding(LinearLayout rootView, ConstraintLayout clHistory, EditText etTranslateInput, ImageView ivEditClear, ImageView ivLanguageSrc, ImageView ivLanguageTarget, ImageView ivSwitch, ImageView ivTranslateCopy, RecyclerView rvTranslateHistory, TextView tvClearHistory, TextView tvLanguageSrc, TextView tvLanguageTarget, TextView tvTitle, TextView tvTranslateDraw, TextView tvTranslateHistory, TextView tvTranslateImg, TextView tvTranslateTarget, View viewEdit) {
        this.rootView = rootView;
        this.clHistory = clHistory;
        this.etTranslateInput = etTranslateInput;
        this.ivEditClear = ivEditClear;
        this.ivLanguageSrc = ivLanguageSrc;
        this.ivLanguageTarget = ivLanguageTarget;
        this.ivSwitch = ivSwitch;
        this.ivTranslateCopy = ivTranslateCopy;
        this.rvTranslateHistory = rvTranslateHistory;
        this.tvClearHistory = tvClearHistory;
        this.tvLanguageSrc = tvLanguageSrc;
        this.tvLanguageTarget = tvLanguageTarget;
        this.tvTitle = tvTitle;
        this.tvTranslateDraw = tvTranslateDraw;
        this.tvTranslateHistory = tvTranslateHistory;
        this.tvTranslateImg = tvTranslateImg;
        this.tvTranslateTarget = tvTranslateTarget;
        this.viewEdit = viewEdit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the new root gets no layout params from a parent and is left
     * detached; equivalent to inflate(inflater, null, false).
     */
    public static FragmentTranslateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; with true and a null parent,
     * addView throws NullPointerException.
     */
    public static FragmentTranslateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false in every case so that the inflater returns the layout's
        // own root rather than the parent; a non-null parent still supplies layout params to that
        // root.
        View inflate = layoutInflater.inflate(R.layout.fragment_translate, viewGroup, false);
        if (attachToParent) {
            // Attaching here, after inflation, keeps the returned View as the layout root, so bind
            // receives the view it casts to LinearLayout.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns null instead of throwing when any required child is missing, so callers must
     * null-check the result before touching a field.
     */
    public static FragmentTranslateBinding bind(View view) {
        // i is reassigned just before each lookup, so when a check fails it holds the id of that
        // view; for example, if cl_history is present but et_translateInput is absent, i is
        // R.id.et_translateInput when control falls through to the log.
        int i = R.id.cl_history;
        ConstraintLayout clHistory = (ConstraintLayout) ViewFinder.find(R.id.cl_history, view);
        if (clHistory != null) {
            i = R.id.et_translateInput;
            EditText etTranslateInput = (EditText) ViewFinder.find(R.id.et_translateInput, view);
            if (etTranslateInput != null) {
                i = R.id.iv_editClear;
                ImageView ivEditClear = (ImageView) ViewFinder.find(R.id.iv_editClear, view);
                if (ivEditClear != null) {
                    i = R.id.iv_languageSrc;
                    ImageView ivLanguageSrc = (ImageView) ViewFinder.find(R.id.iv_languageSrc, view);
                    if (ivLanguageSrc != null) {
                        i = R.id.iv_languageTarget;
                        ImageView ivLanguageTarget = (ImageView) ViewFinder.find(R.id.iv_languageTarget, view);
                        if (ivLanguageTarget != null) {
                            i = R.id.iv_switch;
                            ImageView ivSwitch = (ImageView) ViewFinder.find(R.id.iv_switch, view);
                            if (ivSwitch != null) {
                                i = R.id.iv_translateCopy;
                                ImageView ivTranslateCopy = (ImageView) ViewFinder.find(R.id.iv_translateCopy, view);
                                if (ivTranslateCopy != null) {
                                    i = R.id.rv_translateHistory;
                                    RecyclerView rvTranslateHistory = (RecyclerView) ViewFinder.find(R.id.rv_translateHistory, view);
                                    if (rvTranslateHistory != null) {
                                        i = R.id.tv_clearHistory;
                                        TextView tvClearHistory = (TextView) ViewFinder.find(R.id.tv_clearHistory, view);
                                        if (tvClearHistory != null) {
                                            i = R.id.tv_languageSrc;
                                            TextView tvLanguageSrc = (TextView) ViewFinder.find(R.id.tv_languageSrc, view);
                                            if (tvLanguageSrc != null) {
                                                i = R.id.tv_languageTarget;
                                                TextView tvLanguageTarget = (TextView) ViewFinder.find(R.id.tv_languageTarget, view);
                                                if (tvLanguageTarget != null) {
                                                    i = R.id.tv_title;
                                                    TextView tvTitle = (TextView) ViewFinder.find(R.id.tv_title, view);
                                                    if (tvTitle != null) {
                                                        i = R.id.tv_translateDraw;
                                                        TextView tvTranslateDraw = (TextView) ViewFinder.find(R.id.tv_translateDraw, view);
                                                        if (tvTranslateDraw != null) {
                                                            i = R.id.tv_translateHistory;
                                                            TextView tvTranslateHistory = (TextView) ViewFinder.find(R.id.tv_translateHistory, view);
                                                            if (tvTranslateHistory != null) {
                                                                i = R.id.tv_translateImg;
                                                                TextView tvTranslateImg = (TextView) ViewFinder.find(R.id.tv_translateImg, view);
                                                                if (tvTranslateImg != null) {
                                                                    i = R.id.tv_translateTarget;
                                                                    TextView tvTranslateTarget = (TextView) ViewFinder.find(R.id.tv_translateTarget, view);
                                                                    if (tvTranslateTarget != null) {
                                                                        i = R.id.view_edit;
                                                                        // No cast here, matching the plain View field.
                                                                        View viewEdit = ViewFinder.find(R.id.view_edit, view);
                                                                        if (viewEdit != null) {
                                                                            // Reached only when all seventeen checks pass; the
                                                                            // root cast happens here, so a root of the wrong
                                                                            // type surfaces as ClassCastException rather than as
                                                                            // a logged null.
                                                                            return new FragmentTranslateBinding((LinearLayout) view, clHistory, etTranslateInput, ivEditClear, ivLanguageSrc, ivLanguageTarget, ivSwitch, ivTranslateCopy, rvTranslateHistory, tvClearHistory, tvLanguageSrc, tvLanguageTarget, tvTitle, tvTranslateDraw, tvTranslateHistory, tvTranslateImg, tvTranslateTarget, viewEdit);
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
                    }
                }
            }
        }
        // Only the first missing id in lookup order is logged, even if later views are also
        // absent; getResourceName turns the numeric id into its package:type/name form for the
        // message.
        Log.e("ViewBinding", "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
