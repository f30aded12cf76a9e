/*
 * Binds the views of the fragment_wallet_settings layout, including one included sub-layout, to
 * typed final fields. The inflate overloads build the tree and pass its root to bind. bind checks
 * each required id in a fixed order, then calls the private constructor only if all are present.
 * The included toolbar is stored as its own nested binding, built from the found view, rather than
 * as a plain view. A missing id stops creation with a NullPointerException naming the first id not
 * found.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentWalletSettingsBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountBalanceAndExpenses;

  @NonNull
  public final SwitchCompat balanceHideSwitch;

  @NonNull
  public final FrameLayout balanceSwitcherContainer;

  @NonNull
  public final SwitchCompat bioSwitch;

  @NonNull
  public final RelativeLayout changePin;

  @NonNull
  public final LinearLayout hideAccountBalanceAndExpenses;

  @NonNull
  public final TextView hideAccountBalanceAndExpensesTitle;

  @NonNull
  public final TextView hideBalanceAndExpenseDescription;

  @NonNull
  public final ImageView hideBalanceIcon;

  /**
   * Holds a nested binding instead of a View, so the toolbar's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final TextView notifSettings;

  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final ImageView pinCode;

  @NonNull
  public final ImageView pinCodeBiometric;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final FrameLayout switcherContainer;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final TextView wallpaperText;

  /**
   * Only bind calls this, after every lookup has succeeded. That is why no field can be null.
   */
  private FragmentWalletSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountBalanceAndExpenses, @NonNull SwitchCompat balanceHideSwitch,
      @NonNull FrameLayout balanceSwitcherContainer, @NonNull SwitchCompat bioSwitch,
      @NonNull RelativeLayout changePin, @NonNull LinearLayout hideAccountBalanceAndExpenses,
      @NonNull TextView hideAccountBalanceAndExpensesTitle,
      @NonNull TextView hideBalanceAndExpenseDescription, @NonNull ImageView hideBalanceIcon,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull TextView notifSettings,
      @NonNull RelativeLayout notification, @NonNull ImageView pinCode,
      @NonNull ImageView pinCodeBiometric, @NonNull TextView settingTitle,
      @NonNull FrameLayout switcherContainer, @NonNull LinearLayout themeLayout,
      @NonNull TextView wallpaperText) {
    this.rootView = rootView;
    this.accountBalanceAndExpenses = accountBalanceAndExpenses;
    this.balanceHideSwitch = balanceHideSwitch;
    this.balanceSwitcherContainer = balanceSwitcherContainer;
    this.bioSwitch = bioSwitch;
    this.changePin = changePin;
    this.hideAccountBalanceAndExpenses = hideAccountBalanceAndExpenses;
    this.hideAccountBalanceAndExpensesTitle = hideAccountBalanceAndExpensesTitle;
    this.hideBalanceAndExpenseDescription = hideBalanceAndExpenseDescription;
    this.hideBalanceIcon = hideBalanceIcon;
    this.includedToolbar = includedToolbar;
    this.notifSettings = notifSettings;
    this.notification = notification;
    this.pinCode = pinCode;
    this.pinCodeBiometric = pinCodeBiometric;
    this.settingTitle = settingTitle;
    this.switcherContainer = switcherContainer;
    this.themeLayout = themeLayout;
    this.wallpaperText = wallpaperText;
  }

  /**
   * Returns the ConstraintLayout given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent. The result must be added to a container before it is shown.
   */
  @NonNull
  public static FragmentWalletSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentWalletSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root, which bind needs.
    // Attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_wallet_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. It checks the required ids one by one and reports the first
   * missing one, so a binding is either complete or never returned.
   */
  @NonNull
  public static FragmentWalletSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label gives all the lookups one failure path after the block. A successful run returns
    // from inside it.
    missingId: {
      id = R.id.account_balance_and_expenses;
      TextView accountBalanceAndExpenses = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceAndExpenses == null) {
        break missingId;
      }

      id = R.id.balance_hide_switch;
      SwitchCompat balanceHideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (balanceHideSwitch == null) {
        break missingId;
      }

      id = R.id.balance_switcher_container;
      FrameLayout balanceSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceSwitcherContainer == null) {
        break missingId;
      }

      id = R.id.bio_switch;
      SwitchCompat bioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bioSwitch == null) {
        break missingId;
      }

      id = R.id.change_pin;
      RelativeLayout changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.hide_account_balance_and_expenses;
      LinearLayout hideAccountBalanceAndExpenses = ViewBindings.findChildViewById(rootView, id);
      if (hideAccountBalanceAndExpenses == null) {
        break missingId;
      }

      id = R.id.hide_account_balance_and_expenses_title;
      TextView hideAccountBalanceAndExpensesTitle = ViewBindings.findChildViewById(rootView, id);
      if (hideAccountBalanceAndExpensesTitle == null) {
        break missingId;
      }

      id = R.id.hide_balance_and_expense_description;
      TextView hideBalanceAndExpenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (hideBalanceAndExpenseDescription == null) {
        break missingId;
      }

      id = R.id.hide_balance_icon;
      ImageView hideBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideBalanceIcon == null) {
        break missingId;
      }

      // id is updated before each lookup so that a break leaves the failing id for the error
      // message.
      id = R.id.included_toolbar;
      // This lookup is typed as a plain View because the included layout's root is handed on to
      // another binding, not used directly.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested bind runs immediately after its root is found and before the later ids are
      // checked. Anything it throws therefore comes out of this bind before those checks.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.notif_settings;
      TextView notifSettings = ViewBindings.findChildViewById(rootView, id);
      if (notifSettings == null) {
        break missingId;
      }

      id = R.id.notification;
      RelativeLayout notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.pin_code;
      ImageView pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.pin_code_biometric;
      ImageView pinCodeBiometric = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeBiometric == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.switcher_container;
      FrameLayout switcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (switcherContainer == null) {
        break missingId;
      }

      id = R.id.theme_layout;
      LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.wallpaper_text;
      TextView wallpaperText = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperText == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the root element of the layout. A root of another type
      // fails here even when every id was found.
      return new FragmentWalletSettingsBinding((ConstraintLayout) rootView, accountBalanceAndExpenses,
          balanceHideSwitch, balanceSwitcherContainer, bioSwitch, changePin,
          hideAccountBalanceAndExpenses, hideAccountBalanceAndExpensesTitle,
          hideBalanceAndExpenseDescription, hideBalanceIcon, binding_includedToolbar, notifSettings,
          notification, pinCode, pinCodeBiometric, settingTitle, switcherContainer, themeLayout,
          wallpaperText);
    }
    // Reached only after a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
