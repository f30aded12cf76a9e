/*
 * Binds the views of the fragment_wallet_replenishing layout to typed final fields so callers can
 * use them without repeated lookups. Creation always ends in bind: the inflate overloads build the
 * view tree and then pass its root to bind. bind looks up each required id below the root in a
 * fixed order, and only if all are found does it call the private constructor. If any id is
 * absent, no binding is made and a NullPointerException names the first missing id. After
 * creation, an instance only holds references and has no other state.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import ru.torronor.torronor.megafon.R;

public final class FragmentWalletReplenishingBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is typed as LinearLayout because bind casts the root it receives
   * to that type, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonPaymentOrzu;

  @NonNull
  public final FrameLayout cleanBtn;

  @NonNull
  public final TextView commissionValueOrzu;

  @NonNull
  public final TextView dateRedemption;

  @NonNull
  public final LinearLayout linearDateRedemption;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final LinearLayout linearOrzu;

  @NonNull
  public final TextView monthlyPayment;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final CardView phoneLinearResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarPay;

  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final TextInputEditText valueEditText;

  @NonNull
  public final TextView valueHintText;

  @NonNull
  public final CardView valueLinearResult;

  @NonNull
  public final TextView valueMaskText;

  @NonNull
  public final ProgressBar valueMessageProgress;

  @NonNull
  public final TextView valueMessageText;

  @NonNull
  public final SpringDotsIndicator viewPagerIndicator;

  private FragmentWalletReplenishingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull Button buttonPaymentOrzu,
      @NonNull FrameLayout cleanBtn, @NonNull TextView commissionValueOrzu,
      @NonNull TextView dateRedemption, @NonNull LinearLayout linearDateRedemption,
      @NonNull LinearLayout linearMonthlyPayment, @NonNull LinearLayout linearOrzu,
      @NonNull TextView monthlyPayment, @NonNull ViewPager2 paymentWayViewPager,
      @NonNull TextInputEditText phoneEditText, @NonNull CardView phoneLinearResult,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarPay,
      @NonNull RecyclerView rvLoanCondition, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView totalAmountCredit, @NonNull TextInputEditText valueEditText,
      @NonNull TextView valueHintText, @NonNull CardView valueLinearResult,
      @NonNull TextView valueMaskText, @NonNull ProgressBar valueMessageProgress,
      @NonNull TextView valueMessageText, @NonNull SpringDotsIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.cleanBtn = cleanBtn;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
    this.monthlyPayment = monthlyPayment;
    this.paymentWayViewPager = paymentWayViewPager;
    this.phoneEditText = phoneEditText;
    this.phoneLinearResult = phoneLinearResult;
    this.progressBar = progressBar;
    this.progressBarPay = progressBarPay;
    this.rvLoanCondition = rvLoanCondition;
    this.title = title;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.valueEditText = valueEditText;
    this.valueHintText = valueHintText;
    this.valueLinearResult = valueLinearResult;
    this.valueMaskText = valueMaskText;
    this.valueMessageProgress = valueMessageProgress;
    this.valueMessageText = valueMessageText;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * Returns the same LinearLayout passed to bind, so a fragment can return it as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout params from the XML therefore
   * have no parent to resolve against until someone adds the view.
   */
  @NonNull
  public static FragmentWalletReplenishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the layout params for the root. When attachToParent is true,
   * parent must also be non-null, because it is dereferenced to add the view.
   */
  @NonNull
  public static FragmentWalletReplenishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that the call returns the layout's own root rather
    // than the parent. bind needs that root to find the child ids, and the adding is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_wallet_replenishing, parent, false);
    // Attaching happens after inflation but before bind. A failed bind therefore still leaves the
    // view added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that must be the root of this layout: a LinearLayout with every required id
   * among its descendants. It fails on the first lookup that comes back null, so callers never
   * receive a partly filled binding.
   */
  @NonNull
  public static FragmentWalletReplenishingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets one shared failure path below serve every lookup. The success path
    // returns from inside the block, so the code after the block runs only after a break.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if both button and title are absent, button is checked first, so its name
      // appears in the error.
      id = R.id.back_button;
      // findChildViewById searches the descendants of rootView for this id, and the result is cast
      // to the declared type. A view with the right id but a different class would fail on that
      // cast, not on the null check.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      // A null here means the layout no longer contains this id, for example after a layout edit.
      // The check keeps the @NonNull promise on the field.
      if (backButton == null) {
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

      id = R.id.clean_btn;
      FrameLayout cleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanBtn == null) {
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

      id = R.id.payment_way_view_pager;
      ViewPager2 paymentWayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayViewPager == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      TextInputEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_linear_result;
      CardView phoneLinearResult = ViewBindings.findChildViewById(rootView, id);
      if (phoneLinearResult == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_pay;
      ProgressBar progressBarPay = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPay == null) {
        break missingId;
      }

      id = R.id.rv_loan_condition;
      RecyclerView rvLoanCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanCondition == null) {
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

      id = R.id.total_amount_credit;
      TextView totalAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountCredit == null) {
        break missingId;
      }

      id = R.id.value_edit_text;
      TextInputEditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.value_hint_text;
      TextView valueHintText = ViewBindings.findChildViewById(rootView, id);
      if (valueHintText == null) {
        break missingId;
      }

      id = R.id.value_linear_result;
      CardView valueLinearResult = ViewBindings.findChildViewById(rootView, id);
      if (valueLinearResult == null) {
        break missingId;
      }

      id = R.id.value_mask_text;
      TextView valueMaskText = ViewBindings.findChildViewById(rootView, id);
      if (valueMaskText == null) {
        break missingId;
      }

      id = R.id.value_message_progress;
      ProgressBar valueMessageProgress = ViewBindings.findChildViewById(rootView, id);
      if (valueMessageProgress == null) {
        break missingId;
      }

      id = R.id.value_message_text;
      TextView valueMessageText = ViewBindings.findChildViewById(rootView, id);
      if (valueMessageText == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      // This is the last required lookup. Reaching the return below means all 26 views were found.
      SpringDotsIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Passing a different root, or
      // a view from another layout, fails here with a ClassCastException, even when all the ids
      // were found.
      return new FragmentWalletReplenishingBinding((LinearLayout) rootView, backButton, button,
          buttonPaymentOrzu, cleanBtn, commissionValueOrzu, dateRedemption, linearDateRedemption,
          linearMonthlyPayment, linearOrzu, monthlyPayment, paymentWayViewPager, phoneEditText,
          phoneLinearResult, progressBar, progressBarPay, rvLoanCondition, title, toolbar,
          totalAmountCredit, valueEditText, valueHintText, valueLinearResult, valueMaskText,
          valueMessageProgress, valueMessageText, viewPagerIndicator);
    }
    // Reached only through a break. id holds the first missing id, and getResourceName turns it
    // into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not a checked exception, so callers of inflate and bind have
    // nothing to declare. A missing view shows up at runtime during creation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
