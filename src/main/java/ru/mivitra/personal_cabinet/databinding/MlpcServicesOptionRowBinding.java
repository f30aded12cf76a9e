/*
 * Declares the abstract data binding for the services option row layout, which carries two
 * bindable variables, a loading flag and a binder object, read back through the getters. The
 * setters are abstract, so a subclass decides how a new value reaches the views. Every static
 * inflate and bind method ends in a base class helper with the mlpc_services_option_row layout id.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderServicesBinder;

public abstract class MlpcServicesOptionRowBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter before it marks the value dirty, so getIsLoading returns the
   * last value set even before the views are rebound.
   */
  @Bindable
  protected boolean mIsLoading;

  @Bindable
  protected OptionRecyclerViewViewHolderServicesBinder mBinder;

  /**
   * _localFieldCount is how many observable fields the base class tracks for this binding.
   */
  protected MlpcServicesOptionRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setBinder(OptionRecyclerViewViewHolderServicesBinder binder);

  public OptionRecyclerViewViewHolderServicesBinder getBinder() {
    return mBinder;
  }

  @NonNull
  public static MlpcServicesOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MlpcServicesOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcServicesOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<MlpcServicesOptionRowBinding>inflateInternal(inflater, R.layout.mlpc_services_option_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MlpcServicesOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row comes back detached and the caller must add it to a view
    // group.
    return ViewDataBinding.<MlpcServicesOptionRowBinding>inflateInternal(inflater, R.layout.mlpc_services_option_row, null, false, component);
  }

  @NonNull
  public static MlpcServicesOptionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static MlpcServicesOptionRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout and casts the base result to this type.
    return (MlpcServicesOptionRowBinding)bind(component, view, R.layout.mlpc_services_option_row);
  }
}
