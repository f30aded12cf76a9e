/*
 * Declares the view handles and two bindable variables for the general screen layout, and leaves
 * the variable setters to a concrete subclass. The constructor receives views that have already
 * been located, among them nine category rows that are bindings themselves and are linked to this
 * one as their container. The static inflate and bind methods are the entry points: they either
 * inflate the layout or attach to an existing root, and return the binding typed for this layout.
 * The variants without a component argument fall back to DataBindingUtil's default component.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.general.GeneralViewModel;
import ru.mivitra.personal_cabinet.ui.main.MainViewModel;

public abstract class MlpcFragmentGeneralBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBalanceWithFabRow;

  @NonNull
  public final LinearLayout mlpcFragmentGeneralBalanceContainer;

  @NonNull
  public final TextView mlpcFragmentGeneralBalanceHeader;

  @NonNull
  public final TextView mlpcFragmentGeneralBalanceValueFirst;

  /**
   * Category rows are held as nested bindings, not views, so callers reach their variables and
   * views through these objects.
   */
  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentGeneralPersonalDataCategoryComplain;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentGeneralPersonalDataCategorySupport;

  @NonNull
  public final MlpcCategoryRowWithDataBinding mlpcFragmentGeneralScoreCategoryBonuses;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentGeneralScoreCategoryReplenishAnAccount;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentGeneralScoreCategoryRequestReportA;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions;

  @NonNull
  public final MlpcCategoryRowBinding mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs;

  @NonNull
  public final RelativeLayout rlBalanceWithFabRow;

  @Bindable
  protected GeneralViewModel mViewModel;

  @Bindable
  protected MainViewModel mActivityViewModel;

  /**
   * Takes the views the subclass has already located and stores them as public final handles;
   * _localFieldCount goes to the superclass unchanged.
   */
  protected MlpcFragmentGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBalanceWithFabRow, LinearLayout mlpcFragmentGeneralBalanceContainer,
      TextView mlpcFragmentGeneralBalanceHeader, TextView mlpcFragmentGeneralBalanceValueFirst,
      MlpcCategoryRowBinding mlpcFragmentGeneralPersonalDataCategoryComplain,
      MlpcCategoryRowBinding mlpcFragmentGeneralPersonalDataCategorySupport,
      MlpcCategoryRowWithDataBinding mlpcFragmentGeneralScoreCategoryBonuses,
      MlpcCategoryRowBinding mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments,
      MlpcCategoryRowBinding mlpcFragmentGeneralScoreCategoryReplenishAnAccount,
      MlpcCategoryRowBinding mlpcFragmentGeneralScoreCategoryRequestReportA,
      MlpcCategoryRowBinding mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder,
      MlpcCategoryRowBinding mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions,
      MlpcCategoryRowBinding mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs,
      RelativeLayout rlBalanceWithFabRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBalanceWithFabRow = llBalanceWithFabRow;
    this.mlpcFragmentGeneralBalanceContainer = mlpcFragmentGeneralBalanceContainer;
    this.mlpcFragmentGeneralBalanceHeader = mlpcFragmentGeneralBalanceHeader;
    this.mlpcFragmentGeneralBalanceValueFirst = mlpcFragmentGeneralBalanceValueFirst;
    this.mlpcFragmentGeneralPersonalDataCategoryComplain = mlpcFragmentGeneralPersonalDataCategoryComplain;
    // Links each row binding to this one as its container, so the row's own rebind requests are
    // routed through this binding. Each row is linked right after its field is assigned.
    setContainedBinding(this.mlpcFragmentGeneralPersonalDataCategoryComplain);
    this.mlpcFragmentGeneralPersonalDataCategorySupport = mlpcFragmentGeneralPersonalDataCategorySupport;
    setContainedBinding(this.mlpcFragmentGeneralPersonalDataCategorySupport);
    this.mlpcFragmentGeneralScoreCategoryBonuses = mlpcFragmentGeneralScoreCategoryBonuses;
    setContainedBinding(this.mlpcFragmentGeneralScoreCategoryBonuses);
    this.mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments = mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments;
    setContainedBinding(this.mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments);
    this.mlpcFragmentGeneralScoreCategoryReplenishAnAccount = mlpcFragmentGeneralScoreCategoryReplenishAnAccount;
    setContainedBinding(this.mlpcFragmentGeneralScoreCategoryReplenishAnAccount);
    this.mlpcFragmentGeneralScoreCategoryRequestReportA = mlpcFragmentGeneralScoreCategoryRequestReportA;
    setContainedBinding(this.mlpcFragmentGeneralScoreCategoryRequestReportA);
    this.mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder = mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder;
    setContainedBinding(this.mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder);
    this.mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions = mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions;
    setContainedBinding(this.mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions);
    this.mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs = mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs;
    setContainedBinding(this.mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs);
    this.rlBalanceWithFabRow = rlBalanceWithFabRow;
  }

  /**
   * Abstract: the concrete binding class defines how a new view model reaches the layout.
   */
  public abstract void setViewModel(@Nullable GeneralViewModel viewModel);

  @Nullable
  public GeneralViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public MainViewModel getActivityViewModel() {
    return mActivityViewModel;
  }

  public abstract void setActivityViewModel(@Nullable MainViewModel activityViewModel);

  @NonNull
  public static MlpcFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater apply that parent's layout params; with attachToRoot true
    // the new root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MlpcFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated variant passes the component through as given. R.layout.mlpc_fragment_general
    // selects both the layout to inflate and the binding class created for it.
    return ViewDataBinding.<MlpcFragmentGeneralBinding>inflateInternal(inflater, R.layout.mlpc_fragment_general, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from XML are not applied until it
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MlpcFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentGeneralBinding>inflateInternal(inflater, R.layout.mlpc_fragment_general, null, false, component);
  }

  @NonNull
  public static MlpcFragmentGeneralBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from mlpc_fragment_general instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MlpcFragmentGeneralBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of mlpc_fragment_general; the layout id lets
    // the superclass pick the matching binding class.
    return (MlpcFragmentGeneralBinding)bind(component, view, R.layout.mlpc_fragment_general);
  }
}
