/*
 * Gives typed access to the layout_home_section layout, whose only view is the root
 * MaterialTextView. Inflation routes through bind, which null-checks and casts the root.
 */
package com.pelreno.lemuroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelreno.lemuroid.R;

public final class LayoutHomeSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * The root itself; bind hands the same view in as both rootView and text.
   */
  @NonNull
  public final MaterialTextView text;

  private LayoutHomeSectionBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; the add happens below only when asked.
    View root = inflater.inflate(R.layout.layout_home_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSectionBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail with the message rootView rather than later; a
    // root of another class instead fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView text = (MaterialTextView) rootView;

    return new LayoutHomeSectionBinding((MaterialTextView) rootView, text);
  }
}
