/*
 * Shows the outcome of a payment: a header with a state colour, icon and label, a list of payment
 * details, and an error block for failed payments. onCreateView gets the view model and hands it
 * the fragment arguments, then sets up the list, starts observing view state and draws once from
 * the payment in the arguments. Only then does it ask the view model for the current state. Each
 * refreshed payment comes back through updateData into initView, which compares against
 * previousPaymentState so the header is repainted only when the state actually changes.
 */
package ru.mivitra.finances.ui.paymentResult;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentPaymentResultBinding;
import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.finances.ui.payment.PaymentInfoAdapter;
import ru.mivitra.finances.ui.payment.PaymentInfoConverter;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

import timber.log.Timber;

public class PaymentResultFragment extends FinanceFragmentBase<PaymentModel> {

    private PaymentHistoryModel.PaymentState previousPaymentState;
    private PaymentInfoAdapter adapter;
    private PaymentResultViewModel viewModel;
    private FinFragmentPaymentResultBinding binding;

    public PaymentResultFragment() {
        needFloatButtonMenu = false;
    }

    /**
     * args must carry a serialized PaymentModel under the key "Payment", because
     * PaymentResultViewModel.init reads it from there.
     */
    public static PaymentResultFragment newInstance(Bundle args) {
        PaymentResultFragment fragment = new PaymentResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(PaymentResultViewModel.class);
        binding = FinFragmentPaymentResultBinding.inflate(inflater, container, false);
        // The fragment instance can outlive its view, so this is reset to let a freshly inflated
        // header be painted even when the state is unchanged.
        previousPaymentState = null;
        // Must run before initView, which reads viewModel.getPayment() and would get null
        // otherwise.
        viewModel.init(getArguments());
        binding.paymentsRv.setHasFixedSize(true);
        binding.paymentsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaymentInfoAdapter();
        binding.paymentsRv.setAdapter(adapter);
        // The observer is registered before the state request so that the Loading, Data or Error
        // value posted by getPaymentState reaches this screen.
        initLiveData();
        initView();
        // For a locally completed payment this posts Data at once; otherwise it posts Loading and
        // queries the interactor.
        viewModel.getPaymentState();
        return binding.getRoot();
    }

    @Override
    public void goBack() {
        // Back does not return to the previous screen; it pops the navigation stack down to MAIN,
        // and the host activity must implement FinancesNavigatorHolder.
        Timber.tag("NAVIGATION").d("PaymentResultFragment to MAIN");
        ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator()
                .popStackBack(FinancesNavigator.Destinations.MAIN);
    }

    @Override
    protected void initToolbar() {
        // Hides the home and up affordances and flattens the bar, so this screen offers no toolbar
        // navigation of its own.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
            ab.setElevation(0);
        }
    }

    private void initView() {
        PaymentModel payment = viewModel.getPayment();
        PaymentHistoryModel.PaymentState state = payment.getState();

        // Passes the same payment object under "Payment" to the favourites editor.
        ViewUtilsKt.setOnClick(binding.addToFavorites, () -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Payment", payment);
            ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator().
                    go(FinancesNavigator.Destinations.FAVORITES_EDIT, bundle);
            return null;
        });
        ViewUtilsKt.setOnClick(binding.button2, () -> {
            requireActivity().finish();
            return null;
        });
        // The header shows the payment's state, redrawn only when the state changes.
        if (state != previousPaymentState) {
            previousPaymentState = state;
            binding.headerContainer.setBackgroundColor(getHeaderBackgroundColor(state));
            binding.paymentStateImage.setImageResource(getPaymentStateDrawable(state));
            // Runs after setImageResource so that getDrawable returns the newly set state
            // drawable.
            animatePaymentStateImageDrawableIfOpInProcessing(state, binding.paymentStateImage.getDrawable());
            binding.paymentState.setText(getPaymentStateString(state));
        }
        // The detail list is rebuilt on every call, whether or not the state changed.
        adapter.setData(PaymentInfoConverter.convert(payment, getContext()));

        // The error block is shown only for ERROR; every other state, including null, hides it.
        if (state == PaymentHistoryModel.PaymentState.ERROR) {
            binding.errorMessage.setText(R.string.payment_error_msg);
            binding.errorContainer.setVisibility(View.VISIBLE);
        } else {
            binding.errorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only ERROR gets the default background; COMPLETED, PROCESSING and null all get the primary
     * colour.
     */
    private int getHeaderBackgroundColor(PaymentHistoryModel.PaymentState state) {
        if (state == PaymentHistoryModel.PaymentState.ERROR)
            return getResources().getColor(R.color.fin_background_default);
        else
            return getResources().getColor(R.color.primary);
    }

    /**
     * Any state other than COMPLETED or ERROR, including PROCESSING and null, falls through to the
     * in-progress drawable.
     */
    private int getPaymentStateDrawable(PaymentHistoryModel.PaymentState state) {
        if (state == PaymentHistoryModel.PaymentState.COMPLETED)
            return R.drawable.payment_completed;
        else if (state == PaymentHistoryModel.PaymentState.ERROR)
            return R.drawable.payment_error;
        else
            return R.drawable.payment_in_progress;
    }


    /**
     * A state outside the three handled ones, or null, produces an empty label.
     */
    private String getPaymentStateString(PaymentHistoryModel.PaymentState state) {
        if (state == PaymentHistoryModel.PaymentState.COMPLETED)
            return getString(R.string.payment_state_completed);
        else if (state == PaymentHistoryModel.PaymentState.ERROR)
            return getString(R.string.payment_state_error);
        else if (state == PaymentHistoryModel.PaymentState.PROCESSING)
            return getString(R.string.payment_state_processing);
        else return "";
    }

    private void initLiveData() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment itself survives.
        viewModel.getViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
    }

    @Override
    protected void updateData(PaymentModel data) {
        initView();
    }

    @Override
    protected void showError(ResponseViewState.Error<PaymentModel> viewState) {
        // The message from the error state is inserted into the payment_confirm_error template
        // before the dialog is shown.
        String error = getString(R.string.payment_confirm_error, viewState.getMsg());
        ErrorDialogManager.INSTANCE.showErrorDialog(this, error);
    }

    @Override
    protected void showLoading(Boolean loading) {
        showProcessing(binding.progressBar, loading);
    }

    private void animatePaymentStateImageDrawableIfOpInProcessing(PaymentHistoryModel.PaymentState paymentState,
                                                                  Drawable paymentStateImgDrawable) {
        // Only a processing state with an Animatable drawable is started; completed and error
        // icons stay static.
        if (PaymentHistoryModel.PaymentState.PROCESSING == paymentState &&
                paymentStateImgDrawable instanceof Animatable) {
            Animatable animatable = (Animatable) paymentStateImgDrawable;
            animatable.start();
        }
    }

    private void toggleDetailsVisibility() {
    }
}
