/*
 * Declares the data-binding surface of the mlpc_bonuses_last_activations_row layout: three
 * bindable strings, title, subtitle and value. They are readable here and writable through
 * abstract setters that a subclass implements. The static inflate and bind overloads delegate
 * creation to ViewDataBinding for that layout and cast the result. They use DataBindingUtil's
 * default component when the caller passes none.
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

public abstract class MlpcBonusesLastActivationsRowBinding extends ViewDataBinding {
  /**
   * The bindable fields start null, and the getters return the stored reference as-is.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mValue;

  protected MlpcBonusesLastActivationsRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the concrete binding decides how a new title reaches the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static MlpcBonusesLastActivationsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Convenience form that supplies the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcBonusesLastActivationsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated row is added to parent; with false, parent only
    // supplies layout params.
    return ViewDataBinding.<MlpcBonusesLastActivationsRowBinding>inflateInternal(inflater, R.layout.mlpc_bonuses_last_activations_row, parent, attachToParent, component);
  }

  @NonNull
  public static MlpcBonusesLastActivationsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcBonusesLastActivationsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, giving a detached row.
    return ViewDataBinding.<MlpcBonusesLastActivationsRowBinding>inflateInternal(inflater, R.layout.mlpc_bonuses_last_activations_row, null, false, component);
  }

  @NonNull
  public static MlpcBonusesLastActivationsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcBonusesLastActivationsRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout; the cast narrows the general ViewDataBinding result.
    return (MlpcBonusesLastActivationsRowBinding)bind(component, view, R.layout.mlpc_bonuses_last_activations_row);
  }
}
