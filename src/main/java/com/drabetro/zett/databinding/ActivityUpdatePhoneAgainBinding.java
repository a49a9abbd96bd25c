/*
 * Binds the layout for entering a new phone number again to typed fields: the contract checkbox,
 * the phone and code inputs, a nested title binding, and the contract, send-code and submit texts.
 * inflate produces the view tree and passes its root to bind. bind finds each required view in
 * order, building the nested title binding as soon as its include is found. Any missing view stops
 * the binding, logs the view's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityUpdatePhoneAgainBinding implements ViewBinding {
  /**
   * The layout's top element. bind casts the view it receives to LinearLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbContract;

  @NonNull
  public final EditText etPhoneCode;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * Holds a nested IncludeTitleBinding, not a raw View. Title controls are reached through this
   * object, which bind builds from the view with id include.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  private ActivityUpdatePhoneAgainBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbContract, @NonNull EditText etPhoneCode, @NonNull EditText etPhoneNumber,
      @NonNull IncludeTitleBinding include, @NonNull TextView tvContract,
      @NonNull TextView tvSendCode, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbContract = cbContract;
    this.etPhoneCode = etPhoneCode;
    this.etPhoneNumber = etPhoneNumber;
    this.include = include;
    this.tvContract = tvContract;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not the parent, is returned. When
    // attaching is asked for, the root is added to the parent by hand, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_update_phone_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneAgainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it holds the id that was not found.
    // Lookups run in declaration order and end at the first miss.
    missingId: {
      id = R.id.cb_contract;
      CheckBox cbContract = ViewFinder.findChildViewById(R.id.cb_contract, rootView);
      if (cbContract == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      EditText etPhoneCode = ViewFinder.findChildViewById(R.id.et_phone_code, rootView);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewFinder.findChildViewById(R.id.et_phone_number, rootView);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // The include is first looked up as a plain View, because its content belongs to another
      // layout. Only after it is found is it handed to IncludeTitleBinding.bind.
      id = R.id.include;
      View include = ViewFinder.findChildViewById(R.id.include, rootView);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If tv_contract, tv_send_code or
      // tv_submit is then missing, this nested result is simply discarded.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.tv_contract;
      TextView tvContract = ViewFinder.findChildViewById(R.id.tv_contract, rootView);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewFinder.findChildViewById(R.id.tv_send_code, rootView);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewFinder.findChildViewById(R.id.tv_submit, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityUpdatePhoneAgainBinding((LinearLayout) rootView, cbContract, etPhoneCode,
          etPhoneNumber, binding_include, tvContract, tvSendCode, tvSubmit);
    }
    // Converts the failed numeric id to its package:id/entry name for the error log. This throws
    // Resources.NotFoundException for an id the resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
