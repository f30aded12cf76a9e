/*
 * Concrete binding for the payment-confirm layout, which declares no variables or expressions, so
 * its work is locating views and tracking one dirty flag. A static table assigns each view id a
 * slot in the array that mapBindings fills. The constructor passes those slots to the parent in
 * its own order, tags the root and invalidates. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock: invalidation sets it and execution
 * clears it.
 */
package ru.mivitra.finances.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.finances.R;

public class FinFragmentPaymentConfirmBindingImpl extends FinFragmentPaymentConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array. Slot 0 is kept for the root, so these
        // ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.amount_title, 3);
        sViewsWithIds.put(R.id.amount, 4);
        sViewsWithIds.put(R.id.space1, 5);
        sViewsWithIds.put(R.id.comission_title, 6);
        sViewsWithIds.put(R.id.comission, 7);
        sViewsWithIds.put(R.id.space2, 8);
        sViewsWithIds.put(R.id.comission_title_rub, 9);
        sViewsWithIds.put(R.id.comission_rub, 10);
        sViewsWithIds.put(R.id.space3, 11);
        sViewsWithIds.put(R.id.payments_rv, 12);
        sViewsWithIds.put(R.id.space7, 13);
        sViewsWithIds.put(R.id.total_amount_title, 14);
        sViewsWithIds.put(R.id.total_amount, 15);
        sViewsWithIds.put(R.id.space8, 16);
        sViewsWithIds.put(R.id.bottomContainer, 17);
        sViewsWithIds.put(R.id.button2, 18);
        sViewsWithIds.put(R.id.web_view_for_secure_3d, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FinFragmentPaymentConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the root at index 0 plus the 19 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FinFragmentPaymentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, amount is
        // slot 4 and amountTitle is slot 3, so bindings[4] is passed first. The 0 means no fields
        // are observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.webkit.WebView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, and setRootTag then stores this binding on the root so the view
        // can be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables needing their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This read happens under the same lock that invalidateAll and executeBindings use to
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is reported as accepted and the value is not
        // kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
