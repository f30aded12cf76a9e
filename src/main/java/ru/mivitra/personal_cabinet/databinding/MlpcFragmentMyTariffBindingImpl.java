/*
 * Binds the my-tariff screen to a MyTariffViewModel and a NavigationController through a shared
 * bit mask, mDirtyFlags. Setters and view-model property callbacks OR bits into the mask: 0x1 for
 * the view model object, 0x2 for the controller, 0x4 through 0x40 for refreshing, current tariff
 * plan, toast, snackbar and dialog, and 0x80 for a full rebind. executeBindings reads and clears
 * the mask, recomputes only the values whose bits are set, and pushes them to the views. Within
 * one pass, higher bits are added to a local copy of the mask to record which side of each null or
 * fee condition applies. Clicks on the two included category rows return through
 * _internalCallbackRun and navigate through the controller.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.personal_cabinet.BR;

/**
 * Implementing Runnable.Listener lets the two Runnable callbacks built in the constructor call
 * back into _internalCallbackRun with their source ids.
 */
public class MlpcFragmentMyTariffBindingImpl extends MlpcFragmentMyTariffBinding implements ru.mivitra.personal_cabinet.generated.callback.Runnable.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 13 binding slots match the count passed to mapBindings. The view in slot 1 (the
        // LinearLayout) contains two includes of mlpc_category_row, and their bindings are stored
        // in slots 9 and 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1
            , new String[] {"mlpc_category_row", "mlpc_category_row"}
            , new int[] {9, 10}
            , new int[] {ru.mivitra.personal_cabinet.R.layout.mlpc_category_row, ru.mivitra.personal_cabinet.R.layout.mlpc_category_row});
        // These views have ids but no binding expressions of their own; they fill slots 11 and 12,
        // which the constructor passes to the superclass as the CardView and the plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.mivitra.personal_cabinet.R.id.mlpc_fragment_my_tariff_main_info_container, 11);
        sViewsWithIds.put(ru.mivitra.personal_cabinet.R.id.divider_item_extbon, 12);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Holds the row binding from slot 9, which executeBindings fills with the detailed-description
     * text, icon and callback 1; mboundView12 holds slot 10, the change-tariff row with callback
     * 2.
     */
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding mboundView11;
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding mboundView12;
    /**
     * mboundView6, mboundView7 and mboundView8 are plain Views that serve only as anchors for the
     * toast, snackbar and dialog trigger adapters in executeBindings.
     */
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    // listeners
    private OnRefreshListenerImpl mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    /**
     * mapBindings walks the inflated tree and fills a 13-slot array using the include and id
     * tables, then hands the array to the private constructor.
     */
    public MlpcFragmentMyTariffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentMyTariffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the view model is registered, at
        // local field id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Tags are cleared on each bound view once mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) bindings[9];
        // Registers the included row binding as a child of this binding; invalidateAll,
        // hasPendingBindings and setLifecycleOwner here also pass through to both rows.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) bindings[10];
        setContainedBinding(this.mboundView12);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mlpcFragmentMyTariffMainInfoAbonentFeeTitle.setTag(null);
        this.mlpcFragmentMyTariffMainInfoAbonentFeeValue.setTag(null);
        this.mlpcFragmentMyTariffMainInfoCheckMarkWithText.setTag(null);
        this.mlpcFragmentMyTariffMainInfoHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 2);
        mCallback48 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 replaces any pending bits, which is enough because every branch
                // mask tested in executeBindings (0x81, 0x85, 0x89, 0x91, 0xa1, 0xc3, 0x80)
                // includes 0x80, so a full pass recomputes everything.
                mDirtyFlags = 0x80L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding's own mask is nonzero or if either included row
            // still has pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than navigationController or viewModel, so the caller can
        // tell this layout declares no such variable.
        boolean variableSet = true;
        if (BR.navigationController == variableId) {
            setNavigationController((ru.mivitra.personal_cabinet.ui.navigation.NavigationController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController NavigationController) {
        this.mNavigationController = NavigationController;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0xc3, so a new controller refreshes only the dialog
            // trigger, the one view that needs its fragment manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel ViewModel) {
        // Moves the property-change observer in local slot 0 onto the new view model, so its later
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view-model branch mask, so replacing the view model
            // recomputes all view-model-derived views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both included rows so they observe with the same lifecycle
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered; any other id returns false, and no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel ViewModel, int fieldId) {
        // Each known field id maps to one bit, and returning true reports a change that needs a
        // rebind. BR._all maps to 0x1, which dirties everything derived from the view model. For
        // example, a refreshing change sets 0x4, so the next pass enters only the 0x85 branches
        // and calls setRefreshing.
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
        else if (fieldId == BR.currentTariffPlan) {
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
        long dirtyFlags = 0;
        // The mask is copied and cleared under the same lock the setters use. A change that
        // arrives while bindings run sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
        ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel viewModel = mViewModel;
        boolean viewModelRefreshing = false;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;
        androidx.fragment.app.FragmentManager navigationControllerFragmentManager = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        OnRefreshListenerImpl viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        java.lang.String feeTitle = null;
        ru.mivitra.personal_cabinet.vo.TariffPlan viewModelCurrentTariffPlan = null;
        boolean viewModelCurrentTariffPlanTariffNull = false;
        java.lang.String viewModelCurrentTariffPlanName = null;
        boolean hasTariffNameTest = false;
        java.lang.String viewModelCurrentTariffPlanSubscriptionFeeValue = null;
        boolean viewModelCurrentTariffPlanTariffTitleNull = false;
        boolean hasSubscriptionFee = false;
        boolean hideFeePrice = false;

        java.lang.String mlpcFragmentMyTariffMainInfoAbonentFeeTitleViewHasSubscriptionFeeTrueMlpcFragmentMyTariffMainInfoAbonentFeeTitleViewHasSubscriptionFeeFalse = null;
        boolean hasSubscriptionFeeNo = false;



        // 0xff covers every bit that can be set from outside this method, so a pass with none of
        // them set skips all recomputation.
        if ((dirtyFlags & 0xffL) != 0) {



                // 0x91 is the view model object, toastMessage, or a full rebind.
                if (((dirtyFlags & 0x91L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.toastMessage
                            viewModelToastMessage = viewModel.getToastMessage();
                        }
                }
                // 0xc3 combines the view model, the controller, dialogMessage and a full rebind,
                // because the dialog trigger needs both the message and the controller's fragment
                // manager.
                if (((dirtyFlags & 0xc3L) != 0)) {
                        if (navigationController != null) {
                            // read navigationController.fragmentManager
                            navigationControllerFragmentManager = navigationController.getFragmentManager();
                        }
                        if (viewModel != null) {
                            // read viewModel.dialogMessage
                            viewModelDialogMessage = viewModel.getDialogMessage();
                        }
                }

                // 0x89 is the view model object, currentTariffPlan, or a full rebind. Header, fee
                // title, fee value and check mark all derive from this plan.
                if (((dirtyFlags & 0x89L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.currentTariffPlan
                            viewModelCurrentTariffPlan = viewModel.getCurrentTariffPlan();
                        }
                    // A null plan adds 0x200 and 0x8000 to the local mask; a non-null plan adds
                    // 0x100 and 0x4000. Only the non-null case enables the subscription-fee branch
                    // guarded by 0x4100.
                    viewModelCurrentTariffPlanTariffNull = (viewModelCurrentTariffPlan) == (null);
                    if((dirtyFlags & 0x89L) != 0) {
                        if(viewModelCurrentTariffPlanTariffNull) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModel.currentTariffPlan.name
                        if (viewModelCurrentTariffPlan != null) {
                            // The name stays null when the plan is null, so the check mark then
                            // follows a false hasTariffNameTest.
                            viewModelCurrentTariffPlanName = viewModelCurrentTariffPlan.getName();
                        }


                        // read (viewModel.currentTariffPlan.name) != (null)
                        hasTariffNameTest = (viewModelCurrentTariffPlanName) != (null);


                        // read (viewModel.currentTariffPlan.name) == (null)
                        viewModelCurrentTariffPlanTariffTitleNull = (viewModelCurrentTariffPlanName) == (null);
                        if((dirtyFlags & 0x89L) != 0) {
                            if(viewModelCurrentTariffPlanTariffTitleNull) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                }

                if (((dirtyFlags & 0xa1L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.snackbarMessage
                            viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                        }
                }

                // 0x81 is the view model object or a full rebind. The listener object is created
                // once and reused. It is only fetched when the view model is non-null, so a null
                // view model leaves a null listener, which is what setOnRefreshListener receives.
                if (((dirtyFlags & 0x81L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel::refreshAllData
                            viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                        }
                }
                // 0x85 is the view model object, refreshing, or a full rebind; with no view model,
                // refreshing stays false.
                if (((dirtyFlags & 0x85L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshing = viewModel.isRefreshing();
                        }
                }

            if ((dirtyFlags & 0x89L) != 0) {

                // A missing name becomes an empty header string rather than null.
                if (viewModelCurrentTariffPlanTariffTitleNull) {
                        viewModelCurrentTariffPlanName = "";
                }}


                // 0x4100 can be set here only when the plan is non-null, so with no plan,
                // hasSubscriptionFee stays false and no fee string resource is read.
                if ((dirtyFlags & 0x4100L) != 0) {
                        if (viewModelCurrentTariffPlan != null) {
                            // read viewModel.currentTariffPlan.hasSubscriptionFee
                            hasSubscriptionFee = viewModelCurrentTariffPlan.isHasSubscriptionFee();
                        }
                    if((dirtyFlags & 0x100L) != 0) {
                        if(hasSubscriptionFee) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                  // With a plan present, no fee adds 0x20000 and a fee adds 0x10000; only 0x10000
                  // lets the fee value be read further down. For example, a plan with a fee gets
                  // 0x10000, its value is read and shown, and the title uses the has-fee-true
                  // string.
                  hasSubscriptionFeeNo = (!hasSubscriptionFee) ? true :false;
                    if((dirtyFlags & 0x100L) != 0) {
                        if(hasSubscriptionFeeNo) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                    // read viewModel.currentTariffPlan.hasSubscriptionFee ? @string/mlpc_fragment_my_tariff_main_info_abonent_fee_title_has_fee_true : @string/mlpc_fragment_my_tariff_main_info_abonent_fee_title_has_fee_false
                        if (hasSubscriptionFee) {
                                // read @string/mlpc_fragment_my_tariff_main_info_abonent_fee_title_has_fee_true
                                mlpcFragmentMyTariffMainInfoAbonentFeeTitleViewHasSubscriptionFeeTrueMlpcFragmentMyTariffMainInfoAbonentFeeTitleViewHasSubscriptionFeeFalse = mlpcFragmentMyTariffMainInfoAbonentFeeTitle.getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_my_tariff_main_info_abonent_fee_title_has_fee_true);
                        }
                        else {
                                // read @string/mlpc_fragment_my_tariff_main_info_abonent_fee_title_has_fee_false
                                mlpcFragmentMyTariffMainInfoAbonentFeeTitleViewHasSubscriptionFeeTrueMlpcFragmentMyTariffMainInfoAbonentFeeTitleViewHasSubscriptionFeeFalse = mlpcFragmentMyTariffMainInfoAbonentFeeTitle.getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_my_tariff_main_info_abonent_fee_title_has_fee_false);
                        }
                }
            // With no plan the fee title is empty; otherwise it is the string chosen from
            // hasSubscriptionFee.
            if ((dirtyFlags & 0x89L) != 0) {

                if (viewModelCurrentTariffPlanTariffNull) {
                        feeTitle = "";
                }
                else {
                        feeTitle = mlpcFragmentMyTariffMainInfoAbonentFeeTitleViewHasSubscriptionFeeTrueMlpcFragmentMyTariffMainInfoAbonentFeeTitleViewHasSubscriptionFeeFalse;
                }
            // The fee value is hidden with no plan or with a plan that has no fee.
            if(viewModelCurrentTariffPlanTariffNull) {

                    hideFeePrice = true;
            }
            else {

                    hideFeePrice = hasSubscriptionFeeNo;
            }}

                // 0x10000 is set only for a non-null plan that has a subscription fee, so
                // getSubscriptionFeeValue is never called otherwise.
                if ((dirtyFlags & 0x10000L) != 0) {
                        if (viewModelCurrentTariffPlan != null) {
                            // read viewModel.currentTariffPlan.subscriptionFeeValue
                            viewModelCurrentTariffPlanSubscriptionFeeValue = viewModelCurrentTariffPlan.getSubscriptionFeeValue();
                        }
                }
            if ((dirtyFlags & 0x89L) != 0) {

                // the fee value is shown empty when there is no plan or no subscription fee
                if (hideFeePrice) {
                        viewModelCurrentTariffPlanSubscriptionFeeValue = "";
                }}
        }

        // All four plan-derived views are written together whenever any 0x89 bit is set, even if
        // only one value changed.
        if ((dirtyFlags & 0x89L) != 0) {




                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mlpcFragmentMyTariffMainInfoAbonentFeeTitle, feeTitle);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mlpcFragmentMyTariffMainInfoAbonentFeeValue, viewModelCurrentTariffPlanSubscriptionFeeValue);
                // The check mark's visibility is set through the project adapter from whether the
                // plan name is non-null.
                ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleInvisible(this.mlpcFragmentMyTariffMainInfoCheckMarkWithText, hasTariffNameTest);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mlpcFragmentMyTariffMainInfoHeader, viewModelCurrentTariffPlanName);
        }
        // Swipe colours, row texts, row icons and click callbacks are constant, so they are
        // applied only on full rebinds after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setColorSchemeColors(getRoot().getResources().getIntArray(ru.mivitra.personal_cabinet.R.array.mlpc_swipe_refresh_colors));
            this.mboundView11.setTextSrc(getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_my_tariff_main_info_detailed_description));
            this.mboundView11.setOnClickTask(mCallback48);
            this.mboundView11.setImageSrc(getDrawableFromResource(getRoot(), ru.mivitra.personal_cabinet.R.drawable.mlpc_ic_how_change_bonuses));
            this.mboundView12.setTextSrc(getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_my_tariff_main_info_change_tariff));
            this.mboundView12.setOnClickTask(mCallback49);
            this.mboundView12.setImageSrc(getDrawableFromResource(getRoot(), ru.mivitra.personal_cabinet.R.drawable.mlpc_ic_simcard_horizontal));
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Receives null when there is no view model, removing any earlier listener.
            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mboundView0.setRefreshing(viewModelRefreshing);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The toast trigger uses mboundView6 as its anchor view and is re-run only on 0x91
            // changes.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView6, viewModelToastMessage);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The snackbar trigger uses mboundView7 as its anchor view and is re-run only on 0xa1
            // changes.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView7, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            // The dialog trigger uses mboundView8 and also gets the controller's fragment manager,
            // which is null when no controller is set.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView8, viewModelDialogMessage, navigationControllerFragmentManager);
        }
        // The included rows execute after this binding has set their text, icon and callback, so
        // they show this pass's values.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // Source id 1 comes from the detailed-description row and 2 from the change-tariff row;
        // any other id does nothing.
        switch(sourceId) {
            case 1: {
                // detailed description of the current tariff
                ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
                ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel viewModel = mViewModel;
                // Navigation happens only when the view model, its current plan and the controller
                // are all non-null; otherwise the click is ignored. The plan's id is passed, not
                // the plan object.
                if (viewModel != null) {
                    ru.mivitra.personal_cabinet.vo.TariffPlan viewModelCurrentTariffPlan = viewModel.getCurrentTariffPlan();
                    if (viewModelCurrentTariffPlan != null && navigationController != null) {
                        navigationController.navigateToTariffAction(ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionFragment.TAG, ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionFragment.TAG, getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_my_tariff_title), (ru.mivitra.personal_cabinet.vo.TariffPlan) null, viewModelCurrentTariffPlan.getId(), false);
                    }
                }
                break;
            }
            case 2: {
                // change tariff
                ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
                // Changing tariff needs only the controller, not the view model.
                if (navigationController != null) {
                    navigationController.navigateToTariffs(ru.mivitra.personal_cabinet.ui.tariffs.TariffsFragment.TAG, ru.mivitra.personal_cabinet.ui.tariffs.TariffsFragment.TAG);
                }
                break;
            }
        }
    }
    /**
     * Both callbacks are assigned once in the constructor and handed to the rows on full rebinds.
     */
    private final java.lang.Runnable mCallback49;
    private final java.lang.Runnable mCallback48;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    // forwards SwipeRefreshLayout refreshes to viewModel.refreshAllData()
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        /**
         * The view model whose refreshAllData runs on a swipe refresh; it is replaced on each
         * rebind that touches 0x81.
         */
        private ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel value;
        public OnRefreshListenerImpl setValue(ru.mivitra.personal_cabinet.ui.mytariff.MyTariffViewModel value) {
            this.value = value;
            // Returning null for a null view model means no listener is installed rather than one
            // holding null.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.refreshAllData();
        }
    }
}
