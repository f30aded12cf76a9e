/*
 * Defines the abstract binding for the mlpc_option_row_header layout, with a single bindable
 * String text and no views exposed as fields. setText is left to a subclass, which stores the
 * value and schedules the rebind; getText returns the stored field. The static inflate and bind
 * factories follow the same pattern as the option row binding, with
 * DataBindingUtil.getDefaultComponent() used when no component is given.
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

public abstract class MlpcOptionRowHeaderBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter and read directly by getText.
     */
    @Bindable
    protected String mText;

    /**
     * The subclass passes its own observable slot count.
     */
    protected MlpcOptionRowHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public String getText() {
        return mText;
    }
    public abstract void setText(@Nullable String text);
    @NonNull
    public static MlpcOptionRowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcOptionRowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.mlpc_option_row_header into the given parent, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<MlpcOptionRowHeaderBinding>inflateInternal(inflater, R.layout.mlpc_option_row_header, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcOptionRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcOptionRowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<MlpcOptionRowHeaderBinding>inflateInternal(inflater, R.layout.mlpc_option_row_header, null, false, component);
    }
    @NonNull
    public static MlpcOptionRowHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcOptionRowHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated header view and casts the result to this type.
        return (MlpcOptionRowHeaderBinding)bind(component, view, R.layout.mlpc_option_row_header);
    }
}
