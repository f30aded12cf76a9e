/*
 * Abstract binding for one remainder row that exposes two bindable inputs, an
 * ActivatedPackageRemainder value and a loading flag. Static inflate and bind helpers produce
 * instances for R.layout.mlpc_fragment_packages_package_remainder_row. The concrete subclass
 * implements both setters, stores the values in the protected fields and schedules the view
 * update.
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

public abstract class MlpcFragmentPackagesPackageRemainderRowBinding extends ViewDataBinding {

    /**
     * Row data that getBinder reads back. It is null until setBinder runs, and the concrete
     * binding passes a null value on to the views as null text.
     */
    @Bindable
    protected ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder mBinder;

    /**
     * As a Java boolean field it is false until setIsLoading is called.
     */
    @Bindable
    protected boolean mIsLoading;

    protected MlpcFragmentPackagesPackageRemainderRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBinder(@Nullable ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder binder);

    @Nullable
    public ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder getBinder() {
        return mBinder;
    }

    /**
     * Takes a primitive, so callers cannot pass null through this method; a null that reaches
     * setVariable fails during unboxing instead.
     */
    public abstract void setIsLoading(@Nullable boolean isLoading);

    @Nullable
    public boolean getIsLoading() {
        return mIsLoading;
    }

    @NonNull
    public static MlpcFragmentPackagesPackageRemainderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentPackagesPackageRemainderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row layout under root. Pass attachToRoot as false when a list container
        // will add the view later.
        return ViewDataBinding.<MlpcFragmentPackagesPackageRemainderRowBinding>inflateInternal(inflater, R.layout.mlpc_fragment_packages_package_remainder_row, root, attachToRoot, component);
    }

    @NonNull
    public static MlpcFragmentPackagesPackageRemainderRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentPackagesPackageRemainderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentPackagesPackageRemainderRowBinding>inflateInternal(inflater, R.layout.mlpc_fragment_packages_package_remainder_row, null, false, component);
    }

    public static MlpcFragmentPackagesPackageRemainderRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcFragmentPackagesPackageRemainderRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the mapper which binding class to create, and the result is cast to
        // this type.
        return (MlpcFragmentPackagesPackageRemainderRowBinding)bind(component, view, R.layout.mlpc_fragment_packages_package_remainder_row);
    }
}
