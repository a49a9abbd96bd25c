/*
 * Wraps the adapter_subject_hor_layout view tree in a ViewBinding that exposes its circle image
 * and title text as typed fields. Either inflate overload builds the tree and hands it to bind,
 * which asks ViewFinder for each required child by id. The binding is built only when both
 * children are found; otherwise the resource name of the missing id is logged.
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

import android.util.Log;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class AdapterSubjectHorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCircle;

  @NonNull
  public final TextView titleText;

  private AdapterSubjectHorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCircle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageCircle = imageCircle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubjectHorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectHorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params for the root, while
    // attaching, if requested, happens through the explicit addView that follows.
    View root = inflater.inflate(R.layout.adapter_subject_hor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectHorLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one returns null it still holds the id that
    // failed: if image_circle is found but titleText is not, the log names titleText.
    int id;
    missingId: {
      id = R.id.image_circle;
      ImageView imageCircle = ViewFinder.findChildViewById(R.id.image_circle, rootView);
      if (imageCircle != null) {
        id = R.id.titleText;
        TextView titleText = ViewFinder.findChildViewById(R.id.titleText, rootView);
        if (titleText != null) {
          // The cast requires the layout's root to be a LinearLayout; any other root type throws
          // ClassCastException here.
          return new AdapterSubjectHorLayoutBinding((LinearLayout) rootView, imageCircle, titleText);
        }
      }
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the log,
    // and throws Resources.NotFoundException for an id it does not know.
    String name = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
