/*
 * Declares the typed binding for the mlpc_fragment_bonuses_last_activations layout. It exposes no
 * views with ids and carries two bindable variables: a BonusesLastActivationsViewModel and a
 * NavigationController. Instances come from the static inflate and bind methods. A concrete
 * subclass implements the abstract setters, and the getters return whatever a setter last stored,
 * null before then.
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
import ru.mivitra.personal_cabinet.ui.bonuseslastactivations.BonusesLastActivationsViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;

@SuppressWarnings("unchecked")
public abstract class MlpcFragmentBonusesLastActivationsBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter; stays null until setViewModel is called.
     */
    @Bindable
    protected BonusesLastActivationsViewModel mViewModel;
    @Bindable
    protected NavigationController mNavigationController;

    /**
     * Only the observation slot count reaches the base class, since this layout has no view fields
     * to capture.
     */
    protected MlpcFragmentBonusesLastActivationsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BonusesLastActivationsViewModel viewModel);

    @Nullable
    public BonusesLastActivationsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setNavigationController(@Nullable NavigationController navigationController);

    @Nullable
    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    /**
     * Uses the default binding component; whether the view is attached to root is left to the
     * caller's attachToRoot flag.
     */
    @NonNull
    public static MlpcFragmentBonusesLastActivationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MlpcFragmentBonusesLastActivationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentBonusesLastActivationsBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses_last_activations, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static MlpcFragmentBonusesLastActivationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MlpcFragmentBonusesLastActivationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentBonusesLastActivationsBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses_last_activations, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static MlpcFragmentBonusesLastActivationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcFragmentBonusesLastActivationsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (MlpcFragmentBonusesLastActivationsBinding)bind(component, view, R.layout.mlpc_fragment_bonuses_last_activations);
    }
}
