/*
 * Declares the typed view holder for the service-action layout. It keeps direct references to the
 * dividers, the activate and deactivate button containers, the bottom space and the connection and
 * fee text views, and it holds the bindable ServiceActionViewModel. Every static inflate and bind
 * method ends in a ViewDataBinding call for the same layout resource, so the instance returned is
 * the concrete subclass that data binding maps to that layout. Callers then supply a view model
 * through setViewModel.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionViewModel;

public abstract class MlpcFragmentServiceActionBinding extends ViewDataBinding {
  @NonNull
  public final View dividerItemServiceAction1;

  @NonNull
  public final View dividerItemServiceAction2;

  @NonNull
  public final View dividerItemServiceAction3;

  @NonNull
  public final FrameLayout mlpcFragmentServiceActionActivateBtn;

  @NonNull
  public final Space mlpcFragmentServiceActionBottomSpace;

  @NonNull
  public final FrameLayout mlpcFragmentServiceActionDeactivateBtn;

  @NonNull
  public final TextView tvConnectFeeValueItemServiceAction;

  @NonNull
  public final TextView tvConnectItemServiceAction;

  @NonNull
  public final TextView tvConnectValueItemServiceAction;

  @NonNull
  public final TextView tvFeeItemServiceAction;

  /**
   * Stays null until a subclass stores a model in setViewModel. getViewModel returns it as it
   * stands.
   */
  @Bindable
  protected ServiceActionViewModel mViewModel;

  /**
   * Receives views already found by the subclass. _localFieldCount tells the base class how many
   * observable objects it must track listeners for.
   */
  protected MlpcFragmentServiceActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerItemServiceAction1, View dividerItemServiceAction2,
      View dividerItemServiceAction3, FrameLayout mlpcFragmentServiceActionActivateBtn,
      Space mlpcFragmentServiceActionBottomSpace, FrameLayout mlpcFragmentServiceActionDeactivateBtn,
      TextView tvConnectFeeValueItemServiceAction, TextView tvConnectItemServiceAction,
      TextView tvConnectValueItemServiceAction, TextView tvFeeItemServiceAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerItemServiceAction1 = dividerItemServiceAction1;
    this.dividerItemServiceAction2 = dividerItemServiceAction2;
    this.dividerItemServiceAction3 = dividerItemServiceAction3;
    this.mlpcFragmentServiceActionActivateBtn = mlpcFragmentServiceActionActivateBtn;
    this.mlpcFragmentServiceActionBottomSpace = mlpcFragmentServiceActionBottomSpace;
    this.mlpcFragmentServiceActionDeactivateBtn = mlpcFragmentServiceActionDeactivateBtn;
    this.tvConnectFeeValueItemServiceAction = tvConnectFeeValueItemServiceAction;
    this.tvConnectItemServiceAction = tvConnectItemServiceAction;
    this.tvConnectValueItemServiceAction = tvConnectValueItemServiceAction;
    this.tvFeeItemServiceAction = tvFeeItemServiceAction;
  }

  /**
   * Implementations must register for the model's property changes and schedule a rebind, not just
   * store the field.
   */
  public abstract void setViewModel(@Nullable ServiceActionViewModel viewModel);

  @Nullable
  public ServiceActionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MlpcFragmentServiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, or null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentServiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot true the inflated view is
    // added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<MlpcFragmentServiceActionBinding>inflateInternal(inflater, R.layout.mlpc_fragment_service_action, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentServiceActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentServiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<MlpcFragmentServiceActionBinding>inflateInternal(inflater, R.layout.mlpc_fragment_service_action, null, false, component);
  }

  public static MlpcFragmentServiceActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentServiceActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout, the cast relies on that layout id mapping to a
    // MlpcFragmentServiceActionBinding subclass.
    return (MlpcFragmentServiceActionBinding)bind(component, view, R.layout.mlpc_fragment_service_action);
  }
}
