/*
 * Gives typed access to the activity_my_medal layout, whose root is a FrameLayout. The fields
 * cover a yellow title include, an avatar and two side images, two LinearLayouts, two
 * RecyclerViews for medals got and not got, and three TextViews. inflate creates the view tree,
 * and bind walks eleven ids in declaration order, building an IncludeTitleYellowBinding from the
 * include view and passing everything to the private constructor. Any absent id ends the walk,
 * logs that id's name and returns null instead of a holder.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityMyMedalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included title block; the title's own views are reached through this
   * field.
   */
  @NonNull
  public final IncludeTitleYellowBinding include;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMaiSuiLeft;

  @NonNull
  public final ImageView ivMaiSuiRight;

  @NonNull
  public final LinearLayout llGot;

  @NonNull
  public final LinearLayout mar;

  @NonNull
  public final RecyclerView rvMedalGot;

  @NonNull
  public final RecyclerView rvMedalUnGot;

  @NonNull
  public final TextView tvMedalGot;

  @NonNull
  public final TextView tvUserMedal;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private, so instances come only from bind and are built only after every id
   * lookup there has returned a view.
   */
  private ActivityMyMedalBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeTitleYellowBinding include, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMaiSuiLeft, @NonNull ImageView ivMaiSuiRight,
      @NonNull LinearLayout llGot, @NonNull LinearLayout mar, @NonNull RecyclerView rvMedalGot,
      @NonNull RecyclerView rvMedalUnGot, @NonNull TextView tvMedalGot,
      @NonNull TextView tvUserMedal, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.include = include;
    this.ivAvatar = ivAvatar;
    this.ivMaiSuiLeft = ivMaiSuiLeft;
    this.ivMaiSuiRight = ivMaiSuiRight;
    this.llGot = llGot;
    this.mar = mar;
    this.rvMedalGot = rvMedalGot;
    this.rvMedalUnGot = rvMedalUnGot;
    this.tvMedalGot = tvMedalGot;
    this.tvUserMedal = tvUserMedal;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout parameters from, so the caller
    // must place the root into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMedalBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in this fixed order, each setting id first. If rv_medal_unGot is
    // absent, the seven earlier lookups have already succeeded, and the break leaves id equal to
    // rv_medal_unGot for the log.
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      // The include is checked for presence before its nested binding is built, so
      // IncludeTitleYellowBinding.bind only ever receives a non-null view.
      IncludeTitleYellowBinding binding_include = IncludeTitleYellowBinding.bind(include);

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMaiSuiLeft;
      ImageView ivMaiSuiLeft = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivMaiSuiLeft == null) {
        break missingId;
      }

      id = R.id.ivMaiSuiRight;
      ImageView ivMaiSuiRight = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivMaiSuiRight == null) {
        break missingId;
      }

      id = R.id.llGot;
      LinearLayout llGot = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (llGot == null) {
        break missingId;
      }

      id = R.id.mar;
      LinearLayout mar = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (mar == null) {
        break missingId;
      }

      id = R.id.rv_medal_got;
      RecyclerView rvMedalGot = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvMedalGot == null) {
        break missingId;
      }

      id = R.id.rv_medal_unGot;
      RecyclerView rvMedalUnGot = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (rvMedalUnGot == null) {
        break missingId;
      }

      id = R.id.tv_medal_got;
      TextView tvMedalGot = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvMedalGot == null) {
        break missingId;
      }

      id = R.id.tvUserMedal;
      TextView tvUserMedal = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvUserMedal == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fixes the root type this binding accepts. A different root
      // throws ClassCastException, but only after every lookup has succeeded.
      return new ActivityMyMedalBinding((FrameLayout) rootView, binding_include, ivAvatar,
          ivMaiSuiLeft, ivMaiSuiRight, llGot, mar, rvMedalGot, rvMedalUnGot, tvMedalGot,
          tvUserMedal, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
