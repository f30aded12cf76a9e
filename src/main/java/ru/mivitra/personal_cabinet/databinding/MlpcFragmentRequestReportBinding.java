/*
 * Holds typed references to the views of the request-report layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads create the view tree and hand it to bind. bind looks
 * up twenty child views by id in a fixed order, and then either builds the holder or throws an
 * exception naming the first view it could not find. Nothing here observes or updates data;
 * callers read and write the public view fields directly.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.mivitra.personal_cabinet.R;

public final class MlpcFragmentRequestReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RelativeLayout choosePeriodRl;

    @NonNull
    public final TextView choosePeriodTv;

    @NonNull
    public final LinearLayoutCompat contentLl;

    @NonNull
    public final TextInputEditText emailTiet;

    @NonNull
    public final TextInputLayout emailTil;

    @NonNull
    public final LinearLayoutCompat gettingReportCostLl;

    @NonNull
    public final ImageView ivGoRow;

    @NonNull
    public final ImageView ivIconRow;

    @NonNull
    public final ScrollView mainContent;

    @NonNull
    public final AppCompatTextView reportCostErrorTv;

    @NonNull
    public final LinearLayoutCompat reportCostLl;

    @NonNull
    public final AppCompatTextView reportCostValueTv;

    @NonNull
    public final AppCompatTextView reportTypeDescriptionTv;

    @NonNull
    public final LinearLayoutCompat reportTypesLl;

    @NonNull
    public final FrameLayout requestReportBtnActiveFl;

    @NonNull
    public final FrameLayout requestReportBtnContainerFl;

    @NonNull
    public final ContentLoadingProgressBar requestReportBtnProgressBar;

    @NonNull
    public final TextView requestReportBtnTv;

    @NonNull
    public final AppCompatTextView requestReportDescriptionTv;

    /**
     * Here the SwipeRefreshLayout is a child found by id, not the root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private MlpcFragmentRequestReportBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RelativeLayout choosePeriodRl, @NonNull TextView choosePeriodTv,
            @NonNull LinearLayoutCompat contentLl, @NonNull TextInputEditText emailTiet,
            @NonNull TextInputLayout emailTil, @NonNull LinearLayoutCompat gettingReportCostLl,
            @NonNull ImageView ivGoRow, @NonNull ImageView ivIconRow, @NonNull ScrollView mainContent,
            @NonNull AppCompatTextView reportCostErrorTv, @NonNull LinearLayoutCompat reportCostLl,
            @NonNull AppCompatTextView reportCostValueTv,
            @NonNull AppCompatTextView reportTypeDescriptionTv,
            @NonNull LinearLayoutCompat reportTypesLl, @NonNull FrameLayout requestReportBtnActiveFl,
            @NonNull FrameLayout requestReportBtnContainerFl,
            @NonNull ContentLoadingProgressBar requestReportBtnProgressBar,
            @NonNull TextView requestReportBtnTv,
            @NonNull AppCompatTextView requestReportDescriptionTv,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.choosePeriodRl = choosePeriodRl;
        this.choosePeriodTv = choosePeriodTv;
        this.contentLl = contentLl;
        this.emailTiet = emailTiet;
        this.emailTil = emailTil;
        this.gettingReportCostLl = gettingReportCostLl;
        this.ivGoRow = ivGoRow;
        this.ivIconRow = ivIconRow;
        this.mainContent = mainContent;
        this.reportCostErrorTv = reportCostErrorTv;
        this.reportCostLl = reportCostLl;
        this.reportCostValueTv = reportCostValueTv;
        this.reportTypeDescriptionTv = reportTypeDescriptionTv;
        this.reportTypesLl = reportTypesLl;
        this.requestReportBtnActiveFl = requestReportBtnActiveFl;
        this.requestReportBtnContainerFl = requestReportBtnContainerFl;
        this.requestReportBtnProgressBar = requestReportBtnProgressBar;
        this.requestReportBtnTv = requestReportBtnTv;
        this.requestReportDescriptionTv = requestReportDescriptionTv;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MlpcFragmentRequestReportBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MlpcFragmentRequestReportBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching and adds the view afterwards, so the holder wraps the
        // inflated root rather than the parent. The parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.mlpc_fragment_request_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MlpcFragmentRequestReportBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so a missing view can be reported
        String missingId;
        // Every lookup that succeeds falls through to the return inside this block. Reaching the
        // throw therefore means a break fired, and missingId then holds the name of the lookup
        // that failed.
        missingId: {
            missingId = "choosePeriodRl";
            // findViewById searches rootView and all of its descendants.
            RelativeLayout choosePeriodRl = rootView.findViewById(R.id.choose_period_rl);
            if (choosePeriodRl == null) {
                break missingId;
            }

            missingId = "choosePeriodTv";
            TextView choosePeriodTv = rootView.findViewById(R.id.choose_period_tv);
            if (choosePeriodTv == null) {
                break missingId;
            }

            missingId = "contentLl";
            LinearLayoutCompat contentLl = rootView.findViewById(R.id.content_ll);
            if (contentLl == null) {
                break missingId;
            }

            missingId = "emailTiet";
            TextInputEditText emailTiet = rootView.findViewById(R.id.email_tiet);
            if (emailTiet == null) {
                break missingId;
            }

            missingId = "emailTil";
            TextInputLayout emailTil = rootView.findViewById(R.id.email_til);
            if (emailTil == null) {
                break missingId;
            }

            missingId = "gettingReportCostLl";
            LinearLayoutCompat gettingReportCostLl = rootView.findViewById(R.id.getting_report_cost_ll);
            if (gettingReportCostLl == null) {
                break missingId;
            }

            missingId = "ivGoRow";
            ImageView ivGoRow = rootView.findViewById(R.id.iv_go_row);
            if (ivGoRow == null) {
                break missingId;
            }

            missingId = "ivIconRow";
            ImageView ivIconRow = rootView.findViewById(R.id.iv_icon_row);
            if (ivIconRow == null) {
                break missingId;
            }

            missingId = "mainContent";
            ScrollView mainContent = rootView.findViewById(R.id.main_content);
            if (mainContent == null) {
                break missingId;
            }

            missingId = "reportCostErrorTv";
            AppCompatTextView reportCostErrorTv = rootView.findViewById(R.id.report_cost_error_tv);
            if (reportCostErrorTv == null) {
                break missingId;
            }

            missingId = "reportCostLl";
            LinearLayoutCompat reportCostLl = rootView.findViewById(R.id.report_cost_ll);
            if (reportCostLl == null) {
                break missingId;
            }

            missingId = "reportCostValueTv";
            AppCompatTextView reportCostValueTv = rootView.findViewById(R.id.report_cost_value_tv);
            if (reportCostValueTv == null) {
                break missingId;
            }

            missingId = "reportTypeDescriptionTv";
            AppCompatTextView reportTypeDescriptionTv = rootView.findViewById(R.id.report_type_description_tv);
            if (reportTypeDescriptionTv == null) {
                break missingId;
            }

            missingId = "reportTypesLl";
            LinearLayoutCompat reportTypesLl = rootView.findViewById(R.id.report_types_ll);
            if (reportTypesLl == null) {
                break missingId;
            }

            missingId = "requestReportBtnActiveFl";
            FrameLayout requestReportBtnActiveFl = rootView.findViewById(R.id.request_report_btn_active_fl);
            if (requestReportBtnActiveFl == null) {
                break missingId;
            }

            missingId = "requestReportBtnContainerFl";
            FrameLayout requestReportBtnContainerFl = rootView.findViewById(R.id.request_report_btn_container_fl);
            if (requestReportBtnContainerFl == null) {
                break missingId;
            }

            missingId = "requestReportBtnProgressBar";
            ContentLoadingProgressBar requestReportBtnProgressBar = rootView.findViewById(R.id.request_report_btn_progress_bar);
            if (requestReportBtnProgressBar == null) {
                break missingId;
            }

            missingId = "requestReportBtnTv";
            TextView requestReportBtnTv = rootView.findViewById(R.id.request_report_btn_tv);
            if (requestReportBtnTv == null) {
                break missingId;
            }

            missingId = "requestReportDescriptionTv";
            AppCompatTextView requestReportDescriptionTv = rootView.findViewById(R.id.request_report_description_tv);
            if (requestReportDescriptionTv == null) {
                break missingId;
            }

            missingId = "swipeRefreshLayout";
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat. The arguments must follow the
            // constructor's parameter order, because several of them share a type and would not be
            // caught if swapped.
            return new MlpcFragmentRequestReportBinding((LinearLayoutCompat) rootView,
                    choosePeriodRl, choosePeriodTv, contentLl, emailTiet, emailTil,
                    gettingReportCostLl, ivGoRow, ivIconRow, mainContent, reportCostErrorTv,
                    reportCostLl, reportCostValueTv, reportTypeDescriptionTv, reportTypesLl,
                    requestReportBtnActiveFl, requestReportBtnContainerFl,
                    requestReportBtnProgressBar, requestReportBtnTv, requestReportDescriptionTv,
                    swipeRefreshLayout);
        }
        // Example: if the email_til view is absent, the message ends with emailTil, the lookups
        // after it are never attempted, and no holder is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
