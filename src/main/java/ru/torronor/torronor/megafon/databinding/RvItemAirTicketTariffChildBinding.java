/*
 * Binds the rv_item_air_ticket_tariff_child layout, a LinearLayout holding a check image and two
 * texts. Inflate creates the tree and passes it to bind, which requires all three children. Bind
 * throws on the first child not found and otherwise returns a binding that only holds the found
 * references.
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

public final class RvItemAirTicketTariffChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  private RvItemAirTicketTariffChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCheck, @NonNull TextView textTitle, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirTicketTariffChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirTicketTariffChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true, the addView below attaches it,
    // so a null parent with true throws a NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_air_ticket_tariff_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirTicketTariffChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is image_check, text_title, text_value; if several are absent, the error
      // names the earliest in this order, because id is set before each lookup.
      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RvItemAirTicketTariffChildBinding((LinearLayout) rootView, imageCheck, textTitle,
          textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
