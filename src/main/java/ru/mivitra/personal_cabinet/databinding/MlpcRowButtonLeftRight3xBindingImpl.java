/*
 * Binding for a clickable row with one label: the TextView shows textSrc, and a click on the root
 * LinearLayout runs the onClickTask Runnable. The constructor creates a generated OnClickListener
 * tied to this object with source id 1, and executeBindings attaches it to the root only on a full
 * refresh. The click handler reads mOnClickTask at click time, so swapping the Runnable needs no
 * view update. A new textSrc is copied into the TextView on the next binding pass.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;

/**
 * The 3x row: as the 2x row. Implements Listener so clicks from the callback with source id 1 reach _internalCallbackOnClick.
 */
public class MlpcRowButtonLeftRight3xBindingImpl extends MlpcRowButtonLeftRight3xBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MlpcRowButtonLeftRight3xBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are mapped, the root layout and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MlpcRowButtonLeftRight3xBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is assigned, so the full rebind attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to the 0x4 bit makes the next pass both reattach the click listener
                // and reset the text.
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
        if (BR.textSrc == variableId) {
            setTextSrc((java.lang.String) variable);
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
    public void setTextSrc(@Nullable java.lang.String TextSrc) {
        this.mTextSrc = TextSrc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textSrc);
        super.requestRebind();
    }
    @Override
    public void setOnClickTask(@Nullable java.lang.Runnable OnClickTask) {
        this.mOnClickTask = OnClickTask;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2. The new Runnable takes effect because the
            // click handler reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickTask);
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
        java.lang.String textSrc = mTextSrc;
        java.lang.Runnable onClickTask = mOnClickTask;

        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is set only under the full-refresh bit and
            // not on every pass.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // 0x5 joins the textSrc bit and the full-refresh bit. For example, setTextSrc("Pay")
            // leaves 0x1, and 0x1 & 0x5 is nonzero, so the label updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textSrc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.Runnable onClickTask = mOnClickTask;
        // onClickTask != null
        boolean onClickTaskJavaLangObjectNull = false;
        // True when a Runnable is set; with a null task the click is ignored. sourceId is not
        // consulted, since this binding creates only one callback, with id 1.
        onClickTaskJavaLangObjectNull = (onClickTask) != (null);
        if (onClickTaskJavaLangObjectNull) {
            onClickTask.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textSrc
        flag 1 (0x2L): onClickTask
        flag 2 (0x4L): null
    flag mapping end*/
}
