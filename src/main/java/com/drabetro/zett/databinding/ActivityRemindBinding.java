/*
 * Gives typed references to the views of the activity_remind layout, rooted at a LinearLayout.
 * inflate builds the layout and calls bind, which looks up 10 required children in a fixed order
 * and wraps the included title in IncludeTitleBinding. bind returns a new instance only when no
 * lookup came back null; otherwise it logs the missing id's name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class ActivityRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNoticeCount;

  /**
   * viewMessage and viewNotice are plain View fields, so bind checks only that they exist and
   * applies no cast.
   */
  @NonNull
  public final View viewMessage;

  @NonNull
  public final View viewNotice;

  /**
   * A ViewPager2 from androidx; bind's cast requires that class or a subclass under this id.
   */
  @NonNull
  public final ViewPager2 vpHolder;

  private ActivityRemindBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMessage, @NonNull ConstraintLayout clNotice,
      @NonNull IncludeTitleBinding include, @NonNull TextView tvMessage,
      @NonNull TextView tvMessageCount, @NonNull TextView tvNotice,
      @NonNull TextView tvNoticeCount, @NonNull View viewMessage, @NonNull View viewNotice,
      @NonNull ViewPager2 vpHolder) {
    this.rootView = rootView;
    this.clMessage = clMessage;
    this.clNotice = clNotice;
    this.include = include;
    this.tvMessage = tvMessage;
    this.tvMessageCount = tvMessageCount;
    this.tvNotice = tvNotice;
    this.tvNoticeCount = tvNoticeCount;
    this.viewMessage = viewMessage;
    this.viewNotice = viewNotice;
    this.vpHolder = vpHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's root, not the parent, is returned and
    // bound. addView attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookup order is clMessage, clNotice, include, the four text views, the two plain views, then
    // vpHolder. So a layout missing both tvNotice and vpHolder reports only tvNotice, the first
    // one reached.
    missingId: {
      id = R.id.clMessage;
      ConstraintLayout clMessage = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.clNotice;
      ConstraintLayout clNotice = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewFinder.findChildView(id, rootView);
      if (include == null) {
        break missingId;
      }
      // The title section is bound as soon as its view is found, before tvMessage and the later
      // lookups run.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageCount;
      TextView tvMessageCount = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvNoticeCount;
      TextView tvNoticeCount = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvNoticeCount == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      View viewMessage = ViewFinder.findChildView(id, rootView);
      if (viewMessage == null) {
        break missingId;
      }

      id = R.id.viewNotice;
      View viewNotice = ViewFinder.findChildView(id, rootView);
      if (viewNotice == null) {
        break missingId;
      }

      id = R.id.vpHolder;
      // A view of another class under this id throws ClassCastException at this cast rather than
      // being logged as missing.
      ViewPager2 vpHolder = (ViewPager2) ViewFinder.findChildView(id, rootView);
      if (vpHolder == null) {
        break missingId;
      }

      // Arguments are positional and four of them are TextView, so swapping two still compiles but
      // wires the wrong view; keep the order of the constructor's parameters.
      return new ActivityRemindBinding((LinearLayout) rootView, clMessage, clNotice, binding_include,
          tvMessage, tvMessageCount, tvNotice, tvNoticeCount, viewMessage, viewNotice, vpHolder);
    }
    // Reached only by a break. The numeric id is turned into its resource name, in the form
    // package:id/entry, for the log, and null is returned to every caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
