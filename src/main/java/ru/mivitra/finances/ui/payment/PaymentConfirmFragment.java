/*
 * Shows a payment read from the fragment arguments for confirmation and sends it when the user
 * taps the confirm button. The view model publishes Loading, Data or Error states on a LiveData,
 * which is handed to the base class's onChangeViewState. The overrides here show progress, act on
 * the returned payment or show an error dialog. When the returned model's local state is
 * SECURE_3D, its 3-D Secure URLs are checked and loaded into an embedded web view. The web view's
 * success callback opens the result screen, as a non-3-D Secure result does. The web view manager
 * is created with each view, saved to and restored from the instance-state bundle, and dropped
 * when the view is destroyed.
 */
package ru.mivitra.finances.ui.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Unit;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentPaymentConfirmBinding;
import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.secure3D.Secure3DWebViewManager;
import ru.mivitra.finances.secure3D.UrlsForSecure3D;
import ru.mivitra.finances.secure3D.UrlsForSecure3DValidator;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

public class PaymentConfirmFragment extends FinanceFragmentBase<PaymentModel> {

    /**
     * Created per view in initAddCardWebViewManager and nulled in onDestroyView, so null means
     * there is no view; onSaveInstanceState and goBack check for it.
     */
    private Secure3DWebViewManager secure3DWebViewManager = null;

    private PaymentConfirmViewModel viewModel;
    private FinFragmentPaymentConfirmBinding binding;
    private PaymentInfoAdapter adapter;

    {
        // The instance initializer runs on every construction after the base constructor, so the
        // base-class flag is already off before any lifecycle callback reads it.
        needFloatButtonMenu = false;
    }

    /**
     * The bundle must hold a serializable PaymentModel under the key "Payment", because the view
     * model's init reads that key and onCreateView dereferences the result.
     */
    public static PaymentConfirmFragment newInstance(@Nullable Bundle data) {
        PaymentConfirmFragment fragment = new PaymentConfirmFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoping the view model to this fragment lets it outlive view recreation, so a
        // confirmation still in flight keeps its subscription and state.
        viewModel = ViewModelProviders.of(this).get(PaymentConfirmViewModel.class);
        binding = FinFragmentPaymentConfirmBinding.inflate(inflater, container, false);

        // Must run before getPayment below, which would otherwise return null; it re-reads the
        // arguments on every view creation.
        viewModel.init(getArguments());
        // QR payments get their own title; every other pay type uses the generic online-pay title.
        if (viewModel.getPayment().getPayType() == PaymentHistoryModel.PaymentType.QR) {
            setActionBarTitle(R.string.online_qr_pay_title);
        } else {
            setActionBarTitle(R.string.online_pay_title);
        }
        binding.paymentsRv.setHasFixedSize(true);
        binding.paymentsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaymentInfoAdapter();
        binding.paymentsRv.setAdapter(adapter);

        // Observing with the view lifecycle owner ties the observer to this view, and LiveData
        // hands the latest state to each new observer after recreation.
        initLiveData();
        initView(savedInstanceState);
        return binding.getRoot();
    }

    private void initView(Bundle savedState) {
        PaymentModel payment = viewModel.getPayment();
        binding.amount.setText(payment.getAmount());
        // An empty RUB total selects TJS values for every label. For example, when totalRub is "",
        // the commission comes from getCommission and the button shows getTotalAmount with " TJS".
        // Otherwise the RUB commission and total are used with " RUB".
        if (payment.getTotalRub().isEmpty()) {
            binding.comission.setText(payment.getCommission());
            binding.totalAmount.setText(payment.getTotalAmount());
            binding.comissionTitle.setText(String.format(getResources()
                    .getText(R.string.fin_comission_title).toString(), " TJS"));
            // fin_transfer_money takes two format arguments: the total amount, then the currency
            // suffix with its leading space.
            binding.button2.setText(String.format(getResources()
                    .getText(R.string.fin_transfer_money).toString(), payment.getTotalAmount(), " TJS"));
            binding.totalAmountTitle.setText(String.format(getResources()
                    .getText(R.string.fin_total_amount_title).toString(), " TJS"));
        } else {
            binding.comission.setText(payment.getRubCommission());
            binding.totalAmount.setText(payment.getTotalRub());
            binding.comissionTitle.setText(String.format(getResources()
                    .getText(R.string.fin_comission_title).toString(), " RUB"));
            binding.button2.setText(String.format(getResources()
                    .getText(R.string.fin_transfer_money).toString(), payment.getTotalRub(), " RUB"));
            binding.totalAmountTitle.setText(String.format(getResources()
                    .getText(R.string.fin_total_amount_title).toString(), " RUB"));
        }

        List<Pair<String, String>> confirmationList = PaymentInfoConverter.getPaymentConfirmationInfoFrom(payment);
        adapter.setData(confirmationList);

        // The tap only starts the confirmation; the result comes back through the LiveData
        // observer. The lambda returns null to satisfy the Kotlin callback type.
        ViewUtilsKt.setOnClick(binding.button2, () -> {
            viewModel.confirmPayment();
            return null;
        });
        // Must run after the binding is inflated, because the manager wraps
        // binding.webViewForSecure3d.
        initAddCardWebViewManager(savedState);
    }

