/*
 * Wraps rv_item_cashback_merchant_contact, a LinearLayout row with a key TextView, a logo
 * ImageView and a value TextView. Inflation and binding follow one path: inflate creates the row
 * without attaching it, adds it to the parent only on request, and calls bind. Bind checks key,
 * logo and value in that order and builds the binding only once all three are found.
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
 * Holds the views of rv_item_cashback_merchant_contact that its screen reads, looked up by id.
 */
public final class RvItemCashbackMerchantContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView value;

  /**
   * Private; the only route to an instance is bind, which guarantees the three views are non-null.
   */
  private RvItemCashbackMerchantContactBinding(@NonNull LinearLayout rootView, @NonNull TextView key, @NonNull ImageView logo, @NonNull TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.logo = logo;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCashbackMerchantContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not produced from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCashbackMerchantContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the row root itself and not a
    // parent.
    View root = inflater.inflate(R.layout.rv_item_cashback_merchant_contact, parent, false);
    if (attachToParent) {
      // addView runs on parent, so this branch needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCashbackMerchantContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // Checked only after key was found. If logo is missing, the break leaves id as R.id.logo.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new RvItemCashbackMerchantContactBinding((LinearLayout) rootView, key, logo, value);
    }
    // Looks up the name of the id recorded at the break so the message can report it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
