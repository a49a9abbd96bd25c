/*
 * Binds the phone-update layout to typed fields: the input for the current phone number, a nested
 * title binding from an include, and the submit text. inflate creates the tree and calls bind on
 * its root. bind finds the three required views in order and builds the binding only if all of
 * them exist; otherwise it logs the first missing view's name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityUpdatePhoneBinding implements ViewBinding {
  /**
   * Top element of the layout, returned by getRoot. bind casts the given view to LinearLayout, so
   * the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOriginPhone;

  /**
   * Nested binding for the included title layout, created in bind from the view with id include.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final TextView tvSubmit;

  private ActivityUpdatePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etOriginPhone, @NonNull IncludeTitleBinding include,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etOriginPhone = etOriginPhone;
    this.include = include;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs. Attaching,
    // when asked for, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_origin_phone;
      EditText etOriginPhone = ViewFinder.findChildViewById(R.id.et_origin_phone, rootView);
      if (etOriginPhone == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is found as a plain View first; only a found view is passed on to
      // IncludeTitleBinding.bind.
      View include = ViewFinder.findChildViewById(R.id.include, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.tv_submit;
      TextView tvSubmit = ViewFinder.findChildViewById(R.id.tv_submit, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityUpdatePhoneBinding((LinearLayout) rootView, etOriginPhone,
          binding_include, tvSubmit);
    }
    // The failed id is turned into its package:id/entry name for the log; an id unknown to the
    // resources makes this throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
