/*
 * Holds the root LinearLayout of R.layout.fragment_create_orzu and eleven views found under it,
 * each kept as a final, non-null field so callers need no further findViewById calls. Both inflate
 * overloads end in bind. bind resolves every required id in a fixed order and then either builds
 * the binding or throws, naming the first id it could not find. Nothing is reassigned after
 * construction, so the fields stay valid for as long as the inflated hierarchy is used.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import ru.torronor.torronor.megafon.R;

public final class FragmentCreateOrzuBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is how the ViewBinding contract hands the
   * hierarchy back, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView dateRedemption;

  @NonNull
  public final ImageView imgClose;

  /**
   * The code types this id as a TextView even though the name suggests a layout. The XML view must
   * be a TextView or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView linearDateRedemption;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final TextView monthlyPayment;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Private so that bind is the only source of instances, which means every argument has already
   * been checked for null.
   */
  private FragmentCreateOrzuBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull Button button, @NonNull TextView commissionValue, @NonNull TextView dateRedemption, @NonNull ImageView imgClose, @NonNull TextView linearDateRedemption, @NonNull LinearLayout linearMonthlyPayment, @NonNull TextView monthlyPayment, @NonNull ViewPager2 paymentWayViewPager, @NonNull TextView totalAmountCredit, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.commissionValue = commissionValue;
    this.dateRedemption = dateRedemption;
    this.imgClose = imgClose;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.monthlyPayment = monthlyPayment;
    this.paymentWayViewPager = paymentWayViewPager;
    this.totalAmountCredit = totalAmountCredit;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the layout's root element are not turned into
    // layout params. Use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than the parent. The
    // parent only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_create_orzu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateOrzuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching. Any break therefore leaves id holding the
    // first missing view, and control falls through to the throw after the block.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.commission_value;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

      id = R.id.date_redemption;
      TextView dateRedemption = ViewBindings.findChildViewById(rootView, id);
      if (dateRedemption == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linear_date_redemption;
      TextView linearDateRedemption = ViewBindings.findChildViewById(rootView, id);
      if (linearDateRedemption == null) {
        break missingId;
      }

      id = R.id.linear_monthly_payment;
      LinearLayout linearMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.monthly_payment;
      TextView monthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPayment == null) {
        break missingId;
      }

      id = R.id.payment_way_view_pager;
      ViewPager2 paymentWayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayViewPager == null) {
        break missingId;
      }

      id = R.id.total_amount_credit;
      TextView totalAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountCredit == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast assumes the layout's root element
      // is a LinearLayout.
      return new FragmentCreateOrzuBinding((LinearLayout) rootView, backButton, button, commissionValue, dateRedemption, imgClose, linearDateRedemption, linearMonthlyPayment, monthlyPayment, paymentWayViewPager, totalAmountCredit, wormDotsIndicator);
    }
    // Example: if commission_value is absent, back_button and button resolve first, id is
    // R.id.commission_value at the break, and the message ends in id/commission_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
