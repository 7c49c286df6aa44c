/*
 * Inflates the layout_game_grid_content layout straight into a parent supplied by the caller and
 * binds its image view. getRoot returns that parent, because the parent becomes the binding's
 * root.
 */
package com.pelreno.lemuroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreno.lemuroid.R;

public final class LayoutGameGridContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  private LayoutGameGridContentBinding(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This binding has no detached form; the layout is always added to an existing parent.
   */
  @NonNull
  public static LayoutGameGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory, since the inflated views are attached to it and then looked up in it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent instead of returning a separate
    // root.
    inflater.inflate(R.layout.layout_game_grid_content, parent);
    // Searching parent means a view already inside it that carries the image id could be matched
    // first.
    return bind(parent);
  }

  @NonNull
  public static LayoutGameGridContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The stored root is the parent passed in, not a view created by the layout.
      return new LayoutGameGridContentBinding(rootView, image);
    }
    // A missing image is reported through getResourceName as the package followed by :id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