    private void initLiveData() {
        viewModel.getViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
    }

    private void initAddCardWebViewManager(@Nullable Bundle savedState) {
        secure3DWebViewManager = new Secure3DWebViewManager(binding.webViewForSecure3d, () -> {
            sendSuccessSecure3DResult();
            return Unit.INSTANCE;
        });

        // A first creation has no saved state, so there is nothing to restore.
        if (savedState == null) return;
        secure3DWebViewManager.restoreState(savedState);
    }

    private void sendSuccessSecure3DResult() {
        // Navigates with the payment held by the view model, not with the model returned by the
        // confirm call.
        processNavigateToResult(viewModel.getPayment());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (secure3DWebViewManager == null) return;
        secure3DWebViewManager.saveState(outState);
    }

    @Override public void onDestroyView() {
        // Releases the manager that holds the destroyed view's web view; afterwards goBack and
        // onSaveInstanceState skip it.
        secure3DWebViewManager = null;
        super.onDestroyView();
    }

    @Override public void goBack() {
        // A back press goes to the 3-D Secure web view first, and the navigator is used only if
        // the manager does not consume it. The activity must implement FinancesNavigatorHolder, or
        // the cast throws.
        if (secure3DWebViewManager != null && secure3DWebViewManager.handleGoBack()) return;

        ((FinancesNavigatorHolder) requireActivity()).getFinancesNavigator().goBack();
    }

    private void processUrlsFor3DSecure(PaymentModel model) {
        UrlsForSecure3D urlsForSecure3D = model.getUrlsForSecure3D();
        // An invalid URL set shows the error dialog with the server-error text as the reason, and
        // the web view is never started.
        if (!UrlsForSecure3DValidator.INSTANCE.validate(urlsForSecure3D).isValid()) {
            String msg = getString(R.string.fin_server_error);
            showAddingCardErrorOkDialog(new IllegalArgumentException(msg));
            return;
        }

        secure3DWebViewManager.secure3D(urlsForSecure3D);
    }

    private void processNavigateToResult(PaymentModel model) {
        Activity act = getActivity();
        // Requires the fragment to be attached to an activity that implements
        // FinancesNavigatorHolder.
        FinancesNavigator financesNavigator = ((FinancesNavigatorHolder) act).getFinancesNavigator();
        Bundle arguments = new Bundle();
        // Uses the same "Payment" key that the view model's init reads.
        arguments.putSerializable("Payment", model);
        financesNavigator.go(FinancesNavigator.Destinations.ONLINE_PAY_RESULT, arguments);
    }

    private void showAddingCardErrorOkDialog(Throwable e) {
        String reason = e.getMessage();
        String title = getString(R.string.fin_error_adding_card);
        // A non-blank message gives "<reason label>: <message>". A null or whitespace-only
        // message, such as "  ", falls back to the please-try-later text.
        String text = reason != null && !reason.trim().equals("")
                ? String.format("%s: %s", getString(R.string.fin_reason), reason).trim()
                : getString(R.string.fin_please_try_later);

        UpToThreeButtonsDialog.Companion.show(
                this, 0,
                0, 0,
                title, text,
                R.string.fin_ok, 0, 0,
                null
        );
    }

    @Override protected void updateData(PaymentModel model) {
        // SECURE_3D results need the web-view step; any other local state goes straight to the
        // result screen.
        if (model.getLocalState() == PaymentModel.LocalState.SECURE_3D) {
            processUrlsFor3DSecure(model);
        } else {
            processNavigateToResult(model);
        }
    }

    @Override protected void showError(@NotNull ResponseViewState.Error error) {
        // The error's message fills the format argument of payment_confirm_error.
        String msg = getString(R.string.payment_confirm_error, error.getMsg());
        ErrorDialogManager.INSTANCE.showErrorDialog(this, msg);
    }

    @Override protected void showLoading(Boolean show) {
        showProcessing(binding.progressBar, show);
        // Disabling the button while loading keeps a second tap from starting another confirmation
        // while one is pending.
        binding.button2.setEnabled(!show);
    }
}
