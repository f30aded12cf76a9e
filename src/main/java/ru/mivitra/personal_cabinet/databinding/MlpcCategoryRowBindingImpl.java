/*
 * Implements the category row binding. The title string goes to the text view and also serves as
 * content description for both image views, the drawable goes to the icon view, and a click on the
 * root layout runs the current Runnable. Setters record a dirty bit and request a rebind;
 * executeBindings takes the bits under the lock and updates only the views whose mask matches. The
 * click listener is created once in the constructor and attached only on the full pass marked by
 * bit 0x8. It reads mOnClickTask at click time, so changing the task needs no view update.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.generated.callback.OnClickListener;

public class MlpcCategoryRowBindingImpl extends MlpcCategoryRowBinding implements OnClickListener.Listener {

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
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public MlpcCategoryRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 4 views: index 0 the root RelativeLayout, 1 ivIconRow, 2 tvTitle and 3 ivGoRow,
        // which is why the super call passes them out of index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MlpcCategoryRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivGoRow.setTag(null);
        this.ivIconRow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new OnClickListener(this, 1);
        // Must come after mCallback24 is assigned, since the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit no setter sets; it selects the listener attachment as well as
                // every other update.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false; known ids cast the value, so a wrongly typed value throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.textSrc == variableId) {
            setTextSrc((java.lang.String) variable);
        }
        else if (BR.onClickTask == variableId) {
            setOnClickTask((java.lang.Runnable) variable);
        }
        else if (BR.imageSrc == variableId) {
            setImageSrc((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSrc(@Nullable String TextSrc) {
        this.mTextSrc = TextSrc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textSrc);
        super.requestRebind();
    }
    @Override
    public void setOnClickTask(@Nullable Runnable OnClickTask) {
        this.mOnClickTask = OnClickTask;
        synchronized(this) {
            // Bit 0x2 matches none of the masks in executeBindings, so this rebind touches no
            // view; the new task runs on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickTask);
        super.requestRebind();
    }
    @Override
    public void setImageSrc(@Nullable Drawable ImageSrc) {
        this.mImageSrc = ImageSrc;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.imageSrc);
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
        android.graphics.drawable.Drawable imageSrc = mImageSrc;
        // Mask 0x9 is textSrc or the full pass; the title text and both content descriptions
        // change together.
        if ((dirtyFlags & 0x9L) != 0) {

            // setContentDescription is only called when the build SDK level is 4 or higher; below
            // that only the text is set.
            if (getBuildSdkInt() >= 4) {
                this.ivGoRow.setContentDescription(textSrc);
                this.ivIconRow.setContentDescription(textSrc);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, textSrc);
        }
        // Example: after setImageSrc alone, dirtyFlags is 0x4; 0x4 & 0x9 is 0 and 0x4 & 0xc is
        // 0x4, so only the icon drawable changes.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIconRow, imageSrc);
        }
        // Only the full pass attaches the listener; the same final instance is reused for the life
        // of the binding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickTask != null
        boolean onClickTaskJavaLangObjectNull = false;
        // onClickTask
        java.lang.Runnable onClickTask = mOnClickTask;



        // A null task makes the click do nothing; sourceId and the clicked view are not used.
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
        flag 2 (0x4L): imageSrc
        flag 3 (0x8L): null
    flag mapping end*/
}
