/*
 * Declares the binding base for the detailed-description layout: it holds the main info card view
 * and two bindable variables, the navigation controller and the view model. Subclasses supply the
 * setters, and the static factories inflate or bind the layout and return it typed as this class.
 * The no-component overloads pass DataBindingUtil's default component to the deprecated overloads
 * that take an explicit component.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;

public abstract class MlpcFragmentDetailedDescriptionBinding extends ViewDataBinding {

    @NonNull
    public final CardView mlpcFragmentDetailedDescriptionMainInfoContainer;

    /**
     * Stays null until a subclass setter stores a value; the getters below return it without any
     * check.
     */
    @Bindable
    protected NavigationController mNavigationController;

    @Bindable
    protected DetailedDescriptionViewModel mViewModel;

    /**
     * _localFieldCount sets how many observable fields the subclass can register, and the card
     * view is passed in already found by the subclass.
     */
    protected MlpcFragmentDetailedDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView mlpcFragmentDetailedDescriptionMainInfoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mlpcFragmentDetailedDescriptionMainInfoContainer = mlpcFragmentDetailedDescriptionMainInfoContainer;
    }

    public abstract void setNavigationController(@Nullable NavigationController navigationController);

    @Nullable
    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    public abstract void setViewModel(@Nullable DetailedDescriptionViewModel viewModel);

    @Nullable
    public DetailedDescriptionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MlpcFragmentDetailedDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentDetailedDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MlpcFragmentDetailedDescriptionBinding>inflateInternal(inflater, R.layout.mlpc_fragment_detailed_description, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcFragmentDetailedDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentDetailedDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so the root view comes back unattached and without parent layout
        // parameters.
        return ViewDataBinding.<MlpcFragmentDetailedDescriptionBinding>inflateInternal(inflater, R.layout.mlpc_fragment_detailed_description, null, false, component);
    }
    @NonNull
    public static MlpcFragmentDetailedDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentDetailedDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from this layout, casting the result to this type.
        return (MlpcFragmentDetailedDescriptionBinding)bind(component, view, R.layout.mlpc_fragment_detailed_description);
    }
}
