/*
 * Declares the typed binding for the package deactivation layout. Its only bindable state is a
 * PackageDeactivateViewModel, and a subclass implements the setter. The static inflate and bind
 * factories create or attach the binding for R.layout.mlpc_fragment_package_deactivate. The
 * overloads without a component take DataBindingUtil's default component and delegate to the
 * overloads that accept one. No child views or included bindings are exposed as fields.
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
import ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel;

public abstract class MlpcFragmentPackageDeactivateBinding extends ViewDataBinding {
  /**
   * Holds whatever the last setViewModel call stored. It stays null until then, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected PackageDeactivateViewModel mViewModel;

  protected MlpcFragmentPackageDeactivateBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count comes from the subclass and sets how many observable slots
    // ViewDataBinding reserves.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass provides the storing and rebinding logic.
   */
  public abstract void setViewModel(@Nullable PackageDeactivateViewModel viewModel);

  @Nullable
  public PackageDeactivateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MlpcFragmentPackageDeactivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mlpc_fragment_package_deactivate,
   *                   root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MlpcFragmentPackageDeactivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id alone decides what inflateInternal inflates. The type argument only shapes the
    // return type.
    return ViewDataBinding.<MlpcFragmentPackageDeactivateBinding>inflateInternal(inflater, R.layout.mlpc_fragment_package_deactivate, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentPackageDeactivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mlpc_fragment_package_deactivate,
   *                   null, false, component)
   */
  @NonNull
  @Deprecated
  public static MlpcFragmentPackageDeactivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentPackageDeactivateBinding>inflateInternal(inflater, R.layout.mlpc_fragment_package_deactivate, null, false, component);
  }

  /**
   * Uses the default component, the same as the inflate overloads.
   */
  public static MlpcFragmentPackageDeactivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MlpcFragmentPackageDeactivateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding registered for this layout id is of this type. The view must be
    // the root of an inflated copy of that layout.
    return (MlpcFragmentPackageDeactivateBinding)bind(component, view, R.layout.mlpc_fragment_package_deactivate);
  }
}
