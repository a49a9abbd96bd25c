/*
 * Binds the adapter_subject_list layout, whose RelativeLayout root holds one required
 * ShapeableImageView. The tree can be inflated or passed in directly; bind builds the binding only
 * when the image child is found, and otherwise logs the missing id's resource name.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterSubjectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView subjectListImg;

  private AdapterSubjectListBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView subjectListImg) {
    this.rootView = rootView;
    this.subjectListImg = subjectListImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent only provides layout params, and it is added to
    // the parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, id only ever holds subject_list_img, which is the name
      // logged when that lookup fails.
      id = R.id.subject_list_img;
      ShapeableImageView subjectListImg = ViewFinder.findChildViewById(R.id.subject_list_img, rootView);
      if (subjectListImg != null) {
        // The passed root must be a RelativeLayout, or this cast throws ClassCastException.
        return new AdapterSubjectListBinding((RelativeLayout) rootView, subjectListImg);
      }
    }
    String name = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
