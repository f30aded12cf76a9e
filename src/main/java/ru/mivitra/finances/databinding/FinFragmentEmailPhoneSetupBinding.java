/*
 * Holds the views of the fin_fragment_email_phone_setup layout and the entry points that create or
 * attach this binding. Every inflate variant ends in ViewDataBinding.inflateInternal with this
 * layout id. bind wraps a view already inflated from the layout. The overloads without a component
 * pass DataBindingUtil's default component. A concrete subclass,
 * FinFragmentEmailPhoneSetupBindingImpl, passes the views to the protected constructor, which
 * stores them in the final fields.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinFragmentEmailPhoneSetupBinding extends ViewDataBinding {
  /**
   * Each view field is marked NonNull and is assigned once, in the constructor.
   */
  @NonNull
  public final LinearLayout black;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneCodeLayout;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinner;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; FinFragmentEmailPhoneSetupBindingImpl
   * passes 0.
   */
  protected FinFragmentEmailPhoneSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout black,
      Button button,
      TextInputLayout emailLayout,
      TextInputLayout phoneCodeLayout,
      TextInputEditText phoneEditText,
      TextInputLayout phoneLayout,
      ProgressBar progressBar,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.black = black;
    this.button = button;
    this.emailLayout = emailLayout;
    this.phoneCodeLayout = phoneCodeLayout;
    this.phoneEditText = phoneEditText;
    this.phoneLayout = phoneLayout;
    this.progressBar = progressBar;
    this.spinner = spinner;
  }

  @NonNull
  public static FinFragmentEmailPhoneSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentEmailPhoneSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinFragmentEmailPhoneSetupBinding>inflateInternal(inflater, R.layout.fin_fragment_email_phone_setup, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentEmailPhoneSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentEmailPhoneSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinFragmentEmailPhoneSetupBinding>inflateInternal(inflater, R.layout.fin_fragment_email_phone_setup, null, false, component);
  }

  public static FinFragmentEmailPhoneSetupBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentEmailPhoneSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fin_fragment_email_phone_setup.
    return (FinFragmentEmailPhoneSetupBinding)bind(component, view, R.layout.fin_fragment_email_phone_setup);
  }
}
