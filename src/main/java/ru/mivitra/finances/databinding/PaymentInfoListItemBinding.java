/*
 * Binds the payment_info_list_item layout to public final fields: its LinearLayout root holds a
 * nested LinearLayout plus title and value TextViews. The inflate overloads inflate the layout,
 * optionally add it to a parent, and delegate to bind, which returns a binding only when all three
 * children are found by ID.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class PaymentInfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout space4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private PaymentInfoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout space4, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.space4 = space4;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root view is returned; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payment_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfoListItemBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    missingId: {
      // Lookups run space4, title, value, and the first null leaves missingId holding that name; a
      // layout lacking only value yields "Missing required view with ID: value".
      missingId = "space4";
      LinearLayout space4 = rootView.findViewById(R.id.space4);
      if (space4 == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "value";
      TextView value = rootView.findViewById(R.id.value);
      if (value == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PaymentInfoListItemBinding((LinearLayout) rootView, space4, title, value);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
