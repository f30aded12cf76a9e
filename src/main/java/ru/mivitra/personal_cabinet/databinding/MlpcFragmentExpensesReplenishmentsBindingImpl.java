/*
 * Binds the expenses and replenishments screen. It drives a swipe-to-refresh root, a container
 * filled from a map of expense groups, an included button row, and three trigger views that
 * receive toast, snackbar and dialog messages from the view model. Each setter stores its
 * variable, ORs a bit into mDirtyFlags and requests a rebind, and view-model property changes
 * arrive through onFieldChange and set finer bits. executeBindings then takes and clears those
 * flags under the lock and updates only the views whose mask intersects them. The included row's
 * click task is a callback object built with this binding as its listener, and
 * _internalCallbackRun asks the navigation controller to open replenishments.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

public class MlpcFragmentExpensesReplenishmentsBindingImpl extends MlpcFragmentExpensesReplenishmentsBinding implements ru.mivitra.personal_cabinet.generated.callback.Runnable.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. Slot 2, the FrameLayout, hosts the included button-row
        // layout, and that layout's binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"mlpc_row_button_left_right_2x"},
            new int[] {6},
            new int[] {R.layout.mlpc_row_button_left_right_2x});
        sViewsWithIds = new SparseIntArray();
        // The ViewPager has no binding tag, so it is found by its id and placed in slot 7. It is
        // passed to the base class but gets no bound values here.
        sViewsWithIds.put(R.id.mlpc_expenses_viewpager, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * The included button row keeps its own dirty state, so invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings each forward to it.
     */
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcRowButtonLeftRight2xBinding mboundView21;
    /**
     * mboundView3, mboundView4 and mboundView5 serve only as targets for the toast, snackbar and
     * dialog trigger adapters in executeBindings.
     */
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // variables
    @Nullable
    private final java.lang.Runnable mCallback25;

    public MlpcFragmentExpensesReplenishmentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects the 8 views (the tagged ones, the
        // included layout and the id-mapped ViewPager) into an array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentExpensesReplenishmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model is registered, in slot
        // 0 by setViewModel.
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Each bound view's tag is cleared once its slot has been resolved.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (ru.mivitra.personal_cabinet.databinding.MlpcRowButtonLeftRight2xBinding) bindings[6];
        // Links the included binding to this one as its parent binding.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mlpcExpensesRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 1);
        // Sets the full-refresh flag so the first executeBindings applies every binding, including
        // the one-time setup under 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them: 0x80 alone is in every mask tested in
                // executeBindings, so it forces every view to update.
                mDirtyFlags = 0x80L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding or the included row still has changes that have not been
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so callers can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.navigationController == variableId) {
            setNavigationController((ru.mivitra.personal_cabinet.ui.navigation.NavigationController) variable);
        }
        else if (BR.rExpensesGroups == variableId) {
            // The generic cast is unchecked; any object that is not a Map throws
            // ClassCastException here.
            setRExpensesGroups((java.util.Map<java.lang.Integer, ru.mivitra.personal_cabinet.entities.ExpensesGroup>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController NavigationController) {
        this.mNavigationController = NavigationController;
        synchronized(this) {
            // The controller is not observed, so only calling this setter again triggers a rebind.
            // Bit 0x2 is in mask 0xc3, so the dialog trigger is refreshed with the new fragment
            // manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    public void setRExpensesGroups(@Nullable java.util.Map<java.lang.Integer, ru.mivitra.personal_cabinet.entities.ExpensesGroup> RExpensesGroups) {
        this.mRExpensesGroups = RExpensesGroups;
        synchronized(this) {
            // Bit 0x4 feeds only mask 0x84, which covers the group container and its visibility.
            // The map is not observed, so changing it in place shows nothing until this setter is
            // called again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rExpensesGroups);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel ViewModel) {
        // Registering in slot 0 replaces any earlier view model's registration, so property
        // changes on the new one reach onFieldChange with localFieldId 0. Bit 0x1 is in all four
        // message and refresh masks.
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
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel ViewModel, int fieldId) {
        // BR._all marks the whole view model dirty with 0x1, which makes the next pass re-read all
        // four of its properties.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.toastMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.snackbarMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.dialogMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Properties this layout does not use return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter running during the pass sets
        // new bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so the whole pass works from one snapshot even if
        // setters run meanwhile.
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
        java.util.Map<java.lang.Integer, ru.mivitra.personal_cabinet.entities.ExpensesGroup> rExpensesGroups = mRExpensesGroups;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage toastMessage = null;
        boolean refreshing = false;
        ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel viewModel = mViewModel;
        androidx.fragment.app.FragmentManager fragmentManager = null;
        boolean expensesGroupsViewModelLogsEmpty = false;
        java.lang.String mlpcFragmentExpensesReplenishmentsAccountReplenishmentGetRootResourcesGetStringMlpcFragmentExpensesReplenishmentsAccountReplenishment = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxRExpensesGroupsIsEmpty = false;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage dialogMessage = null;
        int[] mlpcSwipeRefreshColorsSwipeRefreshColors = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage snackbarMessage = null;

        // 0xfb is every bit except 0x4, which is everything that can change view-model or
        // controller values. The masks below are its subsets. For example, 0x91 = 0x80 | 0x10 |
        // 0x1 means a full refresh, a changed toastMessage or a new view model.
        if ((dirtyFlags & 0xfbL) != 0) {
                if ((dirtyFlags & 0x91L) != 0) {



                        // With a null view model the messages stay null and refreshing stays
                        // false, and those defaults are still passed to the adapters.
                        if (viewModel != null) {
                            // read viewModel.getToastMessage()
                            toastMessage = viewModel.getToastMessage();
                        }
                }
                if ((dirtyFlags & 0xc3L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.getDialogMessage()
                            dialogMessage = viewModel.getDialogMessage();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.getSnackbarMessage()
                            snackbarMessage = viewModel.getSnackbarMessage();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.isRefreshing()
                            refreshing = viewModel.isRefreshing();
                        }
                }
                // The fragment manager is read under the dialog mask 0xc3 because only
                // showDialogTrigger uses it.
                if ((dirtyFlags & 0xc3L) != 0) {

                    if (navigationController != null) {
                        // read navigationController.getFragmentManager()
                        fragmentManager = navigationController.getFragmentManager();
                    }
                }
        }
        // 0x84 means the map was replaced or a full refresh is pending.
        if ((dirtyFlags & 0x84L) != 0) {

                if (rExpensesGroups != null) {
                    // read RExpensesGroups.isEmpty()
                    androidxDatabindingViewDataBindingSafeUnboxRExpensesGroupsIsEmpty = rExpensesGroups.isEmpty();
                }
                // 0x100 and 0x200 are set only in the local copy, to record the map's null-ness
                // for this pass; they never reach mDirtyFlags. For example, the map {1 -> group}
                // sets 0x200 with isEmpty false, so the container is visible. An empty map gives
                // false, and null sets 0x100 and also gives false.
                if((dirtyFlags & 0x84L) != 0) {
                    if(rExpensesGroups != null) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // visible only for a non-null, non-empty map
                expensesGroupsViewModelLogsEmpty = (dirtyFlags & 0x200L) != 0 && !androidxDatabindingViewDataBindingSafeUnboxRExpensesGroupsIsEmpty;
        }
        // Runs only on a full refresh, that is, at construction or after invalidateAll. It wires
        // the click task, loads the row label from string resources and applies the swipe colours
        // from an integer-array resource; setting variables later never reruns it.
        if ((dirtyFlags & 0x80L) != 0) {
            if ((dirtyFlags & 0x80L) != 0) {

                this.mboundView21.setOnClickTask(mCallback25);
                mlpcFragmentExpensesReplenishmentsAccountReplenishmentGetRootResourcesGetStringMlpcFragmentExpensesReplenishmentsAccountReplenishment = getRoot().getResources().getString(R.string.mlpc_fragment_expenses_replenishments_account_replenishment);
                this.mboundView21.setTextSrc(mlpcFragmentExpensesReplenishmentsAccountReplenishmentGetRootResourcesGetStringMlpcFragmentExpensesReplenishmentsAccountReplenishment);
                mlpcSwipeRefreshColorsSwipeRefreshColors = mlpcExpensesRefreshLayout.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors);
                mlpcExpensesRefreshLayout.setColorSchemeColors(mlpcSwipeRefreshColorsSwipeRefreshColors);
            }
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // The container is filled first, and then its visibility is set from the flag computed
            // above.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.expensesGroups(this.mboundView1, rExpensesGroups);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView1, expensesGroupsViewModelLogsEmpty);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The message is passed even when null, so the adapter sees every change of the
            // message reference.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView3, toastMessage);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView4, snackbarMessage);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            // The dialog needs both the message and the fragment manager, so a change to the view
            // model, its dialogMessage or the controller reruns this call.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView5, dialogMessage, fragmentManager);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // 0x89 means the refreshing property changed, a new view model was set or a full
            // refresh is pending.
            this.mlpcExpensesRefreshLayout.setRefreshing(refreshing);
        }
        // Runs the included row's pending bindings after this pass has set its click task and
        // text.
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // navigationController
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
        // navigationController != null
        boolean androidxDatabindingViewDataBindingSafeUnboxNavigationControllerJavaLangObjectNull = false;
        // navigationController != null
        androidxDatabindingViewDataBindingSafeUnboxNavigationControllerJavaLangObjectNull = (navigationController) != (null);
        // sourceId is not consulted, and with no navigation controller set the click does nothing.
        // ReplenishmentsFragment.TAG is passed as both arguments.
        if (androidxDatabindingViewDataBindingSafeUnboxNavigationControllerJavaLangObjectNull) {

            navigationController.navigateToReplenishments(ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsFragment.TAG, ru.mivitra.personal_cabinet.ui.replenishments.ReplenishmentsFragment.TAG);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): navigationController
        flag 2 (0x4L): rExpensesGroups
        flag 3 (0x8L): viewModel.refreshing
        flag 4 (0x10L): viewModel.toastMessage
        flag 5 (0x20L): viewModel.snackbarMessage
        flag 6 (0x40L): viewModel.dialogMessage
        flag 7 (0x80L): null
        flag 8 (0x100L): rExpensesGroups == null
        flag 9 (0x200L): rExpensesGroups != null
    flag mapping end*/
}
