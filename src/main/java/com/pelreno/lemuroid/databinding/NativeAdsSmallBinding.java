/*
 * Binds the native_ads_small layout, a ConstraintLayout whose required child is the TemplateView
 * my_template. Callers either inflate, which builds the tree and then binds it, or bind an already
 * inflated view; both end with the template found or a NullPointerException naming the missing ID.
 */
package com.pelreno.lemuroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.pelreno.lemuroid.R;

public final class NativeAdsSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView myTemplate;

  private NativeAdsSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation and only when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.native_ads_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result breaks out to the throw after the block; a non-null one falls through to the
      // return.
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, R.id.my_template);
      if (myTemplate == null) {
        id = R.id.my_template;
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new NativeAdsSmallBinding((ConstraintLayout) rootView, myTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
