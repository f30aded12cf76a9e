/*
 * Holds typed references to the children of the fragment_theme layout: three LinearLayout
 * containers, four TextViews, three ImageViews and an included toolbar wrapped in its own binding.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up every
 * required child by ID in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names it. If every child is found, bind passes all references to the private
 * constructor. All fields are final, so the references are fixed for the life of the binding and
 * belong to the tree returned by getRoot.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerDark;

  @NonNull
  public final LinearLayout containerLight;

  @NonNull
  public final LinearLayout containerSystem;

  @NonNull
  public final TextView dark;

  /**
   * Holds a nested binding rather than a raw View, so views inside the included toolbar layout are
   * reached through LayoutBaseToolbarBinding's fields.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final TextView light;

  @NonNull
  public final ImageView selectedDark;

  @NonNull
  public final ImageView selectedLight;

  @NonNull
  public final ImageView selectedSystem;

  @NonNull
  public final TextView system;

  @NonNull
  public final TextView themeTitle;

  private FragmentThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerDark, @NonNull LinearLayout containerLight,
      @NonNull LinearLayout containerSystem, @NonNull TextView dark,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull TextView light,
      @NonNull ImageView selectedDark, @NonNull ImageView selectedLight,
      @NonNull ImageView selectedSystem, @NonNull TextView system, @NonNull TextView themeTitle) {
    this.rootView = rootView;
    this.containerDark = containerDark;
    this.containerLight = containerLight;
    this.containerSystem = containerSystem;
    this.dark = dark;
    this.includedToolbar = includedToolbar;
    this.light = light;
    this.selectedDark = selectedDark;
    this.selectedLight = selectedLight;
    this.selectedSystem = selectedSystem;
    this.system = system;
    this.themeTitle = themeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters, and
    // attachment happens separately below; passing attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found; checks run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.container_dark;
      LinearLayout containerDark = ViewBindings.findChildViewById(rootView, id);
      if (containerDark == null) {
        break missingId;
      }

      id = R.id.container_light;
      LinearLayout containerLight = ViewBindings.findChildViewById(rootView, id);
      if (containerLight == null) {
        break missingId;
      }

      id = R.id.container_system;
      LinearLayout containerSystem = ViewBindings.findChildViewById(rootView, id);
      if (containerSystem == null) {
        break missingId;
      }

      id = R.id.dark;
      TextView dark = ViewBindings.findChildViewById(rootView, id);
      if (dark == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The included root is wrapped only after its null check, so the nested bind call never
      // receives null.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.light;
      TextView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.selected_dark;
      ImageView selectedDark = ViewBindings.findChildViewById(rootView, id);
      if (selectedDark == null) {
        break missingId;
      }

      id = R.id.selected_light;
      ImageView selectedLight = ViewBindings.findChildViewById(rootView, id);
      if (selectedLight == null) {
        break missingId;
      }

      id = R.id.selected_system;
      ImageView selectedSystem = ViewBindings.findChildViewById(rootView, id);
      if (selectedSystem == null) {
        break missingId;
      }

      id = R.id.system;
      TextView system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentThemeBinding((ConstraintLayout) rootView, containerDark, containerLight,
          containerSystem, dark, binding_includedToolbar, light, selectedDark, selectedLight,
          selectedSystem, system, themeTitle);
    }
    // Example: if container_light is absent, id still holds R.id.container_light, getResourceName
    // turns it into a "package:id/container_light" string, and that string ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
