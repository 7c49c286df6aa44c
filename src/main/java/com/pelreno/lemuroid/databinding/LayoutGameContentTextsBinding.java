/*
 * Inflates the layout_game_content_texts layout directly into a parent supplied by the caller and
 * binds its text and subtext views. The binding's root is that parent, not a view from the layout.
 * So getRoot returns the caller's container, and the lookups search the whole parent.
 */
package com.pelreno.lemuroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelreno.lemuroid.R;

public final class LayoutGameContentTextsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView subtext;

  @NonNull
  public final MaterialTextView text;

  private LayoutGameContentTextsBinding(@NonNull View rootView, @NonNull MaterialTextView subtext,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant; this layout can only be added to an existing parent.
   */
  @NonNull
  public static LayoutGameContentTextsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are added to it and then searched in it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they become children of
    // the caller's container.
    inflater.inflate(R.layout.layout_game_content_texts, parent);
    // bind runs on parent, so lookups also see views that parent held before; with a duplicate
    // text or subtext id, the first match below parent is taken.
    return bind(parent);
  }

  @NonNull
  public static LayoutGameContentTextsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups go subtext first, then text; id keeps the failed one for the error message.
    missingId: {
      id = R.id.subtext;
      MaterialTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView here is the caller's parent, stored unchanged as the root.
      return new LayoutGameContentTextsBinding(rootView, subtext, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
