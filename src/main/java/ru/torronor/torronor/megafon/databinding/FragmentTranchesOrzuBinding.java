/*
 * Holds typed references to every required child of the fragment_tranches_orzu layout. These are
 * eighteen views, including three CardViews, a platform ProgressBar and a Material
 * LinearProgressIndicator, a RecyclerView, a TabLayout and an appcompat Toolbar. Both inflate
 * overloads build the view tree and hand its root to bind. bind resolves each ID in a fixed order
 * and throws at the first view it cannot find. When all eighteen views are found, bind passes them
 * with the root to the private constructor. The binding owns no state beyond these final
 * references, and getRoot exposes the root for the caller to install as the fragment's view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentTranchesOrzuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every other field, it is found by searching under rootView, so its depth in the layout,
   * for instance inside the toolbar, does not affect lookup.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button buttonToRepay;

  /**
   * cardView, cardView1 and cardView2 come from three distinct IDs, and each must be present or
   * bind throws.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView dateOfScheduledRedemption;

  @NonNull
  public final ImageView imgInfoTranche;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView paidOut;

  /**
   * This is a platform ProgressBar, while progressSumTranche below is a Material
   * LinearProgressIndicator; each lookup is typed to match its field, so changing a view's class
   * in the layout means changing the field type too.
   */
  @NonNull
  public final ProgressBar progressBarPlanOpers;

  @NonNull
  public final LinearProgressIndicator progressSumTranche;

  @NonNull
  public final TextView remainderOfTranch;

  @NonNull
  public final RecyclerView rvPlanOpers;

  @NonNull
  public final TextView sumOfScheduledRedemption;

  /**
   * The resource ID is tabLayout in camel case, unlike the other IDs here, and the lookup in bind
   * must use exactly that name.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textPenalty;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the order of the arguments bind passes; several parameters share a
   * type (TextView, CardView), so a swap would compile and silently bind the wrong view.
   */
  private FragmentTranchesOrzuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button buttonToRepay, @NonNull CardView cardView,
      @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull TextView dateOfScheduledRedemption, @NonNull ImageView imgInfoTranche,
      @NonNull LinearLayout linearContainer, @NonNull TextView paidOut,
      @NonNull ProgressBar progressBarPlanOpers,
      @NonNull LinearProgressIndicator progressSumTranche, @NonNull TextView remainderOfTranch,
      @NonNull RecyclerView rvPlanOpers, @NonNull TextView sumOfScheduledRedemption,
      @NonNull TabLayout tabLayout, @NonNull TextView textPenalty, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonToRepay = buttonToRepay;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.dateOfScheduledRedemption = dateOfScheduledRedemption;
    this.imgInfoTranche = imgInfoTranche;
    this.linearContainer = linearContainer;
    this.paidOut = paidOut;
    this.progressBarPlanOpers = progressBarPlanOpers;
    this.progressSumTranche = progressSumTranche;
    this.remainderOfTranch = remainderOfTranch;
    this.rvPlanOpers = rvPlanOpers;
    this.sumOfScheduledRedemption = sumOfScheduledRedemption;
    this.tabLayout = tabLayout;
    this.textPenalty = textPenalty;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranchesOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranchesOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters during inflation; attachment happens
    // below, and attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_tranches_orzu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranchesOrzuBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each step stores the ID before the lookup, so after a break id holds the ID of the first
    // absent view; the eighteen checks run in field order and stop at the first failure.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_to_repay;
      Button buttonToRepay = ViewBindings.findChildViewById(rootView, id);
      if (buttonToRepay == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.date_of_scheduled_redemption;
      TextView dateOfScheduledRedemption = ViewBindings.findChildViewById(rootView, id);
      if (dateOfScheduledRedemption == null) {
        break missingId;
      }

      id = R.id.img_info_tranche;
      ImageView imgInfoTranche = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoTranche == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.paid_out;
      TextView paidOut = ViewBindings.findChildViewById(rootView, id);
      if (paidOut == null) {
        break missingId;
      }

      id = R.id.progress_bar_plan_opers;
      ProgressBar progressBarPlanOpers = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPlanOpers == null) {
        break missingId;
      }

      id = R.id.progress_sum_tranche;
      LinearProgressIndicator progressSumTranche = ViewBindings.findChildViewById(rootView, id);
      if (progressSumTranche == null) {
        break missingId;
      }

      id = R.id.remainder_of_tranch;
      TextView remainderOfTranch = ViewBindings.findChildViewById(rootView, id);
      if (remainderOfTranch == null) {
        break missingId;
      }

      id = R.id.rv_plan_opers;
      RecyclerView rvPlanOpers = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanOpers == null) {
        break missingId;
      }

      id = R.id.sum_of_scheduled_redemption;
      TextView sumOfScheduledRedemption = ViewBindings.findChildViewById(rootView, id);
      if (sumOfScheduledRedemption == null) {
        break missingId;
      }

      // Example: if the layout renamed this ID, the lookup returns null, bind breaks here, and the
      // exception message ends with the resource name for tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_penalty;
      TextView textPenalty = ViewBindings.findChildViewById(rootView, id);
      if (textPenalty == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentTranchesOrzuBinding((ConstraintLayout) rootView, backButton,
          buttonToRepay, cardView, cardView1, cardView2, dateOfScheduledRedemption, imgInfoTranche,
          linearContainer, paidOut, progressBarPlanOpers, progressSumTranche, remainderOfTranch,
          rvPlanOpers, sumOfScheduledRedemption, tabLayout, textPenalty, title, toolbar);
    }
    // getResourceName yields a "package:id/entry" string, so the message names the view rather
    // than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
