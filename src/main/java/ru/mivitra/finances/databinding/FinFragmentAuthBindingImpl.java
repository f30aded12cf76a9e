/*
 * Fills FinFragmentAuthBinding's fields from one walk of the view tree. A static table maps each
 * of twelve view IDs to a slot from 1 to 12, mapBindings fills a 13-entry array with slot 0 as the
 * root, and the constructor passes those slots into the superclass fields. The layout has no
 * variables or observed fields, so the dirty-flag cycle does no binding work: invalidateAll sets a
 * bit and requests a rebind, and executeBindings clears it. mDirtyFlags is the only mutable state,
 * and every access in the methods shown goes through the instance lock.
 */
package ru.mivitra.finances.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public class FinFragmentAuthBindingImpl extends FinFragmentAuthBinding {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the array that mapBindings returns, and must match the index
        // the constructor casts for that field. For example, R.id.keyboard maps to 10, so
        // bindings[10] becomes the keyboard field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fin_auth_toolbar, 1);
        sViewsWithIds.put(R.id.fin_auth_setup_layout, 2);
        sViewsWithIds.put(R.id.setup_wallet, 3);
        sViewsWithIds.put(R.id.fin_auth_pin_layout, 4);
        sViewsWithIds.put(R.id.head_text, 5);
        sViewsWithIds.put(R.id.counter, 6);
        sViewsWithIds.put(R.id.circle_indicator, 7);
        sViewsWithIds.put(R.id.restore_pincode, 8);
        sViewsWithIds.put(R.id.imageFingerprint, 9);
        sViewsWithIds.put(R.id.keyboard, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.black, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FinFragmentAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 12 give 13 entries: the root plus the twelve IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FinFragmentAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, which is consistent with
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (ru.mivitra.components.commons.view.indicator.CircleIndicator) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (ru.mivitra.torronor.shared.android.view.keyboard.DigitalKeyboard) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        // Slot 0 is the root LinearLayout. Its plain tag is cleared, and then setRootTag stores
        // this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there are no variables whose changes need their
                // own flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending. This includes the initial all-ones value and
            // the 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass, because there are no expressions to evaluate
            // or views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
