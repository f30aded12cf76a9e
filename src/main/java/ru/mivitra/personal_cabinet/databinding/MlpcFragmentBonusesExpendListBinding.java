/*
 * Declares the typed binding for the mlpc_fragment_bonuses_expend_list layout. It exposes the
 * layout's four text views and two recycler views as final fields, and holds two bindable
 * variables: a BonusesExpendViewModel and a NavigationController. Callers get an instance from the
 * static inflate or bind methods, then pass in the variables through the abstract setters. A
 * concrete subclass implements those setters to record the change and schedule a rebind. The
 * getters return the last value given to a setter, so they stay null until one runs.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;

@SuppressWarnings("unchecked")
public abstract class MlpcFragmentBonusesExpendListBinding extends ViewDataBinding {
    @NonNull
    public final TextView mlpcTvDisableTitle;
    @NonNull
    public final TextView mlpcTvEnableTitle;
    @NonNull
    public final TextView mlpcTvIsNotHasDisable;
    @NonNull
    public final TextView mlpcTvIsNotHasEnable;
    @NonNull
    public final RecyclerView rvExpendBonusesListAvailable;
    @NonNull
    public final RecyclerView rvExpendBonusesListInaccessible;
    /**
     * Protected so the subclass setter can store it; getViewModel returns this field as is.
     */
    @Bindable
    protected BonusesExpendViewModel mViewModel;
    @Bindable
    protected NavigationController mNavigationController;

    /**
     * The views arrive already resolved from the inflated hierarchy and are kept for the binding's
     * lifetime. _localFieldCount is forwarded to the base class as the number of observation slots
     * this binding may register.
     */
    protected MlpcFragmentBonusesExpendListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView mlpcTvDisableTitle, TextView mlpcTvEnableTitle, TextView mlpcTvIsNotHasDisable, TextView mlpcTvIsNotHasEnable, RecyclerView rvExpendBonusesListAvailable, RecyclerView rvExpendBonusesListInaccessible) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mlpcTvDisableTitle = mlpcTvDisableTitle;
        this.mlpcTvEnableTitle = mlpcTvEnableTitle;
        this.mlpcTvIsNotHasDisable = mlpcTvIsNotHasDisable;
        this.mlpcTvIsNotHasEnable = mlpcTvIsNotHasEnable;
        this.rvExpendBonusesListAvailable = rvExpendBonusesListAvailable;
        this.rvExpendBonusesListInaccessible = rvExpendBonusesListInaccessible;
    }

    public abstract void setViewModel(@Nullable BonusesExpendViewModel viewModel);

    @Nullable
    public BonusesExpendViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setNavigationController(@Nullable NavigationController navigationController);

    @Nullable
    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    /**
     * Uses the default binding component and delegates to the four-argument overload, which
     * inflates the layout and adds it to root only when attachToRoot is true.
     */
    @NonNull
    public static MlpcFragmentBonusesExpendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MlpcFragmentBonusesExpendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentBonusesExpendListBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses_expend_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, through the two-argument overload.
     */
    @NonNull
    public static MlpcFragmentBonusesExpendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MlpcFragmentBonusesExpendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentBonusesExpendListBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses_expend_list, null, false, component);
    }

    /**
     * Wraps a view that already holds this layout, using the default component.
     */
    public static MlpcFragmentBonusesExpendListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcFragmentBonusesExpendListBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (MlpcFragmentBonusesExpendListBinding)bind(component, view, R.layout.mlpc_fragment_bonuses_expend_list);
    }
}
