/*
 * Binds the rv_item_tranches layout: a LinearLayout root holding a CardView, a ProgressBar, five
 * TextViews and a plain View, eight children in all. Both inflate overloads end in bind, which
 * looks the children up in declaration order. bind either returns a binding whose fields are all
 * non-null or throws, naming the first id it could not find. The fields hold the exact view
 * instances found at bind time, so replacing those views afterwards leaves the binding pointing at
 * the old ones.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Each instance ties one inflated tree to its views, and getRoot returns the same LinearLayout
 * that bind received.
 */
public final class RvItemTranchesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateOfScheduledRedemption;

  @NonNull
  public final TextView dateOfScheduledRedemptionText;

  @NonNull
  public final ProgressBar progressSumTranche;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView sumOfScheduledRedemption;

  @NonNull
  public final TextView untilText;

  /**
   * Typed as plain View, so whatever element carries view_expired in the layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View viewExpired;

  private RvItemTranchesBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull TextView dateOfScheduledRedemption, @NonNull TextView dateOfScheduledRedemptionText, @NonNull ProgressBar progressSumTranche, @NonNull TextView serviceName, @NonNull TextView sumOfScheduledRedemption, @NonNull TextView untilText, @NonNull View viewExpired) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateOfScheduledRedemption = dateOfScheduledRedemption;
    this.dateOfScheduledRedemptionText = dateOfScheduledRedemptionText;
    this.progressSumTranche = progressSumTranche;
    this.serviceName = serviceName;
    this.sumOfScheduledRedemption = sumOfScheduledRedemption;
    this.untilText = untilText;
    this.viewExpired = viewExpired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTranchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root then gets no layout parameters from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTranchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching happens through addView below. attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.rv_item_tranches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTranchesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On each null lookup the block is left early with id still set to that view's id. The code
    // after the block then reports exactly which of the eight ids was absent.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_of_scheduled_redemption;
      TextView dateOfScheduledRedemption = ViewBindings.findChildViewById(rootView, id);
      if (dateOfScheduledRedemption == null) {
        break missingId;
      }

      id = R.id.date_of_scheduled_redemption_text;
      TextView dateOfScheduledRedemptionText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfScheduledRedemptionText == null) {
        break missingId;
      }

      id = R.id.progress_sum_tranche;
      // If a view with this id is not a ProgressBar, this assignment throws ClassCastException
      // rather than reaching the null check.
      ProgressBar progressSumTranche = ViewBindings.findChildViewById(rootView, id);
      if (progressSumTranche == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.sum_of_scheduled_redemption;
      TextView sumOfScheduledRedemption = ViewBindings.findChildViewById(rootView, id);
      if (sumOfScheduledRedemption == null) {
        break missingId;
      }

      id = R.id.until_text;
      TextView untilText = ViewBindings.findChildViewById(rootView, id);
      if (untilText == null) {
        break missingId;
      }

      id = R.id.view_expired;
      View viewExpired = ViewBindings.findChildViewById(rootView, id);
      if (viewExpired == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new RvItemTranchesBinding((LinearLayout) rootView, cardView, dateOfScheduledRedemption, dateOfScheduledRedemptionText, progressSumTranche, serviceName, sumOfScheduledRedemption, untilText, viewExpired);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
