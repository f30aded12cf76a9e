/*
 * Connects a bonus-activation screen's view model and navigation controller to eight views: a
 * pull-to-refresh root, an error container, an empty-list text, the list container and three
 * message trigger views. Setters and view-model change callbacks only record dirty bits under the
 * instance lock and ask for a rebind. executeBindings later takes a snapshot of those bits, reads
 * only the view-model properties whose bits are set, and pushes the results into the views through
 * the DatabindingAdapters helpers. Bits 0x1 to 0x80 stand for the view model, navigation
 * controller, refreshing, error, entries, toast, snackbar and dialog; 0x100 means a full rebind.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.bonuseslastactivations.BonusesLastActivationsViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.DatabindingAdapters;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.vo.LoyaltyProgramBonusSpendingEntry;

public class MlpcFragmentBonusesLastActivationsBindingImpl extends MlpcFragmentBonusesLastActivationsBinding  {

    /**
     * Both tables stay null because the layout has no included layouts and no views with separate
     * IDs, so every bound view is found through mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView7;
    // Listeners
    @Nullable
    private OnRefreshListenerImpl mViewModelRefreshAllDataOnRefreshListener;
    // all bits set: everything needs binding until invalidateAll() narrows it
    private long mDirtyFlags = -1L;

    public MlpcFragmentBonusesLastActivationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 must equal the number of bound views read from the bindings array in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentBonusesLastActivationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which setViewModel uses for the view
        // model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view, once the reference has been
        // stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is included in every mask in executeBindings, so one pass rebinds all
                // views and also sets the refresh colors, which depend on this bit alone.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-rebind bit that invalidateAll
            // leaves.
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
            setNavigationController((NavigationController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BonusesLastActivationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigationController(@Nullable NavigationController NavigationController) {
        // The navigation controller is not registered for change events, so swapping it is the
        // only way its fragment manager gets re-read; bit 0x2 affects only the dialog trigger.
        this.mNavigationController = NavigationController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BonusesLastActivationsViewModel ViewModel) {
        // Registers the view model in local slot 0, which stops observing any previous model, so
        // its property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BonusesLastActivationsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property ID to its own dirty bit and returns true so a rebind is
     * scheduled; BR._all marks the whole model dirty with 0x1, and unknown IDs return false.
     */
    private boolean onChangeViewModel(BonusesLastActivationsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.errorGettingData) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.entries) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.toastMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.snackbarMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.dialogMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are updating sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsErrorGettingData = false;
        boolean viewModelIsErrorGettingDataViewVisibilityVisibleInvisibleViewVISIBLEViewINVISIBLE = false;
        List<LoyaltyProgramBonusSpendingEntry> viewModelEntries = null;
        boolean viewModelEntriesIsNull = false;
        boolean viewModelEntriesIsEmpty = false;
        boolean viewModelEntriesIsNotEmpty = false;
        boolean emptyTextVisible = false;
        boolean entriesVisible = false;
        boolean viewModelIsRefreshing = false;
        DatabindingMessage viewModelToastMessage = null;
        NavigationController navigationController = mNavigationController;
        BonusesLastActivationsViewModel viewModel = mViewModel;
        FragmentManager navigationControllerFragmentManager = null;
        OnRefreshListenerImpl viewModelRefreshAllDataListener = null;
        DatabindingMessage viewModelDialogMessage = null;
        DatabindingMessage viewModelSnackbarMessage = null;

        // 0x1ff covers bits 0x1 to 0x100, which are all the bits set from outside; bits 0x200 to
        // 0x1000 are only added inside this method.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The fragment manager is read under the same mask as the dialog message, 0x183,
            // because both are passed to the dialog trigger at the end.
            if ((dirtyFlags & 0x183L) != 0) {
                    // read navigationController.fragmentManager
                    navigationControllerFragmentManager = navigationController != null ? navigationController.getFragmentManager() : null;
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toastMessage
                        viewModelToastMessage = viewModel.getToastMessage();
                    }
            }
            if ((dirtyFlags & 0x183L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogMessage
                        viewModelDialogMessage = viewModel.getDialogMessage();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entries
                        viewModelEntries = viewModel.getEntries();
                    }


                    // read viewModel.entries == null
                    viewModelEntriesIsNull = (viewModelEntries) == (null);
                // Branch bits record which operands of the two ternaries below must be computed: a
                // non-null list adds 0x200 and 0x1000, which allow the isEmpty and !isEmpty reads,
                // while a null list adds 0x400 and 0x800, so both reads are skipped.
                if((dirtyFlags & 0x111L) != 0) {
                    if(viewModelEntriesIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(!viewModelEntriesIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbarMessage
                        viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isErrorGettingData
                        viewModelIsErrorGettingData = viewModel.isErrorGettingData();
                    }


                    // read !viewModel.isErrorGettingData
                    viewModelIsErrorGettingDataViewVisibilityVisibleInvisibleViewVISIBLEViewINVISIBLE = !viewModelIsErrorGettingData;
            }
            if ((dirtyFlags & 0x101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::refreshAllData
                        if (mViewModelRefreshAllDataOnRefreshListener == null) {
                            mViewModelRefreshAllDataOnRefreshListener = new OnRefreshListenerImpl();
                        }
                        viewModelRefreshAllDataListener = mViewModelRefreshAllDataOnRefreshListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }
            }
        }
        // Example: only entries changed (0x10) and the list has 3 items, so 0x200 and 0x1000 are
        // set, isEmpty is false and !isEmpty is true, which hides the empty text and shows the
        // list container.
        if ((dirtyFlags & 0x1200L) != 0) {

                if (viewModelEntries != null) {
                    // read viewModel.entries.isEmpty()
                    viewModelEntriesIsEmpty = viewModelEntries.isEmpty();
                }
            if ((dirtyFlags & 0x1000L) != 0) {
                    // read !viewModel.entries.isEmpty()
                    viewModelEntriesIsNotEmpty = !viewModelEntriesIsEmpty;
            }
        }
        // With a null list, emptyTextVisible becomes true and entriesVisible false, so the empty
        // text shows even when no view model is set.
        if ((dirtyFlags & 0x111L) != 0) {
                // read viewModel.entries == null ? true : viewModel.entries.isEmpty()
                emptyTextVisible = ((viewModelEntriesIsNull) ? (true) : (viewModelEntriesIsEmpty));
                // read viewModel.entries != null ? !viewModel.entries.isEmpty() : false
                entriesVisible = ((!viewModelEntriesIsNull) ? (viewModelEntriesIsNotEmpty) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
        }
        // Listener is null when the view model is null, which removes any refresh listener from
        // the layout.
        if ((dirtyFlags & 0x101L) != 0) {

            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.mboundView0.setRefreshing(viewModelIsRefreshing);
        }
        // The negated error flag is passed, so the container's visibility follows the absence of
        // an error.
        if ((dirtyFlags & 0x109L) != 0) {

            DatabindingAdapters.visibleInvisible(this.mboundView1, viewModelIsErrorGettingDataViewVisibilityVisibleInvisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            DatabindingAdapters.visibleGone(this.mboundView2, emptyTextVisible);
            DatabindingAdapters.visibleGone(this.mboundView3, entriesVisible);
            // The list, possibly null, goes to the adapter that fills mboundView4 whenever the
            // entries or the view model change.
            DatabindingAdapters.historyOfUsingLoyaltyProgramBonusesLast30Days(this.mboundView4, viewModelEntries);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            DatabindingAdapters.showToastTrigger(this.mboundView5, viewModelToastMessage);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            DatabindingAdapters.showSnackbarTrigger(this.mboundView6, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x183L) != 0) {

            // Runs on 0x2 as well as on dialog and view-model changes, because the trigger needs
            // the current fragment manager from the navigation controller.
            DatabindingAdapters.showDialogTrigger(this.mboundView7, viewModelDialogMessage, navigationControllerFragmentManager);
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
        private BonusesLastActivationsViewModel value;

        // returns null when there is no view model, so no listener gets installed
        public OnRefreshListenerImpl setValue(BonusesLastActivationsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onRefresh() {
            // The view only holds this listener after setValue got a non-null view model, because
            // a null model leaves the layout's listener set to null.
            this.value.refreshAllData();
        }
    }
}
