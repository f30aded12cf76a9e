/*
 * Turns ServicesViewModel state and the NavigationController into view visibility, swipe-refresh
 * behaviour and message triggers for the services screen. Setters and change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the lock, reads each value whose bit is set, and pushes it to the views. The bits are: 0x1
 * item list, 0x2 view model, 0x4 navigation controller, 0x8 search action, 0x10 refreshing, 0x20
 * tab position, 0x40 toast, 0x80 snackbar, 0x100 dialog, 0x200 full invalidation.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.services.ServicesViewModel;
import ru.mivitra.personal_cabinet.utils.DatabindingAdapters;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.vo.PackageForItem;

public class MlpcFragmentServicesBindingImpl extends MlpcFragmentServicesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the six views with ids are listed here, at slots 10 to 15. mapBindings fills the
     * remaining slots 0 to 9 of the 16-entry array from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mplc_fragment_services_toolbar, 10);
        sViewsWithIds.put(R.id.ti_services_my, 11);
        sViewsWithIds.put(R.id.tl_available_services_cat_tabs, 12);
        sViewsWithIds.put(R.id.vp_available_services_cat_pager, 13);
        sViewsWithIds.put(R.id.tl_my_services_cat_tabs, 14);
        sViewsWithIds.put(R.id.vp_my_services_cat_pager, 15);
    }

    private final LinearLayout rootLayout;

    private final SwipeRefreshLayout swipeRefresh;

    private final NestedScrollView contentScroll;

    private final View toastTrigger;

    private final View snackbarTrigger;

    private final View dialogTrigger;

    /**
     * Created on the first bind that has a non-null view model, then reused, with its target
     * replaced on each rebind.
     */
    private OnRefreshListenerImpl refreshListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x200, so the
     * binding reports pending work from the start.
     */
    private long mDirtyFlags = -1L;

    public MlpcFragmentServicesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MlpcFragmentServicesBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 2 reserves slot 0 for the item-list LiveData and slot 1 for the
        // view model, matching onFieldChange. Each cast relies on that array slot holding that
        // view type.
        super(bindingComponent, root, 2, (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TabLayout) bindings[2], (LinearLayout) bindings[1], (Toolbar) bindings[10], (TabItem) bindings[11], (TabLayout) bindings[12], (TabLayout) bindings[14], (ViewPager) bindings[13], (ViewPager) bindings[15]);
        llAvailableServicesTabContent.setTag(null);
        llMyServicesTabContent.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.swipeRefresh.setTag(null);
        this.contentScroll = (NestedScrollView) bindings[4];
        this.contentScroll.setTag(null);
        this.toastTrigger = (View) bindings[7];
        this.toastTrigger.setTag(null);
        this.snackbarTrigger = (View) bindings[8];
        this.snackbarTrigger.setTag(null);
        this.dialogTrigger = (View) bindings[9];
        this.dialogTrigger.setTag(null);
        mlpcFragmentServicesTabLayout.setTag(null);
        mlpcSearchSrvcsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Neither setter nor callback ever sets 0x200, and every update block tests for
                // it. The next executeBindings therefore runs all blocks, including the colour
                // setup that depends on 0x200 alone.
                mDirtyFlags = 0x200L;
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
            setNavigationController((NavigationController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ServicesViewModel) variable);
        }
        else {
            // Any other id leaves state untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigationController(@Nullable NavigationController navigationController) {
        this.mNavigationController = navigationController;
        synchronized(this) {
            // Only 0x4 is marked, because the controller is read only for its FragmentManager in
            // the dialog block. That block's mask, 0x306, contains this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ServicesViewModel viewModel) {
        // Moves the observation in slot 1 to the new view model. The previous one then stops
        // causing rebinds, and the new one reports through onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 appears in every mask that reads the view model, so a new view model re-reads
            // all of its values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the item-list LiveData registered in executeBindings, and slot 1
                // holds the view model itself.
                return onChangeViewModelAllServicesItemsFromDB((LiveData<ArrayList<PackageForItem>>) object, fieldId);
            case 1 :
                return onChangeViewModel((ServicesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllServicesItemsFromDB(LiveData<ArrayList<PackageForItem>> viewModelAllServicesItemsFromDB, int fieldId) {
        // A new LiveData value arrives as BR._all and sets only 0x1, so only the emptiness block
        // (mask 0x203) reruns.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ServicesViewModel viewModel, int fieldId) {
        // BR._all means the whole view model changed, so 0x2 refreshes every value read from it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.searchAction) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.allServicesItemsFromDB) {
            // Replacing the LiveData object uses the same 0x1 bit as a new value, because the
            // 0x203 block both re-fetches and re-registers it.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.tabPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.toastMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.snackbarMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.dialogMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Properties not listed return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means changes made during this pass set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationController navigationController = mNavigationController;
        ServicesViewModel viewModel = mViewModel;
        FragmentManager navigationControllerGetFragmentManager = null;
        LiveData<ArrayList<PackageForItem>> viewModelAllServicesItemsFromDB = null;
        ArrayList<PackageForItem> viewModelAllServicesItemsFromDBGetValue = null;
        // These defaults stay in force whenever the view model is null: booleans false, tab
        // position 0, messages and listener null.
        boolean viewModelAllServicesItemsFromDBGetValueIsEmpty = false;
        boolean viewModelAllServicesItemsFromDBGetValueIsEmpty1 = false;
        boolean viewModelRefreshing = false;
        DatabindingMessage viewModelToastMessage = null;
        DatabindingMessage viewModelDialogMessage = null;
        DatabindingMessage viewModelSnackbarMessage = null;
        boolean viewModelIsSearchAction = false;
        boolean searchAction1 = false;
        int viewModelTabPosition = 0;
        boolean tabPositionViewIsVISIBLEViewIsGONE1 = false;
        boolean tabPositionViewIsVISIBLEViewIsGONE = false;
        OnRefreshListenerImpl viewModelRefreshAllData = null;

        // The FragmentManager is needed only by the dialog trigger, so it is read under the same
        // 0x306 mask.
        if ((dirtyFlags & 0x306L) != 0) {
            if (navigationController != null) {
                navigationControllerGetFragmentManager = navigationController.getFragmentManager();
            }
        }
        // 0x3ff covers every bit, so this guard skips the reads only when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x203L) != 0) {
                if (viewModel != null) {
                    viewModelAllServicesItemsFromDB = viewModel.getAllServicesItemsFromDB();
                }
                // Re-registers slot 0 on each pass, even with null, so observation always follows
                // whichever LiveData the view model currently returns.
                updateLiveDataRegistration(0, viewModelAllServicesItemsFromDB);
                if (viewModelAllServicesItemsFromDB != null) {
                    viewModelAllServicesItemsFromDBGetValue = viewModelAllServicesItemsFromDB.getValue();
                }
                if (viewModelAllServicesItemsFromDBGetValue != null) {
                    viewModelAllServicesItemsFromDBGetValueIsEmpty = viewModelAllServicesItemsFromDBGetValue.isEmpty();
                }
                // For example, a null view model or a null list leaves isEmpty false, so this flag
                // becomes true. Only a non-null empty list gives false.
                viewModelAllServicesItemsFromDBGetValueIsEmpty1 = !viewModelAllServicesItemsFromDBGetValueIsEmpty;
            }
            if ((dirtyFlags & 0x212L) != 0 && viewModel != null) {
                viewModelRefreshing = viewModel.isRefreshing();
            }
            if ((dirtyFlags & 0x242L) != 0 && viewModel != null) {
                viewModelToastMessage = viewModel.getToastMessage();
            }
            if ((dirtyFlags & 0x306L) != 0 && viewModel != null) {
                viewModelDialogMessage = viewModel.getDialogMessage();
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                if (viewModel != null) {
                    viewModelIsSearchAction = viewModel.isSearchAction();
                }
                // The inverse goes to the refresh area and the top tabs, while the raw value goes
                // to the search container, so exactly one of the two sides receives true.
                searchAction1 = !viewModelIsSearchAction;
            }
            if ((dirtyFlags & 0x222L) != 0) {
                if (viewModel != null) {
                    viewModelTabPosition = viewModel.getTabPosition();
                }
                // Position 0 gives true only to the available-services content, and 1 gives true
                // only to my-services content. A null view model keeps 0, and a value such as 2
                // makes both false.
                tabPositionViewIsVISIBLEViewIsGONE1 = (viewModelTabPosition == 0);
                tabPositionViewIsVISIBLEViewIsGONE = (viewModelTabPosition == 1);
            }
            if ((dirtyFlags & 0x282L) != 0 && viewModel != null) {
                viewModelSnackbarMessage = viewModel.getSnackbarMessage();
            }
            if ((dirtyFlags & 0x202L) != 0 && viewModel != null) {
                // A single listener object is kept. setValue only swaps its target.
                if (refreshListener == null) {
                    refreshListener = new OnRefreshListenerImpl();
                }
                viewModelRefreshAllData = refreshListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x222L) != 0) {
            DatabindingAdapters.visibleGone(this.llAvailableServicesTabContent, tabPositionViewIsVISIBLEViewIsGONE1);
            DatabindingAdapters.visibleGone(this.llMyServicesTabContent, tabPositionViewIsVISIBLEViewIsGONE);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            DatabindingAdapters.visibleGone(this.swipeRefresh, searchAction1);
            DatabindingAdapters.visibleGone(this.mlpcFragmentServicesTabLayout, searchAction1);
            DatabindingAdapters.visibleGone(this.mlpcSearchSrvcsContainer, viewModelIsSearchAction);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on full invalidation, because the colour array comes from resources and
            // depends on no variable.
            this.swipeRefresh.setColorSchemeColors(this.swipeRefresh.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // With a null view model this passes null, so the layout has no refresh listener.
            this.swipeRefresh.setOnRefreshListener(viewModelRefreshAllData);
        }
        if ((dirtyFlags & 0x212L) != 0) {
            // Pushes isRefreshing each time 0x10 or 0x2 is set, so the spinner follows the view
            // model.
            this.swipeRefresh.setRefreshing(viewModelRefreshing);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // Receives the flag computed for the list, true unless the list is non-null and empty.
            DatabindingAdapters.visibleInvisible(this.contentScroll, viewModelAllServicesItemsFromDBGetValueIsEmpty1);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            DatabindingAdapters.showToastTrigger(this.toastTrigger, viewModelToastMessage);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            DatabindingAdapters.showSnackbarTrigger(this.snackbarTrigger, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x306L) != 0) {
            // Receives both the dialog message and the controller's FragmentManager. The
            // FragmentManager stays null when no controller is set.
            DatabindingAdapters.showDialogTrigger(this.dialogTrigger, viewModelDialogMessage, navigationControllerGetFragmentManager);
        }
    }
    // Forwards swipe-to-refresh to the view model.
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        /**
         * Target of onRefresh, replaced on every rebind through setValue.
         */
        private ServicesViewModel value;
        public OnRefreshListenerImpl setValue(ServicesViewModel value) {
            this.value = value;
            // Returning null for a null target lets the caller install no listener rather than one
            // with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // Calls refreshAllData on the view model last passed to setValue.
            this.value.refreshAllData();
        }
    }
}
