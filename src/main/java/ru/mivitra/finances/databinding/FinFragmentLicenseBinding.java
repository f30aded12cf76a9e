/*
 * Abstract data-binding type for fin_fragment_license, exposing its agree button and its web view.
 * Every inflate and bind overload funnels into ViewDataBinding's static helpers, which map the
 * layout to a concrete subclass. The forms without a component pass DataBindingUtil's default
 * component.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public abstract class FinFragmentLicenseBinding extends ViewDataBinding {
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks;
   * FinFragmentLicenseBindingImpl passes 0.
   */
  protected FinFragmentLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreeButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.webView = webView;
  }

  @NonNull
  public static FinFragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fin_fragment_license and builds the binding, honouring
    // attachToRoot itself.
    return ViewDataBinding.<FinFragmentLicenseBinding>inflateInternal(inflater, R.layout.fin_fragment_license, root, attachToRoot, component);
  }

  @NonNull
  public static FinFragmentLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FinFragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FinFragmentLicenseBinding>inflateInternal(inflater, R.layout.fin_fragment_license, null, false, component);
  }

  public static FinFragmentLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FinFragmentLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind resolves to ViewDataBinding's static bind(Object, View, int), not to
    // this class's overload, and the cast relies on that layout ID mapping to a subclass of this
    // type.
    return (FinFragmentLicenseBinding)bind(component, view, R.layout.fin_fragment_license);
  }
}
