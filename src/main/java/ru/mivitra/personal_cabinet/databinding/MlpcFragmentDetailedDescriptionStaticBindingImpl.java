/*
 * Shows a plain CharSequence in a card inside a scroll view. setText stores the value and marks
 * bit 0x1. executeBindings then takes and clears the dirty bits, trims the text through
 * LocalTextUtils (or uses "" when it is null), sets it on the text view and shows the card only
 * for non-null text. No observable is registered, so a new value appears only through setText or
 * invalidateAll.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.utils.LocalTextUtils;

public class MlpcFragmentDetailedDescriptionStaticBindingImpl extends MlpcFragmentDetailedDescriptionStaticBinding  {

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
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MlpcFragmentDetailedDescriptionStaticBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three tagged views: the scroll root, the card at index 1 and the text view at
        // index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentDetailedDescriptionStaticBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mlpcFragmentDetailedDescriptionStaticMainInfoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside mask 0x3, so a full pass runs even when no text was ever set.
                // In that case the view shows "" and the card gets false.
                mDirtyFlags = 0x2L;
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
        if (BR.text == variableId) {
            setText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 alone is enough to rerun both the text and the visibility updates, since both test
     * mask 0x3.
     */
    public void setText(@Nullable java.lang.CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there are no field changes to map.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a setText during the pass sets a fresh bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence text = mText;
        java.lang.CharSequence servicesUtilsTrimNullable = null;
        java.lang.CharSequence textTrim = null;

        boolean textNull = false;
        boolean textNotNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // read text != null
                textNotNull = (text) != (null);
                // read text == null
                textNull = (text) == (null);
            // The branch bit is added only to the local copy. Null picks 0x8, which leaves
            // textTrim null and yields "" below. Non-null picks 0x4, so " abc " is trimmed before
            // display.
            if((dirtyFlags & 0x3L) != 0) {
                if(textNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // read LocalTextUtils.trim(text)
                textTrim = LocalTextUtils.trim(text);
        }

        // Chooses between "" and the trimmed text using the branch flags set above.
        if ((dirtyFlags & 0x3L) != 0) {

                // read text == null ? "" : LocalTextUtils.trim(text)
                servicesUtilsTrimNullable = ((textNull) ? ("") : (textTrim));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, servicesUtilsTrimNullable);
            // The card flag is true only for non-null text, so empty but non-null text still
            // passes true.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mlpcFragmentDetailedDescriptionStaticMainInfoContainer, textNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
        flag 2 (0x4L): text != null, trimmed text is shown
        flag 3 (0x8L): text == null, "" is shown
    flag mapping end*/
}
