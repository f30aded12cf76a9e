/*
 * Abstract binding for the mlpc_fragment_tariffs layout, exposing its RecyclerView as a field and
 * holding the bindable TariffsViewModel that a subclass's setViewModel stores. The static inflate
 * and bind overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads, which inflate or bind against that same layout id.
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

public abstract class MlpcFragmentTariffsBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView mlpcFragmentTariffsRv;

  @Bindable
  protected ru.mivitra.personal_cabinet.ui.tariffs.TariffsViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding and sizes its table of observed fields.
   */
  protected MlpcFragmentTariffsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mlpcFragmentTariffsRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlpcFragmentTariffsRv = mlpcFragmentTariffsRv;
  }

  public abstract void setViewModel(
      @Nullable ru.mivitra.personal_cabinet.ui.tariffs.TariffsViewModel viewModel);

  @Nullable
  public ru.mivitra.personal_cabinet.ui.tariffs.TariffsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MlpcFragmentTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding, returning it typed as this
    // class.
    return ViewDataBinding.<MlpcFragmentTariffsBinding>inflateInternal(inflater, R.layout.mlpc_fragment_tariffs, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view is returned detached.
    return ViewDataBinding.<MlpcFragmentTariffsBinding>inflateInternal(inflater, R.layout.mlpc_fragment_tariffs, null, false, component);
  }

  public static MlpcFragmentTariffsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentTariffsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from mlpc_fragment_tariffs, the layout id
    // passed to the base bind.
    return (MlpcFragmentTariffsBinding)bind(component, view, R.layout.mlpc_fragment_tariffs);
  }
}
