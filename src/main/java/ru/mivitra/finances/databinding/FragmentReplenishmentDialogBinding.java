/*
 * Binds the fragment_replenishment_dialog layout to public final fields. Its root is a
 * ConstraintLayout holding a CardView and two container/label pairs. Both inflate overloads
 * inflate the layout without attaching it, optionally add the root to a parent, and pass it to
 * bind. bind looks up the five children in a fixed order and builds the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first absent field.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentReplenishmentDialogBinding implements ViewBinding {
  /**
   * The root reference returned by getRoot is whatever view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView replenishmentCard;

  @NonNull
  public final LinearLayout transferFromBalanceToPurseContainer;

  @NonNull
  public final TextView transferFromBalanceToPurseTv;

  @NonNull
  public final LinearLayout transferFromPurseToBalanceContainer;

  @NonNull
  public final TextView transferFromPurseToBalanceTv;

  private FragmentReplenishmentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView replenishmentCard,
      @NonNull LinearLayout transferFromBalanceToPurseContainer,
      @NonNull TextView transferFromBalanceToPurseTv,
      @NonNull LinearLayout transferFromPurseToBalanceContainer,
      @NonNull TextView transferFromPurseToBalanceTv) {
    this.rootView = rootView;
    this.replenishmentCard = replenishmentCard;
    this.transferFromBalanceToPurseContainer = transferFromBalanceToPurseContainer;
    this.transferFromBalanceToPurseTv = transferFromBalanceToPurseTv;
    this.transferFromPurseToBalanceContainer = transferFromPurseToBalanceContainer;
    this.transferFromPurseToBalanceTv = transferFromPurseToBalanceTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplenishmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: nothing is attached, and the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplenishmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_replenishment_dialog, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplenishmentDialogBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    missingId: {
      // missingId is reassigned before every lookup, so at a break it names the lookup that just
      // failed. If only transferFromPurseToBalanceTv is absent, the first four checks pass and the
      // message ends in transferFromPurseToBalanceTv.
      missingId = "replenishmentCard";
      CardView replenishmentCard = rootView.findViewById(R.id.replenishment_card);
      if (replenishmentCard == null) {
        break missingId;
      }

      missingId = "transferFromBalanceToPurseContainer";
      LinearLayout transferFromBalanceToPurseContainer = rootView.findViewById(R.id.transfer_from_balance_to_purse_container);
      if (transferFromBalanceToPurseContainer == null) {
        break missingId;
      }

      missingId = "transferFromBalanceToPurseTv";
      TextView transferFromBalanceToPurseTv = rootView.findViewById(R.id.transfer_from_balance_to_purse_tv);
      if (transferFromBalanceToPurseTv == null) {
        break missingId;
      }

      missingId = "transferFromPurseToBalanceContainer";
      LinearLayout transferFromPurseToBalanceContainer = rootView.findViewById(R.id.transfer_from_purse_to_balance_container);
      if (transferFromPurseToBalanceContainer == null) {
        break missingId;
      }

      missingId = "transferFromPurseToBalanceTv";
      TextView transferFromPurseToBalanceTv = rootView.findViewById(R.id.transfer_from_purse_to_balance_tv);
      if (transferFromPurseToBalanceTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new FragmentReplenishmentDialogBinding((ConstraintLayout) rootView, replenishmentCard,
          transferFromBalanceToPurseContainer, transferFromBalanceToPurseTv,
          transferFromPurseToBalanceContainer, transferFromPurseToBalanceTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
