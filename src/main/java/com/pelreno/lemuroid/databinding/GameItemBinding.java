/*
 * Holds direct references to the views of the game_item layout, so callers can reach the title,
 * label, the delete, download and favorite icons, the downloaded and downloading images and the
 * circular progress without repeated lookups. Both inflate methods build the layout and pass its
 * root to bind. bind resolves each child by id and constructs the binding only when every one is
 * found; otherwise it throws with the name of the absent id. The root ConstraintLayout is exposed
 * twice, through getRoot and as gameContainer, and every field is final once built.
 */
package com.pelreno.lemuroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreno.lemuroid.R;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

public final class GameItemBinding implements ViewBinding {
  /**
   * Same object as gameContainer; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView favorite;

  /**
   * This is the root view itself, not a child, so bind takes it without a lookup and it can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout gameContainer;

  @NonNull
  public final ConstraintLayout gameDownloaded;

  @NonNull
  public final ConstraintLayout headerBox;

  @NonNull
  public final ImageView imageDownloaded;

  @NonNull
  public final ImageView imageDownloading;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout labelBox;

  /**
   * A third-party CircularProgressView, so the view with the progress id must be of that class or
   * the assignment in bind fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final RelativeLayout progressBox;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBox;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup returned a
   * non-null view.
   */
  private GameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView delete,
      @NonNull ImageView download, @NonNull ImageView favorite,
      @NonNull ConstraintLayout gameContainer, @NonNull ConstraintLayout gameDownloaded,
      @NonNull ConstraintLayout headerBox, @NonNull ImageView imageDownloaded,
      @NonNull ImageView imageDownloading, @NonNull TextView label,
      @NonNull ConstraintLayout labelBox, @NonNull CircularProgressView progress,
      @NonNull RelativeLayout progressBox, @NonNull TextView progressText,
      @NonNull TextView title, @NonNull ConstraintLayout titleBox) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.delete = delete;
    this.download = download;
    this.favorite = favorite;
    this.gameContainer = gameContainer;
    this.gameDownloaded = gameDownloaded;
    this.headerBox = headerBox;
    this.imageDownloaded = imageDownloaded;
    this.imageDownloading = imageDownloading;
    this.label = label;
    this.labelBox = labelBox;
    this.progress = progress;
    this.progressBox = progressBox;
    this.progressText = progressText;
    this.title = title;
    this.titleBox = titleBox;
  }

  /**
   * Returns the view passed to bind, which is what a caller adds to its hierarchy or hands to a
   * list holder.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and stays detached; the caller
   * must attach it.
   */
  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.game_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it; the view is
    // added before bind runs, so a bind failure leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id lives outside the labelled block, so after any break it still holds the id whose lookup
    // failed; lookups run from constraintLayout to title_box in this order, so only the first
    // absent view is named.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches below rootView and returns null when no view carries the id;
      // with duplicate ids the first match is used.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, before
      // any later lookup runs.
      ConstraintLayout gameContainer = (ConstraintLayout) rootView;

      id = R.id.game_downloaded;
      ConstraintLayout gameDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (gameDownloaded == null) {
        break missingId;
      }

      id = R.id.header_box;
      ConstraintLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.image_downloaded;
      ImageView imageDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (imageDownloaded == null) {
        break missingId;
      }

      id = R.id.image_downloading;
      ImageView imageDownloading = ViewBindings.findChildViewById(rootView, id);
      if (imageDownloading == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_box;
      ConstraintLayout labelBox = ViewBindings.findChildViewById(rootView, id);
      if (labelBox == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_box;
      RelativeLayout progressBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBox == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_box;
      ConstraintLayout titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView is cast once more for the
      // private root field.
      return new GameItemBinding((ConstraintLayout) rootView, constraintLayout, delete, download,
          favorite, gameContainer, gameDownloaded, headerBox, imageDownloaded, imageDownloading,
          label, labelBox, progress, progressBox, progressText, title, titleBox);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so a missing delete
    // view is reported as the package followed by :id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
