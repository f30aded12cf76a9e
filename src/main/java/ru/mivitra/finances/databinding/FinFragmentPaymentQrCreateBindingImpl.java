/*
 * Builds the QR create binding by giving each view id of the layout a slot and letting mapBindings
 * collect the views into an array. The cast slots are then passed up to the abstract parent. The
 * root stays in its own private field because no public field refers to it. Once constructed the
 * binding schedules one rebind, and since nothing is bound, rebinding only clears the dirty flag
 * shared by the other overrides.
 */
package ru.mivitra.finances.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public class FinFragmentPaymentQrCreateBindingImpl extends FinFragmentPaymentQrCreateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids take slots 1 to 9 and the root takes slot 0, which is why mapBindings is asked
        // for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.amountTextLayout, 3);
        sViewsWithIds.put(R.id.amount_tiet, 4);
        sViewsWithIds.put(R.id.check_amount_tiet, 5);
        sViewsWithIds.put(R.id.choice_payment_method_fl, 6);
        sViewsWithIds.put(R.id.bottomContainer, 7);
        sViewsWithIds.put(R.id.button2, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FinFragmentPaymentQrCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FinFragmentPaymentQrCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen to match the parent's parameters: amountTextLayout comes from slot 3,
        // title from slot 2, and the two FrameLayouts from slots 7 and 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag stores this binding on the root
        // view in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so one executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Nothing is stored for any id, and every call reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since there are no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
