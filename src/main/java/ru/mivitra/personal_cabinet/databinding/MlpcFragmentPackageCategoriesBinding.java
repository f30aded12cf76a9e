/*
 * Declares the typed binding for the package categories layout. It exposes three category-row
 * bindings (internet, minutes and SMS) and a bindable navigation controller, and it leaves the
 * setter to a subclass. Every static inflate and bind factory ends in a ViewDataBinding call with
 * R.layout.mlpc_fragment_package_categories. When the caller passes no component,
 * DataBindingUtil's default component is used.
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

public abstract class MlpcFragmentPackageCategoriesBinding extends ViewDataBinding {
  /**
   * Each row binding is assigned once in the constructor and never reassigned, so callers can keep
   * a reference for the binding's whole life.
   */
  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentPackageCategoriesItemInternet;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentPackageCategoriesItemMinutes;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentPackageCategoriesItemSmsMessages;

  /**
   * Holds whatever the last setNavigationController call stored. It stays null until then, and
   * getNavigationController returns it as is.
   */
  @Bindable
  protected NavigationController mNavigationController;

  protected MlpcFragmentPackageCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MlpcCategoryRowBinding mlpcFragmentPackageCategoriesItemInternet,
      MlpcCategoryRowBinding mlpcFragmentPackageCategoriesItemMinutes,
      MlpcCategoryRowBinding mlpcFragmentPackageCategoriesItemSmsMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlpcFragmentPackageCategoriesItemInternet = mlpcFragmentPackageCategoriesItemInternet;
    // Each row is registered as a contained binding right after it is assigned. This links the
    // child to this binding, so the child's rebind requests are routed through the parent.
    setContainedBinding(this.mlpcFragmentPackageCategoriesItemInternet);
    this.mlpcFragmentPackageCategoriesItemMinutes = mlpcFragmentPackageCategoriesItemMinutes;
    setContainedBinding(this.mlpcFragmentPackageCategoriesItemMinutes);
    this.mlpcFragmentPackageCategoriesItemSmsMessages = mlpcFragmentPackageCategoriesItemSmsMessages;
    setContainedBinding(this.mlpcFragmentPackageCategoriesItemSmsMessages);
  }

  /**
   * The subclass implements this: it stores the controller, marks a dirty bit and schedules a
   * rebind.
   */
  public abstract void setNavigationController(@Nullable NavigationController navigationController);

  @Nullable
  public NavigationController getNavigationController() {
    return mNavigationController;
  }

  @NonNull
  public static MlpcFragmentPackageCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes whatever component DataBindingUtil currently holds as its default, which may be null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mlpc_fragment_package_categories,
   *                   root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MlpcFragmentPackageCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type. The layout id decides what inflateInternal
    // inflates and binds.
    return ViewDataBinding.<MlpcFragmentPackageCategoriesBinding>inflateInternal(inflater, R.layout.mlpc_fragment_package_categories, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentPackageCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mlpc_fragment_package_categories,
   *                   null, false, component)
   */
  @NonNull
  @Deprecated
  public static MlpcFragmentPackageCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentPackageCategoriesBinding>inflateInternal(inflater, R.layout.mlpc_fragment_package_categories, null, false, component);
  }

  public static MlpcFragmentPackageCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MlpcFragmentPackageCategoriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding registered for this layout id being of this type. The view
    // passed in must be the root of an inflated copy of that layout.
    return (MlpcFragmentPackageCategoriesBinding)bind(component, view, R.layout.mlpc_fragment_package_categories);
  }
}
