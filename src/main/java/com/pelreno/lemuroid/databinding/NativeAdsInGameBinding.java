/*
 * Binds the native_ads_in_game layout: a ConstraintLayout root with three nested ConstraintLayouts
 * and a TemplateView for a native ad. bind looks the children up one by one in a fixed order and
 * stops at the first one missing, throwing with that ID's resource name. The root is exposed
 * twice, as rootView and as container.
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

public final class NativeAdsInGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsContainer;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Not looked up by ID: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final ConstraintLayout titleContainer;

  private NativeAdsInGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsContainer, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout container, @NonNull TemplateView myTemplate,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.constraintLayout2 = constraintLayout2;
    this.container = container;
    this.myTemplate = myTemplate;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsInGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsInGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_ads_in_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsInGameBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order ads_container, constraintLayout2, my_template, title_container, and
    // only the first absent ID is reported; if constraintLayout2 and title_container were both
    // missing, the message names constraintLayout2 and the later lookups never run.
    missingId: {
      ConstraintLayout adsContainer = ViewBindings.findChildViewById(rootView, R.id.ads_container);
      if (adsContainer == null) {
        id = R.id.ads_container;
        break missingId;
      }

      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout2);
      if (constraintLayout2 == null) {
        id = R.id.constraintLayout2;
        break missingId;
      }

      // Taken from the root instead of a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, R.id.my_template);
      if (myTemplate == null) {
        id = R.id.my_template;
        break missingId;
      }

      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.title_container);
      if (titleContainer == null) {
        id = R.id.title_container;
        break missingId;
      }

      return new NativeAdsInGameBinding((ConstraintLayout) rootView, adsContainer, constraintLayout2, container, myTemplate, titleContainer);
    }
    // Reached only through a break, with id holding whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
