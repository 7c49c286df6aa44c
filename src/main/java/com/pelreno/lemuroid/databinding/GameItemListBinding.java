/*
 * Caches the views of the game_item_list layout for code that fills one game entry: a cover image,
 * a title, a star rating bar with its text, a view-count text with an eye icon, and the containers
 * around them. inflate builds the layout and passes its root to bind. bind resolves each child by
 * id in a fixed order and constructs the binding only when all are present, throwing with the
 * first absent id otherwise. The root ConstraintLayout serves both as getRoot and as
 * gameContainer.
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

public final class GameItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView eyeIcon;

  /**
   * This is the root view itself, so it needs no lookup and can never be the reported missing id.
   */
  @NonNull
  public final ConstraintLayout gameContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * A third-party ScaleRatingBar; the view with the rating_bar id must be of that class or bind
   * fails with a ClassCastException.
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
   * Private, so only bind builds instances, and it does so only after every lookup returned a
   * view.
   */
  private GameItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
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
   * No parent is given, so the root gets no container layout params and is returned detached.
   */
  @NonNull
  public static GameItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but not attaching lets the inflater derive layout params from parent while
    // returning the layout's own root.
    View root = inflater.inflate(R.layout.game_item_list, parent, false);
    // A true attachToParent requires a non-null parent for addView; the view is attached before
    // bind, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameItemListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is declared outside the labelled block so that after a break it still names the failed
    // lookup; the order runs from cover to views_container.
    missingId: {
      id = R.id.cover;
      // findChildViewById returns null when nothing below rootView has the id; if two views share
      // an id, the first match is taken.
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.eye_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any later
      // lookup runs.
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

      // Reached only when all ten lookups succeeded; the root is cast again for the private
      // rootView field.
      return new GameItemListBinding((ConstraintLayout) rootView, cover, eyeIcon, gameContainer,
          headerContainer, imageContainer, ratingBar, ratingText, reviewContainer, title,
          titleContainer, views, viewsContainer);
    }
    // getResourceName yields the package:type/entry form, so a missing cover is reported as the
    // package followed by :id/cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
