/*
 * Connects a replenishments screen to a ReplenishmentsViewModel and a NavigationController through
 * the bit set mDirtyFlags. Setters and observed view-model property changes only set bits and
 * request a rebind. executeBindings later takes and clears those bits under the lock and re-reads
 * only the values whose bits are set. It turns them into null-safe strings and booleans and pushes
 * them into the swipe-refresh root, the visibility and message adapters, and the included row
 * binding. The row binding is invalidated, given the lifecycle owner and executed together with
 * this one, so the two stay in step.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

public class MlpcFragmentReplenishmentsBindingImpl extends MlpcFragmentReplenishmentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included row layout sits inside the view at slot 4, and its binding is stored in
        // slot 9. That is why the array needs 10 slots, numbered 0 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4, 
            new String[] {"mlpc_row_button_with_value_clickable_false"},
            new int[] {9},
            new int[] {R.layout.mlpc_row_button_with_value_clickable_false});
        // No views are mapped by id, so every slot is filled from the tagged views and the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Binding of the included row. Its title is fed from period and its value from total in
     * executeBindings.
     */
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithValueClickableFalseBinding mboundView41;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    private MlpcFragmentReplenishmentsBindingImpl.OnRefreshListenerImpl mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    public MlpcFragmentReplenishmentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 must match the slot count used for sIncludes, because the constructor below reads
        // indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentReplenishmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model, which setViewModel registers under local field id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clears the tag used to locate this view during mapping, so the tag slot is free again.
        // The same is done for each plain view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithValueClickableFalseBinding) bindings[9];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView41);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Forces the first executeBindings to push every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 10 (0x400) is part of every mask that executeBindings tests, from 0x7ff
                // down to 0x401. Setting this one bit therefore runs every branch, including the
                // colour-scheme setup that only checks 0x400. The plain assignment drops other
                // pending bits, which is harmless because this bit covers them all.
                mDirtyFlags = 0x400L;
        }
        // The included row is invalidated as well, so its own setters are all re-applied on the
        // next pass.
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when either this binding or the included row has bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not accepted.
        boolean variableSet = true;
        if (BR.navigationController == variableId) {
            setNavigationController((ru.mivitra.personal_cabinet.ui.navigation.NavigationController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController NavigationController) {
        // The controller is not observed. Its change sets only flag 1 (0x2), which appears in just
        // the 0x603 mask, so only the fragment manager and the dialog trigger are refreshed.
        this.mNavigationController = NavigationController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel ViewModel) {
        // Registers the new view model under local field id 0 so its property changes reach
        // onFieldChange, replacing any earlier registration. Flag 0 is part of every view-model
        // mask, so every derived value is re-read.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to the included row binding.
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed field, so any other id means there is no change to
        // handle.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed. Flag 0 re-reads every view-model value.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.errorGettingData) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.replenishments) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.period) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.total) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.toastMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.snackbarMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.dialogMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Properties this layout does not use return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.fragment.app.FragmentManager navigationControllerFragmentManager = null;
        java.util.SortedMap<java.util.Date,java.lang.String> viewModelReplenishments = null;
        boolean viewModelReplenishmentsIsEmptyViewModelReplenishmentsNull = false;
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
        java.lang.String viewModelPeriod = null;
        boolean viewModelErrorGettingData = false;
        boolean viewModelErrorGettingDataNot = false;
        java.lang.String viewModelTotal = null;
        boolean viewModelReplenishmentsNull = false;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;
        boolean viewModelRefreshing = false;
        boolean viewModelTotalNull = false;
        ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel viewModel = mViewModel;
        boolean viewModelReplenishmentsNotNull = false;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        MlpcFragmentReplenishmentsBindingImpl.OnRefreshListenerImpl viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        boolean viewModelPeriodNull = false;
        boolean viewModelReplenishmentsIsEmpty = false;
        boolean viewModelReplenishmentsNotEmpty = false;
        boolean viewModelReplenishmentsNotNullViewModelReplenishmentsIsEmpty = false;
        java.lang.String viewModelTotalViewModelTotalEmpty = null;
        java.lang.String viewModelPeriodViewModelPeriodEmpty = null;

        // 0x7ff covers flags 0 to 10, that is every input, so reads are skipped entirely when only
        // condition bits are set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x603 covers the view model, the controller, dialogMessage and full invalidation.
            // The fragment manager is only needed by the dialog trigger; it stays null when there
            // is no controller.
            if ((dirtyFlags & 0x603L) != 0) {

                    if (navigationController != null) {
                        // read navigationController.fragmentManager
                        navigationControllerFragmentManager = navigationController.getFragmentManager();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.replenishments
                        viewModelReplenishments = viewModel.getReplenishments();
                    }


                    // read viewModel.replenishments != null
                    viewModelReplenishmentsNotNull = (viewModelReplenishments) != (null);


                    // read viewModel.replenishments == null
                    viewModelReplenishmentsNull = (viewModelReplenishments) == (null);
                // Condition bits record which side of the derived expressions applies. When the
                // map is not null, bits 0x4000 and 0x8000 are set. When it is null, bits 0x2000
                // and 0x10000 are set instead, so the 0xc000 test below skips isEmpty and the
                // map's isEmpty is never called on null.
                if((dirtyFlags & 0x411L) != 0) {
                    if(viewModelReplenishmentsNotNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x411L) != 0) {
                    if(viewModelReplenishmentsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorGettingData
                        viewModelErrorGettingData = viewModel.isErrorGettingData();
                    }


                    // read !viewModel.errorGettingData
                    viewModelErrorGettingDataNot = !viewModelErrorGettingData;
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toastMessage
                        viewModelToastMessage = viewModel.getToastMessage();
                    }
            }
            // dialogMessage uses the same 0x603 mask as the fragment manager, so a new controller
            // also re-reads the message that is passed alongside it.
            if ((dirtyFlags & 0x603L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogMessage
                        viewModelDialogMessage = viewModel.getDialogMessage();
                    }
            }

            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.total
                        viewModelTotal = viewModel.getTotal();
                    }


                    // read viewModel.total == null
                    viewModelTotalNull = (viewModelTotal) == (null);
                if((dirtyFlags & 0x441L) != 0) {
                    if(viewModelTotalNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbarMessage
                        viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.period
                        viewModelPeriod = viewModel.getPeriod();
                    }


                    // read viewModel.period == null
                    viewModelPeriodNull = (viewModelPeriod) == (null);
                if((dirtyFlags & 0x421L) != 0) {
                    if(viewModelPeriodNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // The refresh listener only changes when the whole view model is replaced or
            // everything is invalidated (0x401). It stays null when the view model is null.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::refreshAllData
                        viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new MlpcFragmentReplenishmentsBindingImpl.OnRefreshListenerImpl()) : mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.isRefreshing();
                    }
            }
        }
        // batch finished

            if ((dirtyFlags & 0xc000L) != 0) {

                    if (viewModelReplenishments != null) {
                        // read viewModel.replenishments.empty
                        viewModelReplenishmentsIsEmpty = viewModelReplenishments.isEmpty();
                    }
                if ((dirtyFlags & 0x4000L) != 0) {

                        // read !viewModel.replenishments.empty
                        viewModelReplenishmentsNotEmpty = !viewModelReplenishmentsIsEmpty;
                }
            }

            if ((dirtyFlags & 0x441L) != 0) {

                    // read viewModel.total == null ? "" : viewModel.total
                    viewModelTotalViewModelTotalEmpty = ((viewModelTotalNull) ? ("") : (viewModelTotal));
            }

            if ((dirtyFlags & 0x421L) != 0) {

                    // read viewModel.period == null ? "" : viewModel.period
                    viewModelPeriodViewModelPeriodEmpty = ((viewModelPeriodNull) ? ("") : (viewModelPeriod));
            }
            // Example: an empty map gives true for the empty-text flag and false for the list
            // flag. A map with two entries gives false and true. A null map gives true and false
            // without calling isEmpty.
            if ((dirtyFlags & 0x411L) != 0) {

                    // read viewModel.replenishments == null ? true : viewModel.replenishments.empty
                    viewModelReplenishmentsIsEmptyViewModelReplenishmentsNull = ((viewModelReplenishmentsNull) ? (true) : (viewModelReplenishmentsIsEmpty));
                    // read viewModel.replenishments != null ? !viewModel.replenishments.empty : false
                    viewModelReplenishmentsNotNullViewModelReplenishmentsIsEmpty = ((viewModelReplenishmentsNotNull) ? (viewModelReplenishmentsNotEmpty) : (false));
            }

        // The colour scheme is applied only on full invalidation, which is set in the constructor
        // through invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
        }
        if ((dirtyFlags & 0x401L) != 0) {

            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // Mirrors the view model's refreshing flag onto the swipe indicator.
            this.mboundView0.setRefreshing(viewModelRefreshing);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // mboundView1 receives the negation of errorGettingData.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleInvisible(this.mboundView1, viewModelErrorGettingDataNot);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView2, viewModelReplenishmentsIsEmptyViewModelReplenishmentsNull);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView3, viewModelReplenishmentsNotNullViewModelReplenishmentsIsEmpty);
            // Hands the possibly null sorted map, keyed by date, to the replenishments adapter for
            // mboundView5.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.replenishments(this.mboundView5, viewModelReplenishments);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.mboundView41.setTitle(viewModelPeriodViewModelPeriodEmpty);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.mboundView41.setValue(viewModelTotalViewModelTotalEmpty);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView6, viewModelToastMessage);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView7, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x603L) != 0) {

            // The dialog trigger gets both the message and the controller's fragment manager,
            // which may be null.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView8, viewModelDialogMessage, navigationControllerFragmentManager);
        }
        // Runs after the row setters above, so the new title and value are applied to the included
        // layout in this same pass.
        executeBindingsOn(mboundView41);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        private ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel value;
        public OnRefreshListenerImpl setValue(ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsViewModel value) {
            this.value = value;
            // Returns null for a null model, so the layout is given no listener in that case.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.refreshAllData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): navigationController
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel.errorGettingData
        flag 4 (0x10L): viewModel.replenishments
        flag 5 (0x20L): viewModel.period
        flag 6 (0x40L): viewModel.total
        flag 7 (0x80L): viewModel.toastMessage
        flag 8 (0x100L): viewModel.snackbarMessage
        flag 9 (0x200L): viewModel.dialogMessage
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.total == null ? "" : viewModel.total
        flag 12 (0x1000L): viewModel.total == null ? "" : viewModel.total
        flag 13 (0x2000L): viewModel.replenishments != null ? !viewModel.replenishments.empty : false
        flag 14 (0x4000L): viewModel.replenishments != null ? !viewModel.replenishments.empty : false
        flag 15 (0x8000L): viewModel.replenishments == null ? true : viewModel.replenishments.empty
        flag 16 (0x10000L): viewModel.replenishments == null ? true : viewModel.replenishments.empty
        flag 17 (0x20000L): viewModel.period == null ? "" : viewModel.period
        flag 18 (0x40000L): viewModel.period == null ? "" : viewModel.period
    flag mapping end*/
}
