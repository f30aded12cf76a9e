/*
 * Gives typed, named access to the views of the transfer fragment's layout. Callers either inflate
 * the layout through one of the inflate methods, which hand the new root to bind, or pass an
 * already inflated root straight to bind. bind looks up each child by resource id in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. Otherwise it
 * passes every found view to the private constructor. The instance only stores final references
 * fixed at bind time and does no lookups afterwards.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * View binding for the transfer fragment layout.
 * It represents a view and provides access to its children via fields of its instance.
 */
public final class FragmentTransferBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root it receives to ConstraintLayout
   * to fill this field, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's MoneyTextField; bind assigns whatever view carries this id, so a view of
   * another class under the id fails with a ClassCastException rather than the missing-view
   * exception.
   */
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
  public final LinearLayout commissionContainer;

  @NonNull
  public final ImageView commissionInfoIcon;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Not a view but a nested binding built from the included layout's root, so toolbar children are
   * reached through this object's own fields.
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
  public final TextView nameValidationStatus;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  @NonNull
  public final PhoneNumberTextField phoneNumberContainer;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView rateValue;

  @NonNull
  public final EditText receiverName;

  @NonNull
  public final FrameLayout receiverNameClearBtn;

  @NonNull
  public final TextInputLayout receiverNameContainer;

  @NonNull
  public final RelativeLayout receiverNameLayout;

  @NonNull
  public final LinearLayout tranchesContainer;

  @NonNull
  public final TextView tranchesInfoText;

  @NonNull
  public final ImageView tranchesVendorIcon;

  @NonNull
  public final TextView tranchesVendorName;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument once into a
   * final field and checks nothing itself, relying on bind to have rejected every null lookup
   * first.
   */
  private FragmentTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MoneyTextField amount1Container, @NonNull MoneyTextField amount2Container,
      @NonNull Button button, @NonNull ImageView cameraButton, @NonNull FrameLayout cardClearBtn,
      @NonNull TextInputEditText cardNumber, @NonNull ConstraintLayout cardNumberContainer,
      @NonNull TextInputLayout cardNumberLayout, @NonNull TextView cardNumberValidationStatus,
      @NonNull ProgressBar cardProgressBar, @NonNull TextView commission,
      @NonNull LinearLayout commissionContainer, @NonNull ImageView commissionInfoIcon,
      @NonNull TextView commissionValue, @NonNull TextView errorMessageText,
      @NonNull FrameLayout frameLayout, @NonNull LayoutBaseToolbarBinding includedToolbar,
      @NonNull LinearLayout info, @NonNull RelativeLayout infoContainer,
      @NonNull ImageView infoIcon, @NonNull TextView nameValidationStatus,
      @NonNull ViewPager2 paymentWayViewPager, @NonNull PhoneNumberTextField phoneNumberContainer,
      @NonNull TextView rate, @NonNull TextView rateValue, @NonNull EditText receiverName,
      @NonNull FrameLayout receiverNameClearBtn, @NonNull TextInputLayout receiverNameContainer,
      @NonNull RelativeLayout receiverNameLayout, @NonNull LinearLayout tranchesContainer,
      @NonNull TextView tranchesInfoText, @NonNull ImageView tranchesVendorIcon,
      @NonNull TextView tranchesVendorName, @NonNull WormDotsIndicator wormDotsIndicator) {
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
    this.commissionContainer = commissionContainer;
    this.commissionInfoIcon = commissionInfoIcon;
    this.commissionValue = commissionValue;
    this.errorMessageText = errorMessageText;
    this.frameLayout = frameLayout;
    // Receives the nested binding that bind built, not the include's root view.
    this.includedToolbar = includedToolbar;
    this.info = info;
    this.infoContainer = infoContainer;
    this.infoIcon = infoIcon;
    this.nameValidationStatus = nameValidationStatus;
    this.paymentWayViewPager = paymentWayViewPager;
    this.phoneNumberContainer = phoneNumberContainer;
    this.rate = rate;
    this.rateValue = rateValue;
    this.receiverName = receiverName;
    this.receiverNameClearBtn = receiverNameClearBtn;
    this.receiverNameContainer = receiverNameContainer;
    this.receiverNameLayout = receiverNameLayout;
    this.tranchesContainer = tranchesContainer;
    this.tranchesInfoText = tranchesInfoText;
    this.tranchesVendorIcon = tranchesVendorIcon;
    this.tranchesVendorName = tranchesVendorName;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind received, after its cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true, because LayoutInflater
    // would then return the parent rather than the layout's own root, and bind must receive that
    // root; the parent is still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.fragment_transfer, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it by hand before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so the same lookups and failure rules as a direct
    // bind call apply.
    return bind(root);
  }

  /**
   * Accepts a root produced elsewhere, such as one a fragment already inflated; the root must be a
   * ConstraintLayout containing every id looked up below, or this method throws.
   */
  @NonNull
  public static FragmentTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is rewritten before each lookup, so when a break exits this labeled block it still holds
    // the id that failed; success returns from inside the block and never reaches the code after
    // it. For example, if both amount fields are found but the button is not, id equals
    // R.id.button at the break and the exception names that resource.
    missingId: {
      id = R.id.amount1_container;
      // findChildViewById returns null when no child under the root carries the id, and its
      // generic result is cast to the declared local type on assignment.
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
      // cardNumber must be a TextInputEditText while receiverName, looked up later, only needs to
      // be an EditText; changing either view's class in the layout needs a matching change here
      // and in the field type.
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

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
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

      id = R.id.error_message_text;
      TextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // The include is fetched as a plain View because only its id is needed here; its children
      // are bound separately by LayoutBaseToolbarBinding.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if any of them then fails, this nested binding is
      // discarded along with the rest when the exception is thrown.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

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

      id = R.id.name_validation_status;
      TextView nameValidationStatus = ViewBindings.findChildViewById(rootView, id);
      if (nameValidationStatus == null) {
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

      id = R.id.receiver_name;
      EditText receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiver_name_clear_btn;
      FrameLayout receiverNameClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameClearBtn == null) {
        break missingId;
      }

      id = R.id.receiver_name_container;
      TextInputLayout receiverNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameContainer == null) {
        break missingId;
      }

      id = R.id.receiver_name_layout;
      RelativeLayout receiverNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameLayout == null) {
        break missingId;
      }

      id = R.id.tranches_container;
      LinearLayout tranchesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tranchesContainer == null) {
        break missingId;
      }

      id = R.id.tranches_info_text;
      TextView tranchesInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tranchesInfoText == null) {
        break missingId;
      }

      id = R.id.tranches_vendor_icon;
      ImageView tranchesVendorIcon = ViewBindings.findChildViewById(rootView, id);
      if (tranchesVendorIcon == null) {
        break missingId;
      }

      id = R.id.tranches_vendor_name;
      TextView tranchesVendorName = ViewBindings.findChildViewById(rootView, id);
      if (tranchesVendorName == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      // Last lookup; the order of these checks only decides which id is reported when several
      // views are missing, not which views are required, since every one of them is.
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast throws ClassCastException
      // if the root is not a ConstraintLayout, a failure separate from the missing-view path
      // below.
      return new FragmentTransferBinding((ConstraintLayout) rootView, amount1Container,
          amount2Container, button, cameraButton, cardClearBtn, cardNumber, cardNumberContainer,
          cardNumberLayout, cardNumberValidationStatus, cardProgressBar, commission,
          commissionContainer, commissionInfoIcon, commissionValue, errorMessageText, frameLayout,
          binding_includedToolbar, info, infoContainer, infoIcon, nameValidationStatus,
          paymentWayViewPager, phoneNumberContainer, rate, rateValue, receiverName,
          receiverNameClearBtn, receiverNameContainer, receiverNameLayout, tranchesContainer,
          tranchesInfoText, tranchesVendorIcon, tranchesVendorName, wormDotsIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view in the layout instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps every public field non-null for the rest of the binding's
    // life, matching their @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
