/*
 * Exposes the three views of the service list layout as typed fields and provides static factories
 * that inflate that layout or bind to an already inflated view. The plain inflate and bind
 * overloads pass DataBindingUtil's default component to the deprecated ones. Only those deprecated
 * overloads refer to R.layout.mlpc_fragment_service_list. A subclass supplies the actual views
 * through the protected constructor.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.R;

public abstract class MlpcFragmentServiceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView mlpcFragmentServiceListEmptyTv;

  @NonNull
  public final RecyclerView mlpcFragmentServiceListRv;

  @NonNull
  public final TextView mlpcTvSearchingResult;

  /**
   * Subclasses pass in the views they found in the inflated hierarchy. The fields are final, so
   * these references never change for the life of the binding.
   */
  protected MlpcFragmentServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mlpcFragmentServiceListEmptyTv, RecyclerView mlpcFragmentServiceListRv,
      TextView mlpcTvSearchingResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlpcFragmentServiceListEmptyTv = mlpcFragmentServiceListEmptyTv;
    this.mlpcFragmentServiceListRv = mlpcFragmentServiceListRv;
    this.mlpcTvSearchingResult = mlpcTvSearchingResult;
  }

  @NonNull
  public static MlpcFragmentServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates mlpc_fragment_service_list. Parent only supplies layout parameters and receives the
    // root only when attachToParent is true.
    return ViewDataBinding.<MlpcFragmentServiceListBinding>inflateInternal(inflater, R.layout.mlpc_fragment_service_list, parent, attachToParent, component);
  }

  @NonNull
  public static MlpcFragmentServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached, and the caller has to add it to a view
    // hierarchy.
    return ViewDataBinding.<MlpcFragmentServiceListBinding>inflateInternal(inflater, R.layout.mlpc_fragment_service_list, null, false, component);
  }

  public static MlpcFragmentServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentServiceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup's result is cast to this type, so view is expected to be the root of
    // mlpc_fragment_service_list.
    return (MlpcFragmentServiceListBinding)bind(component, view, R.layout.mlpc_fragment_service_list);
  }
}
