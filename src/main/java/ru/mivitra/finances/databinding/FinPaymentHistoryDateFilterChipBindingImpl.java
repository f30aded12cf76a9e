/*
 * Implements the date filter chip binding. Each variable has a dirty bit, and executeBindings runs
 * only the view updates whose bits are set. setActive, setOnClickTask and setText store a value,
 * set their bit under the object's lock and request a rebind. executeBindings snapshots and clears
 * the bits, then applies text color, background and elevation for active and sets the text for
 * text. The click listener is installed once and looks up mOnClickTask when clicked.
 */
package ru.mivitra.finances.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ru.mivitra.finances.BR;
import ru.mivitra.finances.R;
import ru.mivitra.finances.generated.callback.OnClickListener;

public class FinPaymentHistoryDateFilterChipBindingImpl extends FinPaymentHistoryDateFilterChipBinding implements OnClickListener.Listener {

    /**
     * Both are null because the chip layout has no included layouts and no views located through a
     * separate ID table.
     */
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
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public FinPaymentHistoryDateFilterChipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 tells mapBindings to collect three tagged views: index 0 is the root FrameLayout,
        // 1 is backgroundFl and 2 is textTv. The private constructor reads them by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FinPaymentHistoryDateFilterChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these views, so the views' tags are free for
        // other use.
        this.backgroundFl.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Forces the first pass to apply every binding, including the one-time click listener
        // setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, the full-refresh bit. Every branch in executeBindings tests a
                // mask that includes 0x8, so this single bit makes all of them run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means a variable changed or an invalidate happened and executeBindings has
            // not yet consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable IDs leave the binding untouched and return false, which tells the
        // caller the variable does not belong to this layout.
        if (BR.active == variableId) {
            setActive((boolean) variable);
        }
        else if (BR.onClickTask == variableId) {
            setOnClickTask((Runnable) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActive(boolean Active) {
        this.mActive = Active;
        synchronized(this) {
            // Bit 0x1 marks active as changed, which selects the 0x9 branches in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.active);
        super.requestRebind();
    }
    @Override
    public void setOnClickTask(@Nullable Runnable OnClickTask) {
        this.mOnClickTask = OnClickTask;
        synchronized(this) {
            // Bit 0x2 has no branch in executeBindings. The click callback reads mOnClickTask at
            // click time, so a new task takes effect without rebinding the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickTask);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Bit 0x4 drives only the 0xc branch, so a text change does not re-resolve colors or
            // drawables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setter that runs during binding
            // sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean active = mActive;
        Runnable onClickTask = mOnClickTask;
        String text = mText;
        int textTvTextColor = 0;
        Drawable backgroundFlBackground = null;
        float backgroundFlElevation = 0;

        // 0x9 means active changed (0x1) or a full refresh (0x8). For example, after setText alone
        // the flags are 0x4, so 0x4 & 0x9 is 0 and colors, background and elevation stay as they
        // are.
        if ((dirtyFlags & 0x9L) != 0) {

                if (active) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }

                // read active ? @color/fin_white : @color/fin_font_light_gray
                textTvTextColor = active ? getColorFromResource(textTv, R.color.fin_white) : getColorFromResource(textTv, R.color.fin_font_light_gray);

            if ((dirtyFlags & 0x9L) != 0) {
                if(active) {
                        // read active ? @drawable/fin_payment_history_date_filter_chip_active_bg : @drawable/fin_payment_history_date_filter_chip_not_active_bg
                        backgroundFlBackground = getDrawableFromResource(backgroundFl, R.drawable.fin_payment_history_date_filter_chip_active_bg);
                }
                else {
                        // read active ? @drawable/fin_payment_history_date_filter_chip_active_bg : @drawable/fin_payment_history_date_filter_chip_not_active_bg
                        backgroundFlBackground = getDrawableFromResource(backgroundFl, R.drawable.fin_payment_history_date_filter_chip_not_active_bg);
                }
            }

                // read active ? @dimen/fin_elevation_resting : 0
                backgroundFlElevation = active ? backgroundFl.getResources().getDimension(R.dimen.fin_elevation_resting) : 0f;

        }
        // Only a full refresh installs the listener. Later passes leave it in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundFl, backgroundFlBackground);
            // setElevation exists only from API 21, so on older devices the elevation value is
            // computed but not applied.
            if (getBuildSdkInt() >= 21) {
                this.backgroundFl.setElevation(backgroundFlElevation);
            }
            this.textTv.setTextColor(textTvTextColor);
        }
        // 0xc covers a text change (0x4) or a full refresh (0x8). After invalidateAll the flags
        // are 0x8, so this and both earlier branches all run.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textTv, text);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // onClickTask != null
        boolean onClickTaskJavaLangObjectNull = false;
        Runnable onClickTask = mOnClickTask;

        // With no task set, a click does nothing.
        onClickTaskJavaLangObjectNull = (onClickTask) != (null);
        if (onClickTaskJavaLangObjectNull) {
            onClickTask.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
