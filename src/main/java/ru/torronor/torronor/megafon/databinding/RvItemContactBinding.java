/*
 * Binds rv_item_contact, a LinearLayout row holding a letter TextView, an icon ImageView, a name
 * TextView and two more ImageViews, iconCall and iconVideoCall. Both inflate overloads inflate the
 * layout without attaching it, optionally add it to the parent, and delegate to bind. Bind
 * searches for the five ids in a fixed order and stops at the first one missing, throwing with
 * that id's name. Only a complete set of views reaches the private constructor, so every field of
 * a returned binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.rv_item_contact, whose root is a LinearLayout.
 */
public final class RvItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView letter;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView iconCall;

  @NonNull
  public final ImageView iconVideoCall;

  /**
   * Stores the views exactly as bind found them; there is no other way to construct an instance.
   */
  private RvItemContactBinding(@NonNull LinearLayout rootView, @NonNull TextView letter, @NonNull ImageView icon, @NonNull TextView name, @NonNull ImageView iconCall, @NonNull ImageView iconVideoCall) {
    this.rootView = rootView;
    this.letter = letter;
    this.icon = icon;
    this.name = name;
    this.iconCall = iconCall;
    this.iconVideoCall = iconVideoCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root, which bind needs to
    // cast.
    View root = inflater.inflate(R.layout.rv_item_contact, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemContactBinding bind(@NonNull View rootView) {
    int id;
    // Breaks carry the failing id out of the block. For example, if letter, icon and name are
    // found but icon_call is not, id is R.id.icon_call and icon_video_call is never searched.
    missingId: {
      id = R.id.letter;
      TextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.icon_call;
      ImageView iconCall = ViewBindings.findChildViewById(rootView, id);
      if (iconCall == null) {
        break missingId;
      }

      id = R.id.icon_video_call;
      ImageView iconVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoCall == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new RvItemContactBinding((LinearLayout) rootView, letter, icon, name, iconCall, iconVideoCall);
    }
    // Resolves the id left by the break into its resource name, so the message names one view even
    // if more are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
