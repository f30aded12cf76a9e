/*
 * Collects the amount, an optional shop-specific client field and a payment method, then asks the
 * view model to create a payment. Text and focus changes reach the view model through RxBinding
 * subscriptions. Its LiveData states drive the validation icons and the button container through
 * updateData. A creation event opens the confirmation screen with the created payment under
 * "Payment". Method selection is delegated to an inflated ChoicePaymentMethodViewHolder. Choosing
 * a card-account method opens the card list with this fragment as its target, and the chosen card
 * returns through onSelectCard. If that arrives before a view exists, the update is queued in
 * PendingTasks and run in onActivityCreated.
 */
package ru.mivitra.finances.ui.payment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import ru.mivitra.finances.R;
import ru.mivitra.finances.choicepaymentmethod.ChoicePaymentMethodViewHolder;
import ru.mivitra.finances.choicepaymentmethod.ChoicePaymentMethodViewModel;
import ru.mivitra.finances.common.CardExtKt;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.common.FragmentExtKt;
import ru.mivitra.finances.common.PendingTasks;
import ru.mivitra.finances.databinding.FinFragmentPaymentCreateBinding;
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
import ru.mivitra.torronor.shared.android.dialog.DialogListener;
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

import rx.Subscription;

public class PaymentCreateFragment extends FinanceFragmentBase<PaymentCreateViewState> implements DialogListener, OnSelectCardListener {

    private PaymentCreateViewModel viewModel;
    private FinFragmentPaymentCreateBinding binding;

    private ChoicePaymentMethodViewHolder choicePaymentMethodViewHolder;

    /**
     * Subscription for the amount field, made in initView; it is released in both onDestroyView
     * and onDestroy.
     */
    private Subscription subscription;
    private Subscription clientFieldTextSubscription;
    private Subscription clientFieldFocusSubscription;

    /**
     * Holds card updates that arrived while no view existed; filled by
     * postponeUpdateChoicePaymentMethodViewHolder and drained by executePendingTasks.
     */
    private final PendingTasks pendingTasks = new PendingTasks();

    {
        needFloatButtonMenu = false;
    }

    public static PaymentCreateFragment newInstance(Bundle args) {
        PaymentCreateFragment fragment = new PaymentCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(PaymentCreateViewModel.class);
        binding = FinFragmentPaymentCreateBinding.inflate(inflater, container, false);
        // Must run before initView, whose getters read what init stores.
        viewModel.init(getArguments());

        setActionBarTitle(R.string.online_pay_title);

        initLiveData();
        initView();

        return binding.getRoot();
    }

