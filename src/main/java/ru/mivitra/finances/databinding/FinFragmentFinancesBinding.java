/*
 * Gets a binding for fin_fragment_finances, either by inflating the layout or by binding a view
 * already inflated from it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which does the work through
 * ViewDataBinding.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinFragmentFinancesBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observed fields the subclass tracks.
   */
  protected FinFragmentFinancesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FinFragmentFinancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentFinancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FinFragmentFinancesBinding>inflateInternal(inflater, R.layout.fin_fragment_finances, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentFinancesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentFinancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller places the root view itself.
    return ViewDataBinding.<FinFragmentFinancesBinding>inflateInternal(inflater, R.layout.fin_fragment_finances, null, false, component);
  }

  public static FinFragmentFinancesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentFinancesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fin_fragment_finances; the binding looked up for that layout id is
    // cast to this type.
    return (FinFragmentFinancesBinding)bind(component, view, R.layout.fin_fragment_finances);
  }
}
