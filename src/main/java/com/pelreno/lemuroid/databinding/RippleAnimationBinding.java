/*
 * Binds the ripple_animation layout: a ConstraintLayout root containing a RelativeLayout with id
 * center and a RipplePulseRelativeLayout with id openRemoveAds. bind requires both and resolves
 * them in that order, so a layout lacking both reports center. The resulting object only holds the
 * views; it starts no animation itself.
 */
package com.pelreno.lemuroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kuassivi.component.RipplePulseRelativeLayout;
import com.pelreno.lemuroid.R;

public final class RippleAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout center;

  /**
   * Typed as the pulse layout class; the assignment in bind casts to this type, so a view with
   * this ID of another class throws ClassCastException.
   */
  @NonNull
  public final RipplePulseRelativeLayout openRemoveAds;

  private RippleAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout center,
      @NonNull RipplePulseRelativeLayout openRemoveAds) {
    this.rootView = rootView;
    this.center = center;
    this.openRemoveAds = openRemoveAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RippleAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RippleAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params, then adds the view by hand
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ripple_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RippleAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout center = ViewBindings.findChildViewById(rootView, R.id.center);
      if (center == null) {
        id = R.id.center;
        break missingId;
      }

      // Only reached once center was found, so a failure here always reports openRemoveAds.
      RipplePulseRelativeLayout openRemoveAds = ViewBindings.findChildViewById(rootView, R.id.openRemoveAds);
      if (openRemoveAds == null) {
        id = R.id.openRemoveAds;
        break missingId;
      }

      // Both children were found by this point; the root cast still expects a ConstraintLayout.
      return new RippleAnimationBinding((ConstraintLayout) rootView, center, openRemoveAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
