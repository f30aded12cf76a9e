/*
 * Declares the views and the two bindable variables of the services screen layout. The views are a
 * toolbar, a top TabLayout, a search container, and two content sections, each with its own
 * category TabLayout and ViewPager. Callers set a NavigationController and a ServicesViewModel
 * through the abstract setters, which a subclass implements to schedule a rebind. The getters
 * return whatever was last stored, or null by default. The static inflate and bind overloads all
 * resolve to R.layout.mlpc_fragment_services, and the non-deprecated ones pass DataBindingUtil's
 * default component.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.services.ServicesViewModel;

public abstract class MlpcFragmentServicesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAvailableServicesTabContent;

  @NonNull
  public final LinearLayout llMyServicesTabContent;

  @NonNull
  public final TabLayout mlpcFragmentServicesTabLayout;

  @NonNull
  public final LinearLayout mlpcSearchSrvcsContainer;

  @NonNull
  public final Toolbar mplcFragmentServicesToolbar;

  @NonNull
  public final TabItem tiServicesMy;

  @NonNull
  public final TabLayout tlAvailableServicesCatTabs;

  @NonNull
  public final TabLayout tlMyServicesCatTabs;

  @NonNull
  public final ViewPager vpAvailableServicesCatPager;

  @NonNull
  public final ViewPager vpMyServicesCatPager;

  /**
   * The subclass setter writes this field. getNavigationController reads it back.
   */
  @Bindable
  protected NavigationController mNavigationController;

  /**
   * The subclass setter writes this field and also registers the view model for property-change
   * callbacks.
   */
  @Bindable
  protected ServicesViewModel mViewModel;

  /**
   * The ten views arrive in the order the subclass takes them from its bindings array.
   * _localFieldCount tells the base class how many observed objects the subclass may register.
   */
  protected MlpcFragmentServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAvailableServicesTabContent, LinearLayout llMyServicesTabContent,
      TabLayout mlpcFragmentServicesTabLayout, LinearLayout mlpcSearchSrvcsContainer,
      Toolbar mplcFragmentServicesToolbar, TabItem tiServicesMy,
      TabLayout tlAvailableServicesCatTabs, TabLayout tlMyServicesCatTabs,
      ViewPager vpAvailableServicesCatPager, ViewPager vpMyServicesCatPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAvailableServicesTabContent = llAvailableServicesTabContent;
    this.llMyServicesTabContent = llMyServicesTabContent;
    this.mlpcFragmentServicesTabLayout = mlpcFragmentServicesTabLayout;
    this.mlpcSearchSrvcsContainer = mlpcSearchSrvcsContainer;
    this.mplcFragmentServicesToolbar = mplcFragmentServicesToolbar;
    this.tiServicesMy = tiServicesMy;
    this.tlAvailableServicesCatTabs = tlAvailableServicesCatTabs;
    this.tlMyServicesCatTabs = tlMyServicesCatTabs;
    this.vpAvailableServicesCatPager = vpAvailableServicesCatPager;
    this.vpMyServicesCatPager = vpMyServicesCatPager;
  }

  /**
   * Implementations must assign mNavigationController, because getNavigationController reads only
   * that field.
   */
  public abstract void setNavigationController(
      @Nullable NavigationController navigationController);

  @Nullable
  public NavigationController getNavigationController() {
    return mNavigationController;
  }

  /**
   * Implementations must assign mViewModel, because getViewModel returns only that field.
   */
  public abstract void setViewModel(@Nullable ServicesViewModel viewModel);

  @Nullable
  public ServicesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MlpcFragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates mlpc_fragment_services. Parent supplies layout parameters and receives the root
    // only when attachToParent is true.
    return ViewDataBinding.<MlpcFragmentServicesBinding>inflateInternal(inflater, R.layout.mlpc_fragment_services, parent, attachToParent, component);
  }

  @NonNull
  public static MlpcFragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached, and the caller has to add it to a hierarchy.
    return ViewDataBinding.<MlpcFragmentServicesBinding>inflateInternal(inflater, R.layout.mlpc_fragment_services, null, false, component);
  }

  public static MlpcFragmentServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup's result is cast to this type, so view must be the root of
    // mlpc_fragment_services.
    return (MlpcFragmentServicesBinding)bind(component, view, R.layout.mlpc_fragment_services);
  }
}