    private void showInfoDialog(String desc) {
        String title = getResources().getString(R.string.fin_info_title);
        UpToThreeButtonsDialog.Companion.show(
        this, 0,
        0, 0,
        title, desc,
        R.string.fin_close, 0, 0,
        null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so queued card updates find the method view
        // holder already inflated.
        executePendingTasks();
    }

    @Override
    public void onDestroyView() {
        // Nulling the holder turns later updateChoicePaymentMethodViewHolder calls into no-ops.
        choicePaymentMethodViewHolder = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (clientFieldTextSubscription != null) {
            clientFieldTextSubscription.unsubscribe();
        }
        if (clientFieldFocusSubscription != null) {
            clientFieldFocusSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onSelectCard(Fragment targetFragment, int requestCode, Card dto) {
        // When returning from the card list, the callback can arrive before this fragment's view
        // is recreated, so the update is then queued instead of applied.
        if (FragmentExtKt.viewLifeCycleIsCreated(this)) {
            updateChoicePaymentMethodViewHolder(dto);
        } else {
            postponeUpdateChoicePaymentMethodViewHolder(dto);
        }
    }

    private void initView() {
        Glide.with(this)
                .load(viewModel.getShopLogo())
                .into(binding.logo);
        binding.provider.setText(viewModel.getShopTitle());
        binding.service.setText(viewModel.getCategoryTitle());

        // Values kept in the view model are put back before the text subscriptions exist. Those
        // subscriptions skip their first emission, so restoring text is not reported as a user
        // change.
        if (viewModel.getAmount() != null) {
            binding.amountTiet.setText(viewModel.getAmount());
        }
        if (viewModel.getClientFieldValue() != null) {
            binding.userFieldLayout.setText(viewModel.getClientFieldValue());
        }
        // The client field and its listeners exist only when the shop provides a label. Otherwise
        // clientFieldTextSubscription and clientFieldFocusSubscription stay null.
        if (viewModel.getShopClientLabel() != null) {
            binding.anotherFieldTextLayout.setVisibility(View.VISIBLE);
            binding.userFieldLayout.setVisibility(View.VISIBLE);
            binding.anotherFieldTextLayout.setText(viewModel.getShopClientLabel());
            // skip(1) drops the current text that textChanges emits on subscribe.
            clientFieldTextSubscription = RxTextView.textChanges(binding.userFieldLayout)
                    .skip(1)
                    .subscribe(charSequence -> viewModel.anotherFieldChanged(charSequence));
            // No skip here, so the field's starting focus state reaches the view model too.
            clientFieldFocusSubscription = RxView.focusChanges(binding.userFieldLayout)
                    .subscribe(it -> viewModel.anotherFieldFocusChanged(it));
        } else {
            binding.anotherFieldTextLayout.setVisibility(View.GONE);
            binding.userFieldLayout.setVisibility(View.GONE);
        }

        subscription = RxTextView.textChanges(binding.amountTiet)
                .skip(1) // пропускаем начальное значение, выдаваемое при подписке
                .subscribe(charSequence -> viewModel.amountChanged(charSequence));

        ViewUtilsKt.setOnClick(binding.button2, () -> {
            viewModel.createPayment();
            return null;
        });

        ViewUtilsKt.setOnClick(binding.info, () -> {
            String description = viewModel.getDescription();
            showInfoDialog(description);
            return null;
        });

        // The null check avoids unboxing a null id. Id 1 switches the client field to numeric
        // input; any other value keeps the layout's input type.
        if (viewModel.getKeyboardTypeId() != null && viewModel.getKeyboardTypeId() == 1) {
            binding.userFieldLayout.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Sets the initial button visibility from the current state before any LiveData update
        // arrives.
        PaymentCreateViewState.UserInput userInput = viewModel.getUserInputState();
        binding.bottomContainer.setVisibility(userInput.getButtonVisible());

        // These watchers rewrite the amount text in place, and any rewrite is itself a text change
        // that the amount subscription passes to the view model.
        initAmountTextEdit();
        initChoicePaymentMethod();
    }

    private void initLiveData() {
        viewModel.getViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
    }

    @Override protected void processEvent(PaymentCreateViewState viewState) {
        // The cast assumes every event is CreateCompleted; any other event type would throw
        // ClassCastException.
        PaymentModel paymentModel = ((PaymentCreateViewState.CreateCompleted) viewState).getPayment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("Payment", paymentModel);
        getNavigator().go(FinancesNavigator.Destinations.ONLINE_PAY_CONFIRM, arguments);
    }

    @Override protected void updateData(PaymentCreateViewState viewState) {
        // Data states other than UserInput are ignored.
        if (viewState instanceof PaymentCreateViewState.UserInput) {
            processUserInput(((PaymentCreateViewState.UserInput) viewState));
        }
    }

    @Override protected void showError(@NotNull ResponseViewState.Error error) {
        String msg = getString(R.string.payment_create_error, error.getMsg());
        ErrorDialogManager.INSTANCE.showErrorDialog(this, msg);
    }

    @Override protected void showLoading(Boolean show) {
        // Unlike the confirmation screen, the button stays enabled while loading.
        showProcessing(binding.progressBar, show);
    }

    private void processUserInput(PaymentCreateViewState.UserInput userInput) {
        binding.bottomContainer.setVisibility(userInput.getButtonVisible());

        // The amount field has only a success mark; an invalid amount just hides it.
        if (userInput.isAmountValid()) {
            binding.checkAmountTiet.setVisibility(View.VISIBLE);
        } else {
            binding.checkAmountTiet.setVisibility(View.GONE);
        }

        // For a visible client field, a valid value shows a check. An invalid value shows a cross
        // only once the field loses focus, and while it is focused the mark is hidden, so no error
        // appears mid-typing.
        if (binding.userFieldLayout.getVisibility() == View.VISIBLE) {
            if (userInput.isAnotherFieldValid()) {
                binding.checkUserFieldLayout.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_check));
                binding.checkUserFieldLayout.setVisibility(View.VISIBLE);
            } else {
                boolean anotherFieldFocused = userInput.isAnotherFieldFocused();
                if (!anotherFieldFocused) {
                    binding.checkUserFieldLayout.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_not_check));
                    binding.checkUserFieldLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.checkUserFieldLayout.setVisibility(View.GONE);
                }
            }
        } else {
            binding.checkUserFieldLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The reason is ignored; the empty-amount text is always returned.
     */
    private String getAmountErrorMessage(String reason) {
        return getString(R.string.empty_amount);
    }

    /**
     * reason must be non-null. "empty" and "validation" give messages naming the shop's client
     * label, and any other value gives the generic error text.
     */
    private String getAnotherFieldErrorMessage(String reason) {
        if (reason.equals("empty"))
            return getString(R.string.empty_anotherfield, viewModel.getShopClientLabel());
        if (reason.equals("validation"))
            return getString(R.string.not_valid_anotherfield, viewModel.getShopClientLabel());
        return getString(R.string.error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (clientFieldTextSubscription != null) {
            clientFieldTextSubscription.unsubscribe();
        }
        if (clientFieldFocusSubscription != null) {
            clientFieldFocusSubscription.unsubscribe();
        }
    }

    private void executePendingTasks() {
        // Drains the queue filled by postponeUpdateChoicePaymentMethodViewHolder.
        pendingTasks.executeSync();
    }

    private void initChoicePaymentMethod() {
        ViewGroup viewGroup = binding.choicePaymentMethodFl;
        ChoicePaymentMethodViewModel choicePaymentMethodViewModel = PaymentCreateFragmentSupportKt.injectChoicePaymentMethodViewModel(this);
        // The three callbacks handle, in order: a failure loading methods (error dialog), a
        // request to pick a card account (opens the card list), and a changed method (passed to
        // the view model).
        choicePaymentMethodViewHolder = ChoicePaymentMethodViewHolder.Companion.inflate(
                viewGroup.getContext(),
                viewGroup,
                true,
                getViewLifecycleOwner(),
                choicePaymentMethodViewModel,
                throwable -> {
                    showGetPaymentMethodsErrorOkDialog(throwable);
                    return Unit.INSTANCE;
                },
                paymentMethod -> {
                    goToSelectCardAccount(paymentMethod);
                    return Unit.INSTANCE;
                },
                paymentMethod -> {
                    viewModel.paymentMethodChanged(paymentMethod);
                    return Unit.INSTANCE;
                }
        );
    }

    private void showGetPaymentMethodsErrorOkDialog(Throwable e) {
        String reason = e.getMessage();
        String title = getString(R.string.fin_error_getting_payment_methods);
        // The same blank-message handling as the confirmation screen: a null or whitespace-only
        // message falls back to the please-try-later text.
        String text = reason != null && reason.trim().length() != 0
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

    /**
     * Dialog button clicks need no handling here; the method only satisfies DialogListener.
     */
    @Override
    public void onDialogBtnClick(AppCompatDialogFragment dialog, int requestCode, DialogListener.Button clickedButton, Bundle args) {

    }

    private void goToSelectCardAccount(PaymentMethod paymentMethod) {
        Fragment cardsFragment = MyCardsFragment.Companion.newInstance(MyCardsMode.SELECTION, paymentMethod.getId());
        // Making this fragment the target with request code 0 lets the card list hand the chosen
        // card back to onSelectCard.
        cardsFragment.setTargetFragment(this, 0);
        getNavigator().openFragment(cardsFragment, FinancesNavigator.Destinations.MY_CARDS.name(), true);
    }

    private void postponeUpdateChoicePaymentMethodViewHolder(Card cardDto) {
        // The lambda captures the card so the update can run later, once the view exists.
        Runnable task = () -> updateChoicePaymentMethodViewHolder(cardDto);
        pendingTasks.getTasks().add(task);
    }

    private void updateChoicePaymentMethodViewHolder(Card cardDto) {
        // The holder is null before initChoicePaymentMethod and after onDestroyView, so a late
        // update is dropped.
        if (choicePaymentMethodViewHolder == null) return;
        // The card is converted into a payment method before it is handed to the holder.
        choicePaymentMethodViewHolder.updateStateWithNewCardAccountPaymentMethod(CardExtKt.toPaymentMethod(cardDto));
    }

    private void initAmountTextEdit() {
        EditText amountTiet = binding.amountTiet;
        amountTiet.addTextChangedListener(new ReplaceDotsWithCommasTextWatcher(amountTiet));
        amountTiet.addTextChangedListener(new RemoveDuplicateCommasTextWatcher(amountTiet));
    }
}
