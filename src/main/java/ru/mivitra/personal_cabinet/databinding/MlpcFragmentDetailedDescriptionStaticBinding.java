/*
 * Abstract binding for the static detailed-description layout. It exposes the card container and a
 * bindable CharSequence text. All inflate and bind factories resolve to the
 * mlpc_fragment_detailed_description_static layout. The overloads without a component pass
 * DataBindingUtil's default component. The concrete subclass implements setText and performs the
 * view updates.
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

 public abstract class MlpcFragmentDetailedDescriptionStaticBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView mlpcFragmentDetailedDescriptionStaticMainInfoContainer;
    // variables
    @Bindable
    protected java.lang.CharSequence mText;

    /**
     * _localFieldCount is the number of observable slots the concrete binding uses; the subclass
     * below passes 0.
     */
    protected MlpcFragmentDetailedDescriptionStaticBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView mlpcFragmentDetailedDescriptionStaticMainInfoContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mlpcFragmentDetailedDescriptionStaticMainInfoContainer = mlpcFragmentDetailedDescriptionStaticMainInfoContainer;
    }
    /**
     * Implementations store the value and schedule a rebind. The text view then shows the trimmed
     * text, or "" for null.
     */
    public abstract void setText(@Nullable java.lang.CharSequence Text);
    @Nullable
    public java.lang.CharSequence getText() {
        // Returns the last value passed to setText, or null if none was set.
        return mText;
    }
    @NonNull
    public static MlpcFragmentDetailedDescriptionStaticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * Please use the equivalent method without the deprecated parameter.
     */
    @Deprecated
    @NonNull
    public static MlpcFragmentDetailedDescriptionStaticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root; either way the binding
        // for the layout root is returned.
        return ViewDataBinding.<MlpcFragmentDetailedDescriptionStaticBinding>inflateInternal(inflater, ru.mivitra.personal_cabinet.R.layout.mlpc_fragment_detailed_description_static, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcFragmentDetailedDescriptionStaticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * Please use the equivalent method without the deprecated parameter.
     */
    @Deprecated
    @NonNull
    public static MlpcFragmentDetailedDescriptionStaticBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the layout is neither attached nor given a parent's layout params.
        return ViewDataBinding.<MlpcFragmentDetailedDescriptionStaticBinding>inflateInternal(inflater, ru.mivitra.personal_cabinet.R.layout.mlpc_fragment_detailed_description_static, null, false, component);
    }
    @NonNull
    public static MlpcFragmentDetailedDescriptionStaticBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * Please use the equivalent method without the deprecated parameter.
     */
    @Deprecated
    @NonNull
    public static MlpcFragmentDetailedDescriptionStaticBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout for the cast to the binding type to hold.
        return (MlpcFragmentDetailedDescriptionStaticBinding)bind(component, view, ru.mivitra.personal_cabinet.R.layout.mlpc_fragment_detailed_description_static);
    }
}
