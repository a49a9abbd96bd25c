/*
 * Binds the web-view screen layout to a nested yellow-title binding and a RichTextWebView. inflate
 * creates the tree and hands its root to bind. bind finds the include first and builds its nested
 * binding, then looks up the web view. Either view missing stops the process with a log of its
 * resource name and a null result.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;
import com.drabetro.zett.widget.RichTextWebView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class ActivityWebviewBinding implements ViewBinding {
  /**
   * Layout top element returned by getRoot. bind casts the given view to LinearLayout, so the
   * layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included yellow title layout, built in bind from the view with id
   * include.
   */
  @NonNull
  public final IncludeTitleYellowBinding include;

  @NonNull
  public final RichTextWebView webview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleYellowBinding include, @NonNull RichTextWebView webview) {
    this.rootView = rootView;
    this.include = include;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root instead of the parent. When
    // attachToParent is true, the root is attached via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include;
      // Looked up as a plain View and only then bound with IncludeTitleYellowBinding.bind. If the
      // webview lookup fails afterwards, the nested binding is dropped.
      View include = ViewFinder.findChildViewById(R.id.include, rootView);
      if (include == null) {
        break missingId;
      }
      IncludeTitleYellowBinding binding_include = IncludeTitleYellowBinding.bind(include);

      id = R.id.webview;
      RichTextWebView webview = ViewFinder.findChildViewById(R.id.webview, rootView);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, binding_include, webview);
    }
    // The id left by the failed step is resolved to its package:id/entry name for the error log.
    // This throws Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
