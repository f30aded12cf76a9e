/*
 * Fills an option row card from an OptionRecyclerViewViewHolderBinder and an isLoading flag:
 * header and body text, connection and subscription fee labels and values, a progress bar toggled
 * against the content, and a click handler that runs the binder's task. setBinder sets bit 0x1,
 * setIsLoading sets 0x2 and invalidateAll sets 0x4. executeBindings copies those bits and updates
 * only the views whose inputs changed. Fee value reads are further gated by bits 0x8 to 0x40,
 * which executeBindings sets only on its local copy. No observable slots are registered, so
 * changes inside the binder show only when setBinder is called again.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

public class MlpcOptionRowBindingImpl extends MlpcOptionRowBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider is found by id at index 9, while the other nine bound views are found by
        // tags at indices 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_item_extbon, 9);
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
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback29;

    public MlpcOptionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 entries: nine tagged views plus the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MlpcOptionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observable slots, onFieldChange has nothing to handle and always returns
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            );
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
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback29 is created, so the first rebind installs a listener that is not
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone satisfies every mask that includes it (0x4, 0x5 and 0x6), so the
                // first pass binds everything.
                mDirtyFlags = 0x4L;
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
        // A null value for isLoading would throw on the unboxing cast to boolean.
        if (BR.binder == variableId) {
            setBinder((ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderBinder) variable);
        }
        else if (BR.isLoading == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The binder is stored without registration, so only another setBinder call refreshes the row.
     */
    public void setBinder(@Nullable ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }
    public void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String binderHeader = null;
        java.lang.String binderConnectionFeeValue = null;
        java.lang.String binderSubscriptionFeeValue = null;
        boolean binderIsSubscriptionFeeShow = false;
        java.lang.String binderBody = null;
        ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderBinder binder = mBinder;
        boolean binderIsSubscriptionFeeExists = false;
        boolean isLoading = mIsLoading;
        boolean binderIsConnectionFeeShow = false;
        boolean binderIsConnectionFeeExists = false;
        boolean binderHeaderJavaLangObjectNull = false;
        boolean binderBodyJavaLangObjectNull = false;
        boolean isLoadingNot = false;
        java.lang.String binderIsConnectionFeeExistsBinderConnectionFeeValueMboundView6AndroidStringMlpcOptionRowFeeZero = null;
        java.lang.String binderIsSubscriptionFeeExistsBinderSubscriptionFeeValueMboundView8AndroidStringMlpcOptionRowFeeZero = null;

        // Mask 0x5 covers a binder change or a full invalidate. With a null binder every flag
        // stays false and both texts stay null.
        if ((dirtyFlags & 0x5L) != 0) {




                if (binder != null) {
                    // read binder.body
                    binderBody = binder.getBody();
                    // read binder.subscriptionFeeShow
                    binderIsSubscriptionFeeShow = binder.isSubscriptionFeeShow();
                    // read binder.connectionFeeExists
                    binderIsConnectionFeeExists = binder.isConnectionFeeExists();
                    // read binder.header
                    binderHeader = binder.getHeader();
                    // read binder.connectionFeeShow
                    binderIsConnectionFeeShow = binder.isConnectionFeeShow();
                    // read binder.subscriptionFeeExists
                    binderIsSubscriptionFeeExists = binder.isSubscriptionFeeExists();
                }
                // These bits go into the local copy only and record which fee value is needed. For
                // example, connectionFeeExists true sets 0x40, so getConnectionFeeValue is read
                // below; false sets 0x20, the value stays null and the fallback string is used
                // instead.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(binderIsConnectionFeeExists) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(binderIsSubscriptionFeeExists) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read binder.header != null
                    binderHeaderJavaLangObjectNull = (binderHeader) != (null);
                    // read binder.body != null
                    binderBodyJavaLangObjectNull = (binderBody) != (null);
        }
        // Mask 0x6 covers an isLoading change or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {
                // read !isLoading
                isLoadingNot = !isLoading;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if (binder != null) {
                    // read binder.connectionFeeValue
                    binderConnectionFeeValue = binder.getConnectionFeeValue();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (binder != null) {
                    // read binder.subscriptionFeeValue
                    binderSubscriptionFeeValue = binder.getSubscriptionFeeValue();
                }
        }
        // Each fee text is either the binder's value or R.string.mlpc_option_row_fee_zero. A null
        // binder yields the fallback for both fees, because both exists flags stay false.
        if ((dirtyFlags & 0x5L) != 0) {
                // read binder.subscriptionFeeExists ? binder.subscriptionFeeValue : @string/mlpc_option_row_fee_zero
                binderIsSubscriptionFeeExistsBinderSubscriptionFeeValueMboundView8AndroidStringMlpcOptionRowFeeZero = ((binderIsSubscriptionFeeExists) ? (binderSubscriptionFeeValue) : (mboundView8.getResources().getString(R.string.mlpc_option_row_fee_zero)));
                // read binder.connectionFeeExists ? binder.connectionFeeValue : @string/mlpc_option_row_fee_zero
                binderIsConnectionFeeExistsBinderConnectionFeeValueMboundView6AndroidStringMlpcOptionRowFeeZero = ((binderIsConnectionFeeExists) ? (binderConnectionFeeValue) : (mboundView6.getResources().getString(R.string.mlpc_option_row_fee_zero)));
        }

        // The click listener is set only on a full invalidate, since it reads the binder when the
        // click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback29);
        }
        // The progress bar gets isLoading and the content layout gets its negation, so exactly one
        // of the two receives true.
        if ((dirtyFlags & 0x6L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleInvisible(this.mboundView1, isLoading);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleInvisible(this.mboundView2, isLoadingNot);
        }
        // Header and body are shown only when non-null. Each fee label shares its show flag with
        // its value view: views 5 and 6 use the connection flag, views 7 and 8 the subscription
        // flag.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, binderHeader);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView3, binderHeaderJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, binderBody);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView4, binderBodyJavaLangObjectNull);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView5, binderIsConnectionFeeShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, binderIsConnectionFeeExistsBinderConnectionFeeValueMboundView6AndroidStringMlpcOptionRowFeeZero);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView6, binderIsConnectionFeeShow);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView7, binderIsSubscriptionFeeShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, binderIsSubscriptionFeeExistsBinderSubscriptionFeeValueMboundView8AndroidStringMlpcOptionRowFeeZero);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView8, binderIsSubscriptionFeeShow);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // binder
        ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderBinder binder = mBinder;
        // binder != null
        boolean binderJavaLangObjectNull = false;



        // mBinder is read when the click happens, not when the row was bound, so the most recently
        // set binder's task runs; sourceId is ignored because this is the only callback.
        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {
            // read binder.onClickTask
            java.lang.Runnable binderOnClickTask = binder.getOnClickTask();

            // A null binder or a null task makes the click do nothing.
            if ((binderOnClickTask) != (null)) {
                binderOnClickTask.run();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): all bindings
        flag 3 (0x8L): binder.subscriptionFeeExists is false
        flag 4 (0x10L): binder.subscriptionFeeExists is true
        flag 5 (0x20L): binder.connectionFeeExists is false
        flag 6 (0x40L): binder.connectionFeeExists is true
    flag mapping end*/
}
