/*
 * Binds a rv_item_listofmonth card to a nested RecyclerView, day_rv, and a month TextView. inflate
 * builds the tree from that layout and passes it to bind, which finds day_rv first and month
 * second before wrapping both with the CardView root. The binding only exposes the nested list;
 * setting its adapter or layout manager is left to the caller.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemListofmonthBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView dayRv;

  @NonNull
  public final TextView month;

  private RvItemListofmonthBinding(@NonNull CardView rootView, @NonNull RecyclerView dayRv,
      @NonNull TextView month) {
    this.rootView = rootView;
    this.dayRv = dayRv;
    this.month = month;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemListofmonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemListofmonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here; attaching is done by addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_listofmonth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemListofmonthBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    // If day_rv is missing, the month lookup never runs, so the exception names day_rv even when
    // month is missing too.
    missingId: {
      id = R.id.day_rv;
      RecyclerView dayRv = ViewBindings.findChildViewById(rootView, id);
      if (dayRv == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      return new RvItemListofmonthBinding((CardView) rootView, dayRv, month);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
