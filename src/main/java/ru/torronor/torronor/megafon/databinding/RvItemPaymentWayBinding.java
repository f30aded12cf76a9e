/*
 * Binds an inflated rv_item_payment_way tree, exposing its balance text, logo image and title text
 * as non-null fields over a LinearLayout root. Both inflate overloads lead to bind. bind resolves
 * each id beneath the root and alone calls the private constructor, so a layout missing any of the
 * three ids throws instead of producing a partial binding.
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
 * Holds the views of rv_item_payment_way that its screen reads, looked up by id.
 */
public final class RvItemPaymentWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  private RvItemPaymentWayBinding(@NonNull LinearLayout rootView, @NonNull TextView balance, @NonNull ImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.balance = balance;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaymentWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaymentWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so the returned root stays the item
    // itself; attaching, if asked for, is a separate addView on a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_payment_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires balance, logo and title to all exist beneath rootView, so the returned binding never
   * has a null field.
   */
  @NonNull
  public static RvItemPaymentWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RvItemPaymentWayBinding((LinearLayout) rootView, balance, logo, title);
    }
    // getResourceName turns the failing numeric id, for example R.id.logo when balance exists but
    // logo does not, into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
