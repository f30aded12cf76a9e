/*
 * Wraps the fragment_about_accessible_pack layout, whose root is a CoordinatorLayout, in one
 * object holding its eleven child views as final fields. inflate inflates the layout and passes
 * the root to bind. bind looks up each id in a fixed order, then either constructs the binding or
 * throws an error naming the first id that is missing. After that, the fields are only read and
 * never change.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.torronor.torronor.megafon.R;

@SuppressWarnings("all")
public final class FragmentAboutAccessiblePackBinding implements ViewBinding {
  /**
   * The inflated top view, private and reachable only through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageCircle;

  @NonNull
  public final AppBarLayout mainAppbar;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout's main_toolbar must be that class or a
   * subclass, not the platform android.widget.Toolbar; otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so only bind creates instances, after it has found all eleven children under the same
   * root.
   */
  private FragmentAboutAccessiblePackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button button, @NonNull ImageButton closeButton,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView description,
      @NonNull ImageView image, @NonNull ImageView imageCircle, @NonNull AppBarLayout mainAppbar,
      @NonNull Toolbar mainToolbar, @NonNull TextView price, @NonNull TextView priceTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.image = image;
    this.imageCircle = imageCircle;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
    this.price = price;
    this.priceTitle = priceTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAccessiblePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; attaching is done with addView, so
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentAboutAccessiblePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root itself instead of parent, which
    // bind requires in order to search and cast it.
    View root = inflater.inflate(R.layout.fragment_about_accessible_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAccessiblePackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup first sets id, so a break leaves id naming the failed view; with several views
    // absent, the first in this order is reported, for example button before progress_bar.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_circle;
      ImageView imageCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentAboutAccessiblePackBinding((CoordinatorLayout) rootView, button,
          closeButton, collapsingToolbar, description, image, imageCircle, mainAppbar, mainToolbar,
          price, priceTitle, progressBar);
    }
    // getResourceName expands the numeric id into its package:type/entry name so the exception
    // message identifies the view, e.g. one ending in id/price_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
