/*
 * Concrete binding for the arrow row: it keeps the root LinearLayout and its TextView, and pushes
 * the text and a click listener into them. Each setter stores its value, sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings later takes and clears the bits under the object lock and
 * updates only the views whose bits are set. The click listener is a single callback object made
 * in the constructor that forwards to _internalCallbackOnClick, which reads mOnClickTask at click
 * time.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;

public class MlpcRowButtonWithArrowIcBindingImpl extends MlpcRowButtonWithArrowIcBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MlpcRowButtonWithArrowIcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the bound views into an array of 2: index 0 is the root layout,
        // index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MlpcRowButtonWithArrowIcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The 1 is handed back as sourceId on click; with one clickable view it goes unused here.
        mCallback1 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone refreshes every view, because the
                // listener check tests 0x4 and the text check tests 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown BR id returns false and changes nothing; a value of the wrong type throws
        // ClassCastException in the cast.
        if (BR.textSrc == variableId) {
            setTextSrc((java.lang.CharSequence) variable);
        }
        else if (BR.onClickTask == variableId) {
            setOnClickTask((java.lang.Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSrc(@Nullable java.lang.CharSequence TextSrc) {
        this.mTextSrc = TextSrc;
        synchronized(this) {
            // Bit 0x1 marks the text. The task's bit 0x2 below is in neither mask of
            // executeBindings, since the listener reads the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textSrc);
        super.requestRebind();
    }

    @Override
    public void setOnClickTask(@Nullable java.lang.Runnable OnClickTask) {
        this.mOnClickTask = OnClickTask;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickTask);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (local field count 0), so no change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means a setter that runs during the view
            // updates sets a fresh bit and gets another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence textSrc = mTextSrc;
        java.lang.Runnable onClickTask = mOnClickTask;

        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Mask 0x5 is the text bit 0x1 plus the full-refresh bit 0x4; for example, flags 0x2 (only
        // the task changed) skip setText.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textSrc);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field at click time, so the latest task from setOnClickTask runs.
        java.lang.Runnable onClickTask = mOnClickTask;
        if ((onClickTask) != (null)) {
            onClickTask.run();
        }
    }
    /**
     * Starts all ones; the constructor replaces this with 0x4 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textSrc
        flag 1 (0x2L): onClickTask
        flag 2 (0x4L): null
    flag mapping end*/
}
