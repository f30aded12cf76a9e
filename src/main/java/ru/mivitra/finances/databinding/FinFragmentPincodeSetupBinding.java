/*
 * Declares the typed holder for the views of the fin_fragment_pincode_setup layout, built on the
 * AndroidX data-binding runtime. Its seven view fields are set once, through the protected
 * constructor, by a concrete subclass that has already found the views, and callers obtain
 * instances from inflate or bind. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the overload that takes one, so every path
 * reaches inflateInternal or the inherited bind with the same layout id.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;
import ru.mivitra.components.commons.view.indicator.CircleIndicator;
import ru.mivitra.torronor.shared.android.view.keyboard.DigitalKeyboard;

public abstract class FinFragmentPincodeSetupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout black;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView headText;

  @NonNull
  public final DigitalKeyboard keyboard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView questionText;

  /**
   * Arguments must arrive in exactly this order: three of them are TextView, so a swapped call
   * still compiles but wires the wrong view to the field.
   */
  protected FinFragmentPincodeSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout black, CircleIndicator circleIndicator, TextView commentText, TextView headText,
      DigitalKeyboard keyboard, ProgressBar progressBar, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.black = black;
    this.circleIndicator = circleIndicator;
    this.commentText = commentText;
    this.headText = headText;
    this.keyboard = keyboard;
    this.progressBar = progressBar;
    this.questionText = questionText;
  }

  @NonNull
  public static FinFragmentPincodeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentPincodeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true; the explicit type argument gives the result its type.
    return ViewDataBinding.<FinFragmentPincodeSetupBinding>inflateInternal(inflater, R.layout.fin_fragment_pincode_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentPincodeSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentPincodeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the inflated view has no parent, so the caller must add it
    // to a container.
    return ViewDataBinding.<FinFragmentPincodeSetupBinding>inflateInternal(inflater, R.layout.fin_fragment_pincode_setup, null, false, component);
  }

  public static FinFragmentPincodeSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentPincodeSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for this layout id and returns the base type, hence
    // the cast.
    return (FinFragmentPincodeSetupBinding)bind(component, view, R.layout.fin_fragment_pincode_setup);
  }
}
