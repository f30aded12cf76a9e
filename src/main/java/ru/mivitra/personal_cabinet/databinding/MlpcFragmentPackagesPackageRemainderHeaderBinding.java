/*
 * Abstract data-binding base for a header layout that holds one bindable string. The static
 * inflate and bind helpers create or attach an instance for
 * R.layout.mlpc_fragment_packages_package_remainder_header. The concrete subclass supplies
 * setText, which stores mText and schedules the view update.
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

public abstract class MlpcFragmentPackagesPackageRemainderHeaderBinding extends ViewDataBinding {

    /**
     * getText reads this value and the concrete setText writes it, so it stays null until a value
     * is set.
     */
    @Bindable
    protected java.lang.String mText;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the concrete subclass passes 0 because it
     * observes no fields.
     */
    protected MlpcFragmentPackagesPackageRemainderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable java.lang.String text);

    @Nullable
    public java.lang.String getText() {
        return mText;
    }

    @NonNull
    public static MlpcFragmentPackagesPackageRemainderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, and the four-argument overload does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentPackagesPackageRemainderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot has the usual LayoutInflater meaning: when it is true, the inflated view is
        // added to root.
        return ViewDataBinding.<MlpcFragmentPackagesPackageRemainderHeaderBinding>inflateInternal(inflater, R.layout.mlpc_fragment_packages_package_remainder_header, root, attachToRoot, component);
    }

    @NonNull
    public static MlpcFragmentPackagesPackageRemainderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentPackagesPackageRemainderHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container layout params apply and the caller must
        // attach the root view itself.
        return ViewDataBinding.<MlpcFragmentPackagesPackageRemainderHeaderBinding>inflateInternal(inflater, R.layout.mlpc_fragment_packages_package_remainder_header, null, false, component);
    }

    public static MlpcFragmentPackagesPackageRemainderHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcFragmentPackagesPackageRemainderHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that is already inflated, and the result is cast to this type for the
        // header layout id.
        return (MlpcFragmentPackagesPackageRemainderHeaderBinding)bind(component, view, R.layout.mlpc_fragment_packages_package_remainder_header);
    }
}
