/*
 * Binds a ServiceActionViewModel to the service-action layout. setViewModel and the model's
 * property-change notifications set bits in mDirtyFlags and schedule a rebind. executeBindings
 * takes and clears those bits, reads only the model values whose bits are set, and pushes text,
 * visibility, tint, click state and message triggers to the views. Bit 0x1 is the model itself,
 * 0x2 to 0x80 are single observed properties, and 0x100 is a full invalidation. Higher bits only
 * mark, inside one pass, which branch of a conditional needs data. Clicks on the two button
 * containers arrive through callbacks numbered 1 (activate) and 2 (deactivate), which call the
 * matching request method on the current model.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.fragment.app.FragmentManager;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.generated.callback.OnClickListener;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionViewModel;
import ru.mivitra.personal_cabinet.utils.DatabindingAdapters;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.vo.Service;

/**
 * Implements OnClickListener.Listener so both button callbacks route back into
 * _internalCallbackOnClick with their numeric id.
 */
public class MlpcFragmentServiceActionBindingImpl extends MlpcFragmentServiceActionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are placed in slots 14 to 20 of the
        // bindings array. Slots 0 to 13 come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_item_service_action_1, 14);
        sViewsWithIds.put(R.id.tv_connect_item_service_action, 15);
        sViewsWithIds.put(R.id.tv_connect_value_item_service_action, 16);
        sViewsWithIds.put(R.id.divider_item_service_action_2, 17);
        sViewsWithIds.put(R.id.tv_fee_item_service_action, 18);
        sViewsWithIds.put(R.id.divider_item_service_action_3, 19);
        sViewsWithIds.put(R.id.mlpc_fragment_service_action_bottom_space, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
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
    private final android.widget.TextView mboundView6;
    @NonNull
    private final androidx.core.widget.ContentLoadingProgressBar mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * Starts with every bit set so the binding counts as dirty even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MlpcFragmentServiceActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 21 slots, indices 0 to 20, with the
        // views the constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentServiceActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model, tracked as local field 0, is
        // observed. Slot 5 is the activate container, slot 8 the deactivate container and slot 4
        // the fee value text.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.Space) bindings[20]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, freeing the tag
        // for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.core.widget.ContentLoadingProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mlpcFragmentServiceActionActivateBtn.setTag(null);
        this.mlpcFragmentServiceActionDeactivateBtn.setTag(null);
        this.tvConnectFeeValueItemServiceAction.setTag(null);
        // Stores this binding on the root view so a later DataBindingUtil lookup on that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback42 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 1);
        // Forces the first pass to bind every view, including the static resource strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x100 appears in every mask
                // executeBindings tests, so each section runs on the next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set, including branch bits that only
            // executeBindings itself adds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable exists in this layout. Any other id is left unset and
        // reported with false.
        if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionViewModel ViewModel) {
        // Moves the property-change registration for local field 0 from the previous model to this
        // one, so later notifications reach onFieldChange. Passing null just drops the
        // registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every section mask, so a new model re-evaluates every expression.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object itself that its viewModel property changed.
        // This is separate from the rebind request.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, so every other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionViewModel ViewModel, int fieldId) {
        // BR._all means the whole model may have changed, so it is treated like a fresh
        // assignment.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.serviceActivated) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.activateServiceIsExecuted) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.serviceDeactivated) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.deactivateServiceIsExecuted) {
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
        // Unknown properties return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigationController viewModelNavigationController = null;
        FragmentManager viewModelNavigationControllerFragmentManager = null;
        DatabindingMessage viewModelDialogMessage = null;
        DatabindingMessage viewModelSnackbarMessage = null;
        DatabindingMessage viewModelToastMessage = null;
        Service viewModelService = null;
        String serviceStatus = null;
        String serviceName = null;
        String serviceDescription = null;
        String serviceSubscriptionFeeValue = null;
        String subscriptionFeeText = null;
        String activateBtnText = null;
        String deactivateBtnText = null;
        int activateBtnTint = 0;
        int deactivateBtnTint = 0;
        boolean viewModelServiceIsHasSubscriptionFee = false;
        boolean viewModelServiceNotNull = false;
        boolean viewModelServiceStatusNotEmpty = false;
        boolean viewModelIsActivateAction = false;
        boolean viewModelIsDeactivateAction = false;
        boolean viewModelIsServiceActivatedNot = false;
        boolean viewModelIsServiceDeactivatedNot = false;
        boolean viewModelIsActivateServiceIsExecuted = false;
        boolean viewModelIsActivateServiceIsExecutedNot = false;
        boolean viewModelIsDeactivateServiceIsExecuted = false;
        boolean viewModelIsDeactivateServiceIsExecutedNot = false;
        boolean activateBtnClickable = false;
        boolean deactivateBtnClickable = false;
        // Reading the field once keeps one pass from mixing two models if setViewModel runs on
        // another thread.
        ServiceActionViewModel viewModel = mViewModel;

        // 0x1ff covers the model, the seven property bits and the full-invalidation bit.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x101 means a new model or a full invalidation. The service object and the activate
            // and deactivate mode flags are re-read only then, because no property bit covers
            // them.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDeactivateAction()
                        viewModelIsDeactivateAction = viewModel.isDeactivateAction();
                        // read viewModel.isActivateAction()
                        viewModelIsActivateAction = viewModel.isActivateAction();
                        // read viewModel.service
                        viewModelService = viewModel.getService();
                    }
                    // read viewModel.service != null
                    viewModelServiceNotNull = viewModelService != null;
                    // A null service leaves name, status and description null and the fee flag
                    // false.
                    if (viewModelService != null) {
                        serviceStatus = viewModelService.getStatus();
                        serviceDescription = viewModelService.getDescription();
                        serviceName = viewModelService.getName();
                        viewModelServiceIsHasSubscriptionFee = viewModelService.isHasSubscriptionFee();
                    }
                // Chooses the branch of the fee expression. 0x100000 means the fee value must be
                // read later; 0x80000 means the zero-fee string is used. For example, a service
                // with a fee sets 0x100000, and the read at 532 then runs.
                if((dirtyFlags & 0x101L) != 0) {
                    if(viewModelServiceIsHasSubscriptionFee) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read !TextUtils.isEmpty(viewModel.service.status)
                    viewModelServiceStatusNotEmpty = !TextUtils.isEmpty(serviceStatus);
            }
            // 0x105 covers a new model or a change to activateServiceIsExecuted.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isActivateServiceIsExecuted()
                        viewModelIsActivateServiceIsExecuted = viewModel.isActivateServiceIsExecuted();
                    }

                    // read !viewModel.isActivateServiceIsExecuted()
                    viewModelIsActivateServiceIsExecutedNot = !viewModelIsActivateServiceIsExecuted;
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDeactivateServiceIsExecuted()
                        viewModelIsDeactivateServiceIsExecuted = viewModel.isDeactivateServiceIsExecuted();
                    }

                    // read !viewModel.isDeactivateServiceIsExecuted()
                    viewModelIsDeactivateServiceIsExecutedNot = !viewModelIsDeactivateServiceIsExecuted;
            }
            // The dialog message and fragment manager are read together because the dialog trigger
            // needs both. A null navigation controller leaves the manager null.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogMessage
                        viewModelDialogMessage = viewModel.getDialogMessage();
                        // read viewModel.navigationController
                        viewModelNavigationController = viewModel.getNavigationController();
                    }

                    if (viewModelNavigationController != null) {
                        // read viewModel.navigationController.fragmentManager
                        viewModelNavigationControllerFragmentManager = viewModelNavigationController.getFragmentManager();
                    }
            }
            // 0x119 covers the model, serviceDeactivated (0x8) and deactivateServiceIsExecuted
            // (0x10), all inputs to the deactivate button state.
            if ((dirtyFlags & 0x119L) != 0) {
                boolean viewModelIsServiceDeactivated = false;

                    if (viewModel != null) {
                        // read viewModel.isServiceDeactivated()
                        viewModelIsServiceDeactivated = viewModel.isServiceDeactivated();
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    if(viewModelIsServiceDeactivated) {
                            dirtyFlags |= 0x10000L | 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L | 0x20000L;
                    }
                }

                    // read !viewModel.isServiceDeactivated()
                    viewModelIsServiceDeactivatedNot = !viewModelIsServiceDeactivated;
                // 0x4000 is set only when the service is not deactivated, signalling that the
                // deactivate-in-progress flag must be read at 526 for clickability.
                if((dirtyFlags & 0x119L) != 0) {
                    if(viewModelIsServiceDeactivatedNot) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Limited to 0x109 because tint and text depend only on the deactivated state:
                // grey with the "deactivated" text when true, accent with the "deactivate" text
                // otherwise.
                if ((dirtyFlags & 0x109L) != 0) {
                    // read viewModel.isServiceDeactivated() ? @color/mlpc_grey : @color/accent
                    deactivateBtnTint = ((viewModelIsServiceDeactivated) ? (getColorFromResource(mlpcFragmentServiceActionDeactivateBtn, R.color.mlpc_grey)) : (getColorFromResource(mlpcFragmentServiceActionDeactivateBtn, R.color.accent)));
                    // read viewModel.isServiceDeactivated() ? @string/mlpc_fragment_service_action_btn_deactivated : @string/mlpc_fragment_service_action_btn_deactivate
                    deactivateBtnText = ((viewModelIsServiceDeactivated) ? (mboundView9.getResources().getString(R.string.mlpc_fragment_service_action_btn_deactivated)) : (mboundView9.getResources().getString(R.string.mlpc_fragment_service_action_btn_deactivate)));
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snackbarMessage
                        viewModelSnackbarMessage = viewModel.getSnackbarMessage();
                    }
            }
            // 0x107 includes 0x4 because activate clickability also depends on
            // activateServiceIsExecuted.
            if ((dirtyFlags & 0x107L) != 0) {
                boolean viewModelIsServiceActivated = false;

                    if (viewModel != null) {
                        // read viewModel.isServiceActivated()
                        viewModelIsServiceActivated = viewModel.isServiceActivated();
                    }
                if((dirtyFlags & 0x103L) != 0) {
                    if(viewModelIsServiceActivated) {
                            dirtyFlags |= 0x1000L | 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x800L | 0x200000L;
                    }
                }

                    // read !viewModel.isServiceActivated()
                    viewModelIsServiceActivatedNot = !viewModelIsServiceActivated;
                // 0x400 asks for the activate-in-progress flag to be read at 521, since it matters
                // only when the service is not yet activated.
                if((dirtyFlags & 0x107L) != 0) {
                    if(viewModelIsServiceActivatedNot) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Text and tint depend only on the activated state, so a change to the in-progress
                // flag alone (0x4) skips this block.
                if ((dirtyFlags & 0x103L) != 0) {
                    // read viewModel.isServiceActivated() ? @string/mlpc_fragment_service_action_btn_activated : @string/mlpc_fragment_service_action_btn_activate
                    activateBtnText = ((viewModelIsServiceActivated) ? (mboundView6.getResources().getString(R.string.mlpc_fragment_service_action_btn_activated)) : (mboundView6.getResources().getString(R.string.mlpc_fragment_service_action_btn_activate)));
                    // read viewModel.isServiceActivated() ? @color/mlpc_grey : @color/accent
                    activateBtnTint = ((viewModelIsServiceActivated) ? (getColorFromResource(mlpcFragmentServiceActionActivateBtn, R.color.mlpc_grey)) : (getColorFromResource(mlpcFragmentServiceActionActivateBtn, R.color.accent)));
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toastMessage
                        viewModelToastMessage = viewModel.getToastMessage();
                    }
            }
        }
        // values needed only by one branch of a ternary are read lazily
        if ((dirtyFlags & 0x400L) != 0) {
            // Covers a pass where only serviceActivated changed. For example, 0x2 alone skips the
            // 0x105 block, but a not-activated service sets 0x400, so the in-progress flag is read
            // here before clickability is computed.
            if (viewModel != null) {
                viewModelIsActivateServiceIsExecuted = viewModel.isActivateServiceIsExecuted();
            }
            viewModelIsActivateServiceIsExecutedNot = !viewModelIsActivateServiceIsExecuted;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                viewModelIsDeactivateServiceIsExecuted = viewModel.isDeactivateServiceIsExecuted();
            }
            viewModelIsDeactivateServiceIsExecutedNot = !viewModelIsDeactivateServiceIsExecuted;
        }
        // The fee value is fetched only when the service reports a fee, through the 0x100000
        // branch bit.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModelService != null) {
                // read viewModel.service.subscriptionFeeValue
                serviceSubscriptionFeeValue = viewModelService.getSubscriptionFeeValue();
            }
        }

        // The activate button is clickable only when the service is not activated and no
        // activation is running. For example, activated false with executing true gives false.
        if ((dirtyFlags & 0x107L) != 0) {
            // read !viewModel.isServiceActivated() ? !viewModel.isActivateServiceIsExecuted() : false
            activateBtnClickable = ((viewModelIsServiceActivatedNot) ? (viewModelIsActivateServiceIsExecutedNot) : (false));
        }
        // The same rule applies to deactivation: clickable only when not deactivated and no
        // deactivation is in progress.
        if ((dirtyFlags & 0x119L) != 0) {
            // read !viewModel.isServiceDeactivated() ? !viewModel.isDeactivateServiceIsExecuted() : false
            deactivateBtnClickable = ((viewModelIsServiceDeactivatedNot) ? (viewModelIsDeactivateServiceIsExecutedNot) : (false));
        }
        // A fee-less or null service shows the zero-fee resource string; otherwise the fee value
        // is shown even if it is null.
        if ((dirtyFlags & 0x101L) != 0) {
            // read viewModel.service.isHasSubscriptionFee() ? viewModel.service.subscriptionFeeValue : @string/mlpc_fragment_service_action_subscription_fee_zero
            subscriptionFeeText = viewModelServiceIsHasSubscriptionFee ? (serviceSubscriptionFeeValue) : (tvConnectFeeValueItemServiceAction.getResources().getString(R.string.mlpc_fragment_service_action_subscription_fee_zero));
        }

        if ((dirtyFlags & 0x101L) != 0) {
            // Root visibility follows whether a service is present, through the visibleInvisible
            // adapter.
            DatabindingAdapters.visibleInvisible(this.mboundView0, viewModelServiceNotNull);
            TextViewBindingAdapter.setText(this.mboundView1, serviceName);
            DatabindingAdapters.visibleGone(this.mboundView2, viewModelServiceStatusNotEmpty);
            TextViewBindingAdapter.setText(this.mboundView2, serviceStatus);
            TextViewBindingAdapter.setText(this.mboundView3, serviceDescription);
            // Which action container appears comes from the model's action mode, read only when
            // the model is set or fully invalidated.
            DatabindingAdapters.visibleGone(this.mlpcFragmentServiceActionActivateBtn, viewModelIsActivateAction);
            DatabindingAdapters.visibleGone(this.mlpcFragmentServiceActionDeactivateBtn, viewModelIsDeactivateAction);
            TextViewBindingAdapter.setText(this.tvConnectFeeValueItemServiceAction, subscriptionFeeText);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // The progress bar in slot 10 and the deactivate label in slot 9 receive opposite
            // flags, so their visibility tracks the in-progress state in opposition.
            DatabindingAdapters.visibleGone(this.mboundView10, viewModelIsDeactivateServiceIsExecuted);
            DatabindingAdapters.visibleGone(this.mboundView9, viewModelIsDeactivateServiceIsExecutedNot);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Slots 11 to 13 are plain views used as carriers for message triggers. Each receives
            // its current message whenever its property bit or the model changes.
            DatabindingAdapters.showToastTrigger(this.mboundView11, viewModelToastMessage);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            DatabindingAdapters.showSnackbarTrigger(this.mboundView12, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The dialog trigger also gets the fragment manager, which may be null when the
            // navigation controller is absent.
            DatabindingAdapters.showDialogTrigger(this.mboundView13, viewModelDialogMessage, viewModelNavigationControllerFragmentManager);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Same pairing for activation: the label in slot 6 and the progress bar in slot 7 get
            // opposite flags.
            DatabindingAdapters.visibleGone(this.mboundView6, viewModelIsActivateServiceIsExecutedNot);
            DatabindingAdapters.visibleGone(this.mboundView7, viewModelIsActivateServiceIsExecuted);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, activateBtnText);
            // View.setBackgroundTintList exists only from API 21, so older devices skip the tint
            // and keep the default background.
            if (getBuildSdkInt() >= 21) {
                mlpcFragmentServiceActionActivateBtn.setBackgroundTintList(Converters.convertColorToColorStateList(activateBtnTint));
            }
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, deactivateBtnText);
            if (getBuildSdkInt() >= 21) {
                mlpcFragmentServiceActionDeactivateBtn.setBackgroundTintList(Converters.convertColorToColorStateList(deactivateBtnTint));
            }
        }
        if ((dirtyFlags & 0x107L) != 0) {
            // Sets the listener and then the clickable flag, so a false flag leaves the listener
            // attached but the view not clickable.
            ViewBindingAdapter.setOnClick(this.mlpcFragmentServiceActionActivateBtn, mCallback41, activateBtnClickable);
        }
        if ((dirtyFlags & 0x119L) != 0) {
            ViewBindingAdapter.setOnClick(this.mlpcFragmentServiceActionDeactivateBtn, mCallback42, deactivateBtnClickable);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionViewModel viewModel = mViewModel;


        // sourceId is the number given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives after the model has been cleared does nothing.
                if (viewModelJavaLangObjectNull) {
                    // viewModel.requestDeactivateService()
                    viewModel.requestDeactivateService();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.requestActivateService()
                    viewModel.requestActivateService();
                }
                break;
            }
        }
    }
}
