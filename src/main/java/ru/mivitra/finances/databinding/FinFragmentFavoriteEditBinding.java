/*
 * Exposes the views of fin_fragment_favorite_edit as final fields and creates or attaches bindings
 * for that layout. The four inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id, and the two bind overloads end in ViewDataBinding.bind. The overloads without a
 * component use DataBindingUtil's default component. The protected constructor only stores the
 * views that a subclass passes in.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinFragmentFavoriteEditBinding extends ViewDataBinding {
  /**
   * Marked NonNull and assigned once in the constructor, like every view field here.
   */
  @NonNull
  public final Button button2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView provider;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final TextInputLayout userFieldLayout;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FinFragmentFavoriteEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2,
      ImageView logo,
      ProgressBar progressBar,
      TextView provider,
      TextView service,
      TextInputLayout titleLayout,
      TextInputLayout userFieldLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.logo = logo;
    this.progressBar = progressBar;
    this.provider = provider;
    this.service = service;
    this.titleLayout = titleLayout;
    this.userFieldLayout = userFieldLayout;
  }

  @NonNull
  public static FinFragmentFavoriteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. The inflated view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentFavoriteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FinFragmentFavoriteEditBinding>inflateInternal(inflater, R.layout.fin_fragment_favorite_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentFavoriteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentFavoriteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params from XML are not applied and nothing is attached.
    return ViewDataBinding.<FinFragmentFavoriteEditBinding>inflateInternal(inflater, R.layout.fin_fragment_favorite_edit, null, false, component);
  }

  public static FinFragmentFavoriteEditBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentFavoriteEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fin_fragment_favorite_edit.
    return (FinFragmentFavoriteEditBinding)bind(component, view, R.layout.fin_fragment_favorite_edit);
  }
}
