/*
 * Binds one collapsible group row: two text views show a title and a value, a click on the row
 * runs a supplied Runnable, and two arrow views swap visibility with an expanded flag. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the object lock and updates only the views whose bits are set. The
 * row click is wired once to a callback object that calls back into _internalCallbackOnClick,
 * which reads the current Runnable at click time.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

public class MlpcFragmentExpensesReplenishmentsRowGroupBindingImpl extends MlpcFragmentExpensesReplenishmentsRowGroupBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the circle view, found by its id, slot 5 of the six-entry array that mapBindings
     * fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mlpc_fragment_expenses_replenishments_row_group_circle, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public MlpcFragmentExpensesReplenishmentsRowGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 2 are kept here as the root and two text views, and 3 to 5 go to the
        // superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentExpensesReplenishmentsRowGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // The tags in the layout serve only mapBindings, so each located view's tag is reset to
        // null.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mlpcFragmentExpensesReplenishmentsRowGroupArrowDown.setTag(null);
        this.mlpcFragmentExpensesReplenishmentsRowGroupArrowUp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        // Runs last, so every view field is assigned before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x10 is part of every mask in executeBindings
                // (0x10, 0x11, 0x12, 0x18), so one full pass attaches the click listener and
                // refreshes both texts and both arrows.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has set a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare. The expanded value must be a non-null
     * Boolean, because the cast unboxes it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.value == variableId) {
            setValue((java.lang.String) variable);
        }
        else if (BR.onClickTask == variableId) {
            setOnClickTask((java.lang.Runnable) variable);
        }
        else if (BR.expanded == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the field, mark its bit under the lock, notify
     * property observers, then schedule a rebind; title uses bit 0x1.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setValue(@Nullable java.lang.String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches no mask in executeBindings, because the Runnable is read only when the row
     * is clicked.
     */
    public void setOnClickTask(@Nullable java.lang.Runnable OnClickTask) {
        this.mOnClickTask = OnClickTask;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickTask);
        super.requestRebind();
    }
    public void setExpanded(boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets a fresh
        // bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String value = mValue;
        java.lang.Runnable onClickTask = mOnClickTask;
        boolean expanded = mExpanded;

        boolean notExpanded = false;
        // Example: after setExpanded(true) the flags are 0x8, and 0x8 & 0x18 is non-zero, so
        // notExpanded is false. The down arrow is then hidden and the up arrow shown, while title
        // and value stay untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            notExpanded = !expanded;
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only on a full invalidation; the listener object never changes, so setter
            // passes skip it.
            this.mboundView0.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, value);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mlpcFragmentExpensesReplenishmentsRowGroupArrowDown, notExpanded);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mlpcFragmentExpensesReplenishmentsRowGroupArrowUp, expanded);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickTask
        java.lang.Runnable onClickTask = mOnClickTask;
        // onClickTask != null
        boolean onClickTaskJavaLangObjectNull = false;



        // A null Runnable makes the click do nothing. The local copy keeps the null check and the
        // run on the same object even if setOnClickTask runs in between.
        onClickTaskJavaLangObjectNull = (onClickTask) != (null);
        if (onClickTaskJavaLangObjectNull) {


            onClickTask.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): value
        flag 2 (0x4L): onClickTask
        flag 3 (0x8L): expanded
        flag 4 (0x10L): null
    flag mapping end*/
}
