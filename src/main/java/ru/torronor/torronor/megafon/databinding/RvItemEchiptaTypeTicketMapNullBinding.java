/*
 * Wraps one inflated layout and exposes the name, price and count text views and the count_minus
 * and count_plus image buttons as typed final fields. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds the five children by id in a fixed order and
 * either returns the binding or throws naming the first id that had no view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_echipta_type_ticket_map_null. */
public final class RvItemEchiptaTypeTicketMapNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageButton countMinus;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageButton countPlus;

  private RvItemEchiptaTypeTicketMapNullBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView price, @NonNull ImageButton countMinus, @NonNull TextView count, @NonNull ImageButton countPlus) {
    this.rootView = rootView;
    this.name = name;
    this.price = price;
    this.countMinus = countMinus;
    this.count = count;
    this.countPlus = countPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaTypeTicketMapNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaTypeTicketMapNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so this call returns the item root rather than
    // parent. Attaching happens on the next lines, and only then does parent have to be non-null.
    View root = inflater.inflate(R.layout.rv_item_echipta_type_ticket_map_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaTypeTicketMapNullBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order name, price, count_minus, count, count_plus. If, for example, count
    // is missing, id holds R.id.count at the break, count_plus is not searched, and the message
    // names count.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.count_minus;
      ImageButton countMinus = ViewBindings.findChildViewById(rootView, id);
      if (countMinus == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_plus;
      ImageButton countPlus = ViewBindings.findChildViewById(rootView, id);
      if (countPlus == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, which is why every public field can be
      // marked non-null.
      return new RvItemEchiptaTypeTicketMapNullBinding((LinearLayout) rootView, name, price, countMinus, count, countPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
