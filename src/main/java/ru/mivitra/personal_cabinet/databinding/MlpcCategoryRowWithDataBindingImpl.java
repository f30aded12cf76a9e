/*
 * Implements the category row that shows an amount. The title goes to its text view and also
 * serves as content description for the go image only; the drawable goes to the icon, the amount
 * string to the bonuses text, and a click on the root runs the current Runnable. Each setter ORs
 * its own bit into mDirtyFlags and requests a rebind. executeBindings takes the bits under the
 * lock and updates each view whose mask shares a bit. Bit 0x10, set by invalidateAll in the
 * constructor, selects every update plus the one-time listener attachment.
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

public class MlpcCategoryRowWithDataBindingImpl extends MlpcCategoryRowWithDataBinding implements OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback5;

    public MlpcCategoryRowWithDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 5 views: 0 root RelativeLayout, 1 ivIconRow, 2 tvTitle, 3 tvBonuses and 4
        // ivGoRow; the super call reorders them to match its parameter list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MlpcCategoryRowWithDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivGoRow.setTag(null);
        this.ivIconRow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBonuses.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the only bit no setter sets, and every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x10L;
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
        // Returns false for ids this layout lacks; the cast throws ClassCastException on a wrongly
        // typed value for a known id.
        boolean variableSet = true;
        if (BR.textAmountSrc == variableId) {
            setTextAmountSrc((java.lang.String) variable);
        }
        else if (BR.textSrc == variableId) {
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
    public void setTextAmountSrc(@Nullable String TextAmountSrc) {
        this.mTextAmountSrc = TextAmountSrc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.textAmountSrc);
        super.requestRebind();
    }
    @Override
    public void setTextSrc(@Nullable String TextSrc) {
        this.mTextSrc = TextSrc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.textSrc);
        super.requestRebind();
    }
    @Override
    public void setOnClickTask(@Nullable Runnable OnClickTask) {
        this.mOnClickTask = OnClickTask;
        synchronized(this) {
            // No mask in executeBindings matches 0x4 alone, so the pass this requests updates no
            // view; the next click simply runs the new task.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickTask);
        super.requestRebind();
    }
    @Override
    public void setImageSrc(@Nullable Drawable ImageSrc) {
        this.mImageSrc = ImageSrc;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // Reading and zeroing under the lock in one step means a setter running concurrently keeps
        // its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textAmountSrc = mTextAmountSrc;
        java.lang.String textSrc = mTextSrc;
        java.lang.Runnable onClickTask = mOnClickTask;
        android.graphics.drawable.Drawable imageSrc = mImageSrc;
        // Mask 0x12 is textSrc or the full pass; unlike the plain category row, the icon image
        // does not get the title as content description.
        if ((dirtyFlags & 0x12L) != 0) {

            // setContentDescription is only called when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.ivGoRow.setContentDescription(textSrc);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, textSrc);
        }
        // Example: after setTextAmountSrc and setImageSrc, dirtyFlags is 0x9; 0x9 & 0x12 is 0, 0x9
        // & 0x18 is 0x8, 0x9 & 0x10 is 0 and 0x9 & 0x11 is 0x1, so only the icon and the bonuses
        // text are rewritten.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIconRow, imageSrc);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the full pass; the final listener object is reused afterwards.
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBonuses, textAmountSrc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickTask != null
        boolean onClickTaskJavaLangObjectNull = false;
        // onClickTask
        java.lang.Runnable onClickTask = mOnClickTask;



        // A null task means the click is ignored; sourceId and the clicked view are not used.
        onClickTaskJavaLangObjectNull = (onClickTask) != (null);
        if (onClickTaskJavaLangObjectNull) {




            onClickTask.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textAmountSrc
        flag 1 (0x2L): textSrc
        flag 2 (0x4L): onClickTask
        flag 3 (0x8L): imageSrc
        flag 4 (0x10L): null
    flag mapping end*/
}
