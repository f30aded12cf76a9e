/*
 * Binds a package-deactivation screen to a PackageDeactivateViewModel using a dirty-bit scheme.
 * Property changes on the model set bits in mDirtyFlags, and executeBindings takes and clears
 * those bits, then pushes values only into the fourteen views they affect. setViewModel registers
 * the model as observed slot 0, so onFieldChange can map each changed property to its own bit.
 * Clicks on the link and button reach _internalCallbackOnClick by source id, and swipe-to-refresh
 * reaches the model through OnRefreshListenerImpl. Every read or write of mDirtyFlags happens
 * under synchronized(this).
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

public class MlpcFragmentPackageDeactivateBindingImpl extends MlpcFragmentPackageDeactivateBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private OnRefreshListenerImpl mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener;
    // listeners
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback46;

    public MlpcFragmentPackageDeactivateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and its tagged descendants into a 14-slot array indexed 0
        // to 13, matching the mboundView0 to mboundView13 fields. With sIncludes and sViewsWithIds
        // null, there are no included layouts or extra id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentPackageDeactivateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0, the view model, which
        // updateRegistration uses.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Each tag is cleared once the view is stored in its field, because the tag is only needed
        // to locate the view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.core.widget.ContentLoadingProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 2);
        mCallback46 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mDirtyFlags with just the full-refresh bit and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 forces every block in executeBindings to run, because every mask
                // tested there includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a rebind is pending.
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
            setViewModel((ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel) variable);
        }
        else {
            // Unknown variable ids are reported back as not handled rather than raising an error.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel ViewModel) {
        // Moves observation of slot 0 from the previous model to this one, so that later property
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every per-property mask, so replacing the model refreshes every
            // bound value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel ViewModel, int fieldId) {
        // Bits 0x1 to 0x80 each stand for one property: the whole model, refreshing, pack,
        // deactivated, deactivateIsExecuted, toastMessage, snackbarMessage and dialogMessage.
        // Returning true asks for a rebind, while an unlisted property returns false and is
        // ignored.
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
        else if (fieldId == BR.pack) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.deactivated) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.deactivateIsExecuted) {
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
        synchronized(this) {
            // Copying and clearing under the lock means that changes arriving while views are
            // being updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPackGetName = null;
        java.lang.String viewModelPackGetDescription = null;
        boolean viewModelPackIsHasSubscriptionFee = false;
        boolean viewModelPackIsHasSubscriptionFeeNot = false;
        boolean viewModelPackNotNull = false;
        ru.mivitra.personal_cabinet.vo.Package viewModelPack = null;
        boolean viewModelIsRefreshing = false;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController viewModelNavigationController = null;
        androidx.fragment.app.FragmentManager viewModelNavigationControllerGetFragmentManager = null;
        boolean viewModelDeactivateIsExecuted = false;
        boolean viewModelDeactivateIsExecutedNot = false;
        boolean viewModelDeactivated = false;
        boolean viewModelDeactivatedNot = false;
        java.lang.String viewModelDeactivatedBtnText = null;
        int viewModelDeactivatedBtnColor = 0;
        boolean viewModelDeactivatedNotViewModelDeactivateIsExecutedNotBooleanFalse = false;
        java.lang.String viewModelPackGetSubscriptionFeeValue = null;
        java.lang.String viewModelPackIsHasSubscriptionFeeNotSubscriptionFee = null;
        java.lang.String viewModelPackIsHasSubscriptionFeeSubscriptionFee = null;
        OnRefreshListenerImpl viewModelRefreshAllDataListener = null;
        // Reads mViewModel once, so the whole pass works from one consistent model reference.
        ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel viewModel = mViewModel;

        // 0x1ff covers the nine bits 0x1 to 0x100. If none is set, all model reads are skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x105 means the model, the pack or a full refresh changed.
            if ((dirtyFlags & 0x105L) != 0) {
                        // read viewModel.pack
                viewModelPack = (viewModel != null) ? viewModel.getPack() : null;

                // With no pack, name and description stay null and isHasSubscriptionFee stays
                // false.
                if (viewModelPack != null) {
                            // read viewModel.pack.description
                    viewModelPackGetDescription = viewModelPack.getDescription();
                            // read viewModel.pack.name
                    viewModelPackGetName = viewModelPack.getName();
                            // read viewModel.pack.isHasSubscriptionFee
                    viewModelPackIsHasSubscriptionFee = viewModelPack.isHasSubscriptionFee();
                }
                    // Bits from 0x200 upward exist only in the local dirtyFlags. They record which
                    // branch of a later ternary was chosen, so only the value that branch needs is
                    // read.
                    if((dirtyFlags & 0x105L) != 0) {
                        if(viewModelPackIsHasSubscriptionFee) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                        // read viewModel.pack != null
                viewModelPackNotNull = ((viewModelPack) != (null));
                        // read !viewModel.pack.isHasSubscriptionFee
                viewModelPackIsHasSubscriptionFeeNot = !(viewModelPackIsHasSubscriptionFee);
                    // 0x40000 marks that the pack has no fee and 0x20000 that it has one. Together
                    // with 0x1000, this drives the fee-value read below.
                    if((dirtyFlags & 0x105L) != 0) {
                        if(viewModelPackIsHasSubscriptionFeeNot) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
            }
            // 0x121 covers the model, toastMessage and a full refresh. The 0x141 and 0x181 blocks
            // follow the same pattern for snackbarMessage and dialogMessage.
            if ((dirtyFlags & 0x121L) != 0) {

                if (viewModel != null) {
                            // read viewModel.toastMessage
                    viewModelToastMessage = viewModel.getToastMessage();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                            // read viewModel.dialogMessage
                    viewModelDialogMessage = viewModel.getDialogMessage();
                            // read viewModel.navigationController
                    viewModelNavigationController = viewModel.getNavigationController();
                }

                // If the model or its controller is null, the fragment manager passed to the
                // dialog trigger stays null.
                if (viewModelNavigationController != null) {
                            // read viewModel.navigationController.getFragmentManager()
                    viewModelNavigationControllerGetFragmentManager = viewModelNavigationController.getFragmentManager();
                }
            }
            // 0x111 covers deactivateIsExecuted. With no model, the value is false, so its
            // negation is true.
            if ((dirtyFlags & 0x111L) != 0) {

                if (viewModel != null) {
                            // read viewModel.deactivateIsExecuted
                    viewModelDeactivateIsExecuted = viewModel.isDeactivateIsExecuted();
                }

                        // read !viewModel.deactivateIsExecuted
                viewModelDeactivateIsExecutedNot = !(viewModelDeactivateIsExecuted);
            }
            if ((dirtyFlags & 0x119L) != 0) {

                if (viewModel != null) {
                            // read viewModel.deactivated
                    viewModelDeactivated = viewModel.isDeactivated();
                }
                    // 0x109 covers deactivated. 0x400/0x4000 record the true branch and
                    // 0x200/0x2000 the false branch of the button text and colour ternaries.
                    if((dirtyFlags & 0x109L) != 0) {
                        if(viewModelDeactivated) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                    }

                if ((dirtyFlags & 0x109L) != 0) {
                            // read viewModel.deactivated ? @string/mlpc_fragment_package_deactivate_btn_deactivated : @string/mlpc_fragment_package_deactivate_btn_deactivate
                    viewModelDeactivatedBtnText = mboundView9.getResources().getString(viewModelDeactivated ? R.string.mlpc_fragment_package_deactivate_btn_deactivated : R.string.mlpc_fragment_package_deactivate_btn_deactivate);
                            // read viewModel.deactivated ? @color/mlpc_grey : @color/accentSecondary
                    viewModelDeactivatedBtnColor = ((viewModelDeactivated) ? (getColorFromResource(mboundView8, R.color.mlpc_grey)) : (getColorFromResource(mboundView8, R.color.accentSecondary)));
                }

                        // read !viewModel.deactivated
                viewModelDeactivatedNot = !(viewModelDeactivated);
                    // 0x10000 means not deactivated. The click-enable expression then depends on
                    // deactivateIsExecuted, which is read below if this block did not read it.
                    if((dirtyFlags & 0x119L) != 0) {
                        if(viewModelDeactivatedNot) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                            // read viewModel.snackbarMessage
                    viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                }
            }
            // One listener instance is reused across passes and pointed at the current model.
            // setValue returns null for a null model, which clears the refresh listener.
            if ((dirtyFlags & 0x101L) != 0) {

                if (viewModel != null) {
                            // read viewModel::refreshAllData
                    if (mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener == null) {
                        mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener = new OnRefreshListenerImpl();
                    }
                    viewModelRefreshAllDataListener = mViewModelRefreshAllDataAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                if (viewModel != null) {
                            // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
            }
        }
        // 0x1000 is the has-fee branch and 0x40000 the no-fee branch. The fee value is fetched
        // only when one of the two fee ternaries will pick it. Example: a pack with a fee sets
        // 0x1000, so getSubscriptionFeeValue is read and mboundView6 shows it.
        if ((dirtyFlags & 0x41000L) != 0) {

            if (viewModelPack != null) {
                        // read viewModel.pack.subscriptionFeeValue
                viewModelPackGetSubscriptionFeeValue = viewModelPack.getSubscriptionFeeValue();
            }
        }
        // This covers a change to deactivated alone, with bit 0x8 set. The 0x111 block above is
        // then skipped, so deactivateIsExecuted must still be read here for the click-enable
        // value.
        if ((dirtyFlags & 0x10000L) != 0) {

            if (viewModel != null) {
                        // read viewModel.deactivateIsExecuted
                viewModelDeactivateIsExecuted = viewModel.isDeactivateIsExecuted();
            }

                    // read !viewModel.deactivateIsExecuted
            viewModelDeactivateIsExecutedNot = !(viewModelDeactivateIsExecuted);
        }

        if ((dirtyFlags & 0x105L) != 0) {

                    // read viewModel.pack.isHasSubscriptionFee ? viewModel.pack.subscriptionFeeValue : @string/mlpc_fragment_package_deactivate_subscription_fee_zero
            viewModelPackIsHasSubscriptionFeeSubscriptionFee = ((viewModelPackIsHasSubscriptionFee) ? (viewModelPackGetSubscriptionFeeValue) : (mboundView6.getResources().getString(R.string.mlpc_fragment_package_deactivate_subscription_fee_zero)));
                    // read !viewModel.pack.isHasSubscriptionFee ? viewModel.pack.subscriptionFeeValue : @string/mlpc_fragment_package_deactivate_subscription_fee_zero
            viewModelPackIsHasSubscriptionFeeNotSubscriptionFee = ((viewModelPackIsHasSubscriptionFeeNot) ? (viewModelPackGetSubscriptionFeeValue) : (mboundView5.getResources().getString(R.string.mlpc_fragment_package_deactivate_subscription_fee_zero)));
        }
        if ((dirtyFlags & 0x119L) != 0) {

                    // read !viewModel.deactivated ? !viewModel.deactivateIsExecuted : false
            viewModelDeactivatedNotViewModelDeactivateIsExecutedNotBooleanFalse = ((viewModelDeactivatedNot) ? (viewModelDeactivateIsExecutedNot) : (false));
        }
        // These steps run only on a full refresh: the refresh colour scheme and the link click
        // listener do not depend on any model value.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(R.array.mlpc_swipe_refresh_colors));
            this.mboundView7.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // A null listener here comes from a null model.
            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataListener);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            this.mboundView0.setRefreshing(viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // The pack container is shown only when a pack exists. The name, description and fee
            // views below are filled from the values read above, which are null or false when
            // there is no pack.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleInvisible(this.mboundView1, viewModelPackNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPackGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPackGetDescription);
            // Both mboundView4 and mboundView5 are passed the negated fee flag.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView4, viewModelPackIsHasSubscriptionFeeNot);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView5, viewModelPackIsHasSubscriptionFeeNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPackIsHasSubscriptionFeeNotSubscriptionFee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPackIsHasSubscriptionFeeSubscriptionFee);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The progress bar and the button label are passed opposite values, so one is shown
            // while a deactivation is running and the other when it is not.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView10, viewModelDeactivateIsExecuted);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView9, viewModelDeactivateIsExecutedNot);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView11, viewModelToastMessage);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView12, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The dialog trigger receives both the message and the navigation controller's
            // fragment manager, either of which can be null.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView13, viewModelDialogMessage, viewModelNavigationControllerGetFragmentManager);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // The colour int chosen above is wrapped in a drawable and set as the button
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelDeactivatedBtnColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelDeactivatedBtnText);
        }
        if ((dirtyFlags & 0x119L) != 0) {

            // The button click listener is set together with the clickable flag computed above, so
            // mCallback47 is attached or detached as that flag changes.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView8, mCallback47, viewModelDeactivatedNotViewModelDeactivateIsExecutedNotBooleanFalse);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 is the link click set on mboundView7, and case 2 is the deactivate button on
        // mboundView8. A click made while no model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.processLink();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestDeactivate();
                }
                break;
            }
        }
    }
    // Listeners
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        /**
         * Holds the model whose refreshAllData is called on each swipe. It is rebound on every
         * pass that touches bit 0x101.
         */
        private ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel value;
        public OnRefreshListenerImpl setValue(ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the refresh listener instead
            // of attaching one with no model behind it.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.refreshAllData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
