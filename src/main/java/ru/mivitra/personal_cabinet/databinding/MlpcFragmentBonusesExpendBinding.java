/*
 * Declares the bonuses-expend layout's binding: a progress bar, a tab layout and a view pager,
 * plus two bindable variables with getters. The inflate overloads load
 * R.layout.mlpc_fragment_bonuses_expend, and bind attaches to an already inflated view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take it. Subclasses supply the variable setters.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;

public abstract class MlpcFragmentBonusesExpendBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar mlpcBonusesProgressBar;
    @NonNull
    public final TabLayout tlBonusesCatTabs;
    @NonNull
    public final ViewPager vpBonusesCatPager;
    /**
     * _localFieldCount sets how many observable fields the subclass can register. The views arrive
     * already located by the subclass.
     */
    protected MlpcFragmentBonusesExpendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar mlpcBonusesProgressBar
        , TabLayout tlBonusesCatTabs
        , ViewPager vpBonusesCatPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mlpcBonusesProgressBar = mlpcBonusesProgressBar;
        this.tlBonusesCatTabs = tlBonusesCatTabs;
        this.vpBonusesCatPager = vpBonusesCatPager;
    }
    /**
     * Abstract, so the concrete subclass decides whether a new value marks anything dirty.
     */
    public abstract void setNavigationController(@Nullable NavigationController navigationController);

    @Nullable
    public NavigationController getNavigationController() {
        return mNavigationController;
    }

    public abstract void setViewModel(@Nullable BonusesExpendViewModel viewModel);

    @Nullable
    public BonusesExpendViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected NavigationController mNavigationController;
    @Bindable
    protected BonusesExpendViewModel mViewModel;
    @NonNull
    public static MlpcFragmentBonusesExpendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentBonusesExpendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout id and returns the binding registered for it, typed
        // to this class.
        return ViewDataBinding.<MlpcFragmentBonusesExpendBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses_expend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MlpcFragmentBonusesExpendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentBonusesExpendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<MlpcFragmentBonusesExpendBinding>inflateInternal(inflater, R.layout.mlpc_fragment_bonuses_expend, null, false, bindingComponent);
    }
    @NonNull
    public static MlpcFragmentBonusesExpendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcFragmentBonusesExpendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for this layout id and applies it to view, which must be the root
        // of that layout.
        return (MlpcFragmentBonusesExpendBinding)bind(bindingComponent, view, R.layout.mlpc_fragment_bonuses_expend);
    }
}
