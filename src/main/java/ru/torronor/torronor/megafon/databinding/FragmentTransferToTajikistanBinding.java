/*
 * Holds direct references to the views of the fragment_transfer_to_tajikistan layout, including
 * the custom MoneyTextField and PhoneNumberTextField inputs and a nested binding for the included
 * toolbar. inflate builds the tree from that layout and passes the root to bind. bind resolves 26
 * child IDs in a fixed order, wraps the toolbar view in LayoutBaseToolbarBinding, and only then
 * calls the private constructor. A missing child ends binding with a NullPointerException naming
 * its resource ID, so an instance exists only when every lookup succeeded.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.wallet.common.view.MoneyTextField;
import ru.torronor.torronor.megafon.wallet.common.view.PhoneNumberTextField;

/**
 * A view binding that caches view references for the fragment_transfer_to_tajikistan layout.
 */
public final class FragmentTransferToTajikistanBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts its argument to ConstraintLayout before storing it here,
   * and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MoneyTextField amount1Container;

  @NonNull
  public final MoneyTextField amount2Container;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView cameraButton;

  @NonNull
  public final FrameLayout cardClearBtn;

  @NonNull
  public final TextInputEditText cardNumber;

  /**
   * A ConstraintLayout of its own inside the root, found by its own ID and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout cardNumberContainer;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextView cardNumberValidationStatus;

  @NonNull
  public final ProgressBar cardProgressBar;

  @NonNull
  public final TextView commission;

  @NonNull
  public final ImageView commissionInfoIcon;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * Not a view but the binding object built for the included toolbar; the toolbar's inner views
   * are reached through it rather than through fields of this class.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView paymentAmountValidationStatus;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  @NonNull
  public final PhoneNumberTextField phoneNumberContainer;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView rateValue;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Comes after wormDotsIndicator, like progressBar below, in the fields, the constructor
   * parameters and the lookup sequence; bind's constructor call passes arguments by position, so
   * any new field must keep those lists in step.
   */
  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reachable only from bind, which has null-checked every view and built the toolbar binding
   * before calling it; no checks are repeated here.
   */
  private FragmentTransferToTajikistanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoneyTextField amount1Container, @NonNull MoneyTextField amount2Container,
      @NonNull Button button, @NonNull ImageView cameraButton, @NonNull FrameLayout cardClearBtn,
      @NonNull TextInputEditText cardNumber, @NonNull ConstraintLayout cardNumberContainer,
      @NonNull TextInputLayout cardNumberLayout, @NonNull TextView cardNumberValidationStatus,
      @NonNull ProgressBar cardProgressBar, @NonNull TextView commission,
      @NonNull ImageView commissionInfoIcon, @NonNull TextView commissionValue,
      @NonNull FrameLayout frameLayout2, @NonNull LayoutBaseToolbarBinding includedToolbar,
      @NonNull LinearLayout info, @NonNull RelativeLayout infoContainer,
      @NonNull ImageView infoIcon, @NonNull TextView paymentAmountValidationStatus,
      @NonNull ViewPager2 paymentWayViewPager, @NonNull PhoneNumberTextField phoneNumberContainer,
      @NonNull TextView rate, @NonNull TextView rateValue,
      @NonNull WormDotsIndicator wormDotsIndicator, @NonNull LinearLayout containerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amount1Container = amount1Container;
    this.amount2Container = amount2Container;
    this.button = button;
    this.cameraButton = cameraButton;
    this.cardClearBtn = cardClearBtn;
    this.cardNumber = cardNumber;
    this.cardNumberContainer = cardNumberContainer;
    this.cardNumberLayout = cardNumberLayout;
    this.cardNumberValidationStatus = cardNumberValidationStatus;
    this.cardProgressBar = cardProgressBar;
    this.commission = commission;
    this.commissionInfoIcon = commissionInfoIcon;
    this.commissionValue = commissionValue;
    this.frameLayout2 = frameLayout2;
    this.includedToolbar = includedToolbar;
    this.info = info;
    this.infoContainer = infoContainer;
    this.infoIcon = infoIcon;
    this.paymentAmountValidationStatus = paymentAmountValidationStatus;
    this.paymentWayViewPager = paymentWayViewPager;
    this.phoneNumberContainer = phoneNumberContainer;
    this.rate = rate;
    this.rateValue = rateValue;
    this.wormDotsIndicator = wormDotsIndicator;
    this.containerView = containerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; the tree is not re-created.
    return rootView;
  }

  @NonNull
  public static FragmentTransferToTajikistanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, leaving the returned root detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferToTajikistanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false so the inflater returns the layout's own root instead of
    // the parent; a given parent still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_transfer_to_tajikistan, parent, false);
    // Attaching is done by hand here; with attachToParent true and a null parent, parent.addView
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferToTajikistanBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it holds the ID of the first view that was not
    // found.
    int id;
    // Labeled block acting as one failure exit: every break skips the constructor call and reaches
    // the exception after the block.
    missingId: {
      id = R.id.amount1_container;
      // The generic result is cast to MoneyTextField on assignment, so a view of another class
      // under this ID throws a ClassCastException rather than returning null.
      MoneyTextField amount1Container = ViewBindings.findChildViewById(rootView, id);
      if (amount1Container == null) {
        break missingId;
      }

      id = R.id.amount2_container;
      MoneyTextField amount2Container = ViewBindings.findChildViewById(rootView, id);
      if (amount2Container == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.camera_button;
      ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.card_clear_btn;
      FrameLayout cardClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardClearBtn == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextInputEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_container;
      ConstraintLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.card_number_layout;
      TextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.card_number_validation_status;
      TextView cardNumberValidationStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberValidationStatus == null) {
        break missingId;
      }

      id = R.id.card_progress_bar;
      ProgressBar cardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardProgressBar == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.commission_info_icon;
      ImageView commissionInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (commissionInfoIcon == null) {
        break missingId;
      }

      id = R.id.commission_value;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // Fetched as a plain View, since it is handed to another binding class rather than used as a
      // widget here.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested binding is created right after the null check, so it is ready for the
      // constructor call and is built before any later lookup in this layout runs.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      // id is reassigned here, so a failure from this point on names info or a later view, not the
      // toolbar.
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.payment_amount_validation_status;
      TextView paymentAmountValidationStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountValidationStatus == null) {
        break missingId;
      }

      id = R.id.payment_way_view_pager;
      ViewPager2 paymentWayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayViewPager == null) {
        break missingId;
      }

      id = R.id.phone_number_container;
      PhoneNumberTextField phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_value;
      TextView rateValue = ViewBindings.findChildViewById(rootView, id);
      if (rateValue == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means all 26 IDs resolved.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point, so a root of another type gets
      // through every lookup and then throws a ClassCastException.
      return new FragmentTransferToTajikistanBinding((ConstraintLayout) rootView, amount1Container,
          amount2Container, button, cameraButton, cardClearBtn, cardNumber, cardNumberContainer,
          cardNumberLayout, cardNumberValidationStatus, cardProgressBar, commission,
          commissionInfoIcon, commissionValue, frameLayout2, binding_includedToolbar, info,
          infoContainer, infoIcon, paymentAmountValidationStatus, paymentWayViewPager,
          phoneNumberContainer, rate, rateValue, wormDotsIndicator, containerView, progressBar);
    }
    // getResourceName turns the failing int ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so it also reaches callers of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
