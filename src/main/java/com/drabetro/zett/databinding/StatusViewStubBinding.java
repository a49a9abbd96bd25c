/*
 * Inflates status_view_stub and binds its FrameLayout root together with the ViewStub inside it;
 * the stub is only located and stored here, not inflated. inflate creates the root detached,
 * attaches it to parent only on request, and then calls bind.
 */
package com.drabetro.zett.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.zett.R;

import views.ViewFinder;

import android.util.Log;

public final class StatusViewStubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub viewStub;

  private StatusViewStubBinding(@NonNull FrameLayout rootView, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StatusViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatusViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * view_stub is the only required child; if the lookup returns null, its resource name is logged
   * and the method returns null instead of a binding.
   */
  public static StatusViewStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_stub;
      ViewStub viewStub = ViewFinder.findView(R.id.view_stub, rootView);
      if (viewStub == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new StatusViewStubBinding((FrameLayout) rootView, viewStub);
    }
    Log.e("ViewBinding", "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
