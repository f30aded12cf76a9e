/*
 * Maps the views of the fragment_about_tariff layout to typed final fields. The inflate overloads
 * inflate that layout and pass the root to bind. bind looks up each required view by ID and either
 * throws naming the first absent one or builds the binding around a CoordinatorLayout root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentAboutTariffBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final RecyclerView rvAboutContact;

  private FragmentAboutTariffBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull ImageButton closeButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView image, @NonNull AppBarLayout mainAppbar, @NonNull Toolbar mainToolbar,
      @NonNull RecyclerView rvAboutContact) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.collapsingToolbar = collapsingToolbar;
    this.image = image;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
    this.rvAboutContact = rvAboutContact;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches afterwards, so parent only shapes the root's
    // layout parameters. A true attachToParent requires a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.fragment_about_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so the throw below names the first absent view in this
   * order. A view of the wrong class under an ID fails with ClassCastException at its assignment
   * instead.
   */
  @NonNull
  public static FragmentAboutTariffBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.rv_about_contact;
      RecyclerView rvAboutContact = ViewBindings.findChildViewById(rootView, id);
      if (rvAboutContact == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException. Arguments
      // follow the constructor's parameter order positionally.
      return new FragmentAboutTariffBinding((CoordinatorLayout) rootView, button, closeButton,
          collapsingToolbar, image, mainAppbar, mainToolbar, rvAboutContact);
    }
    // For example, if close_button is absent, id still holds R.id.close_button, and the message
    // ends with a name of the form package:id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
