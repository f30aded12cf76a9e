/*
 * Binds a SwipeRefreshLayout screen to a BonusesExpendViewModel and a NavigationController.
 * Setting either variable sets bits in mDirtyFlags and requests a rebind, and so does a change
 * reported by the observed view model or its allPackageItemsFromDB LiveData. executeBindings later
 * takes and clears those bits under the object lock and recomputes only the values whose bits are
 * set. It then pushes them into the views: refresh colours, listener and refreshing state on the
 * root, visibility of the list container, and toast, snackbar and dialog triggers on three plain
 * views. mDirtyFlags is the state all these steps share, always touched inside synchronized(this).
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.DatabindingAdapters;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.vo.PackageForItem;

@SuppressWarnings("unchecked")
public class MlpcFragmentBonusesExpendListBindingImpl extends MlpcFragmentBonusesExpendListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the bindings array. These fill slots 5 to
        // 10, while slots 0 to 4 hold views without ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mlpc_tv_enable_title, 5);
        sViewsWithIds.put(R.id.mlpc_tv_is_not_has_enable, 6);
        sViewsWithIds.put(R.id.rv_expend_bonuses_list_available, 7);
        sViewsWithIds.put(R.id.mlpc_tv_disable_title, 8);
        sViewsWithIds.put(R.id.mlpc_tv_is_not_has_disable, 9);
        sViewsWithIds.put(R.id.rv_expend_bonuses_list_inaccessible, 10);
    }
    // views
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final View mboundView4;
    // variables
    private OnRefreshListenerImpl mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    public MlpcFragmentBonusesExpendListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentBonusesExpendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observation slots: slot 0 for the allPackageItemsFromDB LiveData and
        // slot 1 for the view model. Entries are passed in the superclass parameter order, not
        // index order, so bindings[8] becomes mlpcTvDisableTitle.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x80 and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are dropped. Nothing is skipped,
                // because 0x80 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x80L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than navigationController or viewModel, so the caller can
        // tell the variable was not taken. The cast throws ClassCastException for an object of the
        // wrong type.
        boolean variableSet = true;
        if (BR.navigationController == variableId) {
            setNavigationController((NavigationController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BonusesExpendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the controller without observing it. Bit 0x4 matches only the dialog mask 0xc6, so a
     * new controller re-reads just the fragment manager and the dialog message.
     */
    public void setNavigationController(@Nullable NavigationController NavigationController) {
        this.mNavigationController = NavigationController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    public void setViewModel(@Nullable BonusesExpendViewModel ViewModel) {
        // Registers the new view model in observation slot 1 before storing it, so its later
        // property changes reach onFieldChange with localFieldId 1. Bit 0x2 is in every mask
        // except the colour one, so all view-model values are re-read.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by observation slot. Returning true reports that a dirty bit was set; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllPackageItemsFromDB((androidx.lifecycle.MutableLiveData<java.util.ArrayList<ru.mivitra.personal_cabinet.vo.PackageForItem>>) object, fieldId);
            case 1 :
                return onChangeViewModel((BonusesExpendViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllPackageItemsFromDB(androidx.lifecycle.MutableLiveData<java.util.ArrayList<ru.mivitra.personal_cabinet.vo.PackageForItem>> ViewModelAllPackageItemsFromDB, int fieldId) {
        // For the LiveData slot, only a whole-object change (BR._all) counts. Bit 0x1 re-reads the
        // list value and the container visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BonusesExpendViewModel ViewModel, int fieldId) {
        // Maps each known property id to its own bit. For example, a toastMessage change sets
        // 0x10, which matches only mask 0x92, so just the toast message is re-read. An
        // unrecognised property id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.allPackageItemsFromDB) {
            // Shares bit 0x1 with the LiveData slot, so a change from either source re-reads the
            // list.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the bindings
        // run then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasPackageItems = false;
        boolean viewModelIsRefreshing = false;
        MutableLiveData<ArrayList<PackageForItem>> viewModelAllPackageItemsFromDB = null;
        ArrayList<PackageForItem> viewModelAllPackageItemsFromDBValue = null;
        FragmentManager getFragmentManagerNavigationController = null;
        BonusesExpendViewModel viewModel = mViewModel;
        DatabindingMessage viewModelToastMessage = null;
        DatabindingMessage viewModelSnackbarMessage = null;
        DatabindingMessage viewModelDialogMessage = null;
        NavigationController navigationController = mNavigationController;
        OnRefreshListenerImpl viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;

        // Only the dialog trigger needs the fragment manager, so it is read under the same mask
        // 0xc6 as the dialog message. A null controller yields a null manager.
        if ((dirtyFlags & 0xc6L) != 0) {
                // read navigationController != null ? navigationController.getFragmentManager() : null
                getFragmentManagerNavigationController = ((navigationController) != (null)) ? navigationController.getFragmentManager() : null;
        }
        // Reads every needed value into locals first; views are written only after the batch. Each
        // local keeps its default, null or false, when the view model is null.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x92L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getToastMessage()
                        viewModelToastMessage = viewModel.getToastMessage();
                    }
            }
            if ((dirtyFlags & 0xc6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDialogMessage()
                        viewModelDialogMessage = viewModel.getDialogMessage();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.allPackageItemsFromDB
                        viewModelAllPackageItemsFromDB = viewModel.getAllPackageItemsFromDB();
                    }
                    // Re-registers slot 0 on each pass under this mask. If the view model returns
                    // a different LiveData object, or null, observation follows that object.
                    updateLiveDataRegistration(0, viewModelAllPackageItemsFromDB);

                    if (viewModelAllPackageItemsFromDB != null) {
                        // read viewModel.allPackageItemsFromDB.getValue()
                        viewModelAllPackageItemsFromDBValue = viewModelAllPackageItemsFromDB.getValue();
                    }

                    // read viewModel.allPackageItemsFromDB.getValue() != null
                    viewModelHasPackageItems = (viewModelAllPackageItemsFromDBValue) != (null);
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getSnackbarMessage()
                        viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                    }
            }
            if ((dirtyFlags & 0x82L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::refreshAllData
                        viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isRefreshing()
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // The colour scheme depends on no variable, so it is applied only on a full rebind
            // (bit 0x80), such as the first pass after construction.
            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            this.mboundView0.setRefreshing(viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // Runs under mask 0x83 = 0x80 | 0x2 | 0x1, so a full rebind, a new view model or a
            // list change each refresh the container's visibility.
            DatabindingAdapters.visibleGone(this.mboundView1, viewModelHasPackageItems);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            DatabindingAdapters.showToastTrigger(this.mboundView2, viewModelToastMessage);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            DatabindingAdapters.showSnackbarTrigger(this.mboundView3, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
            DatabindingAdapters.showDialogTrigger(this.mboundView4, viewModelDialogMessage, getFragmentManagerNavigationController);
        }
    }
    /**
     * Adapts the view model's refreshAllData to the SwipeRefreshLayout callback, calling whichever
     * view model was last passed to setValue.
     */
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel value;
        public OnRefreshListenerImpl setValue(ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendViewModel value) {
            this.value = value;
            // Returns null for a null view model and the listener itself otherwise, so the result
            // can go straight to setOnRefreshListener.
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
        flag 0 (0x1L): viewModel.allPackageItemsFromDB
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): navigationController
        flag 3 (0x8L): viewModel.refreshing
        flag 4 (0x10L): viewModel.toastMessage
        flag 5 (0x20L): viewModel.snackbarMessage
        flag 6 (0x40L): viewModel.dialogMessage
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
