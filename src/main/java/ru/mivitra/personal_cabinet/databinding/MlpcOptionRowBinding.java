/*
 * Defines the abstract binding for the mlpc_option_row layout: it holds the divider view, the
 * bindable isLoading flag and the OptionRecyclerViewViewHolderBinder, and offers static inflate
 * and bind factories. The setters are abstract, so a subclass stores each value and schedules the
 * rebind, while the getters read the protected fields directly. Factories without a component
 * argument delegate to the deprecated overloads with DataBindingUtil.getDefaultComponent().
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
import ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderBinder;

public abstract class MlpcOptionRowBinding extends ViewDataBinding {

    /**
     * This is the only view exposed as a public field; the row's other views stay private to the
     * implementation.
     */
    @NonNull
    public final View dividerItemExtbon;
    /**
     * Written by the subclass setters before they request a rebind; getIsLoading and getBinder
     * return these fields as stored.
     */
    @Bindable
    protected boolean mIsLoading;
    @Bindable
    protected OptionRecyclerViewViewHolderBinder mBinder;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected MlpcOptionRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerItemExtbon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerItemExtbon = dividerItemExtbon;
    }
    public boolean getIsLoading() {
        return mIsLoading;
    }
    public abstract void setIsLoading(boolean isLoading);
    public OptionRecyclerViewViewHolderBinder getBinder() {
        return mBinder;
    }
    public abstract void setBinder(@Nullable OptionRecyclerViewViewHolderBinder binder);
    @NonNull
    public static MlpcOptionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcOptionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.mlpc_option_row into the given parent, attaching it only when
        // attachToRoot is true, and returns its binding.
        return ViewDataBinding.<MlpcOptionRowBinding>inflateInternal(inflater, R.layout.mlpc_option_row, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcOptionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<MlpcOptionRowBinding>inflateInternal(inflater, R.layout.mlpc_option_row, null, false, component);
    }
    @NonNull
    public static MlpcOptionRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcOptionRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated mlpc_option_row view and casts the result to this type.
        return (MlpcOptionRowBinding)bind(component, view, R.layout.mlpc_option_row);
    }
}
