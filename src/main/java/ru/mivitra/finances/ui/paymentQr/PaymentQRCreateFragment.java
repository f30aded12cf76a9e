/*
 * Screen for paying by QR code. It creates PaymentQrCreateViewModel, initialises it from the
 * fragment arguments, and binds the amount field and the pay button to it. It then renders the
 * view state through the FinanceFragmentBase callbacks updateData, processEvent, showError and
 * showLoading. An inflated payment method chooser sends choices to the view model, and choosing a
 * card account opens MyCardsFragment, whose chosen card comes back through onSelectCard. A card
 * that arrives before the view lifecycle exists is queued in pendingTasks and applied from
 * onActivityCreated.
 */
package ru.mivitra.finances.ui.paymentQr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.jakewharton.rxbinding.widget.RxTextView;

import kotlin.Unit;

import ru.mivitra.finances.R;
import ru.mivitra.finances.choicepaymentmethod.ChoicePaymentMethodViewHolder;
import ru.mivitra.finances.choicepaymentmethod.ChoicePaymentMethodViewModel;
import ru.mivitra.finances.common.CardExtKt;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.common.FragmentExtKt;
import ru.mivitra.finances.common.PendingTasks;
import ru.mivitra.finances.databinding.FinFragmentPaymentQrCreateBinding;
import ru.mivitra.finances.domain.cards.Card;
import ru.mivitra.finances.domain.mycards.MyCardsMode;
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod;
import ru.mivitra.finances.interactors.payment.PaymentModel;
import ru.mivitra.finances.mycards.MyCardsFragment;
import ru.mivitra.finances.mycards.OnSelectCardListener;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.finances.ui.commons.RemoveDuplicateCommasTextWatcher;
import ru.mivitra.finances.ui.commons.ReplaceDotsWithCommasTextWatcher;
import ru.mivitra.finances.ui.payment.PaymentCreateFragmentSupportKt;
import ru.mivitra.finances.ui.payment.PaymentCreateViewState;
import ru.mivitra.torronor.shared.android.dialog.DialogListener;
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

import rx.Subscription;

public class PaymentQRCreateFragment extends FinanceFragmentBase<PaymentCreateViewState> implements DialogListener, OnSelectCardListener
{

    private FinFragmentPaymentQrCreateBinding binding;
    private PaymentQrCreateViewModel viewModel;
    /**
     * RxJava 1 subscription to amount text changes; it is unsubscribed in onDestroyView and again
     * in onDestroy.
     */
    private Subscription subscription;
    /**
     * Holds card updates that arrive while the view lifecycle is not yet created.
     */
    private final PendingTasks pendingTasks = new PendingTasks();
    /**
     * Set to null in onDestroyView, so a card update arriving later is dropped instead of touching
     * a destroyed view.
     */
    private ChoicePaymentMethodViewHolder choicePaymentMethodViewHolder = null;

