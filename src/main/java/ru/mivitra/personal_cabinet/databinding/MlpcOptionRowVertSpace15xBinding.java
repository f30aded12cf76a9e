/*
 * Provides the entry points for a row layout that has no bindable variables. Each inflate and bind
 * overload resolves to the mlpc_option_row_vert_space_15x layout and lets ViewDataBinding create
 * or look up the binding instance. Overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the overloads marked deprecated.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;

public abstract class MlpcOptionRowVertSpace15xBinding extends ViewDataBinding {

    @NonNull
    public static MlpcOptionRowVertSpace15xBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcOptionRowVertSpace15xBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding created for the new root view.
        return androidx.databinding.ViewDataBinding.<MlpcOptionRowVertSpace15xBinding>inflateInternal(inflater, R.layout.mlpc_option_row_vert_space_15x, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcOptionRowVertSpace15xBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcOptionRowVertSpace15xBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view is detached and gets no parent layout
        // params; the caller must add it to a parent.
        return androidx.databinding.ViewDataBinding.<MlpcOptionRowVertSpace15xBinding>inflateInternal(inflater, R.layout.mlpc_option_row_vert_space_15x, null, false, component);
    }
    public static MlpcOptionRowVertSpace15xBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MlpcOptionRowVertSpace15xBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build or find for view, and the
        // result is cast to this type.
        return (MlpcOptionRowVertSpace15xBinding)bind(component, view, R.layout.mlpc_option_row_vert_space_15x);
    }

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the concrete subclass passes 0
     * because it observes no fields.
     */
    protected MlpcOptionRowVertSpace15xBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
}
