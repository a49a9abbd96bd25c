/*
 * Binds the adapter_system_message_layout tree, holding its notice type icon and three notice text
 * views under a ConstraintLayout root. inflate builds the tree and calls bind, which checks the
 * four children one by one and constructs the binding only after all four are found. On the first
 * failed lookup it logs that view's resource name instead.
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

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class AdapterSystemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoticeType;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeDate;

  @NonNull
  public final TextView tvNoticeTitle;

  /**
   * Only bind calls this constructor, and only after each of the four lookups has returned
   * non-null.
   */
  private AdapterSystemMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoticeType, @NonNull TextView tvNoticeContent,
      @NonNull TextView tvNoticeDate, @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.ivNoticeType = ivNoticeType;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeDate = tvNoticeDate;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent only supplies layout params; the
    // subsequent addView attaches the root when attachToParent asks for it.
    View root = inflater.inflate(R.layout.adapter_system_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSystemMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id in id, so the failing id is still there after a null result;
    // a missing tvNoticeDate leaves id equal to R.id.tvNoticeDate.
    int id;
    missingId: {
      id = R.id.ivNoticeType;
      ImageView ivNoticeType = ViewFinder.findChildViewById(R.id.ivNoticeType, rootView);
      if (ivNoticeType != null) {
        id = R.id.tvNoticeContent;
        TextView tvNoticeContent = ViewFinder.findChildViewById(R.id.tvNoticeContent, rootView);
        if (tvNoticeContent != null) {
          id = R.id.tvNoticeDate;
          TextView tvNoticeDate = ViewFinder.findChildViewById(R.id.tvNoticeDate, rootView);
          if (tvNoticeDate != null) {
            id = R.id.tvNoticeTitle;
            TextView tvNoticeTitle = ViewFinder.findChildViewById(R.id.tvNoticeTitle, rootView);
            if (tvNoticeTitle != null) {
              // The root must be a ConstraintLayout, or this cast throws ClassCastException.
              return new AdapterSystemMessageLayoutBinding((ConstraintLayout) rootView, ivNoticeType,
                  tvNoticeContent, tvNoticeDate, tvNoticeTitle);
            }
          }
        }
      }
    }
    // Reached only when a lookup has failed; the logged text is the resource name of the id that
    // was being looked up at that moment.
    String name = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(name));
    return null;
  }
}
