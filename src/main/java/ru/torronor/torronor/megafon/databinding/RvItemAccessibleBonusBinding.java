/*
 * Gives typed access to an accessible bonus row: a RelativeLayout root with a bonus_price TextView
 * and a value TextView. The inflate methods inflate rv_item_accessible_bonus and pass the root to
 * bind. bind either returns a binding holding both views or throws a NullPointerException naming
 * the missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemAccessibleBonusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bonusPrice;

  @NonNull
  public final TextView value;

  private RvItemAccessibleBonusBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bonusPrice, @NonNull TextView value) {
    this.rootView = rootView;
    this.bonusPrice = bonusPrice;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAccessibleBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAccessibleBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the RelativeLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.rv_item_accessible_bonus, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAccessibleBonusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // bonus_price is checked before value, so if both are absent the message names bonus_price.
      id = R.id.bonus_price;
      TextView bonusPrice = ViewBindings.findChildViewById(rootView, id);
      if (bonusPrice == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RvItemAccessibleBonusBinding((RelativeLayout) rootView, bonusPrice, value);
    }
    // This runs only after a break, and id then holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
