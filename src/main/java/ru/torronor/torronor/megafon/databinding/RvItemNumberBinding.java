/*
 * Binds the phone-number list-item layout, with a phone and a price TextView under a
 * RelativeLayout root. The inflate overloads build the tree from R.layout.rv_item_number and
 * delegate to bind. bind finds both children by id and throws a NullPointerException naming the
 * first one missing.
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

public final class RvItemNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView price;

  private RvItemNumberBinding(@NonNull RelativeLayout rootView, @NonNull TextView phone,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.phone = phone;
    this.price = price;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens separately so bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.rv_item_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNumberBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // phone is checked before price, so when both are absent the error names phone.
    missingId: {
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class fails this cast with
      // ClassCastException after both children were found.
      return new RvItemNumberBinding((RelativeLayout) rootView, phone, price);
    }
    // Runs only after a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
