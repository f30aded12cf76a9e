/*
 * Binds a closed-tranche item layout, whose top element is a CardView, to typed fields for that
 * card and three text views. inflate builds R.layout.rv_item_closed_tranches and passes the root
 * to bind. bind checks the three text views in order and throws a NullPointerException naming the
 * first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemClosedTranchesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateClose;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView sumOfTranche;

  private RvItemClosedTranchesBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView dateClose, @NonNull TextView serviceName, @NonNull TextView sumOfTranche) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateClose = dateClose;
    this.serviceName = serviceName;
    this.sumOfTranche = sumOfTranche;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemClosedTranchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemClosedTranchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_item_closed_tranches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemClosedTranchesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the card, so it is cast instead of looked up, because findChildViewById
      // searches only below the root and would not find it. rootView and cardView therefore refer
      // to the same object.
      CardView cardView = (CardView) rootView;

      id = R.id.date_close;
      TextView dateClose = ViewBindings.findChildViewById(rootView, id);
      if (dateClose == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.sum_of_tranche;
      TextView sumOfTranche = ViewBindings.findChildViewById(rootView, id);
      if (sumOfTranche == null) {
        break missingId;
      }

      // Both constructor arguments are the same root, so getRoot and cardView return one view.
      return new RvItemClosedTranchesBinding((CardView) rootView, cardView, dateClose, serviceName,
          sumOfTranche);
    }
    // For a missing sum_of_tranche, id still holds R.id.sum_of_tranche, so the message names that
    // entry and not an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
