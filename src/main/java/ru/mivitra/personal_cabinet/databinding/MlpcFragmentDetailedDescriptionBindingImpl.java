/*
 * Binds a DetailedDescriptionViewModel and a NavigationController to a swipe-refresh layout that
 * holds a text view, a card container and three trigger views. The setters and the view-model
 * property callbacks set bits in mDirtyFlags and then request a rebind. executeBindings takes and
 * clears those bits under the lock, reads only the view-model properties whose bits are set, and
 * pushes them to the views. The description is trimmed through LocalTextUtils, and a null value
 * shows as empty text. A reused OnRefreshListenerImpl turns pull-to-refresh into a refreshAllData
 * call on whichever view model is current.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.utils.LocalTextUtils;

public class MlpcFragmentDetailedDescriptionBindingImpl extends MlpcFragmentDetailedDescriptionBinding  {

    /**
     * Both lookup tables are null, so mapBindings finds views only through their binding tags,
     * with no included layouts and no id-only views.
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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // listeners
    private OnRefreshListenerImpl mOnRefreshListener;

    /**
     * Collects the six tagged views, indices 0 to 5, from the inflated root before the private
     * constructor wires them up.
     */
    public MlpcFragmentDetailedDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentDetailedDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is declared because exactly one observable is watched: the view
        // model, registered at index 0. bindings[1] becomes the card container field of the base
        // class.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        // Each view's tag is cleared once the view has been captured, so the tags used by
        // mapBindings are not left on the views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mlpcFragmentDetailedDescriptionMainInfoContainer.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so the views are filled even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x80 is part of every mask that executeBindings
                // tests (0x91, 0xc3, 0x89, 0xa1, 0x81, 0x85, and 0x80 alone), so this single bit
                // rebuilds every view. That includes the swipe colours, which depend on this bit
                // only.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts as all ones, so this is true before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so a caller can tell the
        // assignment was ignored.
        boolean variableSet = true;
        if (BR.navigationController == variableId) {
            setNavigationController((ru.mivitra.personal_cabinet.ui.navigation.NavigationController) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 appears only in the dialog mask 0xc3, so a new controller reruns only the dialog
     * trigger, now with that controller's fragment manager.
     */
    public void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController NavigationController) {
        this.mNavigationController = NavigationController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    /**
     * Registering in slot 0 before storing the field replaces the previously observed view model.
     * Its property changes then reach onFieldChange with localFieldId 0.
     */
    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view-model mask, so swapping the view model refreshes every view
            // that depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Any other slot returns false, which requests
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each bindable property id to its own bit, so that only the matching views are rebound.
     * For example, a refreshing change sets 0x4, which only mask 0x85 contains, so only
     * setRefreshing reruns. BR._all sets 0x1 to refresh everything. Unknown ids return false and
     * cause no rebind.
     */
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionViewModel ViewModel, int fieldId) {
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
        else if (fieldId == BR.detailedDescription) {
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
        // Taking and clearing the bits inside one lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once so that every block below reads the same instances for the
        // whole pass.
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
        ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionViewModel viewModel = mViewModel;
        java.lang.CharSequence detailedDescriptionValue = null;
        OnRefreshListenerImpl viewModelRefreshAllDataAndroidxSwipeRefreshWidgetSwipeRefreshLayoutOnRefreshListener = null;
        boolean viewModelIsRefresh = false;
        boolean detailedDescriptionValueNull = false;
        boolean detailedDescriptionValueNotNull = false;
        ru.mivitra.personal_cabinet.vo.DetailedDescription viewModelDetailedDescription = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;

        java.lang.CharSequence servicesUtilsTrimNullable = null;

        // Mask 0x91 combines the view-model bit, the toastMessage bit and the full-invalidate bit.
        // The same combination is used in every read-and-apply pair below.
        if ((dirtyFlags & 0x91L) != 0) {

                // read viewModel.toastMessage
                viewModelToastMessage = ((viewModel) != null) ? viewModel.getToastMessage() : null;
        }
        if ((dirtyFlags & 0xc3L) != 0) {

                // read viewModel.dialogMessage
                viewModelDialogMessage = ((viewModel) != null) ? viewModel.getDialogMessage() : null;
        }
        // Mask 0x89 combines the view-model bit, the detailedDescription bit and the
        // full-invalidate bit. A missing view model or description leaves the value null.
        if ((dirtyFlags & 0x89L) != 0) {

                // read viewModel.detailedDescription
                viewModelDetailedDescription = ((viewModel) != null) ? viewModel.getDetailedDescription() : null;


                // read viewModel.detailedDescription.value
                detailedDescriptionValue = ((viewModelDetailedDescription) != null) ? viewModelDetailedDescription.getValue() : null;


                // read detailedDescription.value != null
                detailedDescriptionValueNotNull = (detailedDescriptionValue) != (null);
                detailedDescriptionValueNull = (detailedDescriptionValue) == (null);
            // Exactly one branch bit is added, and only to the local copy, never to mDirtyFlags. A
            // null value picks 0x200, which shows "" and passes false for the card. Text such as "
            // abc " picks 0x100, so its trimmed form is shown.
            if((dirtyFlags & 0x89L) != 0) {
                if(detailedDescriptionValueNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                // read viewModel.snackbarMessage
                viewModelSnackbarMessage = ((viewModel) != null) ? viewModel.getSnackbarMessage() : null;
        }
        if ((dirtyFlags & 0x81L) != 0) {

                // read viewModel::refreshAllData
                if ((viewModel) != null) {
                    // One listener instance is created lazily and then retargeted on later passes
                    // instead of being reallocated.
                    if (mOnRefreshListener == null) {
                        mOnRefreshListener = new OnRefreshListenerImpl();
                    }
                    // Runs only when a view model exists. Otherwise the listener local stays null,
                    // and the layout's refresh listener is cleared below.
                    viewModelRefreshAllDataAndroidxSwipeRefreshWidgetSwipeRefreshLayoutOnRefreshListener = mOnRefreshListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {

                // read viewModel.refreshing
                viewModelIsRefresh = ((viewModel) != null) ? viewModel.isRefreshing() : false;
        }
        // The trim runs only when the value is non-null; the null case is handled by bit 0x200
        // instead.
        if ((dirtyFlags & 0x100L) != 0) {

                // read LocalTextUtils.trim(detailedDescription.value)
                servicesUtilsTrimNullable = LocalTextUtils.trim(detailedDescriptionValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // a missing detailedDescription.value is shown as ""
            if(detailedDescriptionValueNull) {
                    servicesUtilsTrimNullable = "";
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on a full invalidate, because no property bit maps to the colour array.
            this.mboundView0.setColorSchemeColors(this.mboundView0.getResources().getIntArray(ru.mivitra.personal_cabinet.R.array.mlpc_swipe_refresh_colors));
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView0.setOnRefreshListener(viewModelRefreshAllDataAndroidxSwipeRefreshWidgetSwipeRefreshLayoutOnRefreshListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.mboundView0.setRefreshing(viewModelIsRefresh);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The text and the card visibility share mask 0x89. The card flag is true only when
            // the description value is non-null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, servicesUtilsTrimNullable);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mlpcFragmentDetailedDescriptionMainInfoContainer, detailedDescriptionValueNotNull);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Each message trigger receives its current message, or null when there is no view
            // model.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView3, viewModelToastMessage);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView4, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            // The fragment manager is read only when a controller is set; otherwise the dialog
            // trigger gets null for it.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView5, viewModelDialogMessage, navigationController != null ? navigationController.getFragmentManager() : null);
        }
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        /**
         * The view model that onRefresh forwards to. It is replaced each time the binding calls
         * setValue.
         */
        private ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionViewModel value;
        public OnRefreshListenerImpl setValue(ru.mivitra.personal_cabinet.ui.detaileddescription.DetailedDescriptionViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the binding clear the layout's refresh
            // listener rather than install one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // This listener is only installed after a non-null view model was stored, so value is
            // set when a refresh gesture arrives.
            this.value.refreshAllData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): navigationController
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel.detailedDescription
        flag 4 (0x10L): viewModel.toastMessage
        flag 5 (0x20L): viewModel.snackbarMessage
        flag 6 (0x40L): viewModel.dialogMessage
        flag 7 (0x80L): null
        flag 8 (0x100L): detailedDescription.value != null, trimmed value is shown
        flag 9 (0x200L): detailedDescription.value == null, "" is shown
    flag mapping end*/
}
