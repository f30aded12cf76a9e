/*
 * Declares the bindings of an expandable group row: title and value strings, an expanded flag and
 * a click task, plus three views with ids (down arrow, up arrow and circle) exposed as public
 * fields. The setters are abstract, so storing a value and rebinding is left to the concrete
 * subclass, and the getters only return the stored fields. The static inflate and bind overloads
 * fill in DataBindingUtil's default component when none is given and delegate to ViewDataBinding
 * for the group layout.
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

public abstract class MlpcFragmentExpensesReplenishmentsRowGroupBinding extends ViewDataBinding {
  /**
   * The three views come from the subclass constructor and stay fixed for the life of the binding.
   */
  @NonNull
  public final View mlpcFragmentExpensesReplenishmentsRowGroupArrowDown;

  @NonNull
  public final View mlpcFragmentExpensesReplenishmentsRowGroupArrowUp;

  @NonNull
  public final View mlpcFragmentExpensesReplenishmentsRowGroupCircle;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mValue;

  /**
   * Stays false until setExpanded is called.
   */
  @Bindable
  protected boolean mExpanded;

  /**
   * This is java.lang.Runnable, since no other Runnable is imported in this file; null means no
   * task has been set.
   */
  @Bindable
  protected Runnable mOnClickTask;

  protected MlpcFragmentExpensesReplenishmentsRowGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mlpcFragmentExpensesReplenishmentsRowGroupArrowDown,
      View mlpcFragmentExpensesReplenishmentsRowGroupArrowUp,
      View mlpcFragmentExpensesReplenishmentsRowGroupCircle) {
    // The subclass decides how many local fields the base class observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.mlpcFragmentExpensesReplenishmentsRowGroupArrowDown = mlpcFragmentExpensesReplenishmentsRowGroupArrowDown;
    this.mlpcFragmentExpensesReplenishmentsRowGroupArrowUp = mlpcFragmentExpensesReplenishmentsRowGroupArrowUp;
    this.mlpcFragmentExpensesReplenishmentsRowGroupCircle = mlpcFragmentExpensesReplenishmentsRowGroupCircle;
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

  /**
   * Takes a primitive boolean, so this property can never be null, unlike the other three.
   */
  public abstract void setExpanded(boolean expanded);

  public boolean getExpanded() {
    return mExpanded;
  }

  /**
   * Only stores the task for the concrete binding; the getter returns whatever was last set.
   */
  public abstract void setOnClickTask(@Nullable Runnable onClickTask);

  @Nullable
  public Runnable getOnClickTask() {
    return mOnClickTask;
  }

  @NonNull
  public static MlpcFragmentExpensesReplenishmentsRowGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsRowGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the group layout and returns its binding, typed as this class.
    return ViewDataBinding.<MlpcFragmentExpensesReplenishmentsRowGroupBinding>inflateInternal(inflater, R.layout.mlpc_fragment_expenses_replenishments_row_group, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentExpensesReplenishmentsRowGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsRowGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<MlpcFragmentExpensesReplenishmentsRowGroupBinding>inflateInternal(inflater, R.layout.mlpc_fragment_expenses_replenishments_row_group, null, false, component);
  }

  @NonNull
  public static MlpcFragmentExpensesReplenishmentsRowGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsRowGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from the group layout; the cast assumes the
    // view belongs to that layout.
    return (MlpcFragmentExpensesReplenishmentsRowGroupBinding)bind(component, view, R.layout.mlpc_fragment_expenses_replenishments_row_group);
  }
}
