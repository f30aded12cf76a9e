/*
 * Concrete binding for the pincode setup layout: one mapBindings walk over the inflated tree fills
 * a views array, seven slots go to the parent constructor and slot 0 becomes the root FrameLayout.
 * With no variables or observed fields, the dirty flags only move between all bits set, 1 after
 * invalidation and 0 after executeBindings.
 */
package ru.mivitra.finances.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.finances.R;

public class FinFragmentPincodeSetupBindingImpl extends FinFragmentPincodeSetupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slot 0 being the root; the highest
        // slot is 7, so mapBindings is asked for 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_text, 1);
        sViewsWithIds.put(R.id.circle_indicator, 2);
        sViewsWithIds.put(R.id.question_text, 3);
        sViewsWithIds.put(R.id.comment_text, 4);
        sViewsWithIds.put(R.id.keyboard, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.black, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Starts with every bit set so hasPendingBindings is already true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FinFragmentPincodeSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FinFragmentPincodeSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow sViewsWithIds, not parameter order: black is slot 7 and headText is slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (ru.mivitra.components.commons.view.indicator.CircleIndicator) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (ru.mivitra.torronor.shared.android.view.keyboard.DigitalKeyboard) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Once the mapping tag on the root is cleared, setRootTag links the root view to this
        // binding.
        setRootTag(root);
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
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
