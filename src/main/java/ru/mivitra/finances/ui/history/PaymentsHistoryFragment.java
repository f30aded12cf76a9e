/*
 * Shows the payment history screen: a swipe-to-refresh list of payments grouped by day, a
 * date-range filter, and a placeholder for empty or failed results. View states come from the view
 * model. A successful list goes through PaymentHistoryAdapterDataTransformator into the adapter,
 * and tapping a payment row opens its details. Loading depends on the date filter, which is
 * created in onActivityCreated, restored in onViewStateRestored and cleared in onDestroyView.
 * loadData reads it on resume, on swipe and from the filter's callback, and pausing cancels any
 * requests still in flight.
 */
package ru.mivitra.finances.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.calendar.CalendarDialogFragment;
import ru.mivitra.finances.common.calendar.CalendarDialogListener;
import ru.mivitra.finances.databinding.FinFragmentPaymentHistoryBinding;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.paymentdetails.PaymentDetailsSimpleParcelable;
import ru.mivitra.finances.paymenthistory.PaymentHistoryDateFilter;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.finances.ui.mainfragment.FragmentWithTitle;

public class PaymentsHistoryFragment extends FinanceFragmentBase<List<PaymentHistoryModel>>
        implements FragmentWithTitle, CalendarDialogListener {

    private final DateFormat mStartDateFormatForLoadData = new SimpleDateFormat("dd.MM.yyyy 00:00:00", Locale.ENGLISH);
    private final DateFormat mEndDateFormatForLoadData = new SimpleDateFormat("dd.MM.yyyy 23:59:59", Locale.ENGLISH);
    public FinFragmentPaymentHistoryBinding binding;
    private PaymentsHistoryViewModel viewModel;
    private PaymentsListAdapter adapter;
    private PaymentHistoryDateFilter mDateFilter;
    private FinancesNavigator navigator;

    public static PaymentsHistoryFragment newInstance() {
        return new PaymentsHistoryFragment();
    }

    @Override
    public int getTitleRes() {
        return R.string.fin_payment_history_title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment and built by PaymentHistoryFactory, so it
        // outlives configuration changes. It must exist before initLiveData observes it and before
        // the adapter's data is loaded.
        viewModel = ViewModelProviders.of(this, new PaymentHistoryFactory()).get(PaymentsHistoryViewModel.class);
        binding = FinFragmentPaymentHistoryBinding.inflate(inflater, container, false);

        // The observer is tied to the view lifecycle owner, so it stops receiving states when the
        // view is destroyed even though the view model lives on.
        initLiveData();
        initView();
        initToolbar();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The date filter is built here, after the view exists. onViewStateRestored runs after
        // this, so the filter is already there to restore its saved range into.
        initViewOnActivityCreated();
        navigator = getNavigator();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreDateFilterState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads the current range. Until the filter exists and has both dates,
        // loadData does nothing.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels the pending update and load subscriptions so no results arrive while paused;
        // onResume starts a fresh load.
        viewModel.stopLoadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        saveDateFilterState(outState);
    }

    @Override
    public void onDestroyView() {
        // The filter is dropped together with the view. loadData and dialog results then become
        // no-ops until a new filter is built.
        clearVars();
        super.onDestroyView();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        ActionBar ab = activity.getSupportActionBar();
        // An activity without a support action bar leaves the title and up button unset.
        if (ab == null) {
            return;
        }

        ab.setTitle(R.string.fin_payment_history_title);
        ab.setDisplayHomeAsUpEnabled(true);

        ab.setDisplayShowHomeEnabled(true);
    }

    private void initView() {
        // A pull-to-refresh reloads the filter's current range. The spinner is turned off by
        // showLoading when the view model posts its next state.
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadData);

        // Content changes never resize the RecyclerView itself, so it can skip measuring its own
        // bounds on each update.
        binding.paymentsRv.setHasFixedSize(true);
        RecyclerViewClickListener listener = newRecyclerViewClickListener();
        binding.paymentsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaymentsListAdapter(listener, getContext());
        binding.paymentsRv.setAdapter(adapter);
    }

    private RecyclerViewClickListener newRecyclerViewClickListener() {
        return (view, position) -> {
            // Rows are looked up by position in the adapter's live list. Header rows carry null
            // data, so the null check ignores them.
            if (adapter == null) return;

            final PaymentHistoryModel selectedItem = adapter.getData().get(position).getData();
            if (selectedItem == null) return;
            navigateToPaymentDetails(selectedItem);
        };
    }

    private void navigateToPaymentDetails(PaymentHistoryModel paymentHistoryModel) {
        // Converts the payment into a parcelable, stores it under the ARG_PAYMENT_DETAILS_SIMPLE
        // key and navigates to the payment-details destination.
        PaymentDetailsSimpleParcelable paymentModel = PaymentDetailsSimpleParcelable.Companion.fromPaymentHistoryModel(paymentHistoryModel);
        Bundle args = new Bundle();
        args.putParcelable("ARG_PAYMENT_DETAILS_SIMPLE", paymentModel);
        getNavigator().go(FinancesNavigator.Destinations.PAYMENT_DETAILS,args);
    }

    private void initViewOnActivityCreated() {
        initDateFilter();
    }

    private void initDateFilter() {
        // The filter receives this fragment and a reload callback. The callback returns
        // Unit.INSTANCE because it is a Kotlin function that returns Unit.
        mDateFilter = new PaymentHistoryDateFilter(this, () -> {
            loadData();
            return Unit.INSTANCE;
        });
    }

    private void restoreDateFilterState(Bundle state) {
        // A null bundle means there is no saved range. The filter can also be absent, and then
        // nothing is restored.
        if (state == null) return;
        if (mDateFilter != null) mDateFilter.restoreStateFromBundle(state);
    }

    private void saveDateFilterState(Bundle outState) {
        if (outState == null) return;
        if (mDateFilter != null) mDateFilter.saveStateToBundle(outState);
    }

    @Override
    public void onDialogButtonClick(CalendarDialogFragment dialog,
                                    int selectedRangeType,
                                    CalendarDialogListener.Button button,
                                    List<CalendarDay> selectedDays) {
        // Calendar dialog results are forwarded to the filter. Before the filter exists, or after
        // the view is destroyed, they are dropped.
        if (mDateFilter == null) return;
        mDateFilter.onDialogButtonClick(dialog, selectedRangeType, button, selectedDays);
    }

    private void initLiveData() {
        viewModel.getViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
    }

    @Override
    protected void updateData(List<PaymentHistoryModel> data) {
        // An empty list swaps the list for the no-payments placeholder. The adapter is still given
        // the transformed empty list, so old rows are cleared.
        if (data.isEmpty()) {
            binding.noPaymentsContainerFl.setVisibility(View.VISIBLE);
            binding.noPaymentsTv.setText(getString(R.string.fin_you_have_no_payments_yet));
            binding.paymentsRv.setVisibility(View.GONE);
        } else {
            binding.noPaymentsContainerFl.setVisibility(View.GONE);
            binding.paymentsRv.setVisibility(View.VISIBLE);
        }
        adapter.setData(PaymentHistoryAdapterDataTransformator.transform(data));
    }

    @Override
    protected void showError(ResponseViewState.Error error) {
        // Errors reuse the placeholder container, hide the list and show a message formatted with
        // the error's text.
        binding.noPaymentsContainerFl.setVisibility(View.VISIBLE);
        binding.paymentsRv.setVisibility(View.GONE);
        binding.noPaymentsTv.setText(getString(R.string.payment_hostory_error_msg, error.getMsg()));
    }

    @Override
    protected void showLoading(Boolean isLoading) {
        // The swipe spinner follows every loading state, including loads started on resume or by
        // the filter, not only those started by a pull.
        binding.swipeRefreshLayout.setRefreshing(isLoading);
    }

    private void loadData() {
        // Both bounds must be known. If the filter is missing or either date is null, the request
        // is skipped and the current list stays.
        if (mDateFilter == null) return;
        Long firstDate = mDateFilter.getFirstDate();
        Long lastDate = mDateFilter.getLastDate();
        if (firstDate == null || lastDate == null) return;
        viewModel.loadData(firstDate, lastDate);
    }

    private void clearVars() {
        mDateFilter = null;
    }

    private List<PaymentHistoryModel> getMockData() {
        List<PaymentHistoryModel> elements = new ArrayList<>();
        final Date nowDate = Calendar.getInstance().getTime();
        final Calendar date = Calendar.getInstance();

        date.set(Calendar.DAY_OF_MONTH, 6);
        final Date d6 = date.getTime();

        date.set(Calendar.DAY_OF_MONTH, 4);
        final Date d4 = date.getTime();

        elements.add(new PaymentHistoryModel("1", "Мегафон", "", "45678", 300f, "руб", d4, 2, 2));
        elements.add(new PaymentHistoryModel("1", "Билайн", "", "12345", 500f, "tjs", nowDate, 1, 1));
        elements.add(new PaymentHistoryModel("1", "МТС", "", "99999", 200f, "tjs", d6, 3, 3));
        elements.add(new PaymentHistoryModel("1", "TELE2", "", "88888", 400f, "tjs", d6, 2, 2));

        return elements;
    }

}
