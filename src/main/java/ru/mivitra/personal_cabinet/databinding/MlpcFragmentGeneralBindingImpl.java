/*
 * Binds a personal-cabinet screen to a GeneralViewModel and a MainViewModel. It shows a phone
 * number, a balance split into integer and fractional text, a bonus amount and a swipe-refresh
 * spinner, and it gives nine included category rows an icon, a label and a click task. Setting a
 * view model, or a property-change notice from an observed object, ORs bits into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and touches only the views
 * whose masks match. Clicks return through numbered callbacks that read the current view models
 * and dispatch navigation or actions.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.generated.callback.OnClickListener;
import ru.mivitra.personal_cabinet.ui.general.GeneralViewModel;
import ru.mivitra.personal_cabinet.ui.main.CabinetIntent;
import ru.mivitra.personal_cabinet.ui.main.MainViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.DatabindingAdapters;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;

/**
 * Acts as the listener for every numbered Runnable and OnClickListener it creates, so that each
 * click arrives back here with its source id. Invalidation, lifecycle owner and binding execution
 * are forwarded to each included row binding.
 */
public class MlpcFragmentGeneralBindingImpl extends MlpcFragmentGeneralBinding implements ru.mivitra.personal_cabinet.generated.callback.Runnable.Listener, OnClickListener.Listener {

    /**
     * Describes which layouts are included into the root layout and at which binding slots, so
     * that mapBindings can inflate them in place.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that are bound by id only, with no expressions, to their slots 18 to 21 in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 22 to match the bindings array passed to mapBindings: slots 0 to 8 are bound
        // views, 9 to 17 are included rows and 18 to 21 are id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The nine rows are included inside the view at slot 5 (mboundView5) and fill slots 9 to
        // 17 in order. Only slot 11 uses the with-data row layout, which is why it alone is cast
        // to MlpcCategoryRowWithDataBinding.
        sIncludes.setIncludes(5,
            new String[] {"mlpc_category_row", "mlpc_category_row", "mlpc_category_row_with_data", "mlpc_category_row", "mlpc_category_row", "mlpc_category_row", "mlpc_category_row", "mlpc_category_row", "mlpc_category_row"},
            new int[] {9, 10, 11, 12, 13, 14, 15, 16, 17},
            new int[] {R.layout.mlpc_category_row, R.layout.mlpc_category_row, R.layout.mlpc_category_row_with_data, R.layout.mlpc_category_row, R.layout.mlpc_category_row, R.layout.mlpc_category_row, R.layout.mlpc_category_row, R.layout.mlpc_category_row, R.layout.mlpc_category_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mlpc_fragment_general_balance_container, 18);
        sViewsWithIds.put(R.id.rl_balance_with_fab_row, 19);
        sViewsWithIds.put(R.id.ll_balance_with_fab_row, 20);
        sViewsWithIds.put(R.id.mlpc_fragment_general_balance_header, 21);
    }
    // views
    @NonNull
    private final SwipeRefreshLayout mboundView0;
    /**
     * Shows the phone number, which is rebound whenever the view model or the all-flag is dirty.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Shows the fractional part of the balance, or "--" when the balance is null.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Its click goes to mCallback10 (source id 1), which calls processLink on the view model.
     */
    @NonNull
    private final ImageButton mboundView4;
    /**
     * Parent of the nine included category rows, as set by sIncludes.
     */
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * Trigger views handed to DatabindingAdapters: index 6 carries toast messages, 7 snackbar
     * messages and 8 dialog messages.
     */
    @NonNull
    private final View mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final View mboundView8;
    // listeners
    private OnRefreshListenerImpl mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    /**
     * Runnable callbacks with source ids 2 to 10, one per category row. Each is set as a row's
     * click task and routed through _internalCallbackRun by its id, not by its field name.
     */
    @NonNull
    private final Runnable mCallback15;
    @NonNull
    private final Runnable mCallback11;
    @NonNull
    private final Runnable mCallback19;
    @NonNull
    private final Runnable mCallback16;
    @NonNull
    private final Runnable mCallback12;
    @NonNull
    private final Runnable mCallback17;
    @NonNull
    private final Runnable mCallback13;
    @NonNull
    private final Runnable mCallback14;
    /**
     * The only OnClickListener here (source id 1), attached to mboundView4.
     */
    @NonNull
    private final View.OnClickListener mCallback10;
    @NonNull
    private final Runnable mCallback18;

