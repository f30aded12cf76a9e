/*
 * Typed binding for the layout mlpc_row_button_with_arrow_ic. It holds two bindable values, a text
 * and a Runnable to run on click, and leaves their setters abstract so
 * MlpcRowButtonWithArrowIcBindingImpl can store each value and schedule a rebind. The static
 * inflate methods build the layout through ViewDataBinding.inflateInternal, and bind wraps a view
 * that is already inflated. The overloads without a component pass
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

public abstract class MlpcRowButtonWithArrowIcBinding extends ViewDataBinding {

    @Bindable
    protected java.lang.CharSequence mTextSrc;

    @Bindable
    protected java.lang.Runnable mOnClickTask;

    protected MlpcRowButtonWithArrowIcBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract because the implementation must also mark the text dirty and request a rebind, not
     * just store it.
     */
    public abstract void setTextSrc(@Nullable java.lang.CharSequence textSrc);

    @Nullable
    public java.lang.CharSequence getTextSrc() {
        return mTextSrc;
    }

    public abstract void setOnClickTask(@Nullable java.lang.Runnable onClickTask);

    @Nullable
    public java.lang.Runnable getOnClickTask() {
        return mOnClickTask;
    }

    @NonNull
    public static MlpcRowButtonWithArrowIcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcRowButtonWithArrowIcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<MlpcRowButtonWithArrowIcBinding>inflateInternal(inflater, R.layout.mlpc_row_button_with_arrow_ic, root, attachToRoot, component);
    }

    @NonNull
    public static MlpcRowButtonWithArrowIcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcRowButtonWithArrowIcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated detached from any container.
        return ViewDataBinding.<MlpcRowButtonWithArrowIcBinding>inflateInternal(inflater, R.layout.mlpc_row_button_with_arrow_ic, null, false, component);
    }

    public static MlpcRowButtonWithArrowIcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcRowButtonWithArrowIcBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up by this layout id, so the cast holds only for a view inflated
        // from this layout.
        return (MlpcRowButtonWithArrowIcBinding)bind(component, view, R.layout.mlpc_row_button_with_arrow_ic);
    }
}