    public static PaymentQRCreateFragment newInstance(Bundle arguments) {
        PaymentQRCreateFragment fragment = new PaymentQRCreateFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the fragment, so the view model outlives a view recreation; but init below
        // runs on every onCreateView and replaces its interactor with a new one built from the
        // arguments.
        viewModel = ViewModelProviders.of(this).get(PaymentQrCreateViewModel.class);
        binding = FinFragmentPaymentQrCreateBinding.inflate(inflater, container, false);
        // The arguments must hold either "Favorite" or "qr"; see PaymentQrCreateViewModel.init.
        viewModel.init(getArguments());
        setActionBarTitle(R.string.online_qr_pay_title);
        initLiveData();
        initView();
        return binding.getRoot();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Flushes card updates that onSelectCard queued while the view lifecycle was not created;
        // by now initView has set up the chooser's view holder.
        executePendingTasks();
    }
    @Override
    public void onDestroyView() {
        choicePaymentMethodViewHolder = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onSelectCard(Fragment fragment, int requestCode, Card card) {
        // Applies the card at once when the view exists, otherwise queues it for
        // executePendingTasks.
        if (FragmentExtKt.viewLifeCycleIsCreated(this)) {
            updateChoicePaymentMethodViewHolder(card);
        } else {
            postponeUpdateChoicePaymentMethodViewHolder(card);
        }
    }

    private void initView() {
        // Puts back the amount the interactor already holds, for example after the view is
        // recreated.
        if (viewModel.getAmount() != null) {
            binding.amountTiet.setText(viewModel.getAmount());
        }
        // RxTextView.textChanges emits the current text as soon as it is subscribed; skip(1) drops
        // that, so restoring the amount above is not reported as a user change.
        subscription = RxTextView.textChanges(binding.amountTiet)
                .skip(1)
                .subscribe(changes -> viewModel.amountChanged(changes));
        // The lambda returns null because it is a Kotlin function called from Java.
        ViewUtilsKt.setOnClick(binding.button2, () -> {
            viewModel.createPayment();
            return null;
        });

        initChoicePaymentMethod();
        initAmountTextEdit();
    }

    private void initLiveData() {
        viewModel.getViewState().observe(getViewLifecycleOwner(), PaymentQRCreateFragment.this::onChangeViewState);
    }

    @Override
    protected void processEvent(PaymentCreateViewState event) {
        // The cast relies on CreateCompleted being the only Event the view model posts.
        PaymentCreateViewState.CreateCompleted createCompleted = (PaymentCreateViewState.CreateCompleted)event;
        PaymentModel paymentModel = createCompleted.getPayment();

        Bundle args = new Bundle();
        args.putSerializable("Payment", paymentModel);
        // The confirmation screen receives the created payment under the key "Payment".
        getNavigator().go(FinancesNavigator.Destinations.ONLINE_PAY_CONFIRM, args);
    }

    @Override
    protected void updateData(PaymentCreateViewState data) {
        if (data instanceof PaymentCreateViewState.UserInput) {
            processUserInput((PaymentCreateViewState.UserInput) data);
        }
    }

    @Override
    protected void showError(ResponseViewState.Error error) {
        // The message from the error is inserted into the payment_create_error text.
        String errorText = getString(R.string.payment_create_error, error.getMsg());
        ErrorDialogManager.INSTANCE.showErrorDialog(this, errorText);
    }

    @Override
    protected void showLoading(Boolean loading) {
        showProcessing(binding.progressBar, loading);
    }

    private void processUserInput(PaymentCreateViewState.UserInput userInput) {
        // The interactor decides the button's visibility; the value goes straight to
        // setVisibility.
        binding.button2.setVisibility(userInput.getButtonVisible());
        // isAmountValid is unboxed here, so the interactor must not leave it null.
        if (userInput.isAmountValid()){
            binding.checkAmountTiet.setVisibility(View.VISIBLE);
        } else {
            binding.checkAmountTiet.setVisibility(View.GONE);
        }
    }


    private String getAmountErrorMessage(String amountStr) {
        return getString(R.string.empty_amount);
    }

    @Override
    public void onDialogBtnClick(AppCompatDialogFragment dialog, int requestCode, DialogListener.Button button, Bundle args) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after onDestroyView has already unsubscribed; unsubscribing again in RxJava
        // has no further effect.
        if(subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void executePendingTasks() {
        pendingTasks.executeSync();
    }

    private void initChoicePaymentMethod(){
        ViewGroup choicePaymentMethodFl = binding.choicePaymentMethodFl;
        ChoicePaymentMethodViewModel choicePaymentMethodViewModel =
                PaymentCreateFragmentSupportKt.injectChoicePaymentMethodViewModel(this);
        // Wires the chooser's three callbacks: a loading error shows a dialog, a request for the
        // card list opens MyCardsFragment, and a chosen method goes to the view model, which
        // updates validity and the button. Each returns Unit.INSTANCE because they are Kotlin
        // functions called from Java.
        choicePaymentMethodViewHolder =
                ChoicePaymentMethodViewHolder.Companion.inflate(choicePaymentMethodFl.getContext(), choicePaymentMethodFl,
                        true, getViewLifecycleOwner(), choicePaymentMethodViewModel, error -> {
                            showGetPaymentMethodsErrorOkDialog(error); return Unit.INSTANCE;
                        }, openCardsListFor -> {
                            goToSelectCardAccount(openCardsListFor); return Unit.INSTANCE;
                        }, paymentMethod -> {
                            viewModel.paymentMethodChanged(paymentMethod); return Unit.INSTANCE;
                        });
    }

    private void showGetPaymentMethodsErrorOkDialog(Throwable error) {
        String message = error.getMessage();
        String title = getString(R.string.fin_error_getting_payment_methods);
        String messageBody;
        // A null or blank message falls back to the generic try-later text; otherwise, for a
        // message "timeout", the body is the fin_reason text, then ": timeout".
        if (message == null || message.trim().length() == 0) {
            messageBody = getString(R.string.fin_please_try_later);
        } else {
            messageBody = String.format("%s: %s", getString(R.string.fin_reason), message).trim();
        }
        UpToThreeButtonsDialog.Companion.show(this, 0, 0,0, title, messageBody,
                R.string.fin_ok, 0,0, null);
    }

    private void goToSelectCardAccount(PaymentMethod paymentMethodToFind) {
        // Opens the card list in selection mode for the method's id. This fragment is set as its
        // target, and it implements OnSelectCardListener to receive the chosen card.
        Fragment myCardsFragment = MyCardsFragment.Companion.newInstance(MyCardsMode.SELECTION, paymentMethodToFind.getId());
        myCardsFragment.setTargetFragment(this, 0);
        String tag = FinancesNavigator.Destinations.MY_CARDS.name();
        getNavigator().openFragment(myCardsFragment, tag, true);
    }

    private void postponeUpdateChoicePaymentMethodViewHolder(Card card) {
        // The card is captured now and applied later to whichever view holder exists at that time.
        Runnable task = () -> updateChoicePaymentMethodViewHolder(card);
        pendingTasks.getTasks().add(task);
    }

    private void updateChoicePaymentMethodViewHolder(Card card) {
        ChoicePaymentMethodViewHolder viewHolder = choicePaymentMethodViewHolder;
        // The holder is null after onDestroyView, and the update is then dropped.
        if (viewHolder == null) {
            return;
        }
        PaymentMethod paymentMethod = CardExtKt.toPaymentMethod(card);
        viewHolder.updateStateWithNewCardAccountPaymentMethod(paymentMethod);
    }

    public PaymentQRCreateFragment() {
        // Clears the needFloatButtonMenu flag inherited from the base class for this screen.
        needFloatButtonMenu = false;
    }

    private void initAmountTextEdit(){
        EditText editText = binding.amountTiet;
        // Text watchers run in the order they are added, so the dot-replacing watcher sees each
        // edit before the duplicate-comma watcher.
        editText.addTextChangedListener(new ReplaceDotsWithCommasTextWatcher(editText));
        editText.addTextChangedListener(new RemoveDuplicateCommasTextWatcher(editText));
    }

}
