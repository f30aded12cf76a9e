/*
 * Declares the data-binding surface of the mlpc_bonuses_expend_row layout: three bindable
 * variables, a title, a value and a click task. Getters live here, while setters are left to a
 * subclass. The inflate and bind overloads all delegate to ViewDataBinding with that layout and
 * cast the result. They supply DataBindingUtil's default component when none is given.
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

public abstract class MlpcBonusesExpendRowBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  /**
   * Holds the task run when the row is clicked; the subclass reads it at click time, and a null
   * value turns the click into a no-op.
   */
  @Bindable
  protected Runnable mOnClickTask;

  protected MlpcBonusesExpendRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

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

  public abstract void setOnClickTask(@Nullable Runnable onClickTask);

  @Nullable
  public Runnable getOnClickTask() {
    return mOnClickTask;
  }

  @NonNull
  public static MlpcBonusesExpendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Convenience form that supplies the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcBonusesExpendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the layout and creates the binding in one call; when attachToParent is true the row
    // is added to parent.
    return ViewDataBinding.<MlpcBonusesExpendRowBinding>inflateInternal(inflater, R.layout.mlpc_bonuses_expend_row, parent, attachToParent, component);
  }

  @NonNull
  public static MlpcBonusesExpendRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcBonusesExpendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Variant with no parent, so the row is inflated detached.
    return ViewDataBinding.<MlpcBonusesExpendRowBinding>inflateInternal(inflater, R.layout.mlpc_bonuses_expend_row, null, false, component);
  }

  @NonNull
  public static MlpcBonusesExpendRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcBonusesExpendRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (MlpcBonusesExpendRowBinding)bind(component, view, R.layout.mlpc_bonuses_expend_row);
  }
}