    /**
     * Public entry: mapBindings walks the inflated root and collects the 22 views and include
     * bindings into an array, which the private constructor then unpacks.
     */
    public MlpcFragmentGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The 11 passed to super is the number of observed local fields, ids 0 to 10, which matches
     * the cases handled in onFieldChange.
     */
    private MlpcFragmentGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[2]
            , (MlpcCategoryRowBinding) bindings[16]
            , (MlpcCategoryRowBinding) bindings[17]
            , (MlpcCategoryRowWithDataBinding) bindings[11]
            , (MlpcCategoryRowBinding) bindings[10]
            , (MlpcCategoryRowBinding) bindings[9]
            , (MlpcCategoryRowBinding) bindings[15]
            , (MlpcCategoryRowBinding) bindings[13]
            , (MlpcCategoryRowBinding) bindings[14]
            , (MlpcCategoryRowBinding) bindings[12]
            , (RelativeLayout) bindings[19]
            );
        // Each bound view's layout tag is cleared after it is captured, and setRootTag then ties
        // the root to this binding.
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (View) bindings[8];
        this.mboundView8.setTag(null);
        this.mlpcFragmentGeneralBalanceValueFirst.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 6);
        mCallback11 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 2);
        mCallback19 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 10);
        mCallback16 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 7);
        mCallback12 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 3);
        mCallback17 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 8);
        mCallback13 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 4);
        mCallback14 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 5);
        mCallback10 = new OnClickListener(this, 1);
        mCallback18 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 9);
        // Sets only the all-flag, so the first executeBindings performs the one-time static setup
        // and every view-model-dependent update.
        invalidateAll();
    }

    /**
     * Replaces the whole dirty state with flag 19 (0x80000). Every mask in executeBindings
     * includes that bit, so a single pass refreshes everything. Each included row is invalidated
     * as well before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        mlpcFragmentGeneralScoreCategoryReplenishAnAccount.invalidateAll();
        mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments.invalidateAll();
        mlpcFragmentGeneralScoreCategoryBonuses.invalidateAll();
        mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs.invalidateAll();
        mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder.invalidateAll();
        mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions.invalidateAll();
        mlpcFragmentGeneralScoreCategoryRequestReportA.invalidateAll();
        mlpcFragmentGeneralPersonalDataCategoryComplain.invalidateAll();
        mlpcFragmentGeneralPersonalDataCategorySupport.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the nine included rows
     * does. The rows are checked in order and the check stops at the first one with pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mlpcFragmentGeneralScoreCategoryReplenishAnAccount.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentGeneralScoreCategoryBonuses.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentGeneralScoreCategoryRequestReportA.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentGeneralPersonalDataCategoryComplain.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentGeneralPersonalDataCategorySupport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the activityViewModel and viewModel variable ids. Any other id returns false
     * and leaves state unchanged; a wrong object type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((MainViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((GeneralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the object under local field id 6, so its change notices reach
     * onChangeActivityViewModel. No view is bound from it: it is read only when a click runs, so
     * flag 0x40 gates no step in executeBindings.
     */
    @Override
    public void setActivityViewModel(@Nullable MainViewModel ActivityViewModel) {
        updateRegistration(6, ActivityViewModel);
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }
    /**
     * Registers the object under local field id 10, so its property notices reach
     * onChangeViewModel. Bit 0x400 is part of every view-model mask in executeBindings, so a new
     * view model rebinds every view that depends on it.
     */
    @Override
    public void setViewModel(@Nullable GeneralViewModel ViewModel) {
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to every included row so that their own observations follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralScoreCategoryReplenishAnAccount.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralScoreCategoryBonuses.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralScoreCategoryRequestReportA.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralPersonalDataCategoryComplain.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentGeneralPersonalDataCategorySupport.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change notice by the local field id that was given in updateRegistration. Ids 0
     * to 5 and 7 to 9 are included rows, 6 is the activity view model and 10 is the view model.
     * Returning true means a dirty bit was set and a rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMlpcFragmentGeneralScoreCategoryReplenishAnAccount((MlpcCategoryRowBinding) object, fieldId);
            case 1 :
                return onChangeMlpcFragmentGeneralScoreCategoryRequestReportA((MlpcCategoryRowBinding) object, fieldId);
            case 2 :
                return onChangeMlpcFragmentGeneralScoreCategoryExpensesAndReplenishments((MlpcCategoryRowBinding) object, fieldId);
            case 3 :
                return onChangeMlpcFragmentGeneralPersonalDataCategorySupport((MlpcCategoryRowBinding) object, fieldId);
            case 4 :
                return onChangeMlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions((MlpcCategoryRowBinding) object, fieldId);
            case 5 :
                return onChangeMlpcFragmentGeneralScoreCategoryBonuses((MlpcCategoryRowWithDataBinding) object, fieldId);
            case 6 :
                return onChangeActivityViewModel((MainViewModel) object, fieldId);
            case 7 :
                return onChangeMlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder((MlpcCategoryRowBinding) object, fieldId);
            case 8 :
                return onChangeMlpcFragmentGeneralPersonalDataCategoryComplain((MlpcCategoryRowBinding) object, fieldId);
            case 9 :
                return onChangeMlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs((MlpcCategoryRowBinding) object, fieldId);
            case 10 :
                return onChangeViewModel((GeneralViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Included rows react only to a whole-object change (BR._all) and then mark their own flag
     * bit. A change to any single property of a row is ignored here.
     */
    private boolean onChangeMlpcFragmentGeneralScoreCategoryReplenishAnAccount(MlpcCategoryRowBinding MlpcFragmentGeneralScoreCategoryReplenishAnAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentGeneralScoreCategoryRequestReportA(MlpcCategoryRowBinding MlpcFragmentGeneralScoreCategoryRequestReportA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentGeneralScoreCategoryExpensesAndReplenishments(MlpcCategoryRowBinding MlpcFragmentGeneralScoreCategoryExpensesAndReplenishments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentGeneralPersonalDataCategorySupport(MlpcCategoryRowBinding MlpcFragmentGeneralPersonalDataCategorySupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions(MlpcCategoryRowBinding MlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentGeneralScoreCategoryBonuses(MlpcCategoryRowWithDataBinding MlpcFragmentGeneralScoreCategoryBonuses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks flag 6 on a whole-object change, which affects only click handling because no binding
     * step reads this flag.
     */
    private boolean onChangeActivityViewModel(MainViewModel ActivityViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder(MlpcCategoryRowBinding MlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentGeneralPersonalDataCategoryComplain(MlpcCategoryRowBinding MlpcFragmentGeneralPersonalDataCategoryComplain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs(MlpcCategoryRowBinding MlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed property to its own bit so that a notice for, say, balance (0x4000)
     * rebinds only the balance texts. A whole-object change sets 0x400, which matches every
     * view-model mask instead.
     */
    private boolean onChangeViewModel(GeneralViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.balanceIsRefreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.loyaltyProgramBonusesIsRefreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.linkToAppealIsRequesting) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.balance) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.loyaltyProgramBonuses) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.toastMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.snackbarMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.dialogMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. First it reads only the view-model values whose masks match the dirty
     * bits. Then it derives texts and the refreshing state, adding local bits for each branch
     * taken. Finally it writes to the views whose masks match. Included rows are executed last.
     */
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeneralViewModel viewModel = mViewModel;
        FragmentManager viewModelNavigationControllerFragmentManager = null;
        String viewModelPhoneNumber = null;
        String viewModelBalance = null;
        String viewModelLoyaltyProgramBonuses = null;
        DatabindingMessage viewModelDialogMessage = null;
        String balanceFractionalPart = null;
        NavigationController viewModelNavigationController = null;
        DatabindingMessage viewModelToastMessage = null;
        boolean viewModelBalanceIsRefreshing = false;
        boolean viewModelIsLinkToAppealIsRequesting = false;
        boolean viewModelLoyaltyProgramBonusesIsRefreshing = false;
        String balanceIntegerPart = null;
        DatabindingMessage viewModelSnackbarMessage = null;
        boolean viewModelBalanceIsNull = false;
        boolean viewModelLoyaltyProgramBonusesIsNull = false;
        boolean refreshing = false;
        OnRefreshListenerImpl viewModelRefreshAllDataListener = null;
        String loyaltyProgramBonusesText = null;

        // 0xffc00 covers bits 10 to 19: the view model, its eight properties and the all-flag. If
        // none of them is set, no view-model value is read at all.
        if ((dirtyFlags & 0xffc00L) != 0) {

            // When the view model is null, the phone number stays null and the refresh listener
            // becomes null. The single cached OnRefreshListenerImpl is reused, and setValue
            // returns null for a null view model, so the refresh listener is detached.
            if ((dirtyFlags & 0x80400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneNumber
                    viewModelPhoneNumber = viewModel.getPhoneNumber();
                    // read viewModel.refreshAllData()
                    viewModelRefreshAllDataListener = (((mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                }
            }
            // The dialog trigger needs both the message and a FragmentManager taken from the
            // navigation controller, so both are read under the same mask; either one may stay
            // null.
            if ((dirtyFlags & 0xc0400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.navigationController
                    viewModelNavigationController = viewModel.getNavigationController();
                    // read viewModel.dialogMessage
                    viewModelDialogMessage = viewModel.getDialogMessage();
                }

                if (viewModelNavigationController != null) {
                    // read viewModel.navigationController.fragmentManager
                    viewModelNavigationControllerFragmentManager = viewModelNavigationController.getFragmentManager();
                }
            }
            if ((dirtyFlags & 0xa0400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.snackbarMessage
                    viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                }
            }

            // Splits into two local branch bits: when the balance is null, 0x800000 and 0x2000000
            // select the placeholders; otherwise 0x400000 and 0x1000000 select the comma split
            // further down.
            if ((dirtyFlags & 0x84400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalance = viewModel.getBalance();
                }

                    // read (viewModel.balance) == (null)
                    viewModelBalanceIsNull = (viewModelBalance) == (null);
                if((dirtyFlags & 0x84400L) != 0) {
                    if(viewModelBalanceIsNull) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // 0x83c00 is the all-flag, the view model and the three refresh-related properties.
            // Any of them means the spinner state must be recomputed, starting from
            // balanceIsRefreshing: bit 0x200000 is added when it is true and 0x100000 when it is
            // false.
            if ((dirtyFlags & 0x83c00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.balanceIsRefreshing
                    viewModelBalanceIsRefreshing = viewModel.isBalanceIsRefreshing();
                }
                if((dirtyFlags & 0x83c00L) != 0) {
                    if(viewModelBalanceIsRefreshing) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x90400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toastMessage
                    viewModelToastMessage = viewModel.getToastMessage();
                }
            }
            // A null bonus amount is shown as "--,--"; any other string is passed through
            // unchanged.
            if ((dirtyFlags & 0x88400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loyaltyProgramBonuses
                    viewModelLoyaltyProgramBonuses = viewModel.getLoyaltyProgramBonuses();
                }

                    // read (viewModel.loyaltyProgramBonuses) == (null)
                    viewModelLoyaltyProgramBonusesIsNull = (viewModelLoyaltyProgramBonuses) == (null);
                if((dirtyFlags & 0x88400L) != 0) {
                    if(viewModelLoyaltyProgramBonusesIsNull) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                    // read (viewModel.loyaltyProgramBonuses) == (null) ? ("--,--") : (viewModel.loyaltyProgramBonuses)
                    loyaltyProgramBonusesText = ((viewModelLoyaltyProgramBonusesIsNull) ? ("--,--") : (viewModelLoyaltyProgramBonuses));
            }
        }

        // The bonus refreshing flag is read only when the balance is not refreshing (bit
        // 0x100000). When the balance is refreshing its value does not matter, because the spinner
        // is already on.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                // read viewModel.loyaltyProgramBonusesIsRefreshing
                viewModelLoyaltyProgramBonusesIsRefreshing = viewModel.isLoyaltyProgramBonusesIsRefreshing();
            }
        }

        // split a non-null balance at its decimal comma
        if ((dirtyFlags & 0x1400000L) != 0) {
            // For example a balance of "123,45" gives a comma index of 3, a fractional part of
            // "45" and an integer part of "123,". The comma is kept on the integer text.
            int balanceCommaIndex = 0;
            if (viewModelBalance != null) {
                balanceCommaIndex = viewModelBalance.indexOf(",");
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (viewModelBalance != null) {
                    balanceFractionalPart = viewModelBalance.substring(balanceCommaIndex + 1);
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                balanceIntegerPart = ((viewModelBalance != null) ? (viewModelBalance.substring(0, balanceCommaIndex)) : (null)) + ",";
            }
        }

        // Folds the balance flag into the bonus flag, so the local bonus value means that either
        // one is refreshing. Only if neither is set does 0x4000000 ask for
        // linkToAppealIsRequesting to be read.
        if ((dirtyFlags & 0x83c00L) != 0) {

            if (viewModelBalanceIsRefreshing) {
                viewModelLoyaltyProgramBonusesIsRefreshing = true;
            }
            if((dirtyFlags & 0x83c00L) != 0) {
                if(viewModelLoyaltyProgramBonusesIsRefreshing) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        else {
            // Outside a refresh-related change the value is not used, because the spinner is
            // updated under the same 0x83c00 mask.
            viewModelLoyaltyProgramBonusesIsRefreshing = false;
        }

        // placeholders for a missing balance
        if ((dirtyFlags & 0x84400L) != 0) {
            // Overrides whatever the split produced with placeholders, so a null balance is shown
            // as "--," followed by "--".
            if (viewModelBalanceIsNull) {
                balanceFractionalPart = "--";
                balanceIntegerPart = "--,";
            }
        }

        if ((dirtyFlags & 0x4000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.linkToAppealIsRequesting
                viewModelIsLinkToAppealIsRequesting = viewModel.isLinkToAppealIsRequesting();
            }
        }

        // Net effect: refreshing = balanceIsRefreshing || loyaltyProgramBonusesIsRefreshing ||
        // linkToAppealIsRequesting, with later flags read only when earlier ones are false. For
        // example, false, false, true turns the spinner on.
        if ((dirtyFlags & 0x83c00L) != 0) {
            refreshing = viewModelLoyaltyProgramBonusesIsRefreshing ? true : viewModelIsLinkToAppealIsRequesting;
        }

        // Static setup that runs only under the all-flag: the spinner colours, the button click,
        // and each row's icon, click callback and label. Which row receives which callback id
        // decides what that row opens.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
            this.mboundView4.setOnClickListener(mCallback10);
            this.mlpcFragmentGeneralPersonalDataCategoryComplain.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_appeal));
            this.mlpcFragmentGeneralPersonalDataCategoryComplain.setOnClickTask(mCallback18);
            this.mlpcFragmentGeneralPersonalDataCategoryComplain.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_personal_data_category_appeal));
            this.mlpcFragmentGeneralPersonalDataCategorySupport.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_support_32dp));
            this.mlpcFragmentGeneralPersonalDataCategorySupport.setOnClickTask(mCallback19);
            this.mlpcFragmentGeneralPersonalDataCategorySupport.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_personal_data_category_support));
            this.mlpcFragmentGeneralScoreCategoryBonuses.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_bonuses_32dp));
            this.mlpcFragmentGeneralScoreCategoryBonuses.setOnClickTask(mCallback13);
            this.mlpcFragmentGeneralScoreCategoryBonuses.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_score_category_spend_bonuses));
            this.mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_expenses_replenishments));
            this.mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments.setOnClickTask(mCallback12);
            this.mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_score_category_expenses_and_replenishments));
            this.mlpcFragmentGeneralScoreCategoryReplenishAnAccount.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_tjs));
            this.mlpcFragmentGeneralScoreCategoryReplenishAnAccount.setOnClickTask(mCallback11);
            this.mlpcFragmentGeneralScoreCategoryReplenishAnAccount.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_score_category_replenish_an_account));
            this.mlpcFragmentGeneralScoreCategoryRequestReportA.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_report));
            this.mlpcFragmentGeneralScoreCategoryRequestReportA.setOnClickTask(mCallback17);
            this.mlpcFragmentGeneralScoreCategoryRequestReportA.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_score_category_request_report));
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_battery_32dp));
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder.setOnClickTask(mCallback15);
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_tariffs_options_services_category_remainder));
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_servises));
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions.setOnClickTask(mCallback16);
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_tariffs_options_services_category_services_options));
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_sim_card_32dp));
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs.setOnClickTask(mCallback14);
            this.mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_general_tariffs_options_services_category_tariffs));
        }
        // Only the refresh listener and the phone text depend on the bare view model, so they
        // change only when the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x80400L) != 0) {
            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataListener);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0x83c00L) != 0) {
            this.mboundView0.setRefreshing(refreshing);
        }
        // Both halves are written together so that the integer and fractional texts never show
        // parts of different balances.
        if ((dirtyFlags & 0x84400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, balanceFractionalPart);
            TextViewBindingAdapter.setText(this.mlpcFragmentGeneralBalanceValueFirst, balanceIntegerPart);
        }
        // The message object goes to the trigger adapter each time its property changes; it may be
        // null when the view model is absent.
        if ((dirtyFlags & 0x90400L) != 0) {
            DatabindingAdapters.showToastTrigger(this.mboundView6, viewModelToastMessage);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {
            DatabindingAdapters.showSnackbarTrigger(this.mboundView7, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            DatabindingAdapters.showDialogTrigger(this.mboundView8, viewModelDialogMessage, viewModelNavigationControllerFragmentManager);
        }
        // Sets the amount text on the with-data row; the row applies it in its own executeBindings
        // below.
        if ((dirtyFlags & 0x88400L) != 0) {
            this.mlpcFragmentGeneralScoreCategoryBonuses.setTextAmountSrc(loyaltyProgramBonusesText);
        }
        // Runs each included row's pending bindings in the same pass, so the values and callbacks
        // set above appear at once rather than on a later frame.
        executeBindingsOn(mlpcFragmentGeneralScoreCategoryReplenishAnAccount);
        executeBindingsOn(mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments);
        executeBindingsOn(mlpcFragmentGeneralScoreCategoryBonuses);
        executeBindingsOn(mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs);
        executeBindingsOn(mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder);
        executeBindingsOn(mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions);
        executeBindingsOn(mlpcFragmentGeneralScoreCategoryRequestReportA);
        executeBindingsOn(mlpcFragmentGeneralPersonalDataCategoryComplain);
        executeBindingsOn(mlpcFragmentGeneralPersonalDataCategorySupport);
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // viewModel.navigationController
        NavigationController viewModelNavigationController = null;
        // viewModel
        GeneralViewModel viewModel = mViewModel;
        // activityViewModel
        MainViewModel activityViewModel = mActivityViewModel;

        // Source ids match the Runnables from the constructor. 2 (Replenish row) calls
        // processLink. 3 (Expenses row) opens replenishment. 4 opens bonuses, 5 my tariff, 6
        // packages. 7 (Services row) posts NAVIGATE_SERVICES_TAB to the activity view model. 8
        // opens the request report. 9 (Complain row) calls onAppeal. 10 opens support. Each case
        // does nothing when the needed view model or controller is null.
        switch(sourceId) {
            case 2: {
                if (viewModel != null) {
                    viewModel.processLink();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModelNavigationController = viewModel.getNavigationController();
                    if (viewModelNavigationController != null) {
                        viewModelNavigationController.startActivityWithReplenishmentFragment();
                    }
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModelNavigationController = viewModel.getNavigationController();
                    if (viewModelNavigationController != null) {
                        viewModelNavigationController.startActivityWithBonusesFragment();
                    }
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModelNavigationController = viewModel.getNavigationController();
                    if (viewModelNavigationController != null) {
                        viewModelNavigationController.startActivityWithMyTariffFragment();
                    }
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModelNavigationController = viewModel.getNavigationController();
                    if (viewModelNavigationController != null) {
                        viewModelNavigationController.startActivityWithPackagesFragment();
                    }
                }
                break;
            }
            case 7: {
                if (activityViewModel != null) {
                    activityViewModel.postNavIntent(CabinetIntent.NAVIGATE_SERVICES_TAB);
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModelNavigationController = viewModel.getNavigationController();
                    if (viewModelNavigationController != null) {
                        viewModelNavigationController.startActivityWithRequestReportFragment();
                    }
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.onAppeal();
                }
                break;
            }
            case 10: {
                if (viewModel != null) {
                    viewModelNavigationController = viewModel.getNavigationController();
                    if (viewModelNavigationController != null) {
                        viewModelNavigationController.startActivityWithSupportFragmentFragment();
                    }
                }
                break;
            }
        }
    }
    /**
     * Only one OnClickListener exists, the button at mboundView4 with id 1, so the source id and
     * the clicked view are ignored and the click always calls processLink when a view model is
     * set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        GeneralViewModel viewModel = mViewModel;

        if (viewModel != null) {
            viewModel.processLink();
        }
    }
    // value object impls
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        /**
         * The view model that receives refresh requests; it is replaced through setValue on every
         * rebind of the view-model mask.
         */
        private GeneralViewModel value;
        /**
         * Returns this only when the value is non-null, which lets the caller detach the refresh
         * listener when there is no view model.
         */
        public OnRefreshListenerImpl setValue(GeneralViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        /**
         * Forwards a pull-to-refresh gesture to refreshAllData on the current view model.
         */
        @Override
        public void onRefresh() {
            this.value.refreshAllData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mlpcFragmentGeneralScoreCategoryReplenishAnAccount
        flag 1 (0x2L): mlpcFragmentGeneralScoreCategoryRequestReportA
        flag 2 (0x4L): mlpcFragmentGeneralScoreCategoryExpensesAndReplenishments
        flag 3 (0x8L): mlpcFragmentGeneralPersonalDataCategorySupport
        flag 4 (0x10L): mlpcFragmentGeneralTariffsOptionsServicesCategoryServicesOptions
        flag 5 (0x20L): mlpcFragmentGeneralScoreCategoryBonuses
        flag 6 (0x40L): activityViewModel
        flag 7 (0x80L): mlpcFragmentGeneralTariffsOptionsServicesCategoryRemainder
        flag 8 (0x100L): mlpcFragmentGeneralPersonalDataCategoryComplain
        flag 9 (0x200L): mlpcFragmentGeneralTariffsOptionsServicesCategoryTariffs
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): viewModel.balanceIsRefreshing
        flag 12 (0x1000L): viewModel.loyaltyProgramBonusesIsRefreshing
        flag 13 (0x2000L): viewModel.linkToAppealIsRequesting
        flag 14 (0x4000L): viewModel.balance
        flag 15 (0x8000L): viewModel.loyaltyProgramBonuses
        flag 16 (0x10000L): viewModel.toastMessage
        flag 17 (0x20000L): viewModel.snackbarMessage
        flag 18 (0x40000L): viewModel.dialogMessage
        flag 19 (0x80000L): null
        flag 20 (0x100000L): viewModel.balanceIsRefreshing is false
        flag 21 (0x200000L): viewModel.balanceIsRefreshing is true
        flag 22 (0x400000L): viewModel.balance != null, fractional part
        flag 23 (0x800000L): viewModel.balance == null, fractional part
        flag 24 (0x1000000L): viewModel.balance != null, integer part
        flag 25 (0x2000000L): viewModel.balance == null, integer part
        flag 26 (0x4000000L): neither refreshing flag set, viewModel.linkToAppealIsRequesting
        flag 27 (0x8000000L): a refreshing flag set
        flag 28 (0x10000000L): viewModel.loyaltyProgramBonuses != null
        flag 29 (0x20000000L): viewModel.loyaltyProgramBonuses == null
    flag mapping end*/
}
