/*
 * Binds a rv_item_listofday row to a CardView named cards and four TextViews named price,
 * selectStartEnd, selected and text. inflate turns the layout into a view tree, and bind resolves
 * the five ids in order. It returns a binding with the ConstraintLayout root only when every one
 * is found. Callers reuse the binding's fields instead of searching the tree again.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemListofdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cards is a child card inside the ConstraintLayout root, not the root itself; getRoot returns
   * the outer layout.
   */
  @NonNull
  public final CardView cards;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView selectStartEnd;

  @NonNull
  public final TextView selected;

  @NonNull
  public final TextView text;

  private RvItemListofdayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cards,
      @NonNull TextView price, @NonNull TextView selectStartEnd, @NonNull TextView selected,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.cards = cards;
    this.price = price;
    this.selectStartEnd = selectStartEnd;
    this.selected = selected;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemListofdayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemListofdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_listofday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemListofdayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      id = R.id.cards;
      CardView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.select_start_end;
      TextView selectStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (selectStartEnd == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new RvItemListofdayBinding((ConstraintLayout) rootView, cards, price, selectStartEnd,
          selected, text);
    }
    // The NullPointerException reports a missing view by the id's full resource name; it is thrown
    // on purpose and does not come from dereferencing a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
