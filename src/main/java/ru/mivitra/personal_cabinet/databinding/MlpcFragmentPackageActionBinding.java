/*
 * Declares the binding for the mlpc_fragment_package_action layout: three views with ids, a
 * bindable PackageActionViewModel and static factories. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and these return
 * the concrete subclass that wires the views. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use only the short forms.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.packageaction.PackageActionViewModel;

public abstract class MlpcFragmentPackageActionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mlpcFragmentPackageActionActivateBtn;

  @NonNull
  public final Space mlpcFragmentPackageActionBottomSpace;

  @NonNull
  public final CardView mlpcFragmentPackageActionMainInfoContainer;

  /**
   * Kept here so getViewModel works on the abstract type; only the subclass's setViewModel assigns
   * it, and it stays null until then, so callers of getViewModel must handle null.
   */
  @Bindable
  protected PackageActionViewModel mViewModel;

  protected MlpcFragmentPackageActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mlpcFragmentPackageActionActivateBtn, Space mlpcFragmentPackageActionBottomSpace,
      CardView mlpcFragmentPackageActionMainInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlpcFragmentPackageActionActivateBtn = mlpcFragmentPackageActionActivateBtn;
    this.mlpcFragmentPackageActionBottomSpace = mlpcFragmentPackageActionBottomSpace;
    this.mlpcFragmentPackageActionMainInfoContainer = mlpcFragmentPackageActionMainInfoContainer;
  }

  /**
   * The implementation stores the model, moves its property observer to the new model and
   * schedules a rebind; null is accepted and makes every bound view show the values a missing
   * model yields.
   */
  public abstract void setViewModel(@Nullable PackageActionViewModel viewModel);

  @Nullable
  public PackageActionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MlpcFragmentPackageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentPackageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<MlpcFragmentPackageActionBinding>inflateInternal(inflater, R.layout.mlpc_fragment_package_action, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentPackageActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentPackageActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return ViewDataBinding.<MlpcFragmentPackageActionBinding>inflateInternal(inflater, R.layout.mlpc_fragment_package_action, null, false, component);
  }

  public static MlpcFragmentPackageActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentPackageActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout; bind looks up the binding type
    // registered for the layout id.
    return (MlpcFragmentPackageActionBinding)bind(component, view, R.layout.mlpc_fragment_package_action);
  }
}
