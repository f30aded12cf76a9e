/*
 * Binds the fragment_about_benefit layout, whose root is a CoordinatorLayout and whose views
 * include an AppBarLayout, a CollapsingToolbarLayout and a Toolbar, along with text, image and
 * button views. inflate hands the inflated root to bind, which checks all eight ids. bind builds
 * the binding only when each view is found, and otherwise throws, naming the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class FragmentAboutBenefitBinding implements ViewBinding {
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
  public final AppBarLayout mainAppbar;

  @NonNull
  public final ImageView mainBackdrop;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after it has checked each view. The two TextView parameters, description
   * and title, must arrive in this order or they swap silently.
   */
  private FragmentAboutBenefitBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull ImageButton closeButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView description, @NonNull AppBarLayout mainAppbar,
      @NonNull ImageView mainBackdrop, @NonNull Toolbar mainToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
    this.mainAppbar = mainAppbar;
    this.mainBackdrop = mainBackdrop;
    this.mainToolbar = mainToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent layout parameters; the caller is responsible for
   * placing getRoot() in a hierarchy.
   */
  @NonNull
  public static FragmentAboutBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is this layout's root, which bind
    // needs; attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_about_benefit, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a CoordinatorLayout and hold all eight ids below it.
   */
  @NonNull
  public static FragmentAboutBenefitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // Checked in alphabetical order of id names, so with close_button and title both missing the
      // message names close_button.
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

      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_backdrop;
      ImageView mainBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (mainBackdrop == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight views were found. The unchecked cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new FragmentAboutBenefitBinding((CoordinatorLayout) rootView, button, closeButton,
          collapsingToolbar, description, mainAppbar, mainBackdrop, mainToolbar, title);
    }
    // id still holds the failed lookup, for example main_toolbar's id if only that view is absent.
    // It is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
