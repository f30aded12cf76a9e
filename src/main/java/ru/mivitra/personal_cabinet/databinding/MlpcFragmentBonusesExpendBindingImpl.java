/*
 * Concrete binding for the bonuses-expend layout, holding a LinearLayout root and three views
 * located by id. It keeps a dirty-bit word like other bindings, but no layout attribute is bound
 * to its variables. The setters only store references, and executeBindings just clears the pending
 * state. The class therefore locates the views and carries the navigation controller and view
 * model for its callers.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

public class MlpcFragmentBonusesExpendBindingImpl extends MlpcFragmentBonusesExpendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slots 1 to 3 hold views found by id, and slot 0 holds the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mlpc_bonuses_progress_bar, 1);
        sViewsWithIds.put(R.id.tl_bonuses_cat_tabs, 2);
        sViewsWithIds.put(R.id.vp_bonuses_cat_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MlpcFragmentBonusesExpendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots cover indices 0 to 3 from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentBonusesExpendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field (id 0) is reserved, which onFieldChange treats as the view model.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks full invalidation, and hasPendingBindings reports true until the next
                // executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.navigationController == variableId) {
            setNavigationController((ru.mivitra.personal_cabinet.ui.navigation.NavigationController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the field changes; no dirty bit is set and no rebind is requested.
     */
    public void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController NavigationController) {
        this.mNavigationController = NavigationController;
    }
    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel ViewModel, int fieldId) {
        // Only a whole-object notification counts; specific property ids return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the pending state is cleared
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings return false until something marks a bit
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
