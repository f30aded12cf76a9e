/*
 * Declares the data-binding surface of the personal cabinet main screen: fields for its toolbar
 * and content container, plus a bindable MainViewModel whose setter a subclass supplies. Every
 * inflate and bind overload routes to ViewDataBinding with layout mlpc_activity_main to produce
 * the binding. Overloads without a component argument fill in DataBindingUtil's default component.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.main.MainViewModel;

public abstract class MlpcActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityMainContentContainer;

  @NonNull
  public final Toolbar activityMainToolbar;

  /**
   * Holds the view model returned by getViewModel; it is written by subclass implementations of
   * setViewModel and stays null until one is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected MlpcActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityMainContentContainer, Toolbar activityMainToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainContentContainer = activityMainContentContainer;
    this.activityMainToolbar = activityMainToolbar;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MlpcActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Convenience form that supplies the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Delegates inflation and binding creation to ViewDataBinding for layout mlpc_activity_main,
    // passing on the caller's parent, attach flag and component.
    return ViewDataBinding.<MlpcActivityMainBinding>inflateInternal(inflater, R.layout.mlpc_activity_main, parent, attachToParent, component);
  }

  @NonNull
  public static MlpcActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, giving a detached tree.
    return ViewDataBinding.<MlpcActivityMainBinding>inflateInternal(inflater, R.layout.mlpc_activity_main, null, false, component);
  }

  @NonNull
  public static MlpcActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (MlpcActivityMainBinding)bind(component, view, R.layout.mlpc_activity_main);
  }
}
