/*
 * Adds the refresh_header layout's views directly into a caller-supplied parent and binds a
 * PAGView and a TextView found under it. inflate hands the parent itself to bind, so getRoot
 * returns that parent rather than a separately inflated root. bind checks both views in order, and
 * on the first one missing it logs that view's resource name and returns null.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

import org.libpag.PAGView;

public final class RefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PAGView pagRefresh;

  @NonNull
  public final TextView tvRefresh;

  private RefreshHeaderBinding(@NonNull View rootView, @NonNull PAGView pagRefresh,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.pagRefresh = pagRefresh;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // This method has no detached mode, so a null parent is logged and answered with null instead
    // of a binding.
    if (parent == null) {
	    Log.e("ViewBinding", "parent");
	    return null;
    }
    inflater.inflate(R.layout.refresh_header, parent);
    return bind(parent);
  }

  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each required lookup, so after a break it holds the id of the view that was
    // missing.
    missingId: {
      id = R.id.pag_refresh;
      PAGView pagRefresh = ViewFinder.findView(R.id.pag_refresh, rootView);
      if (pagRefresh == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewFinder.findView(R.id.tv_refresh, rootView);
      if (tvRefresh == null) {
        break missingId;
      }

      return new RefreshHeaderBinding(rootView, pagRefresh, tvRefresh);
    }
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
