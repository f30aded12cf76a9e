/*
 * Binds the rv_item_transfer_to_card layout, a LinearLayout root with two text views and one
 * image, to typed final fields. inflate builds the tree and always ends in bind. bind looks up
 * each child by id and either returns a complete binding or throws, so no instance ever holds a
 * null field.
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

public final class RvItemTransferToCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final TextView name;

  private RvItemTransferToCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView flagIcon, @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.flagIcon = flagIcon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the root to LinearLayout so callers can change orientation or children without a
    // cast.
    return rootView;
  }

  @NonNull
  public static RvItemTransferToCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTransferToCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only shapes LayoutParams, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_transfer_to_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTransferToCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: description, flag_icon, name. Only the first absent id is
    // reported, so if both flag_icon and name are missing, the message names flag_icon.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RvItemTransferToCardBinding((LinearLayout) rootView, description, flagIcon, name);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
