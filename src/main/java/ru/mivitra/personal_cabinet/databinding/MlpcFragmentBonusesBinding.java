/*
 * Declares the abstract binding for the bonuses layout: three category-row bindings and four
 * floating action buttons as final fields, plus two bindable variables, a navigation controller
 * and a view model. The static inflate and bind methods all reach ViewDataBinding with
 * R.layout.mlpc_fragment_bonuses, pass the default binding component unless one is given, and cast
 * the result to this type. Setting the variables is left to subclasses. The getters only read the
 * protected fields and return null until something assigns them.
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

/**
 * Base binding for the bonuses screen: its three category rows and the action buttons, bound to a BonusesViewModel.
 */
public abstract class MlpcFragmentBonusesBinding extends ViewDataBinding {
    /**
     * Each row is a nested binding of its own, so the row's views and variables are reached
     * through this field rather than through this class.
     */
    @NonNull
    public final ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding mlpcFragmentBonusesHowToAccumulate;

    @NonNull
    public final ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding mlpcFragmentBonusesMyLastActivations;

    @NonNull
    public final ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding mlpcFragmentBonusesOnWhatToSpend;

    /**
     * The four action buttons are plain views of the layout, held directly rather than through a
     * nested binding.
     */
    @NonNull
    public final ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton mlpcFragmentGeneralFabBonuses;

    @NonNull
    public final ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton mlpcFragmentGeneralFabFinances;

    @NonNull
    public final ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton mlpcFragmentGeneralFabMessaging;

    @NonNull
    public final ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton mlpcFragmentGeneralFabPersonalCabinet;

    @Bindable
    protected ru.mivitra.personal_cabinet.ui.navigation.NavigationController mNavigationController;

    @Bindable
    protected ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel mViewModel;

    /**
     * A subclass calls this with views already located in the inflated hierarchy. _localFieldCount
     * is the number of observable slots the base class reserves for change tracking.
     */
    protected MlpcFragmentBonusesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding mlpcFragmentBonusesHowToAccumulate,
            ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding mlpcFragmentBonusesMyLastActivations,
            ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding mlpcFragmentBonusesOnWhatToSpend,
            ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton mlpcFragmentGeneralFabBonuses,
            ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton mlpcFragmentGeneralFabFinances,
            ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton mlpcFragmentGeneralFabMessaging,
            ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton mlpcFragmentGeneralFabPersonalCabinet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mlpcFragmentBonusesHowToAccumulate = mlpcFragmentBonusesHowToAccumulate;
        this.mlpcFragmentBonusesMyLastActivations = mlpcFragmentBonusesMyLastActivations;
        this.mlpcFragmentBonusesOnWhatToSpend = mlpcFragmentBonusesOnWhatToSpend;
        this.mlpcFragmentGeneralFabBonuses = mlpcFragmentGeneralFabBonuses;
        this.mlpcFragmentGeneralFabFinances = mlpcFragmentGeneralFabFinances;
        this.mlpcFragmentGeneralFabMessaging = mlpcFragmentGeneralFabMessaging;
        this.mlpcFragmentGeneralFabPersonalCabinet = mlpcFragmentGeneralFabPersonalCabinet;
    }

    /**
     * Abstract: the subclass decides how the value is stored and whether the layout is rebound.
     */
    public abstract void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController);

    @Nullable
    public ru.mivitra.personal_cabinet.ui.navigation.NavigationController getNavigationController() {
        return mNavigationController;
    }

    public abstract void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel viewModel);

    @Nullable
    public ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component from DataBindingUtil. When attachToRoot is true, the
     * inflated root is added to the given parent, as with LayoutInflater.
     */
    @NonNull
    public static MlpcFragmentBonusesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentBonusesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentBonusesBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root
     * itself.
     */
    @NonNull
    public static MlpcFragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentBonusesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentBonusesBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses, null, false, component);
    }

    /**
     * The view must be the root of an inflated mlpc_fragment_bonuses layout. The base bind call
     * resolves the binding for that layout id, and the cast assumes it is of this type.
     */
    public static MlpcFragmentBonusesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcFragmentBonusesBinding bind(@NonNull View view, @Nullable Object component) {
        return (MlpcFragmentBonusesBinding)bind(component, view, R.layout.mlpc_fragment_bonuses);
    }
}
