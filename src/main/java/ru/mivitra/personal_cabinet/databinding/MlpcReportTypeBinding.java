/*
 * Public face of the report-type row binding. Static inflate and bind overloads resolve to the
 * mlpc_report_type layout, using DataBindingUtil's default component when none is passed. Three
 * bindable properties hold a ReportType, a nullable selection Boolean and a Runnable to run on
 * click. The getters read the protected fields directly, while the setters are abstract so that
 * the concrete binding can mark each change dirty and schedule a rebind.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;

public abstract class MlpcReportTypeBinding extends ViewDataBinding {

    @NonNull
    public static MlpcReportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcReportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for the new root view.
        return androidx.databinding.ViewDataBinding.<MlpcReportTypeBinding>inflateInternal(inflater, R.layout.mlpc_report_type, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MlpcReportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller must attach the returned root view itself.
        return androidx.databinding.ViewDataBinding.<MlpcReportTypeBinding>inflateInternal(inflater, R.layout.mlpc_report_type, null, false, component);
    }
    public static MlpcReportTypeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MlpcReportTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding resolves for view and the mlpc_report_type layout
        // id.
        return (MlpcReportTypeBinding)bind(component, view, R.layout.mlpc_report_type);
    }

    protected MlpcReportTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

    /**
     * In the implementation in this document, a new value causes getName() to be read again for
     * the label, and null clears the label.
     */
    public abstract void setReportType(@Nullable ru.mivitra.personal_cabinet.domain.requestreport.ReportType ReportType);
    @Nullable
    public ru.mivitra.personal_cabinet.domain.requestreport.ReportType getReportType() {
        return mReportType;
    }

    /**
     * Takes a nullable Boolean; the implementation treats null as not selected and leaves the
     * radio button unchecked.
     */
    public abstract void setIsSelected(@Nullable Boolean IsSelected);
    @Nullable
    public Boolean getIsSelected() {
        return mIsSelected;
    }

    /**
     * The Runnable is read only at click time, so replacing it needs no view update.
     */
    public abstract void setOnClickTask(@Nullable Runnable OnClickTask);
    @Nullable
    public Runnable getOnClickTask() {
        return mOnClickTask;
    }

    @Bindable
    protected ru.mivitra.personal_cabinet.domain.requestreport.ReportType mReportType;
    @Bindable
    protected Boolean mIsSelected;
    @Bindable
    protected Runnable mOnClickTask;
}
