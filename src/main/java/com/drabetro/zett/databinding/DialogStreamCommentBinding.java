/*
 * Binds the stream comment dialog: a LinearLayout root holding an optional content LinearLayout, a
 * danmu LinearLayout, a BackEditText input, a RecyclerView, a send TextView and a switch
 * ImageView. inflate builds the tree from R.layout.dialog_stream_comment and calls bind. bind
 * looks up contentView before the required views and never checks it, so the binding may carry a
 * null contentView. If any of the five required views is missing, bind logs its resource name and
 * returns null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.BackEditText;

import android.util.Log;

import views.ViewFinder;

public final class DialogStreamCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null: bind stores whatever the lookup returned for content_view, so callers must check
   * it before use.
   */
  @Nullable
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout danmuView;

  @NonNull
  public final BackEditText inputEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final ImageView switchBtn;

  private DialogStreamCommentBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout contentView, @NonNull LinearLayout danmuView,
      @NonNull BackEditText inputEdit, @NonNull RecyclerView recyclerView,
      @NonNull TextView sendBtn, @NonNull ImageView switchBtn) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.danmuView = danmuView;
    this.inputEdit = inputEdit;
    this.recyclerView = recyclerView;
    this.sendBtn = sendBtn;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreamCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreamCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so inflate returns it rather than parent. It is then added to
    // parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stream_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreamCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID; contentView is optional.
    LinearLayout contentView = (LinearLayout) ViewFinder.findChildViewById(R.id.content_view, rootView);
    // The optional lookup above sits outside the labeled block and never sets id, so a missing
    // content_view is never what the error path reports.
    int id;
    missingId: {
      id = R.id.danmu_view;
      LinearLayout danmuView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (danmuView == null) {
        break missingId;
      }

      id = R.id.input_edit;
      // The cast needs the view at input_edit to be a BackEditText; any other class throws
      // ClassCastException.
      BackEditText inputEdit = (BackEditText) ViewFinder.findChildViewById(id, rootView);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      ImageView switchBtn = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (switchBtn == null) {
        break missingId;
      }

      return new DialogStreamCommentBinding((LinearLayout) rootView, contentView, danmuView,
          inputEdit, recyclerView, sendBtn, switchBtn);
    }
    // Only reached by a break, so id is the first required view that was null, for example
    // send_btn when it alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
