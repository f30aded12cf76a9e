/*
 * Holds the two bindable variables of the support screen layout, a SupportNavProxy and a
 * NavigationController, and exposes no view fields. Values reach the layout through the abstract
 * setters, which a subclass implements. The getters return the last stored value, or null. The
 * static inflate and bind overloads resolve to R.layout.mlpc_fragment_support, and the
 * non-deprecated ones pass DataBindingUtil's default component to the deprecated ones.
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
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.support.SupportNavProxy;

public abstract class MlpcFragmentSupportBinding extends ViewDataBinding {
  /**
   * The subclass setter writes this field, and getSupportNavProxy reads it back.
   */
  @Bindable
  protected SupportNavProxy mSupportNavProxy;

  /**
   * The subclass setter writes this field, and getNavigationController reads it back.
   */
  @Bindable
  protected NavigationController mNavigationController;

  /**
   * Takes no view arguments, because this binding keeps no view references and only the base
   * fields are set.
   */
  protected MlpcFragmentSupportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must assign mSupportNavProxy, because the getter reads nothing else.
   */
  public abstract void setSupportNavProxy(@Nullable SupportNavProxy supportNavProxy);

  @Nullable
  public SupportNavProxy getSupportNavProxy() {
    return mSupportNavProxy;
  }

  /**
   * Implementations must assign mNavigationController for getNavigationController to return it.
   */
  public abstract void setNavigationController(
      @Nullable NavigationController navigationController);

  @Nullable
  public NavigationController getNavigationController() {
    return mNavigationController;
  }

  @NonNull
  public static MlpcFragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Parent supplies layout parameters and receives the root only if attachToParent is true.
    return ViewDataBinding.<MlpcFragmentSupportBinding>inflateInternal(inflater, R.layout.mlpc_fragment_support, parent, attachToParent, component);
  }

  @NonNull
  public static MlpcFragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached, and the caller has to add it.
    return ViewDataBinding.<MlpcFragmentSupportBinding>inflateInternal(inflater, R.layout.mlpc_fragment_support, null, false, component);
  }

  public static MlpcFragmentSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base lookup's result, so view must be the root of mlpc_fragment_support.
    return (MlpcFragmentSupportBinding)bind(component, view, R.layout.mlpc_fragment_support);
  }
}
