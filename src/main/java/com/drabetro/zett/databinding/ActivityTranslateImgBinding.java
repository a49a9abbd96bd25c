/*
 * Binds the translate-image layout to typed fields, so callers can reach its back, mark and retake
 * controls, the XfermodeView and the submit text without looking up ids. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up the eight required child views in a
 * fixed order and builds the binding only when all of them are found. On the first missing view it
 * logs that view's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.daub.XfermodeView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityTranslateImgBinding implements ViewBinding {
  /**
   * Top element of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's top element must be a LinearLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivReTake;

  /**
   * Typed as the app's own XfermodeView, so the view with id iv_translate in the layout must be
   * that class for the typed lookup to fit.
   */
  @NonNull
  public final XfermodeView ivTranslate;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvMarkHint;

  @NonNull
  public final TextView tvRetake;

  @NonNull
  public final TextView tvSubmit;

  private ActivityTranslateImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMark, @NonNull ImageView ivReTake, @NonNull XfermodeView ivTranslate,
      @NonNull TextView tvMark, @NonNull TextView tvMarkHint, @NonNull TextView tvRetake,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMark = ivMark;
    this.ivReTake = ivReTake;
    this.ivTranslate = ivTranslate;
    this.tvMark = tvMark;
    this.tvMarkHint = tvMarkHint;
    this.tvRetake = tvRetake;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent. The caller must then place getRoot() into a hierarchy,
   * for example by passing it to setContentView.
   */
  @NonNull
  public static ActivityTranslateImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the new layout's root. Adding the root by hand below keeps bind working on the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_translate_img, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. Lookups stop
    // at the first miss: if iv_mark is absent, iv_re_take and the views after it are never
    // searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewFinder.findChildViewById(R.id.iv_back, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewFinder.findChildViewById(R.id.iv_mark, rootView);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_re_take;
      ImageView ivReTake = ViewFinder.findChildViewById(R.id.iv_re_take, rootView);
      if (ivReTake == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      XfermodeView ivTranslate = ViewFinder.findChildViewById(R.id.iv_translate, rootView);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewFinder.findChildViewById(R.id.tv_mark, rootView);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_mark_hint;
      TextView tvMarkHint = ViewFinder.findChildViewById(R.id.tv_mark_hint, rootView);
      if (tvMarkHint == null) {
        break missingId;
      }

      id = R.id.tv_retake;
      TextView tvRetake = ViewFinder.findChildViewById(R.id.tv_retake, rootView);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewFinder.findChildViewById(R.id.tv_submit, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityTranslateImgBinding((LinearLayout) rootView, ivBack, ivMark, ivReTake,
          ivTranslate, tvMark, tvMarkHint, tvRetake, tvSubmit);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the log. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    // Reached only after a break, so a partly filled binding is never built. Callers get null and
    // must check for it.
    return null;
  }
}
