/*
 * Binds the rv_item_air_ticket_tariff layout, a CardView holding a container, a check image, two
 * texts and a nested RecyclerView. Inflate builds the tree and calls bind, which finds the five
 * children by id in a fixed order. Bind throws, naming the first child that is absent, or else
 * builds the binding with the CardView root. Only view references are kept; nothing here alters
 * the views.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemAirTicketTariffBinding implements ViewBinding {
  /**
   * Typed as CardView so callers of getRoot need no cast; bind casts the root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView totalPrice;

  private RvItemAirTicketTariffBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout container, @NonNull ImageView imageCheck,
      @NonNull RecyclerView rvChild, @NonNull TextView textTitle, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.container = container;
    this.imageCheck = imageCheck;
    this.rvChild = rvChild;
    this.textTitle = textTitle;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirTicketTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirTicketTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_air_ticket_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirTicketTariffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search only under this rootView, so an id shared with other item layouts, such as
      // text_title or total_price, is resolved within this card.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      return new RvItemAirTicketTariffBinding((CardView) rootView, container, imageCheck, rvChild,
          textTitle, totalPrice);
    }
    // Reached only when a lookup returned null; the name is resolved from rootView's resources
    // just for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
