/*
 * Binds the activity_my_medal_detail layout, rooted in a FrameLayout, to fields for a button, the
 * yellow title include, an avatar, a background image and two medal texts. inflate produces the
 * root, and bind resolves six ids starting with btnMedal, so a missing button is reported before
 * anything else is searched. The holder is built only when all six lookups return a view.
 * Otherwise the first missing id is logged under the ViewBinding tag and null is returned.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityMyMedalDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view with this id that is not an AppCompatButton makes the cast in bind throw
   * ClassCastException rather than reach the logging path.
   */
  @NonNull
  public final AppCompatButton btnMedal;

  @NonNull
  public final IncludeTitleYellowBinding include;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView medalDescText;

  @NonNull
  public final ImageView medalInfoBg;

  @NonNull
  public final TextView medalNameText;

  private ActivityMyMedalDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnMedal, @NonNull IncludeTitleYellowBinding include,
      @NonNull ImageView ivAvatar, @NonNull TextView medalDescText, @NonNull ImageView medalInfoBg,
      @NonNull TextView medalNameText) {
    this.rootView = rootView;
    this.btnMedal = btnMedal;
    this.include = include;
    this.ivAvatar = ivAvatar;
    this.medalDescText = medalDescText;
    this.medalInfoBg = medalInfoBg;
    this.medalNameText = medalNameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. When attachToParent is true, the root is added with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMedalDetailBinding bind(@NonNull View rootView) {
    int id;
    // The order here is btnMedal, include, ivAvatar, medalDescText, medalInfoBg, medalNameText.
    // Because id tracks the current step, a layout lacking both medalInfoBg and medalNameText logs
    // only medalInfoBg.
    missingId: {
      id = R.id.btnMedal;
      AppCompatButton btnMedal = (AppCompatButton) ViewFinder.findChildView(id, rootView);
      if (btnMedal == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleYellowBinding binding_include = IncludeTitleYellowBinding.bind(include);

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.medalDescText;
      TextView medalDescText = (TextView) ViewFinder.findChildView(id, rootView);
      if (medalDescText == null) {
        break missingId;
      }

      id = R.id.medalInfoBg;
      ImageView medalInfoBg = (ImageView) ViewFinder.findChildView(id, rootView);
      if (medalInfoBg == null) {
        break missingId;
      }

      id = R.id.medalNameText;
      TextView medalNameText = (TextView) ViewFinder.findChildView(id, rootView);
      if (medalNameText == null) {
        break missingId;
      }

      return new ActivityMyMedalDetailBinding((FrameLayout) rootView, btnMedal, binding_include,
          ivAvatar, medalDescText, medalInfoBg, medalNameText);
    }
    // Only the first missing view is logged. Callers receive null from this path, so which views
    // were absent shows up only in the log.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
