/*
 * Binds the fragment_bridge_webview layout, whose LinearLayout root holds an included title
 * section and a BridgeWebView. Inflation follows the same steps as the other bindings: inflate
 * unattached, optionally add to the parent, then bind. bind wraps the included view in its own
 * IncludeTitleYellowBinding before looking up the web view.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.zett.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import android.util.Log;

public final class FragmentBridgeWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout rather than a plain View, so the included children
   * are reached through this object.
   */
  @NonNull
  public final IncludeTitleYellowBinding include;

  @NonNull
  public final BridgeWebView webView;

  private FragmentBridgeWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleYellowBinding include, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.include = include;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bridge_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBridgeWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewFinder.findChildViewById(id, rootView);
      if (include == null) {
        break missingId;
      }
      // The included view's own children are resolved by IncludeTitleYellowBinding.bind before the
      // webView lookup runs, and its result is stored as returned.
      IncludeTitleYellowBinding binding_include = IncludeTitleYellowBinding.bind(include);

      id = R.id.webView;
      BridgeWebView webView = (BridgeWebView) ViewFinder.findChildViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new FragmentBridgeWebviewBinding((LinearLayout) rootView, binding_include, webView);
    }
    // Only the first missing id in lookup order is reported: include is checked before webView.
    String missingId = rootView.getResources().getResourceName(id);
    Log.e("ViewBinding", "Missing required view with ID: ".concat(missingId));
    return null;
  }
}
