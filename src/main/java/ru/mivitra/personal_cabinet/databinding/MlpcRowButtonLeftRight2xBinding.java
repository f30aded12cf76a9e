/*
 * Entry points and bindable state for the left-right button row that uses the 2x layout. Static
 * inflate and bind overloads resolve to mlpc_row_button_left_right_2x, and overloads without a
 * component pass DataBindingUtil's default. Two properties hold the row's text and a Runnable for
 * clicks. Getters read the protected fields, while the setters are abstract so the concrete
 * binding can flag each change and schedule a rebind.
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

public abstract class MlpcRowButtonLeftRight2xBinding extends ViewDataBinding {

    @NonNull
    public static MlpcRowButtonLeftRight2xBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcRowButtonLeftRight2xBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root; either way, the binding
        // for the layout's own root view is returned.
        return androidx.databinding.ViewDataBinding.<MlpcRowButtonLeftRight2xBinding>inflateInternal(inflater, R.layout.mlpc_row_button_left_right_2x, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcRowButtonLeftRight2xBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcRowButtonLeftRight2xBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the returned root view stays detached until the caller
        // adds it.
        return androidx.databinding.ViewDataBinding.<MlpcRowButtonLeftRight2xBinding>inflateInternal(inflater, R.layout.mlpc_row_button_left_right_2x, null, false, component);
    }
    public static MlpcRowButtonLeftRight2xBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MlpcRowButtonLeftRight2xBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding resolves for view and this layout id.
        return (MlpcRowButtonLeftRight2xBinding)bind(component, view, R.layout.mlpc_row_button_left_right_2x);
    }

    protected MlpcRowButtonLeftRight2xBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

    /**
     * In the implementation in this document, a null text clears the TextView.
     */
    public abstract void setTextSrc(@Nullable java.lang.String TextSrc);
    @Nullable
    public java.lang.String getTextSrc() {
        return mTextSrc;
    }

    /**
     * The task is read only when the row is clicked; null makes a click do nothing.
     */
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
