/*
 * Declares the typed holder for the sixteen views of the fin_fragment_settings layout, on the
 * AndroidX data-binding runtime. A concrete subclass finds the views and passes them to the
 * protected constructor, which stores each in a public final field, and callers obtain instances
 * from inflate or bind. Overloads without a component argument use DataBindingUtil's default
 * component and forward to the overload that takes one, so every path ends in inflateInternal or
 * the inherited bind for the same layout id.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinFragmentSettingsBinding extends ViewDataBinding {
  /**
   * Four prefixes (changeEmailPhoneButton, changePinButton, licenseButton, supportCallButton) each
   * own a LinearLayout, an AppCompatImageView and a TextView.
   */
  @NonNull
  public final LinearLayout changeEmailPhoneButton;

  @NonNull
  public final AppCompatImageView changeEmailPhoneButtonIvArrow;

  @NonNull
  public final TextView changeEmailPhoneButtonTv;

  @NonNull
  public final LinearLayout changePinButton;

  @NonNull
  public final AppCompatImageView changePinButtonIvArrow;

  @NonNull
  public final TextView changePinButtonTv;

  /**
   * The emailCheck prefix instead groups a RelativeLayout, a ProgressBar and a SwitchCompat.
   */
  @NonNull
  public final RelativeLayout emailCheckButton;

  @NonNull
  public final ProgressBar emailCheckProgressBar;

  @NonNull
  public final SwitchCompat emailCheckSwitch;

  @NonNull
  public final LinearLayout licenseButton;

  @NonNull
  public final AppCompatImageView licenseButtonIvArrow;

  @NonNull
  public final TextView licenseButtonTv;

  @NonNull
  public final LinearLayout supportCallButton;

  @NonNull
  public final AppCompatImageView supportCallButtonIvArrow;

  @NonNull
  public final TextView supportCallButtonTv;

  @NonNull
  public final SwitchCompat touchIdSwitch;

  /**
   * Parameter types repeat: LinearLayout, AppCompatImageView and TextView four times each, and
   * SwitchCompat twice. The subclass call must therefore match this order exactly, because a swap
   * compiles but wires a field to the wrong view.
   */
  protected FinFragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout changeEmailPhoneButton, AppCompatImageView changeEmailPhoneButtonIvArrow,
      TextView changeEmailPhoneButtonTv, LinearLayout changePinButton,
      AppCompatImageView changePinButtonIvArrow, TextView changePinButtonTv,
      RelativeLayout emailCheckButton, ProgressBar emailCheckProgressBar,
      SwitchCompat emailCheckSwitch, LinearLayout licenseButton,
      AppCompatImageView licenseButtonIvArrow, TextView licenseButtonTv,
      LinearLayout supportCallButton, AppCompatImageView supportCallButtonIvArrow,
      TextView supportCallButtonTv, SwitchCompat touchIdSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeEmailPhoneButton = changeEmailPhoneButton;
    this.changeEmailPhoneButtonIvArrow = changeEmailPhoneButtonIvArrow;
    this.changeEmailPhoneButtonTv = changeEmailPhoneButtonTv;
    this.changePinButton = changePinButton;
    this.changePinButtonIvArrow = changePinButtonIvArrow;
    this.changePinButtonTv = changePinButtonTv;
    this.emailCheckButton = emailCheckButton;
    this.emailCheckProgressBar = emailCheckProgressBar;
    this.emailCheckSwitch = emailCheckSwitch;
    this.licenseButton = licenseButton;
    this.licenseButtonIvArrow = licenseButtonIvArrow;
    this.licenseButtonTv = licenseButtonTv;
    this.supportCallButton = supportCallButton;
    this.supportCallButtonIvArrow = supportCallButtonIvArrow;
    this.supportCallButtonTv = supportCallButtonTv;
    this.touchIdSwitch = touchIdSwitch;
  }

  @NonNull
  public static FinFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, reaching the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true; the explicit type argument
    // gives the result its type.
    return ViewDataBinding.<FinFragmentSettingsBinding>inflateInternal(inflater, R.layout.fin_fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach leaves the view without a parent, for the caller to place.
    return ViewDataBinding.<FinFragmentSettingsBinding>inflateInternal(inflater, R.layout.fin_fragment_settings, null, false, component);
  }

  public static FinFragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns the base type for this layout id, so the result is cast.
    return (FinFragmentSettingsBinding)bind(component, view, R.layout.fin_fragment_settings);
  }
}
