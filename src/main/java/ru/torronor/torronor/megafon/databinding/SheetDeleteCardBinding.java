/*
 * Binds the sheet_delete_card layout to a delete_card text view and to its own LinearLayout root.
 * inflate creates the tree and passes it to bind, which needs only one child lookup because the
 * second field is the root itself.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetDeleteCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteCard;

  /**
   * Refers to the same object that getRoot returns; bind takes it from the root instead of
   * searching by id.
   */
  @NonNull
  public final LinearLayout sheetTurnOnService;

  private SheetDeleteCardBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteCard,
      @NonNull LinearLayout sheetTurnOnService) {
    this.rootView = rootView;
    this.deleteCard = deleteCard;
    this.sheetTurnOnService = sheetTurnOnService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDeleteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDeleteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens in the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_delete_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDeleteCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The only lookup, so any failure message from bind names delete_card.
      id = R.id.delete_card;
      TextView deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      // Taken from the root instead of searched for as a child; this cast and the one below both
      // need a LinearLayout root.
      LinearLayout sheetTurnOnService = (LinearLayout) rootView;

      return new SheetDeleteCardBinding((LinearLayout) rootView, deleteCard, sheetTurnOnService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
