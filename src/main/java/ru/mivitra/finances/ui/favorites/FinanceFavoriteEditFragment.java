/*
 * Screen for creating or editing one favorite. onCreateView gets the view model, initializes it
 * from the fragment arguments, starts observing its state and then fills the views from the model.
 * Text changes in the title and user fields stream into the view model, which sends back UserInput
 * states; these set the save button and the field errors. The save button starts savePayment, and
 * a SaveCompleted state moves to the favorites list. The text subscriptions are stopped in
 * onDestroy.
 */
package ru.mivitra.finances.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.widget.RxTextView;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentFavoriteEditBinding;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

import rx.Subscription;

public class FinanceFavoriteEditFragment extends FinanceFragmentBase<FavoritePaymentEditViewState> {

    public static FinanceFavoriteEditFragment newInstance(Bundle data) {
        FinanceFavoriteEditFragment fragment = new FinanceFavoriteEditFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private FavoritePaymentEditViewModel viewModel;
    private Subscription userFieldSubscription;
    private Subscription titleSubscription;

    private FinFragmentFavoriteEditBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(FavoritePaymentEditViewModel.class);
        binding = FinFragmentFavoriteEditBinding.inflate(inflater, container, false);
        // Must run before initView, which reads isEditing and the model from the interactor
        // created here. It runs on every onCreateView, so a retained view model gets a new
        // interactor built from the arguments each time.
        viewModel.init(getArguments());
        setActionBarTitle(R.string.favorite_payments_title);
        initLiveData();
        initView();
        return binding.getRoot();
    }

    private void initLiveData() {
        // Every posted state goes to onChangeViewState in FinanceFragmentBase. Observation is tied
        // to the fragment's own lifecycle.
        viewModel.getViewState().observe(this, this::onChangeViewState);
    }

    @Override
    protected void updateData(FavoritePaymentEditViewState payment) {
        if (payment instanceof FavoritePaymentEditViewState.SaveCompleted) {
            // The host activity must implement FinancesNavigatorHolder, or this cast throws
            // ClassCastException.
            FinancesNavigator financesNavigator = ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator();
            financesNavigator.go(FinancesNavigator.Destinations.FAVORITES);
        }

        if (payment instanceof FavoritePaymentEditViewState.UserInput) {
            processUserInput((FavoritePaymentEditViewState.UserInput) payment);
        }
    }



    @Override
    protected void showError(ResponseViewState.Error e) {
        // The message from the error state is formatted into the payment_create_error text.
        String errorText = getString(R.string.payment_create_error, e.getMsg());
        ErrorDialogManager.INSTANCE.showErrorDialog(this, errorText);
    }

    @Override
    protected void showLoading(Boolean isLoading) {
        showProcessing(binding.progressBar, isLoading);
    }

    private void initView() {
        ViewUtilsKt.setOnClick(binding.button2, () -> {
            viewModel.savePayment();
            return null;
        });

        // Editing an existing favorite shows save_changes on the button; a new favorite shows
        // save.
        if (viewModel.isEditing())
            binding.button2.setText(getString(R.string.save_changes));
        else
            binding.button2.setText(getString(R.string.save));


        FavoritePaymentModel payment = viewModel.getFavoritePaymentModel();
        // For QR favorites the logo, provider, service and user field are hidden, so only the
        // title can be edited.
        if (payment.getType() == PaymentHistoryModel.PaymentType.QR) {
            binding.logo.setVisibility(View.GONE);
            binding.provider.setVisibility(View.GONE);
            binding.service.setVisibility(View.GONE);
            binding.userFieldLayout.setVisibility(View.GONE);
        } else {
            binding.logo.setVisibility(View.VISIBLE);
            binding.provider.setVisibility(View.VISIBLE);
            binding.service.setVisibility(View.VISIBLE);
            binding.userFieldLayout.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(payment.getShopLogo())
                    .into(binding.logo);
            binding.provider.setText(payment.getShopName());
            binding.service.setText(payment.getCategoryTitle());
            binding.userFieldLayout.setHint(payment.getClientLabel());
            binding.userFieldLayout.getEditText().setText(payment.getClientValue());
        }

        binding.titleLayout.getEditText().setText(payment.getTitle());


        // Subscribing only after the fields are filled means each textChanges stream first emits
        // the prefilled text. The view model therefore checks the starting values right away.
        subscribeFields();
    }

    private void subscribeFields() {
        titleSubscription = RxTextView.textChanges(binding.titleLayout.getEditText())
                .subscribe(sequence -> viewModel.titleChanged(sequence));

        // This also runs for QR favorites, where the user field is hidden but still reports its
        // text.
        userFieldSubscription = RxTextView.textChanges(binding.userFieldLayout.getEditText())
                .subscribe(sequence -> viewModel.userFieldChanged(sequence));
    }

    private void unsubscribeFields() {
        if (titleSubscription != null) {
            titleSubscription.unsubscribe();
        }

        if (userFieldSubscription != null) {
            userFieldSubscription.unsubscribe();
        }
    }

    private void processUserInput(FavoritePaymentEditViewState.UserInput userInput) {
        Boolean buttonEnabled = userInput.getButtonEnabled();
        // The boxed Boolean is unboxed here.
        binding.button2.setEnabled(buttonEnabled);

        String titleError = userInput.getTitleError();
        // Error codes are not shown as they are; any non-null code becomes a fixed message. An
        // empty string clears the error shown under the field.
        if (titleError != null)
            binding.titleLayout.setError(getTitleErrorMessage(titleError));
        else
            binding.titleLayout.setError("");


        String anotherFieldError = userInput.getAnotherFieldError();
        if (anotherFieldError != null)
            binding.userFieldLayout.setError(getAnotherFieldErrorMessage(anotherFieldError));
        else
            binding.userFieldLayout.setError("");
    }

    private String getTitleErrorMessage(String error) {
        // Every title error code maps to the same empty_favorite_title message.
        return getString(R.string.empty_favorite_title);
    }

    private String getAnotherFieldErrorMessage(String error) {
        // Every user-field error code maps to the same empty_favorite_user_field message.
        return getString(R.string.empty_favorite_user_field);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the text streams, so edits after destruction no longer reach the view model.
        unsubscribeFields();
    }
}
