/*
 * Binds the activity_system layout: a LinearLayout root holding eight ConstraintLayout rows, an
 * included title section, eight image views and eleven text views. inflate builds the tree and
 * passes its root to bind, which looks up all 28 children by id in one fixed order, wraps the
 * included one in IncludeTitleBinding, and passes everything to the private constructor, which
 * stores each argument in a final field. Callers show getRoot and work with the children through
 * the public fields. If any lookup returns null, bind logs that id's resource name and returns
 * null, and inflate returns the same null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class ActivitySystemBinding implements ViewBinding {
  /**
   * Declared as LinearLayout so getRoot can return that type. It is set only by bind's cast, once
   * all 28 lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of eight ConstraintLayout fields. Like each ConstraintLayout, ImageView and TextView
   * field, it is non-null once built, since bind reaches the constructor only after each of those
   * lookups returned non-null.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clAccountDestroy;

  @NonNull
  public final ConstraintLayout clClearCache;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final ConstraintLayout clPhoneNumber;

  @NonNull
  public final ConstraintLayout clPush;

  @NonNull
  public final ConstraintLayout clSecrecy;

  @NonNull
  public final ConstraintLayout clUserContract;

  /**
   * A nested binding rather than a view, made from the view under R.id.include. Whatever
   * IncludeTitleBinding.bind returned is stored here without a further check.
   */
  @NonNull
  public final IncludeTitleBinding include;

  /**
   * First of eight ImageView fields, each found by its own id in bind.
   */
  @NonNull
  public final ImageView ivAboutImage;

  @NonNull
  public final ImageView ivAccountDestroy;

  @NonNull
  public final ImageView ivClearCacheImage;

  @NonNull
  public final ImageView ivLogoutImage;

  @NonNull
  public final ImageView ivPhoneNumberImage;

  @NonNull
  public final ImageView ivPushImage;

  @NonNull
  public final ImageView ivSecrecyImage;

  @NonNull
  public final ImageView ivUserContractImage;

  /**
   * tvAbout and tvAboutText are separate lookups under separate ids. The same pairing holds for
   * tvClearCache and tvPhoneNumber with their Text counterparts.
   */
  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutText;

  @NonNull
  public final TextView tvAccountDestroyText;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvClearCacheText;

  @NonNull
  public final TextView tvLogoutText;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberText;

  @NonNull
  public final TextView tvPushText;

  @NonNull
  public final TextView tvSecrecyText;

  @NonNull
  public final TextView tvUserContractText;

  /**
   * Takes 29 arguments, many of the same type, so swapping two of one type still compiles. The
   * order must match the call at the end of bind, and each argument is stored as passed.
   */
  private ActivitySystemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAbout, @NonNull ConstraintLayout clAccountDestroy,
      @NonNull ConstraintLayout clClearCache, @NonNull ConstraintLayout clLogout,
      @NonNull ConstraintLayout clPhoneNumber, @NonNull ConstraintLayout clPush,
      @NonNull ConstraintLayout clSecrecy, @NonNull ConstraintLayout clUserContract,
      @NonNull IncludeTitleBinding include, @NonNull ImageView ivAboutImage,
      @NonNull ImageView ivAccountDestroy, @NonNull ImageView ivClearCacheImage,
      @NonNull ImageView ivLogoutImage, @NonNull ImageView ivPhoneNumberImage,
      @NonNull ImageView ivPushImage, @NonNull ImageView ivSecrecyImage,
      @NonNull ImageView ivUserContractImage, @NonNull TextView tvAbout, @NonNull TextView tvAboutText,
      @NonNull TextView tvAccountDestroyText, @NonNull TextView tvClearCache,
      @NonNull TextView tvClearCacheText, @NonNull TextView tvLogoutText,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPhoneNumberText,
      @NonNull TextView tvPushText, @NonNull TextView tvSecrecyText,
      @NonNull TextView tvUserContractText) {
    this.rootView = rootView;
    this.clAbout = clAbout;
    this.clAccountDestroy = clAccountDestroy;
    this.clClearCache = clClearCache;
    this.clLogout = clLogout;
    this.clPhoneNumber = clPhoneNumber;
    this.clPush = clPush;
    this.clSecrecy = clSecrecy;
    this.clUserContract = clUserContract;
    this.include = include;
    this.ivAboutImage = ivAboutImage;
    this.ivAccountDestroy = ivAccountDestroy;
    this.ivClearCacheImage = ivClearCacheImage;
    this.ivLogoutImage = ivLogoutImage;
    this.ivPhoneNumberImage = ivPhoneNumberImage;
    this.ivPushImage = ivPushImage;
    this.ivSecrecyImage = ivSecrecyImage;
    this.ivUserContractImage = ivUserContractImage;
    this.tvAbout = tvAbout;
    this.tvAboutText = tvAboutText;
    this.tvAccountDestroyText = tvAccountDestroyText;
    this.tvClearCache = tvClearCache;
    this.tvClearCacheText = tvClearCacheText;
    this.tvLogoutText = tvLogoutText;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneNumberText = tvPhoneNumberText;
    this.tvPushText = tvPushText;
    this.tvSecrecyText = tvSecrecyText;
    this.tvUserContractText = tvUserContractText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is built detached and gets no LayoutParams from a container.
   */
  public static ActivitySystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding the root to it is done separately below.
    View root = inflater.inflate(R.layout.activity_system, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException. If bind
    // later fails, the root stays attached even though null is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySystemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found.
    // Lookups run in id order, clAbout through tvUserContractText. If clLogout and tvPushText are
    // both missing, id ends as R.id.clLogout, only that name is logged, and the later 24 lookups
    // never run.
    missingId: {
      id = R.id.clAbout;
      ConstraintLayout clAbout = (ConstraintLayout) ViewFinder.findView(R.id.clAbout, rootView);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.clAccountDestroy;
      ConstraintLayout clAccountDestroy = (ConstraintLayout) ViewFinder.findView(R.id.clAccountDestroy, rootView);
      if (clAccountDestroy == null) {
        break missingId;
      }

      id = R.id.clClearCache;
      ConstraintLayout clClearCache = (ConstraintLayout) ViewFinder.findView(R.id.clClearCache, rootView);
      if (clClearCache == null) {
        break missingId;
      }

      id = R.id.clLogout;
      ConstraintLayout clLogout = (ConstraintLayout) ViewFinder.findView(R.id.clLogout, rootView);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.clPhoneNumber;
      ConstraintLayout clPhoneNumber = (ConstraintLayout) ViewFinder.findView(R.id.clPhoneNumber, rootView);
      if (clPhoneNumber == null) {
        break missingId;
      }

      id = R.id.clPush;
      ConstraintLayout clPush = (ConstraintLayout) ViewFinder.findView(R.id.clPush, rootView);
      if (clPush == null) {
        break missingId;
      }

      id = R.id.clSecrecy;
      ConstraintLayout clSecrecy = (ConstraintLayout) ViewFinder.findView(R.id.clSecrecy, rootView);
      if (clSecrecy == null) {
        break missingId;
      }

      id = R.id.clUserContract;
      ConstraintLayout clUserContract = (ConstraintLayout) ViewFinder.findView(R.id.clUserContract, rootView);
      if (clUserContract == null) {
        break missingId;
      }

      // Found as a plain View because only IncludeTitleBinding.bind reads it. A null here stops
      // binding before any image or text view is searched.
      id = R.id.include;
      View include = ViewFinder.findView(R.id.include, rootView);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if a later view
      // turns out to be missing and null is returned.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.ivAboutImage;
      ImageView ivAboutImage = (ImageView) ViewFinder.findView(R.id.ivAboutImage, rootView);
      if (ivAboutImage == null) {
        break missingId;
      }

      id = R.id.ivAccountDestroy;
      ImageView ivAccountDestroy = (ImageView) ViewFinder.findView(R.id.ivAccountDestroy, rootView);
      if (ivAccountDestroy == null) {
        break missingId;
      }

      id = R.id.ivClearCacheImage;
      ImageView ivClearCacheImage = (ImageView) ViewFinder.findView(R.id.ivClearCacheImage, rootView);
      if (ivClearCacheImage == null) {
        break missingId;
      }

      id = R.id.ivLogoutImage;
      ImageView ivLogoutImage = (ImageView) ViewFinder.findView(R.id.ivLogoutImage, rootView);
      if (ivLogoutImage == null) {
        break missingId;
      }

      id = R.id.ivPhoneNumberImage;
      ImageView ivPhoneNumberImage = (ImageView) ViewFinder.findView(R.id.ivPhoneNumberImage, rootView);
      if (ivPhoneNumberImage == null) {
        break missingId;
      }

      id = R.id.ivPushImage;
      ImageView ivPushImage = (ImageView) ViewFinder.findView(R.id.ivPushImage, rootView);
      if (ivPushImage == null) {
        break missingId;
      }

      id = R.id.ivSecrecyImage;
      ImageView ivSecrecyImage = (ImageView) ViewFinder.findView(R.id.ivSecrecyImage, rootView);
      if (ivSecrecyImage == null) {
        break missingId;
      }

      id = R.id.ivUserContractImage;
      ImageView ivUserContractImage = (ImageView) ViewFinder.findView(R.id.ivUserContractImage, rootView);
      if (ivUserContractImage == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = (TextView) ViewFinder.findView(R.id.tvAbout, rootView);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvAboutText;
      TextView tvAboutText = (TextView) ViewFinder.findView(R.id.tvAboutText, rootView);
      if (tvAboutText == null) {
        break missingId;
      }

      id = R.id.tvAccountDestroyText;
      TextView tvAccountDestroyText = (TextView) ViewFinder.findView(R.id.tvAccountDestroyText, rootView);
      if (tvAccountDestroyText == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      TextView tvClearCache = (TextView) ViewFinder.findView(R.id.tvClearCache, rootView);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvClearCacheText;
      TextView tvClearCacheText = (TextView) ViewFinder.findView(R.id.tvClearCacheText, rootView);
      if (tvClearCacheText == null) {
        break missingId;
      }

      id = R.id.tvLogoutText;
      TextView tvLogoutText = (TextView) ViewFinder.findView(R.id.tvLogoutText, rootView);
      if (tvLogoutText == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = (TextView) ViewFinder.findView(R.id.tvPhoneNumber, rootView);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberText;
      TextView tvPhoneNumberText = (TextView) ViewFinder.findView(R.id.tvPhoneNumberText, rootView);
      if (tvPhoneNumberText == null) {
        break missingId;
      }

      id = R.id.tvPushText;
      TextView tvPushText = (TextView) ViewFinder.findView(R.id.tvPushText, rootView);
      if (tvPushText == null) {
        break missingId;
      }

      id = R.id.tvSecrecyText;
      TextView tvSecrecyText = (TextView) ViewFinder.findView(R.id.tvSecrecyText, rootView);
      if (tvSecrecyText == null) {
        break missingId;
      }

      // Last lookup; getting past it is the only way to reach the return below.
      id = R.id.tvUserContractText;
      TextView tvUserContractText = (TextView) ViewFinder.findView(R.id.tvUserContractText, rootView);
      if (tvUserContractText == null) {
        break missingId;
      }

      // The root is cast only here, after all 28 lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than being logged.
      return new ActivitySystemBinding((LinearLayout) rootView, clAbout, clAccountDestroy,
          clClearCache, clLogout, clPhoneNumber, clPush, clSecrecy, clUserContract, binding_include,
          ivAboutImage, ivAccountDestroy, ivClearCacheImage, ivLogoutImage, ivPhoneNumberImage,
          ivPushImage, ivSecrecyImage, ivUserContractImage, tvAbout, tvAboutText,
          tvAccountDestroyText, tvClearCache, tvClearCacheText, tvLogoutText, tvPhoneNumber,
          tvPhoneNumberText, tvPushText, tvSecrecyText, tvUserContractText);
    }
    // Reached only by a break, and views found earlier are dropped. getResourceName gives the name
    // in package:type/entry form, which the log line joins to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
