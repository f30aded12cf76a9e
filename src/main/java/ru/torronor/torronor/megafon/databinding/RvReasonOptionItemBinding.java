/*
 * Binds the rv_reason_option_item layout, a LinearLayout row pairing an icon with a text, to typed
 * fields. The inflate overloads inflate the row and hand it to bind, which looks up
 * radio_button_icon and radio_button_text under the root. It then casts the root to LinearLayout
 * and builds the binding. A missing child stops bind with a NullPointerException that names it.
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
 * A view binding class for the view: `rv_reason_option_item.xml`.
 */
public final class RvReasonOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radioButtonIcon;

  @NonNull
  public final TextView radioButtonText;

  /**
   * Reached only from bind after both children have been found, so neither field is null.
   */
  private RvReasonOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView radioButtonIcon, @NonNull TextView radioButtonText) {
    this.rootView = rootView;
    this.radioButtonIcon = radioButtonIcon;
    this.radioButtonText = radioButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvReasonOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvReasonOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below, and a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.rv_reason_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvReasonOptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run icon first, then text. If both are absent, the error names radio_button_icon,
    // because the first failure breaks out at once.
    missingId: {
      id = R.id.radio_button_icon;
      ImageView radioButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonIcon == null) {
        break missingId;
      }

      id = R.id.radio_button_text;
      TextView radioButtonText = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonText == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new RvReasonOptionItemBinding((LinearLayout) rootView, radioButtonIcon,
          radioButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
