/*
 * Keeps the packages layout in step with a PackagesViewModel through eight dirty-flag bits, listed
 * in the block at the end. setViewModel registers the view model in observed slot 1, and
 * onChangeViewModel turns its property changes into bits. executeBindings then takes and clears
 * those bits and rewrites only the views whose masks match: the swipe layout's listener and
 * refreshing state, the list's adapter and visibility, and the three message views. Slot 0 is
 * typed for a LiveData of tariff plans and reports changes as bit 0x1. Pull-to-refresh goes
 * through a cached listener to the view model's refreshAllData.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

/**
 * Binds the packages screen (the remains of activated packages and the package types) to a
 * PackagesViewModel, as the tariffs screen: the root is a swipe-to-refresh layout, index 1 the
 * list, 2-4 the toast, snackbar and dialog messages.
 */
public class MlpcFragmentPackagesBindingImpl extends MlpcFragmentPackagesBinding  {

    /**
     * With no included layouts and no views found by id alone, all five bound views come from the
     * indexed bindings array.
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
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    // variables
    private OnRefreshListenerImpl mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    /**
     * mapBindings fills an array of 5 views, indices 0 to 4. Unlike the package-list layout, this
     * one has no empty-text view.
     */
    public MlpcFragmentPackagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentPackagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed slots: 0 for the tariff LiveData and 1 for the view model, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clears the tags mapBindings used to locate each view. setRootTag then ties the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mlpcFragmentPackagesRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every mask of executeBindings, so this single bit makes the next
                // pass rewrite every view, including the one-time setup.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pass is owed while any bit is set, the initial -1 included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel ViewModel) {
        // Moving slot 1 first means the old view model's property changes stop marking this
        // binding dirty. Bit 0x2 then appears in every property mask, so all values are re-read.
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
        // A true result tells the base class the change touches this binding. Slot numbers must
        // match the registration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllTariffItemsFromDB((androidx.lifecycle.LiveData<java.util.ArrayList<ru.mivitra.personal_cabinet.vo.TariffPlan>>) object, fieldId);
            case 1 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllTariffItemsFromDB(androidx.lifecycle.LiveData<java.util.ArrayList<ru.mivitra.personal_cabinet.vo.TariffPlan>> ViewModelAllTariffItemsFromDB, int fieldId) {
        // Only BR._all is handled, setting bit 0x1, which mask 0x83 tests.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel ViewModel, int fieldId) {
        // BR._all counts as a new view model (0x2) and refreshes everything; each named property
        // sets only its own bit. allTariffItemsFromDB shares bit 0x1 with slot 0, and any other id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.allTariffItemsFromDB) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.packagesRecyclerViewAdapter) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets changes made during the pass set bits for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false and keeps that value when its mask does not match or
        // the view model is null.
        java.util.ArrayList<ru.mivitra.personal_cabinet.vo.TariffPlan> viewModelAllTariffItemsFromDBGetValue = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<ru.mivitra.personal_cabinet.vo.TariffPlan>> viewModelAllTariffItemsFromDB = null;
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController viewModelNavigationController = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        ru.mivitra.personal_cabinet.ui.packages.adapters.PackagesRecyclerViewAdapter viewModelPackagesRecyclerViewAdapter = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;
        androidx.fragment.app.FragmentManager viewModelNavigationControllerGetFragmentManager = null;
        boolean viewModelIsRefreshing = false;
        boolean viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerJavaLangObjectNull = false;
        ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel viewModel = mViewModel;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        boolean viewModelAllTariffItemsFromDBGetValueIsEmpty = false;

        // Each inner mask is a property bit plus 0x2 and 0x80. For example, a refreshing change
        // sets 0x4: only 0x86 matches, so isRefreshing is read and setRefreshing is the only view
        // call made.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x92L) != 0) {
                    // read viewModel.toastMessage
                    viewModelToastMessage = null;
                if (viewModel != null) {
                    // read viewModel.toastMessage
                    viewModelToastMessage = viewModel.getToastMessage();
                }
            }
            // The dialog adapter also gets a FragmentManager, which stays null when the view model
            // or its navigation controller is null.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dialogMessage
                    viewModelDialogMessage = viewModel.getDialogMessage();
                    // read viewModel.navigationController
                    viewModelNavigationController = viewModel.getNavigationController();
                }
                if (viewModelNavigationController != null) {
                    // read viewModel.navigationController.fragmentManager
                    viewModelNavigationControllerGetFragmentManager = viewModelNavigationController.getFragmentManager();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                    // read viewModel.packagesRecyclerViewAdapter
                    viewModelPackagesRecyclerViewAdapter = null;
                if (viewModel != null) {
                    // read viewModel.packagesRecyclerViewAdapter
                    viewModelPackagesRecyclerViewAdapter = viewModel.getPackagesRecyclerViewAdapter();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {


                    // read viewModel.allTariffItemsFromDB
                    viewModelAllTariffItemsFromDB = null;
                if (viewModel != null) {
                    // read viewModel.allTariffItemsFromDB
                }

                updateLiveDataRegistration(0, viewModelAllTariffItemsFromDB);


                if (viewModelAllTariffItemsFromDB != null) {
                    // read viewModel.allTariffItemsFromDB.getValue()
                    viewModelAllTariffItemsFromDBGetValue = viewModelAllTariffItemsFromDB.getValue();
                }


                if (viewModelAllTariffItemsFromDBGetValue != null) {
                    // read viewModel.allTariffItemsFromDB.getValue().isEmpty()
                    viewModelAllTariffItemsFromDBGetValueIsEmpty = viewModelAllTariffItemsFromDBGetValue.isEmpty();
                }


                    // read !viewModel.allTariffItemsFromDB.getValue().isEmpty()
                    viewModelAllTariffItemsFromDBGetValueIsEmpty = !viewModelAllTariffItemsFromDBGetValueIsEmpty;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    // read viewModel.snackbarMessage
                    viewModelSnackbarMessage = null;
                if (viewModel != null) {
                    // read viewModel.snackbarMessage
                    viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                }
            }
            // The cached listener is built once and rebound to each non-null view model. A null
            // view model leaves the local null, so the layout's refresh listener is cleared.
            if ((dirtyFlags & 0x82L) != 0) {


                    // read viewModel::refreshAllData
                    viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerJavaLangObjectNull = (viewModel) != (null);
                if (viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerJavaLangObjectNull) {


                    viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (new OnRefreshListenerImpl())) : (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener)).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x86L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
            }
        }
        // One-time setup on a full rebind: colours come from R.array.mlpc_swipe_refresh_colors,
        // and the list is marked fixed-size.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
            this.mlpcFragmentPackagesRv.setHasFixedSize(true);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // The value is false when there is no view model, so the refreshing indicator is
            // turned off.
            this.mboundView0.setRefreshing(viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The message views only serve as targets for these adapter calls. Null messages are
            // passed unchanged.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView2, viewModelToastMessage);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView3, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView4, viewModelDialogMessage, viewModelNavigationControllerGetFragmentManager);
        }
        if ((dirtyFlags & 0x83L) != 0) {
                // Runs for bits 0x1, 0x2 and 0x80. Only the list's visibility depends on this flag
                // here, since the layout has no empty-text view.
                ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleInvisible(this.mlpcFragmentPackagesRv, viewModelAllTariffItemsFromDBGetValueIsEmpty);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // The adapter is rewritten only for the adapter bit, a new view model or a full
            // rebind.
            this.mlpcFragmentPackagesRv.setAdapter(viewModelPackagesRecyclerViewAdapter);
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        /**
         * setValue hands back this instance only for a non-null view model, so a listener with
         * nothing to call is never returned.
         */
        private ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel value;
        public OnRefreshListenerImpl setValue(ru.mivitra.personal_cabinet.ui.packages.PackagesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // Forwards to refreshAllData on the view model stored by the last pass that set a
            // listener.
            this.value.refreshAllData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.allTariffItemsFromDB
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel.packagesRecyclerViewAdapter
        flag 4 (0x10L): viewModel.toastMessage
        flag 5 (0x20L): viewModel.snackbarMessage
        flag 6 (0x40L): viewModel.dialogMessage
        flag 7 (0x80L): all bindings
    flag mapping end*/
}
