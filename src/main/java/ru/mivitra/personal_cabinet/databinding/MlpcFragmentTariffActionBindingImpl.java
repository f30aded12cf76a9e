/*
 * Binds the tariff-action screen layout to a TariffActionViewModel. It keeps references to twelve
 * tagged views and records which view-model properties changed as bits in one dirty-flag mask.
 * executeBindings then reads only the properties whose bits are set and pushes them to the views.
 * Property events arrive through onFieldChange, setViewModel marks bit 0x1 and invalidateAll marks
 * 0x100, and every update mask contains 0x100. Clicks come back through _internalCallbackOnClick
 * with ids 1 and 2, and pull-to-refresh goes through OnRefreshListenerImpl; both act on the
 * current view model, clicks are ignored when it is null and the refresh listener is cleared then.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

/**
 * Implements the click-callback listener interface so the two OnClickListener instances built in
 * the constructor can report back here with their source ids.
 */
public class MlpcFragmentTariffActionBindingImpl extends MlpcFragmentTariffActionBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no bound expressions, mapped to slots 12 to 14 of the array mapBindings
     * fills; the constructor hands exactly these slots to the superclass as the divider, the
     * bottom space and the main info card.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mlpc_fragment_tariff_action_main_info_container, 12);
        sViewsWithIds.put(R.id.divider_item_extbon, 13);
        sViewsWithIds.put(R.id.mlpc_fragment_tariff_action_bottom_space, 14);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Action container whose visibility, background colour and clickable state follow
     * showActionButton, tariffChanged and changeTariffIsExecuted.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView8;
    /**
     * Views 9 to 11 carry no data of their own; they are passed as anchors to the toast, snackbar
     * and dialog trigger adapters together with each message.
     */
    @NonNull
    private final android.view.View mboundView9;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    // listeners
    @Nullable
    private OnRefreshListenerImpl mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and collects 15 views, indices 0 to 11 from the layout's
     * binding tags and 12 to 14 through sViewsWithIds.
     */
    public MlpcFragmentTariffActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentTariffActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the view model, is ever
        // registered.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (android.widget.Space) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[12]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Clearing the tag drops the layout's binding marker once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.core.widget.ContentLoadingProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback30 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        mCallback31 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including a model change not yet bound, counts as pending; there are no
        // included bindings to ask.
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
        if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel ViewModel) {
        // Observes the new model in local slot 0, so its property callbacks reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every per-property mask, so a new model refreshes all bound views
            // but not the one-time setup under 0x100.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit: 0x1 for _all, 0x2 refreshing, 0x4 tariffPlan, 0x8
     * tariffChanged, 0x10 changeTariffIsExecuted, 0x20 toastMessage, 0x40 snackbarMessage, 0x80
     * dialogMessage; unknown ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.tariffPlan) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.tariffChanged) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.changeTariffIsExecuted) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.toastMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.snackbarMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.dialogMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a property change during this pass sets fresh bits
        // and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTariffPlanName = null;
        java.lang.String viewModelTariffPlanSubscriptionFeeValue = null;
        java.lang.String viewModelTariffPlanDescription = null;
        OnRefreshListenerImpl viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = null;
        ru.mivitra.personal_cabinet.vo.TariffPlan viewModelTariffPlan = null;
        java.lang.String viewModelTariffChangedStringBtnChangedStringBtnChange = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        java.lang.String viewModelTariffPlanSubscriptionFeeValueViewModelTariffPlanSubscriptionFeeValueMlpcFragmentTariffActionSubscriptionFeeZero = null;
        boolean viewModelIsShowActionButton = false;
        androidx.fragment.app.FragmentManager viewModelNavigationControllerFragmentManager = null;
        boolean notViewModelTariffChanged = false;
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController viewModelNavigationController = null;
        boolean notViewModelIsHardcodedTariffPlan = false;
        boolean viewModelChangeTariffIsExecuted = false;
        boolean viewModelTariffChanged = false;
        int viewModelTariffChangedIntColorLookupMlpcGreyAccentSecondaryViewModelTariffChanged = 0;
        boolean notViewModelChangeTariffIsExecuted = false;
        boolean viewModelIsRefreshing = false;
        ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel viewModel = mViewModel;
        boolean viewModelIsHardcodedTariffPlan = false;
        boolean viewModelTariffPlanNotNull = false;
        boolean changeTariffClickable = false;
        boolean viewModelTariffPlanHasSubscriptionFee = false;

        // 0x1ff covers the eight property bits plus 0x100; the derived bits 0x200 and up are only
        // set inside this block.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Hardcoded plan, button visibility and the refresh listener have no property bit of
            // their own, so only a new model or invalidation re-reads them.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hardcodedTariffPlan
                        viewModelIsHardcodedTariffPlan = viewModel.isHardcodedTariffPlan();
                        // read viewModel.showActionButton
                        viewModelIsShowActionButton = viewModel.isShowActionButton();
                        // refresh listener calling viewModel.refreshAllData(), created once and reused
                        if (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) {
                            mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl();
                        }
                        // setValue returns the shared listener only for a non-null model; with no
                        // model the local stays null and setOnRefreshListener below receives null.
                        viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener.setValue(viewModel);
                    }

                // Pull-to-refresh is enabled only for a plan that is not hardcoded; with no model
                // the flag stays false, so this is true.
                notViewModelIsHardcodedTariffPlan = !viewModelIsHardcodedTariffPlan;
            }


            // tariffChanged is also read when only changeTariffIsExecuted changed, because the
            // clickable state below combines both.
            if ((dirtyFlags & 0x119L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tariffChanged
                        viewModelTariffChanged = viewModel.isTariffChanged();
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    if(viewModelTariffChanged) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // A changed tariff gives the grey colour and the changed label; otherwise
                // accentSecondary and the change label.
                if((dirtyFlags & 0x109L) != 0) {

                    // read viewModel.tariffChanged ? R.color.mlpc_grey : R.color.accentSecondary
                    viewModelTariffChangedIntColorLookupMlpcGreyAccentSecondaryViewModelTariffChanged = getColorFromResource(mboundView6, viewModelTariffChanged ? ru.mivitra.personal_cabinet.R.color.mlpc_grey : ru.mivitra.personal_cabinet.R.color.accentSecondary);

                    // read viewModel.tariffChanged ? @string/mlpc_fragment_tariff_action_btn_changed : @string/mlpc_fragment_tariff_action_btn_change
                    viewModelTariffChangedStringBtnChangedStringBtnChange = viewModelTariffChanged ? mboundView7.getResources().getString(R.string.mlpc_fragment_tariff_action_btn_changed) : mboundView7.getResources().getString(R.string.mlpc_fragment_tariff_action_btn_change);
                }

                    // read !viewModel.tariffChanged
                    notViewModelTariffChanged = !viewModelTariffChanged;
                // Records which branch the clickable expression will take: 0x400 when the tariff
                // is not changed, so changeTariffIsExecuted must be known as well; 0x200
                // otherwise.
                if((dirtyFlags & 0x119L) != 0) {
                    if(notViewModelTariffChanged) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }


            // With a null plan, name and description stay null and hasSubscriptionFee stays false.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tariffPlan
                        viewModelTariffPlan = viewModel.getTariffPlan();
                    }

                    // read viewModel.tariffPlan != null
                    viewModelTariffPlanNotNull = viewModelTariffPlan != null;

                    if (viewModelTariffPlan != null) {
                        // read viewModel.tariffPlan.hasSubscriptionFee
                        viewModelTariffPlanHasSubscriptionFee = viewModelTariffPlan.isHasSubscriptionFee();
                        // read viewModel.tariffPlan.name
                        viewModelTariffPlanName = viewModelTariffPlan.getName();
                        // read viewModel.tariffPlan.description
                        viewModelTariffPlanDescription = viewModelTariffPlan.getDescription();
                    }
                // 0x4000 means the fee value must be fetched later; 0x2000 selects the zero-fee
                // string instead.
                if((dirtyFlags & 0x105L) != 0) {
                    if(viewModelTariffPlanHasSubscriptionFee) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }


            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toastMessage
                        viewModelToastMessage = viewModel.getToastMessage();
                    }
            }


            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbarMessage
                        viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                    }
            }


            // The dialog adapter gets a FragmentManager only when both the model and its
            // navigation controller exist; otherwise it gets null.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogMessage
                        viewModelDialogMessage = viewModel.getDialogMessage();
                        // read viewModel.navigationController
                        viewModelNavigationController = viewModel.getNavigationController();
                    }


                    if (viewModelNavigationController != null) {
                        // read viewModel.navigationController.getFragmentManager()
                        viewModelNavigationControllerFragmentManager = viewModelNavigationController.getFragmentManager();
                    }
            }


            // Reads the execution state for the label and progress-bar swap; the same read can
            // also happen later through bit 0x400.
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.changeTariffIsExecuted
                        viewModelChangeTariffIsExecuted = viewModel.isChangeTariffIsExecuted();
                    }

                // read !viewModel.changeTariffIsExecuted
                notViewModelChangeTariffIsExecuted = !viewModelChangeTariffIsExecuted;
            }


            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }
            }
        }

        // Fetched only when the plan has a fee, so a fee-free plan's value is never read.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModelTariffPlan != null) {
                    // read viewModel.tariffPlan.subscriptionFeeValue
                    viewModelTariffPlanSubscriptionFeeValue = viewModelTariffPlan.getSubscriptionFeeValue();
                }
        }
        // Covers dirty 0x8 alone, where the 0x111 block was skipped: with tariffChanged false, bit
        // 0x400 is set and changeTariffIsExecuted is read here, so a running change still makes
        // the button unclickable.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.changeTariffIsExecuted
                    viewModelChangeTariffIsExecuted = viewModel.isChangeTariffIsExecuted();
                }

            // read !viewModel.changeTariffIsExecuted
            notViewModelChangeTariffIsExecuted = !viewModelChangeTariffIsExecuted;
        }

        if ((dirtyFlags & 0x119L) != 0) {

                // read !viewModel.tariffChanged ? !viewModel.changeTariffIsExecuted : false
                changeTariffClickable = notViewModelTariffChanged ? notViewModelChangeTariffIsExecuted : false;
        }
        if ((dirtyFlags & 0x105L) != 0) {

                // read viewModel.tariffPlan.hasSubscriptionFee ? viewModel.tariffPlan.subscriptionFeeValue : @string/mlpc_fragment_tariff_action_subscription_fee_zero
                viewModelTariffPlanSubscriptionFeeValueViewModelTariffPlanSubscriptionFeeValueMlpcFragmentTariffActionSubscriptionFeeZero = viewModelTariffPlanHasSubscriptionFee ? viewModelTariffPlanSubscriptionFeeValue : mboundView4.getResources().getString(R.string.mlpc_fragment_tariff_action_subscription_fee_zero);
        }
        // One-time setup reached only through invalidateAll: swipe colours from the resource array
        // and the click listener with source id 1.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
            this.mboundView5.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.mboundView0.setEnabled(notViewModelIsHardcodedTariffPlan);
            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener);
            // Shows or hides the action container from showActionButton through the project's
            // visibleGone adapter.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView6, viewModelIsShowActionButton);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // Bit 0x2 alone updates just the refresh indicator.
            this.mboundView0.setRefreshing(viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // The info container's visibility follows whether a plan is present, while the text
            // views still receive null values for a missing plan.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleInvisible(this.mboundView1, viewModelTariffPlanNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTariffPlanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTariffPlanDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTariffPlanSubscriptionFeeValueViewModelTariffPlanSubscriptionFeeValueMlpcFragmentTariffActionSubscriptionFeeZero);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView10, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Message and FragmentManager are passed together so the dialog trigger can use both.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView11, viewModelDialogMessage, viewModelNavigationControllerFragmentManager);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The colour int is wrapped in a drawable before being set as the container
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelTariffChangedIntColorLookupMlpcGreyAccentSecondaryViewModelTariffChanged));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTariffChangedStringBtnChangedStringBtnChange);
        }
        if ((dirtyFlags & 0x119L) != 0) {

            // Attaches the id 2 callback and sets the container's clickable flag from
            // changeTariffClickable in one call.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView6, mCallback31, changeTariffClickable);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Label and progress bar are shown alternately: while a change runs only the progress
            // bar is visible.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView7, notViewModelChangeTariffIsExecuted);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView8, viewModelChangeTariffIsExecuted);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Bit 0x20 or a new model or an invalidation passes the current toast message to the
            // trigger adapter.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView9, viewModelToastMessage);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback31;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.processLink();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestChangeTariff();
                }
                break;
            }
        }
    }
    // Listeners
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        private ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel value;
        /**
         * Returns null for a null model so the caller can pass the result straight to
         * setOnRefreshListener.
         */
        public OnRefreshListenerImpl setValue(ru.mivitra.personal_cabinet.ui.tariffaction.TariffActionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // value is non-null here, since this instance is only installed after setValue
            // received a non-null model.
            this.value.refreshAllData();
        }
    }
}
