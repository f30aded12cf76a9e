/*
 * Gives typed access to the views of the fin_fragment_payment_history layout and creates such
 * bindings through static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once by the protected
 * constructor, which only a concrete subclass can call after locating the views.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;

import ru.mivitra.finances.R;

public abstract class FinFragmentPaymentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup dateFilterChipGroup;

  @NonNull
  public final AppCompatTextView dateFilterPeriodTv;

  @NonNull
  public final FrameLayout noPaymentsContainerFl;

  @NonNull
  public final AppCompatTextView noPaymentsTv;

  @NonNull
  public final RecyclerView paymentsRv;

  /**
   * The other fields come from named view ids, but the subclass fills this one from the layout's
   * root slot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Views are stored exactly as given, so the subclass must pass them in this parameter order.
   * _localFieldCount tells the parent how many observable fields will be watched.
   */
  protected FinFragmentPaymentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup dateFilterChipGroup, AppCompatTextView dateFilterPeriodTv,
      FrameLayout noPaymentsContainerFl, AppCompatTextView noPaymentsTv, RecyclerView paymentsRv,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateFilterChipGroup = dateFilterChipGroup;
    this.dateFilterPeriodTv = dateFilterPeriodTv;
    this.noPaymentsContainerFl = noPaymentsContainerFl;
    this.noPaymentsTv = noPaymentsTv;
    this.paymentsRv = paymentsRv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * A non-null root with attachToRoot false still lets root supply LayoutParams for the inflated
   * tree without adding it as a child.
   */
  @NonNull
  public static FinFragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FinFragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinFragmentPaymentHistoryBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root-level layout_ attributes have
   * no container to apply to.
   */
  @NonNull
  public static FinFragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FinFragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinFragmentPaymentHistoryBinding>inflateInternal(inflater, R.layout.fin_fragment_payment_history, null, false, component);
  }

  public static FinFragmentPaymentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentPaymentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for this layout id being of this type.
    return (FinFragmentPaymentHistoryBinding)bind(component, view, R.layout.fin_fragment_payment_history);
  }
}
