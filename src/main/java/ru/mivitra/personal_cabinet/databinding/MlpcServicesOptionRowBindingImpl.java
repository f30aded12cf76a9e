/*
 * Fills the services option row from its two variables and forwards taps on the card to the
 * binder. Setters store a value, set a bit in mDirtyFlags, notify observers and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views those
 * bits cover. Bit 0x1 marks binder, 0x2 marks isLoading and 0x4 marks a full rebind. During a
 * pass, 0x40 or 0x20 records whether the connection fee exists, and 0x10 or 0x8 does the same for
 * the subscription fee. The card's click listener is an OnClickListener with source id 1 that
 * calls back into _internalCallbackOnClick.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.generated.callback.OnClickListener;
import ru.mivitra.personal_cabinet.utils.DatabindingAdapters;
import ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderServicesBinder;

public class MlpcServicesOptionRowBindingImpl extends MlpcServicesOptionRowBinding implements OnClickListener.Listener {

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
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    public MlpcServicesOptionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the eight views of the layout into an array by index. With no
        // included layouts and no views mapped by id, indexes 0 to 7 are the card, progress bar,
        // linear layout and five text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MlpcServicesOptionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, so onFieldChange is never given anything to
        // react to.
        super(bindingComponent, root, 0
            );
        // Each view's tag is cleared once the view is held in a field.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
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
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 1);
        // Schedules the first pass so the click listener and all texts are set even before any
        // variable is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, which also drops the all-ones value the
                // field holds from its initializer until the constructor reaches this call.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 or 0x2 from a setter, means the views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can try another binding. A null passed for
        // isLoading throws NullPointerException when it is unboxed to boolean.
        if (BR.binder == variableId) {
            setBinder((OptionRecyclerViewViewHolderServicesBinder) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBinder(@Nullable OptionRecyclerViewViewHolderServicesBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read every binder value but does not re-apply
            // isLoading.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x2 refreshes only the progress bar and the content layout, not the texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // binder
        OptionRecyclerViewViewHolderServicesBinder binder = mBinder;
        // isLoading
        boolean isLoading = mIsLoading;
        // binder.getBody()
        java.lang.String binderGetBody = null;
        // binder.isSubscriptionFeeShow()
        boolean binderIsSubscriptionFeeShow = false;
        // binder.isConnectionFeeExists()
        boolean connectionFeeExists = false;
        // binder.isSubscriptionFeeExists()
        boolean subscriptionFeeExists = false;
        // binder.getHeader()
        java.lang.String binderGetHeader = null;
        // binder.getHeader() != null
        boolean headerExists = false;
        // binder.getBody() != null
        boolean bodyExists = false;
        // !isLoading
        boolean notLoading = false;
        // binder.getConnectionFeeValue()
        java.lang.String connectionFee = null;
        // binder.getSubscriptionFeeValue()
        java.lang.String subscriptionFee = null;
        // connectionFeeExists ? connectionFee : @string/mlpc_option_row_fee_zero
        java.lang.String connectionFeeText = null;
        // subscriptionFeeExists ? subscriptionFee : @string/mlpc_option_row_fee_zero
        java.lang.String subscriptionFeeText = null;

        // flag 0x1: binder, 0x2: isLoading, 0x4: full rebind
        if ((dirtyFlags & 0x5L) != 0) {

                // A null binder leaves every value at null or false. Both fees then show the
                // zero-fee string, and header and body are passed to visibleGone as absent.
                if (binder != null) {
                    binderGetBody = binder.getBody();
                    binderIsSubscriptionFeeShow = binder.isSubscriptionFeeShow();
                    connectionFeeExists = binder.isConnectionFeeExists();
                    binderGetHeader = binder.getHeader();
                    subscriptionFeeExists = binder.isSubscriptionFeeExists();
                }
            // Example: setBinder with a binder whose connection fee exists gives flags 0x1, which
            // become 0x41 here. Later, 0x40 causes the connection fee value to be read.
            if((dirtyFlags & 0x5L) != 0) {
                if(connectionFeeExists) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(subscriptionFeeExists) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                headerExists = binderGetHeader != null;
                bodyExists = binderGetBody != null;
        }

        // Computed under the same 0x2 or 0x4 test that guards the two views that use it.
        if ((dirtyFlags & 0x6L) != 0) {

                // read !isLoading
                notLoading = !isLoading;
        }
        // batch finished

        if ((dirtyFlags & 0x40L) != 0) {

                // Fee values are read only when their exists flag is set, so a binder is never
                // asked for the value of a fee that does not exist.
                if (binder != null) {
                    // read binder.getConnectionFeeValue()
                    connectionFee = binder.getConnectionFeeValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (binder != null) {
                    // read binder.getSubscriptionFeeValue()
                    subscriptionFee = binder.getSubscriptionFeeValue();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // A missing fee falls back to the mlpc_option_row_fee_zero string from resources.
                // If a fee exists but its value is null, the text view is given null.
                subscriptionFeeText = ((subscriptionFeeExists) ? (subscriptionFee) : mboundView7.getResources().getString(R.string.mlpc_option_row_fee_zero));
                connectionFeeText = ((connectionFeeExists) ? (connectionFee) : mboundView5.getResources().getString(R.string.mlpc_option_row_fee_zero));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind because the listener object never changes; it looks
            // up the current binder when the card is tapped.
            this.mboundView0.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The progress bar and the content layout receive opposite values, so only one of them
            // is requested visible at a time.
            DatabindingAdapters.visibleInvisible(this.mboundView1, isLoading);
            DatabindingAdapters.visibleInvisible(this.mboundView2, notLoading);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Header and body visibility follows whether each string is non-null. The connection
            // fee text is always set. Only the subscription fee text and mboundView6 are shown or
            // hidden by isSubscriptionFeeShow.
            TextViewBindingAdapter.setText(this.mboundView3, binderGetHeader);
            DatabindingAdapters.visibleGone(this.mboundView3, headerExists);
            TextViewBindingAdapter.setText(this.mboundView4, binderGetBody);
            DatabindingAdapters.visibleGone(this.mboundView4, bodyExists);
            TextViewBindingAdapter.setText(this.mboundView5, connectionFeeText);
            DatabindingAdapters.visibleGone(this.mboundView6, binderIsSubscriptionFeeShow);
            TextViewBindingAdapter.setText(this.mboundView7, subscriptionFeeText);
            DatabindingAdapters.visibleGone(this.mboundView7, binderIsSubscriptionFeeShow);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder.getOnClickTask()
        java.lang.Runnable binderOnClickTask = null;
        // binder
        OptionRecyclerViewViewHolderServicesBinder binder = mBinder;

        // The binder is read when the tap happens, so a tap after setBinder uses the new binder's
        // task even before the rebind runs. A null binder or a null task makes the tap do nothing.
        if (binder != null) {
            // read binder.getOnClickTask()
            binderOnClickTask = binder.getOnClickTask();

            if (binderOnClickTask != null) {
                binderOnClickTask.run();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
