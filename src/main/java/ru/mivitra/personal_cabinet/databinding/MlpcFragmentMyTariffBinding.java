/*
 * Declares the view handles for the tariff screen layout and two bindable variables, a tariff view
 * model and a navigation controller, leaving the setters to a concrete subclass. The static
 * inflate and bind methods either inflate the layout or attach to an existing root, and return the
 * typed binding. The variants without a component argument use DataBindingUtil's default
 * component.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;

public abstract class MlpcFragmentMyTariffBinding extends ViewDataBinding {
  @NonNull
  public final View dividerItemExtbon;

  @NonNull
  public final TextView mlpcFragmentMyTariffMainInfoAbonentFeeTitle;

  @NonNull
  public final TextView mlpcFragmentMyTariffMainInfoAbonentFeeValue;

  @NonNull
  public final TextView mlpcFragmentMyTariffMainInfoCheckMarkWithText;

  @NonNull
  public final CardView mlpcFragmentMyTariffMainInfoContainer;

  @NonNull
  public final TextView mlpcFragmentMyTariffMainInfoHeader;

  /**
   * Both variables start null and change only through the subclass setters; the getters return the
   * last value set.
   */
  @Bindable
  protected MyTariffViewModel mViewModel;

  @Bindable
  protected NavigationController mNavigationController;

  /**
   * Every argument is a plain view stored as a public final handle, and no nested bindings are
   * linked here.
   */
  protected MlpcFragmentMyTariffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerItemExtbon, TextView mlpcFragmentMyTariffMainInfoAbonentFeeTitle,
      TextView mlpcFragmentMyTariffMainInfoAbonentFeeValue,
      TextView mlpcFragmentMyTariffMainInfoCheckMarkWithText,
      CardView mlpcFragmentMyTariffMainInfoContainer,
      TextView mlpcFragmentMyTariffMainInfoHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerItemExtbon = dividerItemExtbon;
    this.mlpcFragmentMyTariffMainInfoAbonentFeeTitle = mlpcFragmentMyTariffMainInfoAbonentFeeTitle;
    this.mlpcFragmentMyTariffMainInfoAbonentFeeValue = mlpcFragmentMyTariffMainInfoAbonentFeeValue;
    this.mlpcFragmentMyTariffMainInfoCheckMarkWithText = mlpcFragmentMyTariffMainInfoCheckMarkWithText;
    this.mlpcFragmentMyTariffMainInfoContainer = mlpcFragmentMyTariffMainInfoContainer;
    this.mlpcFragmentMyTariffMainInfoHeader = mlpcFragmentMyTariffMainInfoHeader;
  }

  public abstract void setViewModel(@Nullable MyTariffViewModel viewModel);

  @Nullable
  public MyTariffViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public NavigationController getNavigationController() {
    return mNavigationController;
  }

  /**
   * Abstract like setViewModel: the subclass decides how a new controller reaches the layout.
   */
  public abstract void setNavigationController(
      @Nullable NavigationController navigationController);

  @NonNull
  public static MlpcFragmentMyTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MlpcFragmentMyTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentMyTariffBinding>inflateInternal(inflater, R.layout.mlpc_fragment_my_tariff, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentMyTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MlpcFragmentMyTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and without any layout params derived from a
    // parent.
    return ViewDataBinding.<MlpcFragmentMyTariffBinding>inflateInternal(inflater, R.layout.mlpc_fragment_my_tariff, null, false, component);
  }

  @NonNull
  public static MlpcFragmentMyTariffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MlpcFragmentMyTariffBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that is the root of mlpc_fragment_my_tariff, since the result is cast
    // to this type.
    return (MlpcFragmentMyTariffBinding)bind(component, view, R.layout.mlpc_fragment_my_tariff);
  }
}
