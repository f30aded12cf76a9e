/*
 * Connects a PackageActionViewModel to the views of the package action screen: package name,
 * description, subscription fee, status, activate button, the deactivation list and the toast,
 * snackbar and dialog triggers. Property change notifications from the model set bits in
 * mDirtyFlags under a lock, and requestRebind later runs executeBindings, which snapshots and
 * clears the bits, reads only the getters those bits need, derives extra branch bits for
 * conditional expressions and updates only views whose masks match. Two click listener objects
 * route clicks back through _internalCallbackOnClick by source id, where the model's
 * requestActivate or processLink is called.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

/**
 * Implementing Listener lets the two click objects created in the constructor call back into this
 * binding with their source id.
 */
public class MlpcFragmentPackageActionBindingImpl extends MlpcFragmentPackageActionBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mlpc_fragment_package_action_main_info_container, 16);
        sViewsWithIds.put(R.id.mlpc_fragment_package_action_bottom_space, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView12;
    @NonNull
    private final android.view.View mboundView13;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView15;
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
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * mCallback9 carries source id 2 and goes on the activate button; mCallback8 carries id 1 and
     * goes on mboundView7; both are attached only during a full pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public MlpcFragmentPackageActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the view array, slots 0 to 17, which mapBindings fills in one walk
        // over root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentPackageActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 because only the view model is observed: it is registered as local
        // field 0 in setViewModel and dispatched as case 0 in onFieldChange. Slots 10, 17 and 16
        // become the public views of the base class.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.Space) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[16]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has used it to find the view; setRootTag
        // then marks root so this binding can be looked up from the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.core.widget.ContentLoadingProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.view.View) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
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
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mlpcFragmentPackageActionActivateBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 2);
        mCallback8 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass; until executeBindings runs, the views keep the values
        // from the layout file.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x200 is bit 9, and every view mask in executeBindings
                // contains it, so one full pass rereads every getter and also reattaches the click
                // listeners, which only bit 9 does. Pending specific bits can be dropped because
                // the full pass covers them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means an executeBindings pass is still due; this layout has no included
            // child bindings whose state would also have to be checked.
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
            setViewModel((ru.mivitra.personal_cabinet.ui.packageaction.PackageActionViewModel) variable);
        }
        else {
            // Returning false for any id other than viewModel lets a caller that sets variables
            // generically tell that this layout does not declare the variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.packageaction.PackageActionViewModel ViewModel) {
        // Moves the property observer from the previous model to the new one under local field id
        // 0, so later notifications arrive in onFieldChange; passing null only removes the old
        // observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 alone makes executeBindings reread every model getter, since each read mask in
            // it includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's own viewModel property are told first; requestRebind then
        // schedules executeBindings instead of running it on this call.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is ever registered; returning false means nothing
        // relevant changed and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.packageaction.PackageActionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.packageaction.PackageActionViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so bit 0 forces a full reread of the model,
        // as setViewModel does.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.errorGettingData) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.activated) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.packagesForDeactivate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.actionIsExecuted) {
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
        // Any other property id returns false and causes no rebind; the package getters are reread
        // only when bit 0 or 9 is set, and navigationController only on bit 0, 4, 8 or 9.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: notifications arriving while views are being updated
        // set fresh bits in mDirtyFlags and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at the values a null model yields (false, null, 0) and keep them when their
        // read mask does not match; each view is written under the same mask that computed its
        // value.
        boolean viewModelErrorGettingDataNot = false;
        boolean viewModelActivated = false;
        boolean viewModelActivatedNot = false;
        java.lang.String viewModelActivatedBtnText = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        java.util.List<ru.mivitra.personal_cabinet.vo.PackageIdName> viewModelPackagesForDeactivate = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController viewModelNavigationController = null;
        androidx.fragment.app.FragmentManager viewModelNavigationControllerGetFragmentManager = null;
        ru.mivitra.personal_cabinet.vo.Package viewModelPackage = null;
        java.lang.String viewModelPackageDescription = null;
        java.lang.String viewModelPackageName = null;
        boolean viewModelPackageIsHasSubscriptionFee = false;
        boolean viewModelPackageIsHasSubscriptionFeeNot = false;
        java.lang.String viewModelPackageSubscriptionFeeValue = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        java.lang.String viewModelStatus = null;
        boolean viewModelStatusJavaLangObjectNull = false;
        boolean viewModelStatusJavaLangObjectNotNull = false;
        java.lang.String mboundView2StatusText = null;
        boolean viewModelPackagesForDeactivateJavaLangObjectNull = false;
        boolean viewModelPackagesForDeactivateIsEmpty = false;
        boolean viewModelPackagesForDeactivateIsEmptyNot = false;
        boolean viewModelPackagesForDeactivateJavaLangObjectNotNull = false;
        boolean viewModelStatusNotNullAndPackagesForDeactivateNotNull = false;
        boolean viewModelStatusNullOrPackagesForDeactivateNull = false;
        java.lang.String mboundView5Text = null;
        java.lang.String mboundView6Text = null;
        boolean viewModelActivatedOrPackagesForDeactivateIsEmptyNot = false;
        boolean viewModelActivatedNotAndPackagesForDeactivateNotNull = false;
        int activateBtnColor = 0;
        boolean viewModelActionIsExecuted = false;
        boolean viewModelActionIsExecutedNot = false;
        boolean mboundView11Visible = false;
        boolean mboundView12Visible = false;
        boolean mboundView8Visible = false;
        // Read once into a local so a concurrent setViewModel cannot switch models partway through
        // the pass.
        ru.mivitra.personal_cabinet.ui.packageaction.PackageActionViewModel viewModel = mViewModel;

        // 0x3ff covers bits 0 to 9, all the source bits; the derived bits 10 and up are only added
        // further down, on the local copy.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x203 means bit 0 (model), 1 (errorGettingData) or 9 (full pass). A null model
            // counts as no error, so the negated value becomes true.
            if ((dirtyFlags & 0x203L) != 0) {

                    // read !viewModel.errorGettingData
                    viewModelErrorGettingDataNot = !(viewModel != null ? viewModel.isErrorGettingData() : false);
            }
            if ((dirtyFlags & 0x219L) != 0) {

                    // read viewModel.activated
                    viewModelActivated = viewModel != null ? viewModel.isActivated() : false;
                // Bits 14/15 and 24/25 record which branch of activated was taken so later blocks
                // evaluate only the operands that branch needs; for example activated false sets
                // 0x1000000, and only then is packagesForDeactivate.isEmpty() evaluated in the
                // 0x1000000 block.
                if((dirtyFlags & 0x209L) != 0) {
                    if(viewModelActivated) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x219L) != 0) {
                    if(viewModelActivated) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                if((dirtyFlags & 0x209L) != 0) {

                        // read viewModel.activated ? @string/mlpc_fragment_package_action_btn_activated : @string/mlpc_fragment_package_action_btn_activate
                        viewModelActivatedBtnText = mboundView11.getResources().getString(viewModelActivated ? R.string.mlpc_fragment_package_action_btn_activated : R.string.mlpc_fragment_package_action_btn_activate);
                }


                    // read !viewModel.activated
                    viewModelActivatedNot = !viewModelActivated;
                if((dirtyFlags & 0x219L) != 0) {
                    if(viewModelActivatedNot) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            // 0x301 is bit 0, 8 (dialogMessage) or 9, the same mask under which the dialog trigger
            // is later updated.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel.dialogMessage
                    viewModelDialogMessage = viewModel != null ? viewModel.getDialogMessage() : null;
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    // read viewModel.packagesForDeactivate
                    viewModelPackagesForDeactivate = viewModel != null ? viewModel.getPackagesForDeactivate() : null;
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    // read viewModel.snackbarMessage
                    viewModelSnackbarMessage = viewModel != null ? viewModel.getSnackbarMessage() : null;
            }
            // 0x311 because navigationController feeds both the dialog trigger (bit 8) and the
            // deactivation list (bit 4); its fragmentManager is needed only by the dialog, hence
            // 0x301, and is null when the controller is null.
            if ((dirtyFlags & 0x311L) != 0) {

                    // read viewModel.navigationController
                    viewModelNavigationController = viewModel != null ? viewModel.getNavigationController() : null;

                if((dirtyFlags & 0x301L) != 0) {

                        // read viewModel.navigationController.fragmentManager
                        viewModelNavigationControllerGetFragmentManager = viewModelNavigationController != null ? viewModelNavigationController.getFragmentManager() : null;
                }
            }
            // The package has no bit of its own: name, description and fee flag are read only on
            // bit 0 or 9. A null package yields null texts and hasSubscriptionFee false.
            if ((dirtyFlags & 0x201L) != 0) {

                    // read viewModel.package
                    viewModelPackage = viewModel != null ? viewModel.getPackage() : null;


                    // read viewModel.package.description
                    viewModelPackageDescription = viewModelPackage != null ? viewModelPackage.getDescription() : null;
                    // read viewModel.package.name
                    viewModelPackageName = viewModelPackage != null ? viewModelPackage.getName() : null;
                    // read viewModel.package.hasSubscriptionFee
                    viewModelPackageIsHasSubscriptionFee = viewModelPackage != null ? viewModelPackage.isHasSubscriptionFee() : false;
                // One of 0x200000/0x100000 and one of 0x80000/0x40000 is set on every 0x201 pass,
                // so the fee value block with mask 0x280000 always runs then: fee true sets
                // 0x200000, fee false sets 0x80000.
                if((dirtyFlags & 0x201L) != 0) {
                    if(viewModelPackageIsHasSubscriptionFee) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read !viewModel.package.hasSubscriptionFee
                    viewModelPackageIsHasSubscriptionFeeNot = !viewModelPackageIsHasSubscriptionFee;
                if((dirtyFlags & 0x201L) != 0) {
                    if(viewModelPackageIsHasSubscriptionFeeNot) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    // read viewModel.toastMessage
                    viewModelToastMessage = viewModel != null ? viewModel.getToastMessage() : null;
            }
            // 0x235 is bit 0, 2 (status), 4 (packagesForDeactivate), 5 (actionIsExecuted) or 9,
            // because the visibility of the button text and the progress bar depends on all three
            // properties.
            if ((dirtyFlags & 0x235L) != 0) {

                    // read viewModel.status
                    viewModelStatus = viewModel != null ? viewModel.getStatus() : null;


                    // read viewModel.status == null
                    viewModelStatusJavaLangObjectNull = (viewModelStatus) == (null);
                    // read viewModel.status != null
                    viewModelStatusJavaLangObjectNotNull = (viewModelStatus) != (null);
                // Bits 12/13 serve the status text; bits 28/29 and 10/11 below serve the two
                // visibility expressions that combine status with the list.
                if((dirtyFlags & 0x205L) != 0) {
                    if(viewModelStatusJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x235L) != 0) {
                    if(viewModelStatusJavaLangObjectNull) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x235L) != 0) {
                    if(viewModelStatusJavaLangObjectNotNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }

        // A null status shows the waiting string instead of empty text; any non-null status, even
        // an empty string, is shown as it is.
        if ((dirtyFlags & 0x205L) != 0) {

                // read viewModel.status == null ? @string/mlpc_fragment_package_action_status_waiting : viewModel.status
                mboundView2StatusText = viewModelStatusJavaLangObjectNull ? mboundView2.getResources().getString(R.string.mlpc_fragment_package_action_status_waiting) : viewModelStatus;
        }
        // 0x19000800 covers bits 11 and 28 (status not null) and 24 and 27 (not activated), the
        // branches whose expressions need packagesForDeactivate; with a null model the list stays
        // null.
        if ((dirtyFlags & 0x19000800L) != 0) {

                // read viewModel.packagesForDeactivate
                if (viewModel != null) {
                    viewModelPackagesForDeactivate = viewModel.getPackagesForDeactivate();
                }

            if ((dirtyFlags & 0x10000000L) != 0) {

                    // read viewModel.packagesForDeactivate == null
                    viewModelPackagesForDeactivateJavaLangObjectNull = (viewModelPackagesForDeactivate) == (null);
            }
            // isEmpty stays false when the list is null, so IsEmptyNot becomes true; for example a
            // model that is not activated with a null list still gets a grey button.
            if ((dirtyFlags & 0x1000000L) != 0) {

                    // read viewModel.packagesForDeactivate.isEmpty()
                    if (viewModelPackagesForDeactivate != null) {
                        viewModelPackagesForDeactivateIsEmpty = viewModelPackagesForDeactivate.isEmpty();
                    }
                    // read !viewModel.packagesForDeactivate.isEmpty()
                    viewModelPackagesForDeactivateIsEmptyNot = !viewModelPackagesForDeactivateIsEmpty;
            }
            if ((dirtyFlags & 0x8000800L) != 0) {

                    // read viewModel.packagesForDeactivate != null
                    viewModelPackagesForDeactivateJavaLangObjectNotNull = (viewModelPackagesForDeactivate) != (null);
            }
        }
        if ((dirtyFlags & 0x280000L) != 0) {

                // read viewModel.package.subscriptionFeeValue
                viewModelPackageSubscriptionFeeValue = viewModelPackage != null ? viewModelPackage.getSubscriptionFeeValue() : null;
        }
        // status != null is checked first, so the list null check only matters when status is
        // non-null; for example a null status makes the second condition true whatever the list
        // holds.
        if ((dirtyFlags & 0x235L) != 0) {

                // read viewModel.status != null ? viewModel.packagesForDeactivate != null : false
                viewModelStatusNotNullAndPackagesForDeactivateNotNull = viewModelStatusJavaLangObjectNotNull ? viewModelPackagesForDeactivateJavaLangObjectNotNull : false;
                // read viewModel.status == null ? true : viewModel.packagesForDeactivate == null
                viewModelStatusNullOrPackagesForDeactivateNull = viewModelStatusJavaLangObjectNull ? true : viewModelPackagesForDeactivateJavaLangObjectNull;
            if((dirtyFlags & 0x235L) != 0) {
                if(viewModelStatusNotNullAndPackagesForDeactivateNotNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x235L) != 0) {
                if(viewModelStatusNullOrPackagesForDeactivateNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // Both fee texts are picked from the same two values, the fee value and the zero-fee
        // string, by opposite conditions on hasSubscriptionFee.
        if ((dirtyFlags & 0x201L) != 0) {

                // read !viewModel.package.hasSubscriptionFee ? viewModel.package.subscriptionFeeValue : @string/mlpc_fragment_package_action_subscription_fee_zero
                mboundView5Text = viewModelPackageIsHasSubscriptionFeeNot ? viewModelPackageSubscriptionFeeValue : mboundView5.getResources().getString(R.string.mlpc_fragment_package_action_subscription_fee_zero);
                // read viewModel.package.hasSubscriptionFee ? viewModel.package.subscriptionFeeValue : @string/mlpc_fragment_package_action_subscription_fee_zero
                mboundView6Text = viewModelPackageIsHasSubscriptionFee ? viewModelPackageSubscriptionFeeValue : mboundView6.getResources().getString(R.string.mlpc_fragment_package_action_subscription_fee_zero);
        }
        // For example activated false with a list of one package gives true, so the button is grey
        // and the list container is shown; activated false with an empty list gives false and the
        // accentSecondary color.
        if ((dirtyFlags & 0x219L) != 0) {

                // read viewModel.activated ? true : !viewModel.packagesForDeactivate.isEmpty()
                viewModelActivatedOrPackagesForDeactivateIsEmptyNot = viewModelActivated ? true : viewModelPackagesForDeactivateIsEmptyNot;
                // read !viewModel.activated ? viewModel.packagesForDeactivate != null : false
                viewModelActivatedNotAndPackagesForDeactivateNotNull = viewModelActivatedNot ? viewModelPackagesForDeactivateJavaLangObjectNotNull : false;
            if((dirtyFlags & 0x219L) != 0) {
                if(viewModelActivatedOrPackagesForDeactivateIsEmptyNot) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if((dirtyFlags & 0x219L) != 0) {
                if(viewModelActivatedNotAndPackagesForDeactivateNotNull) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }

                // grey button while it is already activated or other packages must be deactivated first
                activateBtnColor = viewModelActivatedOrPackagesForDeactivateIsEmptyNot ? getColorFromResource(this.mlpcFragmentPackageActionActivateBtn, R.color.mlpc_grey) : getColorFromResource(this.mlpcFragmentPackageActionActivateBtn, R.color.accentSecondary);
        }
        // Bit 31 (not activated and list non-null) rereads the list and its emptiness for the list
        // container; in that case they match what the 0x1000000 block already computed.
        if ((dirtyFlags & 0x80000000L) != 0) {

                // read viewModel.packagesForDeactivate
                if (viewModel != null) {
                    viewModelPackagesForDeactivate = viewModel.getPackagesForDeactivate();
                }
                // read viewModel.packagesForDeactivate.isEmpty()
                if (viewModelPackagesForDeactivate != null) {
                    viewModelPackagesForDeactivateIsEmpty = viewModelPackagesForDeactivate.isEmpty();
                }
                // read !viewModel.packagesForDeactivate.isEmpty()
                viewModelPackagesForDeactivateIsEmptyNot = !viewModelPackagesForDeactivateIsEmpty;
        }
        // 0x420000 is bit 17 or bit 22, both meaning status and list are non-null; only then does
        // actionIsExecuted decide visibility, otherwise the progress bar is shown regardless of
        // it.
        if ((dirtyFlags & 0x420000L) != 0) {

                // read viewModel.actionIsExecuted
                viewModelActionIsExecuted = viewModel != null ? viewModel.isActionIsExecuted() : false;

            if ((dirtyFlags & 0x20000L) != 0) {

                    // read !viewModel.actionIsExecuted
                    viewModelActionIsExecutedNot = !viewModelActionIsExecuted;
            }
        }
        // Exactly one of the two ends up visible: status or list null shows the progress bar; both
        // set with actionIsExecuted true shows the progress bar; both set with it false shows the
        // button text.
        if ((dirtyFlags & 0x235L) != 0) {

                // read (viewModel.status != null && viewModel.packagesForDeactivate != null) ? !viewModel.actionIsExecuted : false
                mboundView11Visible = viewModelStatusNotNullAndPackagesForDeactivateNotNull ? viewModelActionIsExecutedNot : false;
                // read (viewModel.status == null || viewModel.packagesForDeactivate == null) ? true : viewModel.actionIsExecuted
                mboundView12Visible = viewModelStatusNullOrPackagesForDeactivateNull ? true : viewModelActionIsExecuted;
        }
        // The deactivation list container shows only when the package is not activated and the
        // list is non-null and non-empty.
        if ((dirtyFlags & 0x219L) != 0) {

                // read (!viewModel.activated && viewModel.packagesForDeactivate != null) ? !viewModel.packagesForDeactivate.isEmpty() : false
                mboundView8Visible = viewModelActivatedNotAndPackagesForDeactivateNotNull ? viewModelPackagesForDeactivateIsEmptyNot : false;
        }


        // visibleInvisible gets true only when there is no data error, including when the model is
        // null.
        if ((dirtyFlags & 0x203L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleInvisible(this.mboundView0, viewModelErrorGettingDataNot);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // A null package or model writes null texts here, and both fee views get false for
            // hasSubscriptionFee, so mboundView4 and mboundView5 receive true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPackageName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPackageDescription);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView4, viewModelPackageIsHasSubscriptionFeeNot);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView5, viewModelPackageIsHasSubscriptionFeeNot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6Text);
        }
        if ((dirtyFlags & 0x235L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView11, mboundView11Visible);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView12, mboundView12Visible);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelActivatedBtnText);
        }
        // Toast, snackbar and dialog triggers each receive their message object, null for a null
        // model; each runs only on its own bit, 0 or 9.
        if ((dirtyFlags & 0x241L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView13, viewModelToastMessage);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView14, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The dialog trigger also receives the FragmentManager, null when the model or its
            // navigation controller is null.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView15, viewModelDialogMessage, viewModelNavigationControllerGetFragmentManager);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2StatusText);
        }
        // Listeners are set only on a full pass; the listener objects are final and read
        // mViewModel at click time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView7.setOnClickListener(mCallback8);
            this.mlpcFragmentPackageActionActivateBtn.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x219L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView8, mboundView8Visible);
            // The color int is wrapped into a ColorDrawable background, which replaces any
            // background the layout gave the button.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mlpcFragmentPackageActionActivateBtn, androidx.databinding.adapters.Converters.convertColorToDrawable(activateBtnColor));
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The list adapter receives the list and the navigation controller, both null for a
            // null model, and reruns on bit 0, 4 or 9.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.packagesForDeactivate(this.mboundView9, viewModelPackagesForDeactivate, viewModelNavigationController);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 is the activate button and 1 is mboundView7, as assigned when the listener
        // objects were created.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                ru.mivitra.personal_cabinet.ui.packageaction.PackageActionViewModel viewModel = mViewModel;
                // viewModel.packagesForDeactivate
                java.util.List<ru.mivitra.personal_cabinet.vo.PackageIdName> viewModelPackagesForDeactivate = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null && !viewModel.activated
                boolean viewModelActivated = false;
                // viewModel.packagesForDeactivate != null
                boolean viewModelPackagesForDeactivateJavaLangObjectNull = false;
                // viewModel.packagesForDeactivate != null && viewModel.packagesForDeactivate.isEmpty()
                boolean viewModelPackagesForDeactivateIsEmpty = false;
                // viewModel.packagesForDeactivate.isEmpty()
                boolean viewModelPackagesForDeactivateIsEmpty1 = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Despite its name this holds !isActivated(); the list is read only for a
                    // model that is not yet activated.
                    viewModelActivated = !viewModel.isActivated();
                    if (viewModelActivated) {

                            // read viewModel.packagesForDeactivate
                            viewModelPackagesForDeactivate = viewModel.getPackagesForDeactivate();
                        viewModelPackagesForDeactivateJavaLangObjectNull = (viewModelPackagesForDeactivate) != (null);
                        if (viewModelPackagesForDeactivateJavaLangObjectNull) {

                                // read viewModel.packagesForDeactivate.isEmpty()
                                viewModelPackagesForDeactivateIsEmpty1 = viewModelPackagesForDeactivate.isEmpty();
                            viewModelPackagesForDeactivateIsEmpty = viewModelPackagesForDeactivateIsEmpty1;
                        }
                    }
                }
                // requestActivate runs only for a non-null, not yet activated model whose list is
                // non-null and empty; a null list or one with a package leaves the click with no
                // effect, the same cases in which the button is grey.
                if (((viewModelJavaLangObjectNull) && (viewModelActivated)) && (viewModelPackagesForDeactivateIsEmpty)) {
                    viewModel.requestActivate();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                ru.mivitra.personal_cabinet.ui.packageaction.PackageActionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // No condition beyond a non-null model: each click on mboundView7 with a model
                    // set calls processLink.
                    viewModel.processLink();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.errorGettingData
        flag 2 (0x4L): viewModel.status
        flag 3 (0x8L): viewModel.activated
        flag 4 (0x10L): viewModel.packagesForDeactivate
        flag 5 (0x20L): viewModel.actionIsExecuted
        flag 6 (0x40L): viewModel.toastMessage
        flag 7 (0x80L): viewModel.snackbarMessage
        flag 8 (0x100L): viewModel.dialogMessage
        flag 9 (0x200L): null (invalidate all)
        flag 10 (0x400L): viewModel.status != null is false
        flag 11 (0x800L): viewModel.status != null is true
        flag 12 (0x1000L): viewModel.status == null is false (status text)
        flag 13 (0x2000L): viewModel.status == null is true (status text)
        flag 14 (0x4000L): viewModel.activated is false (button text)
        flag 15 (0x8000L): viewModel.activated is true (button text)
        flag 16 (0x10000L): viewModel.status != null && viewModel.packagesForDeactivate != null is false
        flag 17 (0x20000L): viewModel.status != null && viewModel.packagesForDeactivate != null is true
        flag 18 (0x40000L): !viewModel.package.hasSubscriptionFee is false
        flag 19 (0x80000L): !viewModel.package.hasSubscriptionFee is true
        flag 20 (0x100000L): viewModel.package.hasSubscriptionFee is false
        flag 21 (0x200000L): viewModel.package.hasSubscriptionFee is true
        flag 22 (0x400000L): viewModel.status == null || viewModel.packagesForDeactivate == null is false
        flag 23 (0x800000L): viewModel.status == null || viewModel.packagesForDeactivate == null is true
        flag 24 (0x1000000L): viewModel.activated is false
        flag 25 (0x2000000L): viewModel.activated is true
        flag 26 (0x4000000L): !viewModel.activated is false
        flag 27 (0x8000000L): !viewModel.activated is true
        flag 28 (0x10000000L): viewModel.status == null is false
        flag 29 (0x20000000L): viewModel.status == null is true
        flag 30 (0x40000000L): !viewModel.activated && viewModel.packagesForDeactivate != null is false
        flag 31 (0x80000000L): !viewModel.activated && viewModel.packagesForDeactivate != null is true
        flag 32 (0x100000000L): viewModel.activated || !viewModel.packagesForDeactivate.isEmpty() is false
        flag 33 (0x200000000L): viewModel.activated || !viewModel.packagesForDeactivate.isEmpty() is true
    flag mapping end*/
}
