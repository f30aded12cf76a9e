/*
 * Concrete binding for the package categories screen. Its constructor maps five view slots: the
 * outer LinearLayout at 0, the inner LinearLayout at 1 and the three included rows at 2 to 4.
 * Pending work is tracked as bits in mDirtyFlags: bits 0x1 to 0x4 are set by row changes, 0x8 by
 * setNavigationController and 0x10 by invalidateAll. executeBindings gives each row its icon,
 * title and click task only when 0x10 is set, then flushes the rows' own bindings. A row click
 * calls back into _internalCallbackRun with the row's source id, which asks the current navigation
 * controller to open the package list with that row's title and a number.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

public class MlpcFragmentPackageCategoriesBindingImpl extends MlpcFragmentPackageCategoriesBinding implements ru.mivitra.personal_cabinet.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the five binding slots. setIncludes says the three row layouts sit inside view
        // index 1 and that their bindings fill slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"mlpc_category_row", "mlpc_category_row", "mlpc_category_row"},
            new int[] {2, 3, 4},
            new int[] {R.layout.mlpc_category_row,
                R.layout.mlpc_category_row,
                R.layout.mlpc_category_row});
        // No views need ids beyond the included rows, so mapBindings gets null here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView0 is the root LinearLayout and mboundView1 is the inner one that holds the three
     * rows.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final java.lang.Runnable mCallback34;
    /**
     * Each callback pairs this binding with a source id: mCallback32 uses 1 (internet),
     * mCallback33 uses 2 (minutes) and mCallback34 uses 3 (SMS). The id picks the branch in
     * _internalCallbackRun.
     */
    private final java.lang.Runnable mCallback32;
    private final java.lang.Runnable mCallback33;

    public MlpcFragmentPackageCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a five-element array, indexed as described for
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentPackageCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives one observed slot per included row, matching localFieldId
        // 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) bindings[2]
            , (ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) bindings[3]
            , (ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback34 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 3);
        mCallback32 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 1);
        mCallback33 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 2);
        // Sets bit 0x10, so the first executeBindings pass fills all three rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10. That is the bit executeBindings checks
                // before setting up the rows. Each row is invalidated too, so its own bindings
                // rerun.
                mDirtyFlags = 0x10L;
        }
        mlpcFragmentPackageCategoriesItemInternet.invalidateAll();
        mlpcFragmentPackageCategoriesItemMinutes.invalidateAll();
        mlpcFragmentPackageCategoriesItemSmsMessages.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x8 from setNavigationController, even though no row
            // content depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once this binding's own flags are clear, a row with pending work still makes the whole
        // binding report pending.
        if (mlpcFragmentPackageCategoriesItemInternet.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentPackageCategoriesItemMinutes.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentPackageCategoriesItemSmsMessages.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the navigationController id is handled. Any other id leaves state untouched and
        // returns false.
        if (BR.navigationController == variableId) {
            setNavigationController((ru.mivitra.personal_cabinet.ui.navigation.NavigationController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController NavigationController) {
        // The field is stored before the rebind is requested. Click callbacks read this field when
        // the click happens, so a new controller takes effect without waiting for executeBindings.
        this.mNavigationController = NavigationController;
        synchronized(this) {
            // Bit 0x8 marks the controller as changed. executeBindings has no branch on it, so
            // changing the controller does not rebuild row content.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner to each included row, so the rows observe with the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentPackageCategoriesItemInternet.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentPackageCategoriesItemMinutes.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentPackageCategoriesItemSmsMessages.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the order 0 internet, 1 SMS and 2 minutes, which differs from the
        // constructor argument order. Each id sets its own bit: 0x1, 0x2 or 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeMlpcFragmentPackageCategoriesItemInternet((ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) object, fieldId);
            case 1 :
                return onChangeMlpcFragmentPackageCategoriesItemSmsMessages((ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) object, fieldId);
            case 2 :
                return onChangeMlpcFragmentPackageCategoriesItemMinutes((ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMlpcFragmentPackageCategoriesItemInternet(ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding MlpcFragmentPackageCategoriesItemInternet, int fieldId) {
        // Only a whole-object change (BR._all) marks the row dirty. Any other field id returns
        // false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentPackageCategoriesItemSmsMessages(ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding MlpcFragmentPackageCategoriesItemSmsMessages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentPackageCategoriesItemMinutes(ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding MlpcFragmentPackageCategoriesItemMinutes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Changes that arrive while this pass
            // runs set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController mNavigationController = this.mNavigationController;
        // Example: after construction mDirtyFlags is 0x10, so this block runs once and gives the
        // internet row the globe icon and mCallback32, the minutes row the calls icon and
        // mCallback33, and the SMS row the horizontal-dots icon and mCallback34. A later
        // setNavigationController sets only 0x8 and skips the block.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mlpcFragmentPackageCategoriesItemInternet.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_www_32dp));
            this.mlpcFragmentPackageCategoriesItemInternet.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_package_categories_item_internet));
            this.mlpcFragmentPackageCategoriesItemInternet.setOnClickTask(mCallback32);
            this.mlpcFragmentPackageCategoriesItemMinutes.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_calls_32dp));
            this.mlpcFragmentPackageCategoriesItemMinutes.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_package_categories_item_minutes));
            this.mlpcFragmentPackageCategoriesItemMinutes.setOnClickTask(mCallback33);
            this.mlpcFragmentPackageCategoriesItemSmsMessages.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_more_horiz_32dp));
            this.mlpcFragmentPackageCategoriesItemSmsMessages.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_package_categories_item_sms));
            this.mlpcFragmentPackageCategoriesItemSmsMessages.setOnClickTask(mCallback34);
        }
        // The rows are executed on every pass whatever the flags hold, so their pending changes
        // are applied together with the parent's.
        executeBindingsOn(mlpcFragmentPackageCategoriesItemInternet);
        executeBindingsOn(mlpcFragmentPackageCategoriesItemMinutes);
        executeBindingsOn(mlpcFragmentPackageCategoriesItemSmsMessages);
    }
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // navigationController != null
        boolean navigationControllerJavaLangObjectNull = false;
        // navigationController
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;



        // The controller is read at click time. If it is null the click does nothing, because
        // every branch below is guarded by this check.
        navigationControllerJavaLangObjectNull = (navigationController) != (null);
        switch(sourceId) {
            // Source id 3 is the SMS row: it passes the SMS title and 2. Id 1 is the internet row
            // and passes 3; id 2 is the minutes row and passes 1. Both tag arguments are always
            // PackageListFragment.TAG.
            case 3: {
                // when navigationController != null
                if (navigationControllerJavaLangObjectNull) {

                    navigationController.navigateToPackageList(ru.mivitra.personal_cabinet.ui.packagelist.PackageListFragment.TAG, ru.mivitra.personal_cabinet.ui.packagelist.PackageListFragment.TAG, getRoot().getResources().getString(R.string.mlpc_fragment_package_categories_item_sms), 2);
                }
                break;
            }
            case 1: {
                // when navigationController != null
                if (navigationControllerJavaLangObjectNull) {

                    navigationController.navigateToPackageList(ru.mivitra.personal_cabinet.ui.packagelist.PackageListFragment.TAG, ru.mivitra.personal_cabinet.ui.packagelist.PackageListFragment.TAG, getRoot().getResources().getString(R.string.mlpc_fragment_package_categories_item_internet), 3);
                }
                break;
            }
            case 2: {
                // when navigationController != null
                if (navigationControllerJavaLangObjectNull) {

                    navigationController.navigateToPackageList(ru.mivitra.personal_cabinet.ui.packagelist.PackageListFragment.TAG, ru.mivitra.personal_cabinet.ui.packagelist.PackageListFragment.TAG, getRoot().getResources().getString(R.string.mlpc_fragment_package_categories_item_minutes), 1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mlpcFragmentPackageCategoriesItemInternet
        flag 1 (0x2L): mlpcFragmentPackageCategoriesItemSmsMessages
        flag 2 (0x4L): mlpcFragmentPackageCategoriesItemMinutes
        flag 3 (0x8L): navigationController
        flag 4 (0x10L): null
    flag mapping end*/
}
