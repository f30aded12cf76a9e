/*
 * Concrete row binding that maps the remainder value to two TextViews: getHeader() goes straight
 * into the first, and getBody() goes through DatabindingAdapters.packageRemainderDescriptionFormat
 * into the second. It tracks three dirty bits: 0x1 for binder, 0x2 for isLoading and 0x4 for a
 * full refresh. Setters set a bit and request a rebind, and executeBindings later consumes the
 * mask. Both view writes test the same mask, 0x5, so they run together whenever the binder changes
 * or everything is invalidated.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;

public class MlpcFragmentPackagesPackageRemainderRowBindingImpl extends MlpcFragmentPackagesPackageRemainderRowBinding {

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

    public MlpcFragmentPackagesPackageRemainderRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are mapped: the root LinearLayout at index 0 and the two TextViews at
        // 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentPackagesPackageRemainderRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside the 0x5 mask, so the first pass
                // after construction fills both TextViews.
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
        if (BR.binder == variableId) {
            setBinder((ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder) variable);
        }
        else if (BR.isLoading == variableId) {
            // This is an unboxing cast: a Boolean is accepted, but a null variable throws
            // NullPointerException here.
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            // Bit 0x1 is the binder bit that both view updates test.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.binder);
        super.requestRebind();
    }

    @Override
    public void setIsLoading(@Nullable boolean IsLoading) {
        this.mIsLoading = IsLoading;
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
        ru.mivitra.personal_cabinet.vo.ActivatedPackageRemainder binder = mBinder;
        boolean isLoading = mIsLoading;
        // Example: setBinder(r) gives mask 0x1, and 0x1 & 0x5 = 1, so the header shows
        // r.getHeader(). A null binder sends null to both views rather than failing.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, binder != null ? binder.getHeader() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // It uses the same mask test as the header, so header and body never fall out of step
            // after a binder change.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.packageRemainderDescriptionFormat(this.mboundView2, binder != null ? binder.getBody() : null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): null
    flag mapping end*/
}
