/*
 * Binds the layout_game_grid layout, whose root is a MaterialCardView exposed both through getRoot
 * and as cardview.
 */
package com.pelreno.lemuroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelreno.lemuroid.R;

public final class LayoutGameGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardview;

  private LayoutGameGridBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card receives no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false derives layout params from parent while returning the card itself.
    View root = inflater.inflate(R.layout.layout_game_grid, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameGridBinding bind(@NonNull View rootView) {
    // Nothing else dereferences rootView before the casts, and casting null succeeds, so this
    // check is what stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardview and the root are the same object; a root of another class fails here with
    // ClassCastException.
    MaterialCardView cardview = (MaterialCardView) rootView;

    return new LayoutGameGridBinding((MaterialCardView) rootView, cardview);
  }
}
