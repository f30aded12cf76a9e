/*
 * Drives a report-type row with three parts: a label showing the ReportType's name, a radio button
 * reflecting isSelected, and a click on the whole row that runs onClickTask. Each setter stores
 * its value, ORs in its own dirty bit (isSelected 0x1, onClickTask 0x2, reportType 0x4), notifies
 * observers and requests a rebind. executeBindings then takes and clears the flags under the lock
 * and updates only the views whose inputs changed, with 0x8 forcing all of them. Clicks arrive
 * through _internalCallbackOnClick, which reads the current task at that moment, so the task
 * itself never needs a rebind.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;

public class MlpcReportTypeBindingImpl extends MlpcReportTypeBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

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
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRadioButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public MlpcReportTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped: the root row at index 0, the label at 1 and the radio
        // button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MlpcReportTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatRadioButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new ru.mivitra.personal_cabinet.generated.callback.OnClickListener(this, 1);
        // The click listener is built before this call schedules the first pass, and that pass
        // attaches it to the root row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks every view for refresh, and it is the only bit that sets the click
                // listener.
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
        boolean variableSet = true;
        // Dispatches by BR id to the typed setter. An unknown id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (BR.onClickTask == variableId) {
            setOnClickTask((java.lang.Runnable) variable);
        }
        else if (BR.reportType == variableId) {
            setReportType((ru.mivitra.personal_cabinet.domain.requestreport.ReportType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x1 reaches only the radio button, through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setOnClickTask(@Nullable java.lang.Runnable OnClickTask) {
        this.mOnClickTask = OnClickTask;
        synchronized(this) {
            // Bit 0x2 matches none of the masks in executeBindings, so the pass updates no view;
            // the new task takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickTask);
        super.requestRebind();
    }
    @Override
    public void setReportType(@Nullable ru.mivitra.personal_cabinet.domain.requestreport.ReportType ReportType) {
        this.mReportType = ReportType;
        synchronized(this) {
            // Bit 0x4 reaches only the label, through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.reportType);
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
        // Fields are copied to locals after the flags are taken, so the whole pass works with one
        // consistent set of values.
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.Runnable onClickTask = mOnClickTask;
        ru.mivitra.personal_cabinet.domain.requestreport.ReportType reportType = mReportType;
        boolean isSelectedJavaLangObjectNull = false;
        boolean isSelectedJavaLangBooleanFalse = false;
        java.lang.String reportTypeGetName = null;

        // 0x9 is the isSelected bit or the full refresh. Example: a null isSelected gives false
        // and Boolean.TRUE gives true, so the radio button always receives a definite state.
        if ((dirtyFlags & 0x9L) != 0) {
                // a null isSelected unboxes to false
                isSelectedJavaLangObjectNull = (isSelected) == (null);
            if (isSelectedJavaLangObjectNull) {
                isSelectedJavaLangBooleanFalse = false;
            }
            else {
                // read isSelected.booleanValue()
                isSelectedJavaLangBooleanFalse = isSelected.booleanValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // A null reportType leaves the name null, which clears the label.
                if (reportType != null) {
                    // read reportType.getName()
                    reportTypeGetName = reportType.getName();
                }
        }
        // The listener is attached only on a full refresh; later property changes leave it in
        // place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, reportTypeGetName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // setChecked here takes a primitive boolean, so the null case computed above is needed
            // to avoid unboxing a null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, isSelectedJavaLangBooleanFalse);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        java.lang.Runnable onClickTask = mOnClickTask;
        // onClickTask != null
        boolean onClickTaskJavaLangObjectNull = false;
        onClickTaskJavaLangObjectNull = (onClickTask) != (null);
        // sourceId and the clicked view are ignored; with no task set, the click does nothing.
        if (onClickTaskJavaLangObjectNull) {
            onClickTask.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): onClickTask
        flag 2 (0x4L): reportType
        flag 3 (0x8L): null
    flag mapping end*/
}
