/*
 * Caches the views of the game_item_list_small layout: a cover, a title, a rating bar with its
 * text, a view-count text with an eye icon, and their containers. These are the same fields as in
 * the full-size list binding, read from a different layout. inflate builds the layout and hands
 * its root to bind. bind resolves each child by id and constructs the binding only when all are
 * found; otherwise it throws with the first absent id. The root ConstraintLayout is both getRoot
 * and gameContainer.
 */
package com.pelreno.lemuroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreno.lemuroid.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class GameItemListSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView eyeIcon;

  /**
   * Holds the root view itself, so no lookup is made for it and it cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout gameContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * A third-party ScaleRatingBar; a view of another class under rating_bar makes bind fail with a
   * ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ConstraintLayout reviewContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView views;

  @NonNull
  public final ConstraintLayout viewsContainer;

  /**
   * Private, so every instance comes from bind with all fields already resolved to non-null views.
   */
  private GameItemListSmallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView eyeIcon, @NonNull ConstraintLayout gameContainer,
      @NonNull ConstraintLayout headerContainer, @NonNull ConstraintLayout imageContainer,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView ratingText,
      @NonNull ConstraintLayout reviewContainer, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView views,
      @NonNull ConstraintLayout viewsContainer) {
    this.rootView = rootView;
    this.cover = cover;
    this.eyeIcon = eyeIcon;
    this.gameContainer = gameContainer;
    this.headerContainer = headerContainer;
    this.imageContainer = imageContainer;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.reviewContainer = reviewContainer;
    this.title = title;
    this.titleContainer = titleContainer;
    this.views = views;
    this.viewsContainer = viewsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root receives no container layout params and is left for the caller to
   * attach.
   */
  @NonNull
  public static GameItemListSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemListSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater build layout params from parent but
    // still return the layout's own root.
    View root = inflater.inflate(R.layout.game_item_list_small, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it;
    // attaching happens before bind, so a bind failure leaves the view in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameItemListSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is declared outside the labelled block, so the value assigned before the failing lookup
    // survives the break; lookups go from cover to views_container.
    missingId: {
      id = R.id.cover;
      // Returns null when nothing below rootView has this id; with duplicate ids the first match
      // is used.
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.eye_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout gameContainer = (ConstraintLayout) rootView;

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.review_container;
      ConstraintLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.views_container;
      ConstraintLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded; the same root object is stored as rootView and
      // as gameContainer.
      return new GameItemListSmallBinding((ConstraintLayout) rootView, cover, eyeIcon, gameContainer,
          headerContainer, imageContainer, ratingBar, ratingText, reviewContainer, title,
          titleContainer, views, viewsContainer);
    }
    // getResourceName gives the package:type/entry form, for example the package followed by
    // :id/eye_icon when the eye icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
