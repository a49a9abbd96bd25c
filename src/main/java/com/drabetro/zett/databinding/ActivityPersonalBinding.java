/*
 * Gives typed references to the views of the activity_personal layout, whose root must be a
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the 11 required children in a fixed order, binds the included title section through
 * IncludeTitleBinding, and constructs an instance only when every lookup returned a view. On the
 * first missing id it logs that id's resource name and returns null instead.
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
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

import android.util.Log;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested IncludeTitleBinding, a different class from the yellow title binding used by the news
   * detail screen, built in bind from the view with id include.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivArrowRightBirthday;

  @NonNull
  public final ImageView ivArrowRightGender;

  @NonNull
  public final ImageView ivArrowRightNick;

  @NonNull
  public final ImageView ivArrowRightStroke;

  /**
   * ShapeableImageView from Material Components, so the cast in bind needs that class here, while
   * the neighbouring avatar stroke is a plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarStroke;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickName;

  private ActivityPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivArrowRightBirthday, @NonNull ImageView ivArrowRightGender,
      @NonNull ImageView ivArrowRightNick, @NonNull ImageView ivArrowRightStroke,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivAvatarStroke,
      @NonNull TextView tvBirthday, @NonNull TextView tvGender, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.include = include;
    this.ivArrowRight = ivArrowRight;
    this.ivArrowRightBirthday = ivArrowRightBirthday;
    this.ivArrowRightGender = ivArrowRightGender;
    this.ivArrowRightNick = ivArrowRightNick;
    this.ivArrowRightStroke = ivArrowRightStroke;
    this.ivAvatar = ivAvatar;
    this.ivAvatarStroke = ivAvatarStroke;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root; attaching,
    // when asked, is done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, in a layout without ivAvatar, include and the five arrow images are found and
    // the seventh lookup returns null. The block then exits with id equal to R.id.ivAvatar;
    // reaching the return means all 11 were found.
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      // The included view is bound right after its presence check and before the remaining
      // lookups, and the result goes to the constructor as is.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivArrowRightBirthday;
      ImageView ivArrowRightBirthday = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivArrowRightBirthday == null) {
        break missingId;
      }

      id = R.id.ivArrowRightGender;
      ImageView ivArrowRightGender = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivArrowRightGender == null) {
        break missingId;
      }

      id = R.id.ivArrowRightNick;
      ImageView ivArrowRightNick = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivArrowRightNick == null) {
        break missingId;
      }

      id = R.id.ivArrowRightStroke;
      ImageView ivArrowRightStroke = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivArrowRightStroke == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // A view of another class under this id throws ClassCastException here, before the null
      // check could report it.
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarStroke;
      ImageView ivAvatarStroke = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivAvatarStroke == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvNickName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found. Arguments are
      // positional and several share ImageView or TextView, so their order must match the
      // constructor's parameter list.
      return new ActivityPersonalBinding((LinearLayout) rootView, binding_include, ivArrowRight,
          ivArrowRightBirthday, ivArrowRightGender, ivArrowRightNick, ivArrowRightStroke, ivAvatar,
          ivAvatarStroke, tvBirthday, tvGender, tvNickName);
    }
    // getResourceName gives the full name of the failed id in the form package:id/entry, and the
    // null returned below reaches inflate callers unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
