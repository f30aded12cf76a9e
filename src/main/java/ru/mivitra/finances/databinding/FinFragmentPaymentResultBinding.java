/*
 * Holds final, non-null references to fourteen views of the fin_fragment_payment_result layout.
 * These include the progress bar, the header, the error area, the payments list, the favourites
 * row and the bottom button. Static inflate and bind factories create the binding. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fin_fragment_payment_result, so every path yields a binding of this layout. The fields
 * are set only in the protected constructor, which a concrete subclass calls with the views it has
 * located.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.finances.R;

public abstract class FinFragmentPaymentResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToFavorites;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final Button button2;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final LinearLayoutCompat favouritesContainer;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView paymentState;

  @NonNull
  public final ImageView paymentStateImage;

  @NonNull
  public final RecyclerView paymentsRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayoutCompat space7;

  @NonNull
  public final LinearLayout space8;

  /**
   * The views must arrive in this exact order. Several share a type, for example the TextViews
   * addToFavorites, errorMessage and paymentState, or the LinearLayoutCompats favouritesContainer
   * and space7. Swapping two of them would compile and put views in the wrong fields.
   */
  protected FinFragmentPaymentResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addToFavorites, AppCompatImageView arrowIv,
      FrameLayout bottomContainer, Button button2, FrameLayout errorContainer,
      TextView errorMessage, LinearLayoutCompat favouritesContainer,
      ConstraintLayout headerContainer, TextView paymentState, ImageView paymentStateImage,
      RecyclerView paymentsRv, ProgressBar progressBar, LinearLayoutCompat space7,
      LinearLayout space8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToFavorites = addToFavorites;
    this.arrowIv = arrowIv;
    this.bottomContainer = bottomContainer;
    this.button2 = button2;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.favouritesContainer = favouritesContainer;
    this.headerContainer = headerContainer;
    this.paymentState = paymentState;
    this.paymentStateImage = paymentStateImage;
    this.paymentsRv = paymentsRv;
    this.progressBar = progressBar;
    this.space7 = space7;
    this.space8 = space8;
  }

  /**
   * With a non-null root and attachToRoot false, the layout gets LayoutParams from root but is not
   * added. With true it is added as well.
   */
  @NonNull
  public static FinFragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed to inflateInternal unchanged and may be null.
   */
  @Deprecated
  @NonNull
  public static FinFragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinFragmentPaymentResultBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_result, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to resolve the root element's layout_ attributes against.
   */
  @NonNull
  public static FinFragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FinFragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinFragmentPaymentResultBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FinFragmentPaymentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentPaymentResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, relying on the binding for this
    // layout id being one.
    return (FinFragmentPaymentResultBinding)bind(component, view, R.layout.fin_fragment_payment_result);
  }
}
