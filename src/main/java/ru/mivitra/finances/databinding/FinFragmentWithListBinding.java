/*
 * Declares the typed holder for the fin_fragment_with_list layout, on the AndroidX data-binding
 * runtime, exposing its TextView, RecyclerView and SwipeRefreshLayout as fields set once by the
 * protected constructor. Overloads without a component argument use DataBindingUtil's default
 * component and forward to the ones that take it, which inflate through inflateInternal or look up
 * through the inherited bind.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.mivitra.finances.R;

public abstract class FinFragmentWithListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * A concrete subclass passes the three views in this order after finding them.
   */
  protected FinFragmentWithListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView list, SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.list = list;
    this.swiperefresh = swiperefresh;
  }

  @NonNull
  public static FinFragmentWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches under root only when attachToRoot is true.
    return ViewDataBinding.<FinFragmentWithListBinding>inflateInternal(inflater, R.layout.fin_fragment_with_list, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentWithListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach leaves the view unparented, for the caller to add.
    return ViewDataBinding.<FinFragmentWithListBinding>inflateInternal(inflater, R.layout.fin_fragment_with_list, null, false, component);
  }

  public static FinFragmentWithListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentWithListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns the base type for this layout id, so the result is cast.
    return (FinFragmentWithListBinding)bind(component, view, R.layout.fin_fragment_with_list);
  }
}
