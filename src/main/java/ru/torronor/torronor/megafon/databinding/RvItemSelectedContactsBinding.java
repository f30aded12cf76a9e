/*
 * Binds rv_item_selected_contacts: a ConstraintLayout root with an ImageView, a FrameLayout and
 * two TextViews. inflate builds the tree and delegates to bind. bind looks the four children up in
 * order, casts the root and builds the binding. If any child is missing, bind stops at the first
 * one and throws with its resource name.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding for the rv_item_selected_contacts.xml layout, containing a logo ImageView, its
 * FrameLayout container and the name and name letter TextViews.
 */
public final class RvItemSelectedContactsBinding implements ViewBinding {
  /**
   * ConstraintLayout root; getRoot returns it with this type, not as a LinearLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogoLife;

  /**
   * Must be a FrameLayout; the generic lookup casts to the declared type on assignment.
   */
  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLetter;

  private RvItemSelectedContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLogoLife, @NonNull FrameLayout logoContainer, @NonNull TextView name,
      @NonNull TextView nameLetter) {
    this.rootView = rootView;
    this.imgLogoLife = imgLogoLife;
    this.logoContainer = logoContainer;
    this.name = name;
    this.nameLetter = nameLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSelectedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root; the parent only lends layout params until
    // addView attaches the view.
    View root = inflater.inflate(R.layout.rv_item_selected_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectedContactsBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is img_logo_life, logo_container, name, name_letter; with several missing,
    // the earliest in that order is reported.
    missingId: {
      // Cast to ImageView on assignment; a view of another type under img_logo_life throws
      // ClassCastException.
      ImageView imgLogoLife = ViewBindings.findChildViewById(rootView, R.id.img_logo_life);
      if (imgLogoLife == null) {
        id = R.id.img_logo_life;
        break missingId;
      }

      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, R.id.logo_container);
      if (logoContainer == null) {
        id = R.id.logo_container;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      // Final check; reaching the constructor means all four lookups returned a view.
      TextView nameLetter = ViewBindings.findChildViewById(rootView, R.id.name_letter);
      if (nameLetter == null) {
        id = R.id.name_letter;
        break missingId;
      }

      // Casting the root last means a missing child is reported before a root that is not a
      // ConstraintLayout.
      return new RvItemSelectedContactsBinding((ConstraintLayout) rootView, imgLogoLife,
          logoContainer, name, nameLetter);
    }
    // id holds whichever lookup broke out; its resource name, such as one ending in
    // id/name_letter, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
