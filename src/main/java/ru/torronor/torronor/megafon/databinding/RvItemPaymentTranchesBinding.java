/*
 * Binds an inflated rv_item_payment_tranches tree and exposes five children as non-null fields: a
 * divider, an id text, a check image, an info text and an item view. inflate builds the views and
 * bind resolves them by id. Because bind alone reaches the private constructor, a binding exists
 * only when all five are present under a LinearLayout root.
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
 * Holds the views of rv_item_payment_tranches that its screen reads, looked up by id.
 */
public final class RvItemPaymentTranchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * divider and item are typed as plain View, so callers get no widget-specific methods through
   * them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View item;

  private RvItemPaymentTranchesBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView idText, @NonNull ImageView imgCheck, @NonNull TextView infoText, @NonNull View item) {
    this.rootView = rootView;
    this.divider = divider;
    this.idText = idText;
    this.imgCheck = imgCheck;
    this.infoText = infoText;
    this.item = item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaymentTranchesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaymentTranchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_payment_tranches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaymentTranchesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in field order (divider, id_text, img_check, info_text, item), and the
      // first one not found beneath rootView ends the search.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.item;
      View item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      return new RvItemPaymentTranchesBinding((LinearLayout) rootView, divider, idText, imgCheck, infoText, item);
    }
    // Runs only for a missing view. With divider and id_text found but img_check absent, id is
    // R.id.img_check here and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
