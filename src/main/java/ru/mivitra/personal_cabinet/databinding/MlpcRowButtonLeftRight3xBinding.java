/*
 * Entry points and bindable state for the left-right button row that uses the 3x layout. Every
 * inflate and bind overload resolves to mlpc_row_button_left_right_3x, filling in
 * DataBindingUtil's default component when none is given. The binding holds a text string and a
 * Runnable for clicks. Getters read the protected fields directly; the setters are abstract, so
 * the concrete subclass decides how a change is marked dirty and pushed to the views.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;

public abstract class MlpcRowButtonLeftRight3xBinding extends ViewDataBinding {

    @NonNull
    public static MlpcRowButtonLeftRight3xBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcRowButtonLeftRight3xBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the binding for the new root view.
        return androidx.databinding.ViewDataBinding.<MlpcRowButtonLeftRight3xBinding>inflateInternal(inflater, R.layout.mlpc_row_button_left_right_3x, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcRowButtonLeftRight3xBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcRowButtonLeftRight3xBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the root stays detached and the caller must add it.
        return androidx.databinding.ViewDataBinding.<MlpcRowButtonLeftRight3xBinding>inflateInternal(inflater, R.layout.mlpc_row_button_left_right_3x, null, false, component);
    }
    public static MlpcRowButtonLeftRight3xBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MlpcRowButtonLeftRight3xBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding resolves for view and this layout id.
        return (MlpcRowButtonLeftRight3xBinding)bind(component, view, R.layout.mlpc_row_button_left_right_3x);
    }

    protected MlpcRowButtonLeftRight3xBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

    /**
     * Abstract, so how a new text reaches the views is left to the subclass; the getter simply
     * returns the last stored value.
     */
    public abstract void setTextSrc(@Nullable java.lang.String TextSrc);
    @Nullable
    public java.lang.String getTextSrc() {
        return mTextSrc;
    }

    public abstract void setOnClickTask(@Nullable Runnable OnClickTask);
    @Nullable
    public Runnable getOnClickTask() {
        return mOnClickTask;
    }

    @Bindable
    protected java.lang.String mTextSrc;
    @Bindable
    protected Runnable mOnClickTask;
}
