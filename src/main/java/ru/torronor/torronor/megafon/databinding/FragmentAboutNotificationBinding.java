/*
 * Gives typed access to the views of the fragment_about_notification layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which can also be called on an already
 * inflated tree. bind finds each required child by id, wraps the toolbar include in its own
 * LayoutBaseToolbarBinding, and only then builds an instance whose final fields hold them. Any
 * missing id aborts with a NullPointerException naming it.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAboutNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView illustration;

  /**
   * Holds the nested binding for the included toolbar rather than the include's raw View, so
   * toolbar children are reached through that binding's fields.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final LinearLayout simpleButtonLinearLayoutBackground;

  private FragmentAboutNotificationBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull ImageView illustration,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull TextView notificationTitle,
      @NonNull LinearLayout simpleButtonLinearLayoutBackground) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.illustration = illustration;
    this.includedToolbar = includedToolbar;
    this.notificationTitle = notificationTitle;
    this.simpleButtonLinearLayoutBackground = simpleButtonLinearLayoutBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the layout root's attributes resolve against it, but attaching is done
    // separately below so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_about_notification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The include is wrapped in its own binding as soon as it is found, before the remaining
      // lookups run.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.simple_button_linear_layout_background;
      LinearLayout simpleButtonLinearLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonLinearLayoutBackground == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAboutNotificationBinding((RelativeLayout) rootView, button, description,
          illustration, binding_includedToolbar, notificationTitle,
          simpleButtonLinearLayoutBackground);
    }
    // Example: if only notification_title is absent, the four earlier lookups succeed, id ends as
    // R.id.notification_title, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
