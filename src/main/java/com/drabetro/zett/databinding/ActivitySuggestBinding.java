/*
 * Binds the activity_suggest layout: a LinearLayout root with two ConstraintLayout sections, two
 * text fields, an included title section, three image views and five text views. inflate builds
 * the tree and passes the root to bind, which looks each child up by id, wraps the included one in
 * IncludeTitleBinding, and stores them all through the private constructor. The first null lookup
 * makes bind log that id's resource name and return null, which inflate also returns.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivitySuggestBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return that type; bind sets it by casting the view it was
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSuggest;

  @NonNull
  public final ConstraintLayout clUploadScreen;

  @NonNull
  public final EditText etConnect;

  @NonNull
  public final EditText etSuggest;

  /**
   * Holds a nested binding, not a view. It is built from the view found under R.id.include, so the
   * title's own children are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivSuggestImage;

  @NonNull
  public final ImageView ivUploadScreen;

  @NonNull
  public final ImageView ivUploadScreenDone;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvSuggestDesc;

  @NonNull
  public final TextView tvSuggestText;

  @NonNull
  public final TextView tvUploadScreen;

  /**
   * Many parameters share a type, so two swapped arguments would still compile. The order must
   * match the call at the end of bind, and each parameter is stored unchanged.
   */
  private ActivitySuggestBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSuggest, @NonNull ConstraintLayout clUploadScreen,
      @NonNull EditText etConnect, @NonNull EditText etSuggest, @NonNull IncludeTitleBinding include,
      @NonNull ImageView ivSuggestImage, @NonNull ImageView ivUploadScreen,
      @NonNull ImageView ivUploadScreenDone, @NonNull TextView tvConnect,
      @NonNull TextView tvSuggest, @NonNull TextView tvSuggestDesc, @NonNull TextView tvSuggestText,
      @NonNull TextView tvUploadScreen) {
    this.rootView = rootView;
    this.clSuggest = clSuggest;
    this.clUploadScreen = clUploadScreen;
    this.etConnect = etConnect;
    this.etSuggest = etSuggest;
    this.include = include;
    this.ivSuggestImage = ivSuggestImage;
    this.ivUploadScreen = ivUploadScreen;
    this.ivUploadScreenDone = ivUploadScreenDone;
    this.tvConnect = tvConnect;
    this.tvSuggest = tvSuggest;
    this.tvSuggestDesc = tvSuggestDesc;
    this.tvSuggestText = tvSuggestText;
    this.tvUploadScreen = tvUploadScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; adding the root to it happens in the
    // separate step below.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException. If bind
    // fails afterwards, the root stays attached while null is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow id order, clSuggest first and tvUploadScreen last, and stop at the first
    // null. If both etConnect and tvSuggest are missing, id ends as R.id.etConnect, only that name
    // is logged, and nothing after it is searched.
    missingId: {
      id = R.id.clSuggest;
      ConstraintLayout clSuggest = (ConstraintLayout) ViewFinder.findView(R.id.clSuggest, rootView);
      if (clSuggest == null) {
        break missingId;
      }

      id = R.id.clUploadScreen;
      ConstraintLayout clUploadScreen = (ConstraintLayout) ViewFinder.findView(R.id.clUploadScreen, rootView);
      if (clUploadScreen == null) {
        break missingId;
      }

      id = R.id.etConnect;
      EditText etConnect = (EditText) ViewFinder.findView(R.id.etConnect, rootView);
      if (etConnect == null) {
        break missingId;
      }

      id = R.id.etSuggest;
      EditText etSuggest = (EditText) ViewFinder.findView(R.id.etSuggest, rootView);
      if (etSuggest == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View because only IncludeTitleBinding.bind reads it. A null here ends
      // binding before ivSuggestImage is searched.
      View include = ViewFinder.findView(R.id.include, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.ivSuggestImage;
      ImageView ivSuggestImage = (ImageView) ViewFinder.findView(R.id.ivSuggestImage, rootView);
      if (ivSuggestImage == null) {
        break missingId;
      }

      id = R.id.ivUploadScreen;
      ImageView ivUploadScreen = (ImageView) ViewFinder.findView(R.id.ivUploadScreen, rootView);
      if (ivUploadScreen == null) {
        break missingId;
      }

      id = R.id.ivUploadScreenDone;
      ImageView ivUploadScreenDone = (ImageView) ViewFinder.findView(R.id.ivUploadScreenDone, rootView);
      if (ivUploadScreenDone == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = (TextView) ViewFinder.findView(R.id.tvConnect, rootView);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvSuggest;
      TextView tvSuggest = (TextView) ViewFinder.findView(R.id.tvSuggest, rootView);
      if (tvSuggest == null) {
        break missingId;
      }

      id = R.id.tvSuggestDesc;
      TextView tvSuggestDesc = (TextView) ViewFinder.findView(R.id.tvSuggestDesc, rootView);
      if (tvSuggestDesc == null) {
        break missingId;
      }

      id = R.id.tvSuggestText;
      TextView tvSuggestText = (TextView) ViewFinder.findView(R.id.tvSuggestText, rootView);
      if (tvSuggestText == null) {
        break missingId;
      }

      id = R.id.tvUploadScreen;
      TextView tvUploadScreen = (TextView) ViewFinder.findView(R.id.tvUploadScreen, rootView);
      if (tvUploadScreen == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here instead of being logged.
      return new ActivitySuggestBinding((LinearLayout) rootView, clSuggest, clUploadScreen,
          etConnect, etSuggest, binding_include, ivSuggestImage, ivUploadScreen, ivUploadScreenDone,
          tvConnect, tvSuggest, tvSuggestDesc, tvSuggestText, tvUploadScreen);
    }
    // Reached only by a break. getResourceName gives the name in package:type/entry form, which is
    // appended to the fixed log prefix.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
