/*
 * Declares the data-binding type for fin_activity_finances, exposing the toolbar, progress bar,
 * error text view and navigation host frame as final fields. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the layout id. Each bind overload goes into
 * ViewDataBinding.bind. Both pass DataBindingUtil's default component when the caller supplies
 * none. FinActivityFinancesBindingImpl supplies the concrete class.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

/**
 * Abstract, so construction goes through a subclass such as FinActivityFinancesBindingImpl.
 */
public abstract class FinActivityFinancesBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout navHost;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the four views arrive already
   * resolved by the subclass.
   */
  protected FinActivityFinancesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage, FrameLayout navHost, ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.navHost = navHost;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FinActivityFinancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FinActivityFinancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to inflateInternal, so unlike the view-binding classes,
    // attaching is left to the inflater.
    return ViewDataBinding.<FinActivityFinancesBinding>inflateInternal(inflater, R.layout.fin_activity_finances, root, attachToRoot, component);
  }

  @NonNull
  public static FinActivityFinancesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FinActivityFinancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FinActivityFinancesBinding>inflateInternal(inflater, R.layout.fin_activity_finances, null, false, component);
  }

  @NonNull
  public static FinActivityFinancesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FinActivityFinancesBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the layout id tells bind which binding class to produce.
    return (FinActivityFinancesBinding)bind(component, view, R.layout.fin_activity_finances);
  }
}
