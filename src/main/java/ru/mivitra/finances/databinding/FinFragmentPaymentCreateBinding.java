/*
 * Declares the typed view fields of the payment-create layout and the static factories that obtain
 * them from the data binding runtime. The inflate overloads hand
 * R.layout.fin_fragment_payment_create to ViewDataBinding.inflateInternal. The bind overloads hand
 * an existing view to ViewDataBinding's bind. The runtime creates the concrete subclass, which
 * locates the views and calls the protected constructor. Overloads without a component fall back
 * to DataBindingUtil's default component, which is null unless one was installed.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinFragmentPaymentCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTextLayout;

  @NonNull
  public final EditText amountTiet;

  @NonNull
  public final TextView anotherFieldTextLayout;

  @Nullable
  public final FrameLayout bottomContainer;

  @Nullable
  public final Button button2;

  @NonNull
  public final ImageView checkAmountTiet;

  @NonNull
  public final ImageView checkUserFieldLayout;

  @NonNull
  public final FrameLayout choicePaymentMethodFl;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView provider;

  @NonNull
  public final TextView service;

  @NonNull
  public final LinearLayout space;

  @NonNull
  public final LinearLayoutCompat space1;

  @NonNull
  public final LinearLayoutCompat space2;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final EditText userFieldLayout;

  /**
   * Stores the views passed by the subclass, each into the field of the same name. A mismatch
   * between argument order and parameter order would put a view in the wrong field or fail its
   * cast. _localFieldCount sizes the parent's table of observed fields.
   */
  protected FinFragmentPaymentCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTextLayout, EditText amountTiet,
      TextView anotherFieldTextLayout, FrameLayout bottomContainer, Button button2,
      ImageView checkAmountTiet, ImageView checkUserFieldLayout, FrameLayout choicePaymentMethodFl,
      ImageView info, ImageView logo, ProgressBar progressBar, TextView provider, TextView service,
      LinearLayout space, LinearLayoutCompat space1, LinearLayoutCompat space2,
      ConstraintLayout topContainer, EditText userFieldLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTextLayout = amountTextLayout;
    this.amountTiet = amountTiet;
    this.anotherFieldTextLayout = anotherFieldTextLayout;
    this.bottomContainer = bottomContainer;
    this.button2 = button2;
    this.checkAmountTiet = checkAmountTiet;
    this.checkUserFieldLayout = checkUserFieldLayout;
    this.choicePaymentMethodFl = choicePaymentMethodFl;
    this.info = info;
    this.logo = logo;
    this.progressBar = progressBar;
    this.provider = provider;
    this.service = service;
    this.space = space;
    this.space1 = space1;
    this.space2 = space2;
    this.topContainer = topContainer;
    this.userFieldLayout = userFieldLayout;
  }

  @NonNull
  public static FinFragmentPaymentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so it behaves the same as the deprecated overload
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentPaymentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated into root, and it is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FinFragmentPaymentCreateBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_create, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentPaymentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller adds getRoot()
    // where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentPaymentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag mean no parent layout params are applied to the inflated
    // root.
    return ViewDataBinding.<FinFragmentPaymentCreateBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_create, null, false, component);
  }

  @NonNull
  public static FinFragmentPaymentCreateBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout, for example one obtained from a
    // fragment's view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentPaymentCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls ViewDataBinding's static bind, whose parameters run component, view, layout id.
    // The runtime builds the binding, and the cast narrows its type.
    return (FinFragmentPaymentCreateBinding)bind(component, view, R.layout.fin_fragment_payment_create);
  }
}
