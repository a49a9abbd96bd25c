/*
 * Gives typed access to the image and text inside a row inflated from
 * R.layout.adapter_help_layout. Both inflate overloads end in bind, which requires iv_help and
 * then tv_help_text. If either lookup returns null, bind logs that view's resource name and
 * returns null. Otherwise it builds the binding around the ConstraintLayout root.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class AdapterHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvHelpText;

  /**
   * Private, so bind is the only way to get an instance, and it always passes both views non-null.
   */
  private AdapterHelpLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHelp,
      @NonNull TextView tvHelpText) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.tvHelpText = tvHelpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater give the root layout params for
    // that parent. Attachment happens only in the addView below.
    View root = inflater.inflate(R.layout.adapter_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHelpLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are missing only iv_help is reported.
      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_help_text;
      TextView tvHelpText = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvHelpText == null) {
        break missingId;
      }

      return new AdapterHelpLayoutBinding((ConstraintLayout) rootView, ivHelp, tvHelpText);
    }
    // id holds whichever of the two IDs failed. Its resource name goes into the error log before
    // null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
