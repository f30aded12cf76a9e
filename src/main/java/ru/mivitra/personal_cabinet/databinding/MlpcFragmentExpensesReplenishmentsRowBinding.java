/*
 * Declares the bindable title and value of a two-text expense row and creates bindings for the row
 * layout. Subclasses supply the setters, which store the values and schedule a rebind. The inflate
 * and bind overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated forms, which go through ViewDataBinding to inflate or bind the row layout.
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

public abstract class MlpcFragmentExpensesReplenishmentsRowBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  protected MlpcFragmentExpensesReplenishmentsRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding can mark the property dirty and rebind; the getter only reads
   * the stored field.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static MlpcFragmentExpensesReplenishmentsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // parent and attachToRoot are passed through unchanged; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the row layout and returns its binding, typed as this class.
    return ViewDataBinding.<MlpcFragmentExpensesReplenishmentsRowBinding>inflateInternal(inflater, R.layout.mlpc_fragment_expenses_replenishments_row, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentExpensesReplenishmentsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<MlpcFragmentExpensesReplenishmentsRowBinding>inflateInternal(inflater, R.layout.mlpc_fragment_expenses_replenishments_row, null, false, component);
  }

  @NonNull
  public static MlpcFragmentExpensesReplenishmentsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from the row layout; the cast assumes the
    // view belongs to that layout.
    return (MlpcFragmentExpensesReplenishmentsRowBinding)bind(component, view, R.layout.mlpc_fragment_expenses_replenishments_row);
  }
}
