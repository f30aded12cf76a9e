/*
 * Concrete binding for the settings layout: one mapBindings walk fills a seventeen-slot views
 * array, sixteen slots go to the parent constructor and slot 0 is kept as the root LinearLayout.
 * With no variables or observed fields, the dirty flags only move between all bits set, 1 after
 * invalidateAll and 0 after executeBindings, so rebinding writes nothing to the views.
 */
package ru.mivitra.finances.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.finances.R;

public class FinFragmentSettingsBindingImpl extends FinFragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id its slot in the bindings array, slot 0 being the root. Slots run to
        // 16, so mapBindings is asked for 17 entries, and a new view needs both a new slot and a
        // larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.change_email_phone_button, 1);
        sViewsWithIds.put(R.id.change_email_phone_button_tv, 2);
        sViewsWithIds.put(R.id.change_email_phone_button_iv_arrow, 3);
        sViewsWithIds.put(R.id.change_pin_button, 4);
        sViewsWithIds.put(R.id.change_pin_button_tv, 5);
        sViewsWithIds.put(R.id.change_pin_button_iv_arrow, 6);
        sViewsWithIds.put(R.id.touch_id_switch, 7);
        sViewsWithIds.put(R.id.email_check_button, 8);
        sViewsWithIds.put(R.id.email_check_switch, 9);
        sViewsWithIds.put(R.id.email_check_progress_bar, 10);
        sViewsWithIds.put(R.id.license_button, 11);
        sViewsWithIds.put(R.id.license_button_tv, 12);
        sViewsWithIds.put(R.id.license_button_iv_arrow, 13);
        sViewsWithIds.put(R.id.support_call_button, 14);
        sViewsWithIds.put(R.id.support_call_button_tv, 15);
        sViewsWithIds.put(R.id.support_call_button_iv_arrow, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set so hasPendingBindings already reports true before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FinFragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FinFragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts index by slot, not by parameter position: touchIdSwitch is the last parameter but
        // slot 7, and emailCheckProgressBar is slot 10, passed ahead of emailCheckSwitch at slot
        // 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The mapping tag on the root is cleared first, then setRootTag links the root view to
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout dirty; requestRebind then schedules
                // executeBindings.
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
        // No observable fields are registered here, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
