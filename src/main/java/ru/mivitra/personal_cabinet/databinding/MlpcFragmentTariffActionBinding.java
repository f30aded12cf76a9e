/*
 * Declares the binding type for the tariff action fragment layout. It exposes three views, a
 * divider, a bottom Space and the main info CardView, and holds a TariffActionViewModel. Its
 * static inflate and bind factories all resolve to the layout mlpc_fragment_tariff_action. A
 * subclass supplies setViewModel.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel;

public abstract class MlpcFragmentTariffActionBinding extends ViewDataBinding {

    @NonNull
    public final View dividerItemExtbon;

    @NonNull
    public final Space mlpcFragmentTariffActionBottomSpace;

    @NonNull
    public final CardView mlpcFragmentTariffActionMainInfoContainer;

    /**
     * Null until setViewModel stores a model, and getViewModel returns whatever is held here.
     */
    @Bindable
    protected TariffActionViewModel mViewModel;

    protected MlpcFragmentTariffActionBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, View dividerItemExtbon, Space mlpcFragmentTariffActionBottomSpace,
                                              CardView mlpcFragmentTariffActionMainInfoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerItemExtbon = dividerItemExtbon;
        this.mlpcFragmentTariffActionBottomSpace = mlpcFragmentTariffActionBottomSpace;
        this.mlpcFragmentTariffActionMainInfoContainer = mlpcFragmentTariffActionMainInfoContainer;
    }

    public abstract void setViewModel(@Nullable TariffActionViewModel viewModel);

    @Nullable
    public TariffActionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MlpcFragmentTariffActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component into the
        // component-taking variants.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentTariffActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding, and attaches the view to
        // root only when attachToRoot is true.
        return ViewDataBinding.<MlpcFragmentTariffActionBinding>inflateInternal(inflater, ru.mivitra.personal_cabinet.R.layout.mlpc_fragment_tariff_action, root, attachToRoot, component);
    }

    @NonNull
    public static MlpcFragmentTariffActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentTariffActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller is left to place the
        // returned root view.
        return ViewDataBinding.<MlpcFragmentTariffActionBinding>inflateInternal(inflater, ru.mivitra.personal_cabinet.R.layout.mlpc_fragment_tariff_action, null, false, component);
    }

    public static MlpcFragmentTariffActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcFragmentTariffActionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of mlpc_fragment_tariff_action, and the result of
        // bind is cast to this binding type.
        return (MlpcFragmentTariffActionBinding)bind(component, view, ru.mivitra.personal_cabinet.R.layout.mlpc_fragment_tariff_action);
    }
}
