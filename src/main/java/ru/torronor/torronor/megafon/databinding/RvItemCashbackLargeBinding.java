/*
 * Binds rv_item_cashback_large, whose root is a MaterialCardView, to two ImageViews (image and
 * menchartLogo) and two TextViews (title and toDate). Inflation always goes through bind, which
 * searches for the four ids in declaration order. Bind returns a fully populated binding or throws
 * for the first id it cannot find. getRoot is typed as MaterialCardView, so callers can use the
 * card's own methods on the root without casting.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_cashback_large. */
public final class RvItemCashbackLargeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView menchartLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toDate;

  private RvItemCashbackLargeBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image, @NonNull ImageView menchartLogo, @NonNull TextView title, @NonNull TextView toDate) {
    this.rootView = rootView;
    this.image = image;
    this.menchartLogo = menchartLogo;
    this.title = title;
    this.toDate = toDate;
  }

  /**
   * Narrows the interface's View return type to MaterialCardView, so card-specific setters are
   * reachable directly.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCashbackLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the row is neither attached nor
    // given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCashbackLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; adding it to the parent
    // is left to the branch below.
    View root = inflater.inflate(R.layout.rv_item_cashback_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCashbackLargeBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in order: image, menchart_logo, title, to_date. If title is absent, id holds
    // R.id.title at the break and to_date is never looked up.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.menchart_logo;
      ImageView menchartLogo = ViewBindings.findChildViewById(rootView, id);
      if (menchartLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      // Casts the root to MaterialCardView. This is only valid when the layout's top element is
      // that card type; otherwise ClassCastException is thrown.
      return new RvItemCashbackLargeBinding((MaterialCardView) rootView, image, menchartLogo, title, toDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
