/*
 * Binds the views of the fragment_repeat_payment layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload reads the layout and passes its root to
 * bind. bind looks up thirty-one child views by ID in a fixed order and builds the binding only
 * when every one is found. The first missing view ends the search and raises a
 * NullPointerException naming its resource ID, so a half-filled binding is never returned. The
 * root must itself be a ConstraintLayout, because bind casts it to that type before calling the
 * private constructor.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

/**
 * Holds one final reference per looked-up view. The constructor is private, so instances come only
 * from bind, and each field is set once and never reassigned.
 */
public final class FragmentRepeatPaymentBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, kept private and exposed only through getRoot. It is the same
   * object that was passed into bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceValue;

  /**
   * Uses the generic layout ID button, which bind resolves from R.id.button like every other
   * field.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonPaymentOrzu;

  @NonNull
  public final TextView commentValue;

  @NonNull
  public final RelativeLayout commissionContainer;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView commissionValueOrzu;

  @NonNull
  public final TextView dateRedemption;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout linearDateRedemption;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final LinearLayout linearOrzu;

  @NonNull
  public final TextView monthlyPayment;

  /**
   * Declared as a plain EditText, so any EditText subclass under R.id.payment_amount satisfies
   * bind.
   */
  @NonNull
  public final EditText paymentAmount;

  @NonNull
  public final TextInputLayout paymentAmountLayout;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  /**
   * A separate ProgressBar from progressBar below, with its own ID, pre_check_progress_bar. Both
   * must exist in the layout.
   */
  @NonNull
  public final ProgressBar preCheckProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Unlike paymentAmount, this is typed as TextInputEditText. A view of another class under
   * R.id.receiver_number makes bind fail with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public final TextInputEditText receiverNumber;

  @NonNull
  public final TextInputLayout receiverNumberLayout;

  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final ImageView vendorImage;

  /**
   * Comes from an external indicator library. Its view is found under R.id.worm_dots_indicator and
   * cast to this class, like the other fields.
   */
  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Stores each argument without checks. The NonNull guarantees depend on bind having rejected
   * every null lookup before it gets here.
   */
  private FragmentRepeatPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView addressValue, @NonNull ImageButton backButton, @NonNull TextView balance,
      @NonNull TextView balanceValue, @NonNull Button button, @NonNull Button buttonPaymentOrzu,
      @NonNull TextView commentValue, @NonNull RelativeLayout commissionContainer,
      @NonNull TextView commissionValue, @NonNull TextView commissionValueOrzu,
      @NonNull TextView dateRedemption, @NonNull ImageButton infoButton,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout linearDateRedemption,
      @NonNull LinearLayout linearMonthlyPayment, @NonNull LinearLayout linearOrzu,
      @NonNull TextView monthlyPayment, @NonNull EditText paymentAmount,
      @NonNull TextInputLayout paymentAmountLayout, @NonNull ViewPager2 paymentWayViewPager,
      @NonNull ProgressBar preCheckProgressBar, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText receiverNumber, @NonNull TextInputLayout receiverNumberLayout,
      @NonNull RecyclerView rvLoanCondition, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView totalAmountCredit, @NonNull ImageView vendorImage,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.address = address;
    this.addressValue = addressValue;
    this.backButton = backButton;
    this.balance = balance;
    this.balanceValue = balanceValue;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.commentValue = commentValue;
    this.commissionContainer = commissionContainer;
    this.commissionValue = commissionValue;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.infoButton = infoButton;
    this.infoContainer = infoContainer;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
    this.monthlyPayment = monthlyPayment;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentWayViewPager = paymentWayViewPager;
    this.preCheckProgressBar = preCheckProgressBar;
    this.progressBar = progressBar;
    this.receiverNumber = receiverNumber;
    this.receiverNumberLayout = receiverNumberLayout;
    this.rvLoanCondition = rvLoanCondition;
    this.title = title;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.vendorImage = vendorImage;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  /**
   * Returns the ConstraintLayout given to bind, which is the parent of every other field's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no container to be resolved
   * against. The root is not added anywhere.
   */
  @NonNull
  public static FragmentRepeatPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView throws a
   * NullPointerException. With a null parent and false, this behaves like the one-argument
   * overload.
   */
  @NonNull
  public static FragmentRepeatPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from
    // parent. It still returns the inflated root rather than parent, and that root is the view
    // bind must search.
    View root = inflater.inflate(R.layout.fragment_repeat_payment, parent, false);
    // Attachment is done by hand after inflation, so the same root is both added to parent and
    // returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here and attachToParent was true, root has already been added to parent.
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, as long as every required ID is below it.
   * ViewBindings.findChildViewById searches only the children of rootView and returns null when
   * none carries the ID. Example: if address through balance resolve but R.id.balance_value does
   * not, id still holds R.id.balance_value when the block is left, so the error names
   * balance_value.
   */
  @NonNull
  public static FragmentRepeatPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // The labeled block is the single exit for every failure. Breaking out reaches the throw,
    // while success returns from inside the block.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_value;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_payment_orzu;
      Button buttonPaymentOrzu = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentOrzu == null) {
        break missingId;
      }

      id = R.id.comment_value;
      TextView commentValue = ViewBindings.findChildViewById(rootView, id);
      if (commentValue == null) {
        break missingId;
      }

      id = R.id.commission_container;
      RelativeLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.commission_value;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

      id = R.id.commission_value_orzu;
      TextView commissionValueOrzu = ViewBindings.findChildViewById(rootView, id);
      if (commissionValueOrzu == null) {
        break missingId;
      }

      id = R.id.date_redemption;
      TextView dateRedemption = ViewBindings.findChildViewById(rootView, id);
      if (dateRedemption == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The three linear_ containers are checked one after another. Any of them missing stops the
      // lookup before monthly_payment is tried.
      id = R.id.linear_date_redemption;
      LinearLayout linearDateRedemption = ViewBindings.findChildViewById(rootView, id);
      if (linearDateRedemption == null) {
        break missingId;
      }

      id = R.id.linear_monthly_payment;
      LinearLayout linearMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.linear_orzu;
      LinearLayout linearOrzu = ViewBindings.findChildViewById(rootView, id);
      if (linearOrzu == null) {
        break missingId;
      }

      id = R.id.monthly_payment;
      TextView monthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPayment == null) {
        break missingId;
      }

      // The assignment casts to EditText. A view of another class under this ID fails here with a
      // ClassCastException instead of yielding null.
      id = R.id.payment_amount;
      EditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      TextInputLayout paymentAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.payment_way_view_pager;
      ViewPager2 paymentWayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayViewPager == null) {
        break missingId;
      }

      id = R.id.pre_check_progress_bar;
      ProgressBar preCheckProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (preCheckProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast to TextInputEditText is stricter than the EditText cast for payment_amount just
      // above.
      id = R.id.receiver_number;
      TextInputEditText receiverNumber = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumber == null) {
        break missingId;
      }

      id = R.id.receiver_number_layout;
      TextInputLayout receiverNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumberLayout == null) {
        break missingId;
      }

      id = R.id.rv_loan_condition;
      RecyclerView rvLoanCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanCondition == null) {
        break missingId;
      }

      // If title appears more than once under rootView, the first match in child order is taken.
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

      id = R.id.total_amount_credit;
      TextView totalAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountCredit == null) {
        break missingId;
      }

      id = R.id.vendor_image;
      ImageView vendorImage = ViewBindings.findChildViewById(rootView, id);
      if (vendorImage == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all thirty-one IDs resolved.
      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is only checked here. A root of another type passes every
      // lookup and then fails with a ClassCastException instead of the missing-view message.
      return new FragmentRepeatPaymentBinding((ConstraintLayout) rootView, address, addressValue,
          backButton, balance, balanceValue, button, buttonPaymentOrzu, commentValue,
          commissionContainer, commissionValue, commissionValueOrzu, dateRedemption, infoButton,
          infoContainer, linearDateRedemption, linearMonthlyPayment, linearOrzu, monthlyPayment,
          paymentAmount, paymentAmountLayout, paymentWayViewPager, preCheckProgressBar, progressBar,
          receiverNumber, receiverNumberLayout, rvLoanCondition, title, toolbar, totalAmountCredit,
          vendorImage, wormDotsIndicator);
    }
    // Reached only after a break, so id holds the ID of the lookup that failed. getResourceName
    // turns it into a qualified name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals an absent view. Callers can tell which view failed only from
    // the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
