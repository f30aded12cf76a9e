/*
 * Abstract binding for the package-list layout, exposing its empty-state TextView, its
 * RecyclerView and a bindable PackageListViewModel. Static inflate and bind overloads create or
 * attach an instance, and the overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.packagelist.PackageListViewModel;

public abstract class MlpcFragmentPackageListBinding extends ViewDataBinding {

    /**
     * Stored by the subclass's setViewModel and read back through getViewModel.
     */
    @Bindable
    protected PackageListViewModel mViewModel;
    @NonNull
    public final TextView mlpcFragmentPackageListEmptyTv;
    @NonNull
    public final RecyclerView mlpcFragmentPackageListRv;

    /**
     * localFieldCount is the number of observable fields the subclass registers.
     */
    protected MlpcFragmentPackageListBinding(Object bindingComponent, View root, int localFieldCount,
                                             TextView mlpcFragmentPackageListEmptyTv, RecyclerView mlpcFragmentPackageListRv) {
        super(bindingComponent, root, localFieldCount);
        this.mlpcFragmentPackageListEmptyTv = mlpcFragmentPackageListEmptyTv;
        this.mlpcFragmentPackageListRv = mlpcFragmentPackageListRv;
    }
    public abstract void setViewModel(@Nullable PackageListViewModel viewModel);
    @Nullable
    public PackageListViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static MlpcFragmentPackageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The new view hierarchy is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentPackageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentPackageListBinding>inflateInternal(inflater, R.layout.mlpc_fragment_package_list, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcFragmentPackageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentPackageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentPackageListBinding>inflateInternal(inflater, R.layout.mlpc_fragment_package_list, null, false, component);
    }
    @NonNull
    public static MlpcFragmentPackageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentPackageListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the mlpc_fragment_package_list layout, because the layout id is
        // checked against the view when binding.
        return (MlpcFragmentPackageListBinding)bind(component, view, R.layout.mlpc_fragment_package_list);
    }
}
