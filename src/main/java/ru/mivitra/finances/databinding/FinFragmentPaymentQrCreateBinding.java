/*
 * Exposes the views of the fin_fragment_payment_qr_create layout as final, non-null fields. It
 * also supplies factories that either inflate that layout or wrap a view already inflated from it.
 * The shorter overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * layout id. The protected constructor is the only place the fields are set, and only a concrete
 * subclass reaches it, once the views are found.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinFragmentPaymentQrCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTextLayout;

  @NonNull
  public final EditText amountTiet;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView checkAmountTiet;

  @NonNull
  public final FrameLayout choicePaymentMethodFl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout space;

  @NonNull
  public final ConstraintLayout title;

  /**
   * Each view lands in the field at its position, so the subclass's arguments must match this
   * order. The two FrameLayout parameters, bottomContainer and choicePaymentMethodFl, would accept
   * each other's view without any error.
   */
  protected FinFragmentPaymentQrCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTextLayout, EditText amountTiet,
      FrameLayout bottomContainer, Button button2, ImageView checkAmountTiet,
      FrameLayout choicePaymentMethodFl, ProgressBar progressBar, LinearLayout space,
      ConstraintLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextLayout = amountTextLayout;
    this.amountTiet = amountTiet;
    this.bottomContainer = bottomContainer;
    this.button2 = button2;
    this.checkAmountTiet = checkAmountTiet;
    this.choicePaymentMethodFl = choicePaymentMethodFl;
    this.progressBar = progressBar;
    this.space = space;
    this.title = title;
  }

  /**
   * root may be null. Given with attachToRoot false, it only supplies LayoutParams; with true, the
   * new tree is also added to it.
   */
  @NonNull
  public static FinFragmentPaymentQrCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FinFragmentPaymentQrCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinFragmentPaymentQrCreateBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_qr_create, root, attachToRoot, component);
  }

  /**
   * Behaves like the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static FinFragmentPaymentQrCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FinFragmentPaymentQrCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinFragmentPaymentQrCreateBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_qr_create, null, false, component);
  }

  /**
   * Attaches to an existing view tree from this layout rather than inflating a new one.
   */
  public static FinFragmentPaymentQrCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentPaymentQrCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FinFragmentPaymentQrCreateBinding)bind(component, view, R.layout.fin_fragment_payment_qr_create);
  }
}
