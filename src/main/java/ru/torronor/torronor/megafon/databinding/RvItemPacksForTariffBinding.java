/*
 * Binds the rv_item_packs_for_tariff layout, whose top view is a ConstraintLayout, to five
 * children: an amount text inside a LinearLayout container, an icon, a main text and a subtext.
 * inflate builds the tree and hands it to bind. bind checks each id in turn and builds the binding
 * only when all five are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class RvItemPacksForTariffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * amount and amountContainer are separate lookups, so the layout must give both views their own
   * ids. The amount id is also used by the basket product binding, which is fine because each
   * lookup only searches under its own root.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  private RvItemPacksForTariffBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountContainer, @NonNull ImageView icon, @NonNull TextView subtext,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.icon = icon;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPacksForTariffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPacksForTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Passing false keeps the
    // returned view as the ConstraintLayout root, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.rv_item_packs_for_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPacksForTariffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Ids are checked alphabetically: amount, amount_container, icon, subtext, text. For example,
    // if icon and text are both missing, the message names icon, since the block breaks as soon as
    // icon's lookup returns null.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_container;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // type, even when all five children were found.
      return new RvItemPacksForTariffBinding((ConstraintLayout) rootView, amount, amountContainer,
          icon, subtext, text);
    }
    // Looks up the resource name for the failing id so the message carries a readable name instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
