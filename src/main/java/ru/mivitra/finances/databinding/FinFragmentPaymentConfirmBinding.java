/*
 * Declares the typed view fields of the payment-confirm layout on top of the data binding runtime,
 * plus the static entry points that produce them. Every inflate and bind overload ends in
 * ViewDataBinding. The runtime inflates or wraps R.layout.fin_fragment_payment_confirm and builds
 * the concrete subclass that fills these fields. Overloads without a component argument substitute
 * DataBindingUtil's default component. The class is abstract, so instances exist only through that
 * runtime path, and every field is final once the constructor returns.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.finances.R;

public abstract class FinFragmentPaymentConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountTitle;

  @Nullable
  public final FrameLayout bottomContainer;

  @Nullable
  public final Button button2;

  @NonNull
  public final TextView comission;

  @NonNull
  public final TextView comissionRub;

  @NonNull
  public final TextView comissionTitle;

  @NonNull
  public final TextView comissionTitleRub;

  @NonNull
  public final RecyclerView paymentsRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout space;

  @NonNull
  public final LinearLayout space1;

  @NonNull
  public final LinearLayout space2;

  @NonNull
  public final LinearLayout space3;

  @NonNull
  public final LinearLayout space7;

  @NonNull
  public final LinearLayout space8;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalAmountTitle;

  @Nullable
  public final WebView webViewForSecure3d;

  /**
   * Receives views the subclass has already located, in this parameter order, and stores each in
   * its field. _localFieldCount goes to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  protected FinFragmentPaymentConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextView amountTitle, FrameLayout bottomContainer, Button button2,
      TextView comission, TextView comissionRub, TextView comissionTitle,
      TextView comissionTitleRub, RecyclerView paymentsRv, ProgressBar progressBar,
      LinearLayout space, LinearLayout space1, LinearLayout space2, LinearLayout space3,
      LinearLayout space7, LinearLayout space8, TextView totalAmount, TextView totalAmountTitle,
      WebView webViewForSecure3d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountTitle = amountTitle;
    this.bottomContainer = bottomContainer;
    this.button2 = button2;
    this.comission = comission;
    this.comissionRub = comissionRub;
    this.comissionTitle = comissionTitle;
    this.comissionTitleRub = comissionTitleRub;
    this.paymentsRv = paymentsRv;
    this.progressBar = progressBar;
    this.space = space;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space7 = space7;
    this.space8 = space8;
    this.totalAmount = totalAmount;
    this.totalAmountTitle = totalAmountTitle;
    this.webViewForSecure3d = webViewForSecure3d;
  }

  @NonNull
  public static FinFragmentPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was installed through DataBindingUtil, or
    // null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true. It
    // returns the binding created for the inflated view, whose type must match the generic
    // argument.
    return ViewDataBinding.<FinFragmentPaymentConfirmBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentPaymentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag leave the view detached, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FinFragmentPaymentConfirmBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_confirm, null, false, component);
  }

  @NonNull
  public static FinFragmentPaymentConfirmBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentPaymentConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls ViewDataBinding's static bind, whose argument order is component, view, layout
    // id, not this overload. The runtime builds the binding for the view, and the cast narrows it
    // to this type.
    return (FinFragmentPaymentConfirmBinding)bind(component, view, R.layout.fin_fragment_payment_confirm);
  }
}
