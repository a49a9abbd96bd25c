/*
 * Wraps the views of R.layout.adapter_medal_layout. inflate creates the layout and hands its root
 * to bind. bind fetches the avatar image and two text views by id through ViewFinder.findChildView
 * and stores them, with the ConstraintLayout root, in final fields. The lookups run in a fixed
 * order; the first one that comes back null stops binding, logs that id's resource name and
 * returns null instead of a binding.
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

import android.util.Log;

import views.ViewFinder;

public final class AdapterMedalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView medalNameText;

  @NonNull
  public final TextView medalStateText;

  private AdapterMedalLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView medalNameText, @NonNull TextView medalStateText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.medalNameText = medalNameText;
    this.medalStateText = medalStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by hand below, so a caller passing attachToParent true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_medal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMedalLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a failed lookup is logged under exactly
    // that view. For example, if iv_avatar is found but medal_name_text is not, id equals
    // R.id.medal_name_text when control reaches the log.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewFinder.findChildView(R.id.iv_avatar, rootView);
      if (ivAvatar != null) {
        id = R.id.medal_name_text;
        TextView medalNameText = (TextView) ViewFinder.findChildView(R.id.medal_name_text, rootView);
        if (medalNameText != null) {
          id = R.id.medal_state_text;
          TextView medalStateText = (TextView) ViewFinder.findChildView(R.id.medal_state_text, rootView);
          if (medalStateText != null) {
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new AdapterMedalLayoutBinding((ConstraintLayout) rootView, ivAvatar,
                medalNameText, medalStateText);
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for the log message.
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
