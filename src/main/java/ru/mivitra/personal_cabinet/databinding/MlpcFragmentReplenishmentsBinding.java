/*
 * Abstract binding for R.layout.mlpc_fragment_replenishments that carries two bindable inputs, a
 * NavigationController and a ReplenishmentsViewModel. Each is held in a protected field and
 * exposed through a getter. Setting them is left to a concrete subclass. The static inflate and
 * bind helpers are the ways to get an instance, either by inflating the layout or by attaching to
 * a view that already holds it.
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
 * Base binding for the top-up history, bound to a ReplenishmentsViewModel.
 */
public abstract class MlpcFragmentReplenishmentsBinding extends ViewDataBinding {
    /**
     * Null until setNavigationController is called on the concrete binding;
     * getNavigationController returns whatever was stored last.
     */
    @Bindable
    protected ru.mivitra.personal_cabinet.ui.navigation.NavigationController mNavigationController;

    /**
     * Follows the same storage rule as the controller: the getter only reads this field and never
     * creates a view model.
     */
    @Bindable
    protected ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel mViewModel;

    protected MlpcFragmentReplenishmentsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController);

    @Nullable
    public ru.mivitra.personal_cabinet.ui.navigation.NavigationController getNavigationController() {
        return mNavigationController;
    }

    /**
     * getViewModel only reads mViewModel, so an implementation has to store the argument there for
     * the getter to see it.
     */
    public abstract void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel viewModel);

    @Nullable
    public ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MlpcFragmentReplenishmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentReplenishmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentReplenishmentsBinding>inflateInternal(inflater, R.layout.mlpc_fragment_replenishments, root, attachToRoot, component);
    }

    @NonNull
    public static MlpcFragmentReplenishmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MlpcFragmentReplenishmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned root has no parent and the
        // caller adds it.
        return ViewDataBinding.<MlpcFragmentReplenishmentsBinding>inflateInternal(inflater, R.layout.mlpc_fragment_replenishments, null, false, component);
    }

    public static MlpcFragmentReplenishmentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MlpcFragmentReplenishmentsBinding bind(@NonNull View view, @Nullable Object component) {
        return (MlpcFragmentReplenishmentsBinding)bind(component, view, R.layout.mlpc_fragment_replenishments);
    }
}
