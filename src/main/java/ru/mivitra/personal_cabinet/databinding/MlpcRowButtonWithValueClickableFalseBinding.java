/*
 * Typed binding for the layout mlpc_row_button_with_value_clickable_false: a title and a value,
 * with no click task. The setters are abstract so MlpcRowButtonWithValueClickableFalseBindingImpl
 * can store each value, mark it dirty and request a rebind, while the getters return the protected
 * fields. The static inflate methods create the layout through ViewDataBinding.inflateInternal and
 * bind wraps an already inflated view; the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class MlpcRowButtonWithValueClickableFalseBinding extends ViewDataBinding {

    @Bindable
    protected java.lang.String mTitle;

    @Bindable
    protected java.lang.String mValue;

    protected MlpcRowButtonWithValueClickableFalseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract because the implementation must also set the title's dirty bit and schedule a
     * rebind.
     */
    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    /**
     * Abstract for the same reason as setTitle, with the value's own dirty bit.
     */
    public abstract void setValue(@Nullable java.lang.String value);

    @Nullable
    public java.lang.String getValue() {
        return mValue;
    }

    @NonNull
    public static MlpcRowButtonWithValueClickableFalseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcRowButtonWithValueClickableFalseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params for the inflated view.
        return ViewDataBinding.<MlpcRowButtonWithValueClickableFalseBinding>inflateInternal(inflater, R.layout.mlpc_row_button_with_value_clickable_false, root, attachToRoot, component);
    }

    @NonNull
    public static MlpcRowButtonWithValueClickableFalseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcRowButtonWithValueClickableFalseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated detached from any container.
        return ViewDataBinding.<MlpcRowButtonWithValueClickableFalseBinding>inflateInternal(inflater, R.layout.mlpc_row_button_with_value_clickable_false, null, false, component);
    }

    public static MlpcRowButtonWithValueClickableFalseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcRowButtonWithValueClickableFalseBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by this layout id, so the cast holds only for a view of this layout.
        return (MlpcRowButtonWithValueClickableFalseBinding)bind(component, view, R.layout.mlpc_row_button_with_value_clickable_false);
    }
}
