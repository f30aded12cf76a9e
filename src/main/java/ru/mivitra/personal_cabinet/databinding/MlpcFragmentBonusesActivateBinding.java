/*
 * Holds the two views that code outside the layout reaches directly, and the view model field that
 * the subclass sets and reads while binding. The static inflate and bind methods all go to
 * ViewDataBinding with this screen's layout, using the default component when none is given.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateViewModel;

/**
 * Base binding for the screen that spends bonuses on a pack: the number to activate it for and
 * the activate button, bound to a BonusesActivateViewModel.
 */
public abstract class MlpcFragmentBonusesActivateBinding extends ViewDataBinding {
    @NonNull
    public final Button mlpcFragmentBonusesActivateBtn;
    @NonNull
    public final EditText mlpcFragmentBonusesActivatePhoneEt;

    /**
     * Null until setViewModel runs; getViewModel returns the last value set, and both the bind
     * pass and the click handler read it.
     */
    @Bindable
    protected BonusesActivateViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks; the activation
     * binding passes 1, for its view model.
     */
    protected MlpcFragmentBonusesActivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button mlpcFragmentBonusesActivateBtn, EditText mlpcFragmentBonusesActivatePhoneEt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mlpcFragmentBonusesActivateBtn = mlpcFragmentBonusesActivateBtn;
        this.mlpcFragmentBonusesActivatePhoneEt = mlpcFragmentBonusesActivatePhoneEt;
    }

    public abstract void setViewModel(@Nullable BonusesActivateViewModel viewModel);

    @Nullable
    public BonusesActivateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MlpcFragmentBonusesActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentBonusesActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated overloads take an explicit component; with attachToRoot false, the caller
        // adds the returned root itself.
        return ViewDataBinding.<MlpcFragmentBonusesActivateBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses_activate, root, attachToRoot, component);
    }

    @NonNull
    public static MlpcFragmentBonusesActivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentBonusesActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the layout is inflated on its own and attached nowhere.
        return ViewDataBinding.<MlpcFragmentBonusesActivateBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses_activate, null, false, component);
    }

    public static MlpcFragmentBonusesActivateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcFragmentBonusesActivateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of this layout.
        return (MlpcFragmentBonusesActivateBinding)bind(component, view, R.layout.mlpc_fragment_bonuses_activate);
    }
}
