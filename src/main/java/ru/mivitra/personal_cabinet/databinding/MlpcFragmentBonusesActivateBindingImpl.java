/*
 * Observes the view model as local field 0, and each property change it reports sets one dirty
 * bit. executeBindings reads every value from the view model but writes only the views whose mask
 * shares a set bit. Bit 0x40 stands for a full pass and is in every mask, so the first pass, or
 * invalidateAll, sets all views and attaches the click listener. A new view model sets bit 0x1,
 * which is in every mask except the listener's.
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
 * Binds the bonuses pack activation: index 1 the pack's name, 2 its description, 3-5 the toast,
 * snackbar and dialog messages, 6 the number field, 7 the activate button (disabled while the
 * request runs or once the pack is activated; a click asks the view model to activate it for the
 * number typed).
 */
public class MlpcFragmentBonusesActivateBindingImpl extends MlpcFragmentBonusesActivateBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Views 3 to 5 show nothing themselves; they only host the toast, snackbar and dialog
     * triggers.
     */
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    /**
     * One click listener with source id 1, which forwards clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MlpcFragmentBonusesActivateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the views at 1 to 7; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentBonusesActivateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model, which setViewModel registers in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.mlpcFragmentBonusesActivateBtn.setTag(null);
        this.mlpcFragmentBonusesActivatePhoneEt.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first pass has a listener to attach.
        mCallback1 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every mask in executeBindings contains it.
                mDirtyFlags = 0x40L;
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
        // BR.viewModel is the only id taken; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateViewModel ViewModel) {
        // Swaps the object observed in slot 0 for the new view model, so that model's later
        // property changes arrive in onFieldChange; null stops the observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks every view update dirty, but not the click listener, which stays attached
            // from the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateViewModel ViewModel, int fieldId) {
        // _all means the whole view model changed, so bit 0x1 re-runs every view update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.activateIsExecuted || fieldId == BR.activated) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.toastMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.snackbarMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dialogMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other id, the package included, marks no bit; the name and description are reapplied
        // only under bit 0x1 or 0x40.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateViewModel viewModel = mViewModel;
        ru.mivitra.personal_cabinet.vo.Package viewModelPackage = null;
        boolean viewModelCanActivate = false;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelToastMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelSnackbarMessage = null;
        ru.mivitra.personal_cabinet.utils.DatabindingMessage viewModelDialogMessage = null;
        androidx.fragment.app.FragmentManager viewModelNavigationControllerGetFragmentManager = null;

        // Every value is read whenever a view model is set; the masks below decide only which
        // views are written.
        if (viewModel != null) {
            viewModelPackage = viewModel.getPackage();
            // Example: not executing and not activated gives true and an enabled button; if either
            // is true, or there is no view model, the button is disabled.
            viewModelCanActivate = !viewModel.isActivateIsExecuted() && !viewModel.isActivated();
            viewModelToastMessage = viewModel.getToastMessage();
            viewModelSnackbarMessage = viewModel.getSnackbarMessage();
            viewModelDialogMessage = viewModel.getDialogMessage();
            // The dialog trigger gets a null fragment manager when there is no navigation
            // controller.
            if (viewModel.getNavigationController() != null) {
                viewModelNavigationControllerGetFragmentManager = viewModel.getNavigationController().getFragmentManager();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.mlpcFragmentBonusesActivateBtn.setOnClickListener(mCallback1);
        }
        // Bit 0x41 covers a full pass or a new view model; a null package clears both texts.
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPackage != null ? viewModelPackage.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPackage != null ? viewModelPackage.getDescription() : null);
        }
        // Example: when activated changes, bit 0x2 is set and 0x2 & 0x43 is nonzero, so the
        // button's enabled state is reapplied. Masks 0x45, 0x49 and 0x51 share no bit with 0x2, so
        // the triggers are left alone.
        if ((dirtyFlags & 0x43L) != 0) {
            this.mlpcFragmentBonusesActivateBtn.setEnabled(viewModelCanActivate);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showToastTrigger(this.mboundView3, viewModelToastMessage);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showSnackbarTrigger(this.mboundView4, viewModelSnackbarMessage);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.showDialogTrigger(this.mboundView5, viewModelDialogMessage, viewModelNavigationControllerGetFragmentManager);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ru.mivitra.personal_cabinet.ui.bonusesactivate.BonusesActivateViewModel viewModel = mViewModel;
        // Without a view model a click does nothing; otherwise the number field's current text
        // goes to requestActivate.
        if ((viewModel) != (null)) {
            viewModel.requestActivate(this.mlpcFragmentBonusesActivatePhoneEt.getText());
        }
    }
    /**
     * All bits start set, so hasPendingBindings reports work until the first pass clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.activateIsExecuted, viewModel.activated
        flag 2 (0x4L): viewModel.toastMessage
        flag 3 (0x8L): viewModel.snackbarMessage
        flag 4 (0x10L): viewModel.dialogMessage
        flag 5 (0x20L): null
        flag 6 (0x40L): all bindings
    flag mapping end*/
}
