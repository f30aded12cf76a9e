/*
 * Gives typed, non-null access to seven views of the fin_fragment_pincode_forgotten layout: the
 * texts, a progress bar and the FrameLayout named black. Static inflate and bind overloads create
 * the binding. Those without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(), and all of them reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The protected constructor sets each field once; a
 * concrete subclass supplies the views.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinFragmentPincodeForgottenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout black;

  @NonNull
  public final TextView byEmail;

  @NonNull
  public final TextView byPhone;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView forgottenText;

  @NonNull
  public final TextView headText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Five parameters are TextViews, so the subclass must pass byEmail, byPhone, commentText,
   * forgottenText and headText in exactly this order; a swap would compile and mislabel the
   * fields.
   */
  protected FinFragmentPincodeForgottenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout black, TextView byEmail, TextView byPhone,
      TextView commentText, TextView forgottenText, TextView headText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.black = black;
    this.byEmail = byEmail;
    this.byPhone = byPhone;
    this.commentText = commentText;
    this.forgottenText = forgottenText;
    this.headText = headText;
    this.progressBar = progressBar;
  }

  /**
   * root, if given, supplies LayoutParams; attachToRoot decides whether the inflated tree is also
   * added to it.
   */
  @NonNull
  public static FinFragmentPincodeForgottenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FinFragmentPincodeForgottenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinFragmentPincodeForgottenBinding>inflateInternal(inflater, R.layout.fin_fragment_pincode_forgotten, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false.
   */
  @NonNull
  public static FinFragmentPincodeForgottenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FinFragmentPincodeForgottenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinFragmentPincodeForgottenBinding>inflateInternal(inflater, R.layout.fin_fragment_pincode_forgotten, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout instead of inflating a new one.
   */
  public static FinFragmentPincodeForgottenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentPincodeForgottenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result to this type, relying on the binding for this layout id being
    // one.
    return (FinFragmentPincodeForgottenBinding)bind(component, view, R.layout.fin_fragment_pincode_forgotten);
  }
}
