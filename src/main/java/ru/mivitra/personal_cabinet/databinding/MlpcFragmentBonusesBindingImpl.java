/*
 * Binds the bonuses screen to a BonusesViewModel and a NavigationController. One long of dirty
 * bits records which inputs changed. Setters and onFieldChange set those bits under a lock, and
 * executeBindings snapshots and clears them. It then pushes only the affected values into the
 * swipe-refresh container, the balance text, three message trigger views and three included
 * category rows. A full invalidation (bit 0x400) also applies the fixed icons, titles and click
 * callbacks. Row taps and the floating button reach navigation methods through numbered callbacks,
 * each guarded by a null check on the controller.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

public class MlpcFragmentBonusesBindingImpl extends MlpcFragmentBonusesBinding  implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener, ru.mivitra.personal_cabinet.generated.callback.Runnable.Listener {

    /**
     * The view in slot 2 holds three category rows placed in slots 7, 8 and 9 of the bindings
     * array, so mapBindings creates a child binding for each of them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots 10 to 12, so mapBindings can
     * still hand those views to the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count, covering indices 0 through 12 used in this block.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"mlpc_category_row", "mlpc_category_row", "mlpc_category_row"},
            new int[] {7, 8, 9},
            new int[] {R.layout.mlpc_category_row,
                R.layout.mlpc_category_row,
                R.layout.mlpc_category_row});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mlpc_fragment_general_fab_messaging, 10);
        sViewsWithIds.put(R.id.mlpc_fragment_general_fab_bonuses, 11);
        sViewsWithIds.put(R.id.mlpc_fragment_general_fab_finances, 12);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    // variables
    @Nullable
    private OnRefreshListenerImpl mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;

    /**
     * mapBindings walks the inflated tree and returns a 13-element array indexed by the slots
     * declared in the static block.
     */
    public MlpcFragmentBonusesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentBonusesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields: the three included rows (ids 0 to 2) and the
        // view model (id 3), matching the cases in onFieldChange. The casted slots must follow the
        // parent constructor's parameter order.
        super(bindingComponent, root, 4
            , (ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) bindings[8]
            , (ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) bindings[9]
            , (ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) bindings[7]
            , (ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton) bindings[11]
            , (ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton) bindings[12]
            , (ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton) bindings[10]
            , (ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton) bindings[3]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same is done for each
        // bound view that follows.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mlpcFragmentGeneralFabPersonalCabinet.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 4);
        // Each callback carries a source id that comes back to _internalCallbackOnClick or
        // _internalCallbackRun: 1 is the on-what-to-spend row, 2 how-to-accumulate, 3 last
        // activations, and 4 the floating button.
        mCallback2 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 2);
        mCallback3 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 3);
        mCallback1 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 1);
        // Starts from the full-invalidation state, so the first executeBindings applies every
        // value, including the static resources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough, because every mask tested in
                // executeBindings includes 0x400, so all bindings rerun.
                mDirtyFlags = 0x400L;
        }
        // Included rows keep their own dirty state, so each is invalidated separately.
        mlpcFragmentBonusesOnWhatToSpend.invalidateAll();
        mlpcFragmentBonusesHowToAccumulate.invalidateAll();
        mlpcFragmentBonusesMyLastActivations.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    /**
     * Returns true if this binding has unapplied changes or if any included row does. The rows are
     * only asked once the local flags are found clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mlpcFragmentBonusesOnWhatToSpend.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentBonusesHowToAccumulate.hasPendingBindings()) {
            return true;
        }
        if (mlpcFragmentBonusesMyLastActivations.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller knows the
        // value was ignored.
        boolean variableSet = true;
        if (BR.navigationController == variableId) {
            setNavigationController((ru.mivitra.personal_cabinet.ui.navigation.NavigationController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x10, which feeds only the dialog trigger's FragmentManager read. The click
     * callbacks read the field directly at tap time, so they need no rebind.
     */
    public void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController NavigationController) {
        this.mNavigationController = NavigationController;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel ViewModel) {
        // Registers the model as observable local field 3, so its property notifications reach
        // onFieldChange case 3 and replace any earlier registration under that id.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every view-model mask, so a new model refreshes all of its
            // dependent bindings. For example, 0x8 & 0x428 is nonzero, so setRefreshing runs, but
            // 0x8 & 0x400 is zero, so the static block is skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner to each included row lets their observable bindings follow the
        // parent's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentBonusesOnWhatToSpend.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentBonusesHowToAccumulate.setLifecycleOwner(lifecycleOwner);
        mlpcFragmentBonusesMyLastActivations.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration id; the returned boolean tells the framework whether a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMlpcFragmentBonusesMyLastActivations((ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) object, fieldId);
            case 1 :
                return onChangeMlpcFragmentBonusesHowToAccumulate((ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) object, fieldId);
            case 2 :
                return onChangeMlpcFragmentBonusesOnWhatToSpend((ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMlpcFragmentBonusesMyLastActivations(ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding MlpcFragmentBonusesMyLastActivations, int fieldId) {
        // Only a whole-object notification (BR._all) from the row marks bit 0x1; specific field
        // ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentBonusesHowToAccumulate(ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding MlpcFragmentBonusesHowToAccumulate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMlpcFragmentBonusesOnWhatToSpend(ru.mivitra.personal_cabinet.databinding.MlpcCategoryRowBinding MlpcFragmentBonusesOnWhatToSpend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each field id sets its own bit: refreshing 0x20, bonuses 0x40, toast 0x80, snackbar 0x100,
     * dialog 0x200, while BR._all sets 0x8 like a new model. For example, a snackbarMessage
     * notification sets 0x100, and of the binding masks only 0x508 then matches, so just the
     * snackbar trigger is rebound.
     */
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.bonuses) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock. A change that arrives while the bindings
            // run then sets a fresh bit and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields once, so every read in this pass sees the same controller and model.
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
        ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel viewModel = mViewModel;
        // Stays null when no controller is set; the dialog adapter then receives a null
        // FragmentManager.
        androidx.fragment.app.FragmentManager fragmentManager = null;
        boolean viewModelBonusesTextBonusesIsNull = false;
        java.lang.String viewModelBonusesTextBonuses = null;
        boolean viewModelRefreshing = false;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;
        java.lang.String viewModelBonusesTextBonusesValue = null;

        // 0x618 combines full invalidation, dialog message, navigation controller and view model,
        // which are the inputs of the dialog trigger.
        if ((dirtyFlags & 0x618L) != 0) {

                if (navigationController != null) {
                    // read navigationController.getFragmentManager()
                    fragmentManager = navigationController.getFragmentManager();
                }
        }
        // 0x7f8 is the union of every view-model bit plus 0x400 and 0x10. All view-model reads are
        // therefore skipped when only included rows changed (bits 0x1 to 0x4).
        if ((dirtyFlags & 0x7f8L) != 0) {

                // The balance text depends on bits 0x400, 0x40 and 0x8.
                if ((dirtyFlags & 0x448L) != 0) {

                        // read viewModel?.getBonuses()
                        viewModelBonusesTextBonuses = ((viewModel) != null) ? viewModel.getBonuses() : null;
                        // read viewModel?.getBonuses() == null
                        viewModelBonusesTextBonusesIsNull = (viewModelBonusesTextBonuses) == (null);
                    if(viewModelBonusesTextBonusesIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // The dialog message is read under the same mask as the FragmentManager, because
                // both feed one adapter call.
                if ((dirtyFlags & 0x618L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dialogMessage
                            viewModelDialogMessage = viewModel.getDialogMessage();
                        }
                }
                if ((dirtyFlags & 0x488L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.toastMessage
                            viewModelToastMessage = viewModel.getToastMessage();
                        }
                }
                if ((dirtyFlags & 0x508L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.snackbarMessage
                            viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                        }
                }
                // For example, a null getBonuses() result, including one caused by a null model,
                // yields the placeholder "--,--", while a non-null string is shown unchanged.
                if ((dirtyFlags & 0x448L) != 0) {

                        // read viewModel?.getBonuses() ?: "--,--"
                        viewModelBonusesTextBonusesValue = ((viewModelBonusesTextBonusesIsNull) ? ("--,--") : (viewModelBonusesTextBonuses));
                }
                // The listener object is reused across passes. setValue points it at the current
                // model and returns null for a null model, so with no model the local stays null
                // and the refresh listener is removed.
                if ((dirtyFlags & 0x408L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::refreshAllData
                            viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = (((mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) ? (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl()) : mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener).setValue(viewModel));
                        }
                }
                // Stays false when the model is null, which stops the refresh indicator.
                if ((dirtyFlags & 0x428L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isRefreshing()
                            viewModelRefreshing = viewModel.isRefreshing();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

            // Runs only on full invalidation, so colors, icons, titles and click callbacks are set
            // once and left alone by partial rebinds.
            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
            this.mlpcFragmentBonusesHowToAccumulate.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_how_change_bonuses));
            this.mlpcFragmentBonusesHowToAccumulate.setOnClickTask(mCallback2);
            this.mlpcFragmentBonusesHowToAccumulate.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_bonuses_how_to_accumulate));
            this.mlpcFragmentBonusesMyLastActivations.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_my_last_activation));
            this.mlpcFragmentBonusesMyLastActivations.setOnClickTask(mCallback3);
            this.mlpcFragmentBonusesMyLastActivations.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_bonuses_my_last_activations));
            this.mlpcFragmentBonusesOnWhatToSpend.setImageSrc(getDrawableFromResource(getRoot(), R.drawable.mlpc_ic_change_bonuses));
            this.mlpcFragmentBonusesOnWhatToSpend.setOnClickTask(mCallback1);
            this.mlpcFragmentBonusesOnWhatToSpend.setTextSrc(getRoot().getResources().getString(R.string.mlpc_fragment_bonuses_on_what_to_spend));
            this.mlpcFragmentGeneralFabPersonalCabinet.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x428L) != 0) {

            this.mboundView0.setRefreshing(viewModelRefreshing);
        }
        if ((dirtyFlags & 0x448L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelBonusesTextBonusesValue);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            // Each message trigger view receives its DatabindingMessage through a project adapter.
            // These adapters run only when their own bit, the model bit or full invalidation is
            // set.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView4, viewModelToastMessage);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView5, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x618L) != 0) {

            // This adapter also takes the FragmentManager, which is why a controller change (0x10)
            // rebinds only this call.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView6, viewModelDialogMessage, fragmentManager);
        }
        // Included rows execute after their inputs were set in this pass, so they render in the
        // same frame.
        executeBindingsOn(mlpcFragmentBonusesOnWhatToSpend);
        executeBindingsOn(mlpcFragmentBonusesHowToAccumulate);
        executeBindingsOn(mlpcFragmentBonusesMyLastActivations);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback4;
    private final java.lang.Runnable mCallback2;
    private final java.lang.Runnable mCallback3;
    private final java.lang.Runnable mCallback1;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // navigationController
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;

        boolean navigationControllerJavaLangObjectNull = false;

        // The controller is read at tap time, and with none set the tap does nothing. sourceId is
        // not checked because the floating button's id 4 is the only click callback.
        navigationControllerJavaLangObjectNull = (navigationController) != (null);
        if (navigationControllerJavaLangObjectNull) {

            navigationController.navigateToGeneral(ru.mivitra.personal_cabinet.ui.general.GeneralFragment.TAG, null);
        }
    }
    @Override
    public final void _internalCallbackRun(int sourceId ) {
        // Cases match the source ids given to the Runnable callbacks in the constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // navigationController
                ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
                // navigationController != null
                boolean navigationControllerJavaLangObjectNull = false;

                navigationControllerJavaLangObjectNull = (navigationController) != (null);
                if (navigationControllerJavaLangObjectNull) {

                    // read LocalTextUtils.getTrimmedTextFromHtml(getRoot().getResources().getString(R.string.mlpc_fragment_bonuses_how_to_accumulate_body))
                    ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getRoot().getResources().getString(R.string.mlpc_fragment_bonuses_how_to_accumulate_body));
                    // Opens the static description screen with the row title and the HTML body
                    // string passed through LocalTextUtils.getTrimmedTextFromHtml.
                    navigationController.navigateToDetailedDescriptionStatic(ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, getRoot().getResources().getString(R.string.mlpc_fragment_bonuses_how_to_accumulate), ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getRoot().getResources().getString(R.string.mlpc_fragment_bonuses_how_to_accumulate_body)));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // navigationController
                ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
                // navigationController != null
                boolean navigationControllerJavaLangObjectNull = false;

                navigationControllerJavaLangObjectNull = (navigationController) != (null);
                if (navigationControllerJavaLangObjectNull) {

                    navigationController.navigateToBonusesLastActivations(ru.mivitra.personal_cabinet.ui.bonuseslastactivations.BonusesLastActivationsFragment.TAG, ru.mivitra.personal_cabinet.ui.bonuseslastactivations.BonusesLastActivationsFragment.TAG);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // navigationController
                ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
                // navigationController != null
                boolean navigationControllerJavaLangObjectNull = false;

                navigationControllerJavaLangObjectNull = (navigationController) != (null);
                if (navigationControllerJavaLangObjectNull) {

                    navigationController.navigateToBonusesExpend(ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendFragment.TAG, ru.mivitra.personal_cabinet.ui.bonusesexpend.BonusesExpendFragment.TAG);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        /**
         * The model that the refresh gesture calls; executeBindings sets it through setValue.
         */
        private ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel value;
        /**
         * Returns itself only for a non-null model, so the caller can use the result directly as
         * either the listener or null.
         */
        public OnRefreshListenerImpl setValue(ru.mivitra.personal_cabinet.ui.bonuses.BonusesViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onRefresh() {
            // The listener is attached only after setValue received a non-null model, so value is
            // set whenever a refresh reaches this call.
            this.value.refreshAllData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
