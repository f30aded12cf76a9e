/*
 * Declares the binding contract for the expenses and replenishments screen layout. It exposes the
 * layout's swipe-to-refresh container and view pager as fields. It holds three bindable variables:
 * a navigation controller, the expenses view model, and a map of expense groups keyed by Integer.
 * A subclass implements the setters; callers inflate or bind the layout, assign the variables, and
 * read them back through getters that return the stored values.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.Map;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.entities.ExpensesGroup;
import ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;

public abstract class MlpcFragmentExpensesReplenishmentsBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout mlpcExpensesRefreshLayout;

  @NonNull
  public final ViewPager mlpcExpensesViewpager;

  @Bindable
  protected NavigationController mNavigationController;

  @Bindable
  protected ExpensesReplenishmentsViewModel mViewModel;

  /**
   * Held independently of the view model, so it can be assigned without replacing the view model.
   */
  @Bindable
  protected Map<Integer, ExpensesGroup> mRExpensesGroups;

  /**
   * Receives both views already resolved from the inflated hierarchy and keeps them as final
   * fields. _localFieldCount tells the base class how many observable objects it may watch.
   */
  protected MlpcFragmentExpensesReplenishmentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout mlpcExpensesRefreshLayout,
      ViewPager mlpcExpensesViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlpcExpensesRefreshLayout = mlpcExpensesRefreshLayout;
    this.mlpcExpensesViewpager = mlpcExpensesViewpager;
  }

  public abstract void setNavigationController(@Nullable NavigationController navigationController);

  @Nullable
  public NavigationController getNavigationController() {
    return mNavigationController;
  }

  public abstract void setViewModel(@Nullable ExpensesReplenishmentsViewModel viewModel);

  @Nullable
  public ExpensesReplenishmentsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so the implementation can store the map and schedule the views that depend on it for
   * rebinding.
   */
  public abstract void setRExpensesGroups(
      @Nullable Map<Integer, ExpensesGroup> rExpensesGroups);

  @Nullable
  public Map<Integer, ExpensesGroup> getRExpensesGroups() {
    return mRExpensesGroups;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the view to a parent itself.
   */
  @NonNull
  public static MlpcFragmentExpensesReplenishmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same as the overload above but with an explicit binding component, passed through to the
    // base class along with this screen's layout.
    return ViewDataBinding.<MlpcFragmentExpensesReplenishmentsBinding>inflateInternal(inflater, R.layout.mlpc_fragment_expenses_replenishments, root, attachToRoot, component);
  }

  @NonNull
  public static MlpcFragmentExpensesReplenishmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentExpensesReplenishmentsBinding>inflateInternal(inflater, R.layout.mlpc_fragment_expenses_replenishments, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new hierarchy.
   */
  public static MlpcFragmentExpensesReplenishmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentExpensesReplenishmentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MlpcFragmentExpensesReplenishmentsBinding)bind(component, view, R.layout.mlpc_fragment_expenses_replenishments);
  }
}
