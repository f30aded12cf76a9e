/*
 * Holds one rv_item_cashback_history_item row: a date, an item_list LinearLayout, plus an image,
 * name, receiver, cashback amount and cashback unit. The inflate overloads build the row from the
 * layout and pass it to bind. Bind resolves the seven ids one after another and either returns a
 * binding holding all of them or throws with the name of the first id it could not find. The
 * instance only stores references; nothing here sets text or images, so callers fill the views
 * themselves after binding.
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

/** Holds typed references to the views of R.layout.rv_item_cashback_history_item. */
public final class RvItemCashbackHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Assigned as a LinearLayout in bind, so a view of another type under item_list throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final LinearLayout itemList;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView cashbackAmount;

  @NonNull
  public final TextView cashbackUnit;

  /**
   * Reached only from bind, after all seven lookups have returned non-null views.
   */
  private RvItemCashbackHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull LinearLayout itemList, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView receiver, @NonNull TextView cashbackAmount, @NonNull TextView cashbackUnit) {
    this.rootView = rootView;
    this.date = date;
    this.itemList = itemList;
    this.image = image;
    this.name = name;
    this.receiver = receiver;
    this.cashbackAmount = cashbackAmount;
    this.cashbackUnit = cashbackUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCashbackHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. A caller that will place the row in a container should
    // prefer the three-argument form, so the row's layout params come from that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCashbackHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Attaching, when asked for, is done by the
    // addView call below.
    View root = inflater.inflate(R.layout.rv_item_cashback_history_item, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCashbackHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. For example, if date and item_list are found but image is not,
    // the block breaks with id equal to R.id.image, and receiver, cashback_amount and
    // cashback_unit are never searched.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.item_list;
      LinearLayout itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.cashback_amount;
      TextView cashbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashbackAmount == null) {
        break missingId;
      }

      id = R.id.cashback_unit;
      TextView cashbackUnit = ViewBindings.findChildViewById(rootView, id);
      if (cashbackUnit == null) {
        break missingId;
      }

      return new RvItemCashbackHistoryItemBinding((LinearLayout) rootView, date, itemList, image, name, receiver, cashbackAmount, cashbackUnit);
    }
    // Reached only through a break, because the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names a single view even if several are missing, so fixing the layout can reveal
    // further missing ids one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
