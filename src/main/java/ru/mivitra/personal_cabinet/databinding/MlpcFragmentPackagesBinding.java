/*
 * Declares the abstract binding for the packages layout, exposing its RecyclerView and a bindable
 * PackagesViewModel. The static inflate and bind overloads all go through ViewDataBinding with
 * R.layout.mlpc_fragment_packages and cast the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.R;

/**
 * Base binding for the packages layout. It exposes the RecyclerView and holds the PackagesViewModel.
 */
public abstract class MlpcFragmentPackagesBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView mlpcFragmentPackagesRv;

  @Bindable
  protected ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class reserves. The list view is
   * located by the caller before this constructor runs.
   */
  protected MlpcFragmentPackagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mlpcFragmentPackagesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlpcFragmentPackagesRv = mlpcFragmentPackagesRv;
  }

  /**
   * Abstract: the subclass stores the view model and schedules rebinding. Until then, getViewModel
   * returns null.
   */
  public abstract void setViewModel(
      @Nullable ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel viewModel);

  @Nullable
  public ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MlpcFragmentPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. attachToRoot follows LayoutInflater, adding the root
    // to the parent when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentPackagesBinding>inflateInternal(inflater, R.layout.mlpc_fragment_packages, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentPackagesBinding>inflateInternal(inflater, R.layout.mlpc_fragment_packages, null, false, component);
  }

  public static MlpcFragmentPackagesBinding bind(@NonNull View view) {
    // Delegates with the default component; the same layout-root requirement applies.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentPackagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the mlpc_fragment_packages layout.
    return (MlpcFragmentPackagesBinding)bind(component, view, R.layout.mlpc_fragment_packages);
  }
}
