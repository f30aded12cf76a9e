/*
 * Form for entering an email address and a phone number with a country picker, used both for
 * first-time setup after a pincode is chosen and for editing existing contact data. onCreateView
 * sets the mode from the arguments through the view model, then wires the text watchers, spinner
 * and button, starts observing, and finally asks for existing data. Every keystroke and every
 * country change is validated through the view model, and the button is enabled only while it
 * reports both fields valid. Results arrive through updateData: PostCompleted finishes the
 * activity, PutCompleted navigates back, and EmailPhoneData fills the fields.
 */
package ru.mivitra.finances.ui.pincode;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProviders;

import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentEmailPhoneSetupBinding;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.FinancesActivity;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.finances.ui.pincode.item.RegionsAdapter;
import ru.mivitra.finances.ui.pincode.item.RegionsContainer;
import ru.mivitra.finances.utils.Validated;
import ru.mivitra.region.models.Region;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

public class EmailPhoneSetupFragment extends FinanceFragmentBase<EmailPhoneViewModelViewState> {

    public static final String EXT_ARGS_PINCODE = "pincode";
    public static final String TAG = EmailPhoneSetupFragment.class.getSimpleName();
    private EmailPhoneSetupViewModel viewModel;
    private RegionsAdapter regionsAdapter;
    private FinFragmentEmailPhoneSetupBinding binding;

    public EmailPhoneSetupFragment() {
        needFloatButtonMenu = false;
    }

    /**
     * A null pinCode leaves the fragment without arguments, which the view model treats as EDIT
     * mode.
     */
    public static EmailPhoneSetupFragment newInstance(String pinCode) {
        EmailPhoneSetupFragment fragment = new EmailPhoneSetupFragment();
        if (pinCode != null) {
            Bundle args = new Bundle();
            args.putString(EXT_ARGS_PINCODE, pinCode);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(EmailPhoneSetupViewModel.class);
        binding = FinFragmentEmailPhoneSetupBinding.inflate(inflater, container, false);
        setActionBarTitle(R.string.email_phone_setup_title);
        // Must precede loadData, which skips loading when init chose SETUP mode.
        viewModel.init(getArguments());
        initViews();
        initLiveData();
        viewModel.loadData();
        return binding.getRoot();
    }

    private void initLiveData() {
        viewModel.getIsProcessing().observe(this, this::showProcessing);
        // Every selectCountry call in the view model publishes a "+code" string that lands in the
        // phone code field here.
        viewModel.getPhoneCode().observe(this, code -> binding.phoneCodeLayout.getEditText().setText(code));
        viewModel.getExecutionViewState().observe(this, this::onChangeViewState);
    }

    @Override
    protected void updateData(EmailPhoneViewModelViewState data) {
        // The three data kinds are checked independently; only one of them matches any single
        // state object.
        if (data instanceof EmailPhoneViewModelViewState.PostCompleted) {
            getActivity().finish();
        }
        if (data instanceof EmailPhoneViewModelViewState.PutCompleted) {
            FinancesActivity navigator = (FinancesActivity) getActivity();
            navigator.getFinancesNavigator().goBack();
        }
        if (data instanceof EmailPhoneViewModelViewState.EmailPhoneData) {
            EmailPhoneViewModelViewState.EmailPhoneData emailPhoneData = (EmailPhoneViewModelViewState.EmailPhoneData) data;
            loadDataInFields(emailPhoneData.getEmail(), emailPhoneData.getPhone());
            // Validation is run again on the loaded text so that the button state and field error
            // reflect the loaded data.
            checkPhoneNumberInLayout(binding.phoneEditText.getText().toString());
        }
    }

    @Override
    protected void showError(ResponseViewState.Error<EmailPhoneViewModelViewState> error) {
        ErrorDialogManager.INSTANCE.showErrorDialog(this, error.getMsg());
    }

    @Override
    protected void showLoading(Boolean loading) {
        showProcessing(loading);
    }

    private void loadDataInFields(String email, String phoneNumber) {
        // The spinner is positioned first because trimPhoneNumber reads the selected region's
        // length limit.
        initCountryCodeSpinner(phoneNumber);
        binding.emailLayout.getEditText().setText(email);
        binding.phoneLayout.getEditText().setText(trimPhoneNumber(phoneNumber));
    }

    private void showProcessing(boolean show) {
        // While processing, the window stops accepting touches and a dark overlay is shown; hiding
        // both re-enables the button only if the current input is valid.
        if (show) {
            binding.progressBar.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            binding.black.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            binding.black.setVisibility(View.GONE);
            binding.button.setEnabled(viewModel.isEmailAndPhoneValid());
        }
    }

    private void initViews() {
        initTextWatchers();
        initSpinner();
        ViewUtilsKt.setOnClick(binding.button,
                () -> {
                    // Validity is checked again at click time, so a click never sends invalid
                    // data.
                    if (viewModel.isEmailAndPhoneValid())
                        viewModel.sendData();
                    return null;
                });

    }


    private void initSpinner() {
        initSpinnerAdapter();
        initSpinnerListener();
    }

    private void initSpinnerAdapter() {
        final Context context = getContext();
        // The regions returned here define the spinner positions that getPositionByCountryCode
        // looks up.
        final List<Region> supportedRegions = RegionsContainer.INSTANCE.getSupportedRegions(context);
        regionsAdapter = new RegionsAdapter(context, supportedRegions);
        binding.spinner.setAdapter(regionsAdapter);
    }

    private void initCountryCodeSpinner(String phoneNumber) {
        int defaultCountryCode = extractCountryCodeOrDefault(phoneNumber);
        int position = regionsAdapter.getPositionByCountryCode(defaultCountryCode);
        binding.spinner.setSelection(position);
    }

    private int extractCountryCodeOrDefault(String phoneNumber) {
        // A null or empty number falls back to the country code RegionsContainer gives for the
        // region key "TJ".
        if (phoneNumber != null && !phoneNumber.isEmpty())
            return RegionsContainer.INSTANCE.extractCountryCodeFromNumber(getContext(), phoneNumber);
        else
            return RegionsContainer.INSTANCE.getCountryCode(getContext(), "TJ");
    }

    private void initSpinnerListener() {
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a country stores it in the view model, which also publishes its phone
                // code. The phone input is then capped at that region's length and the current
                // text is validated again, since its validity can depend on the region.
                final Region country = (Region) parent.getSelectedItem();
                viewModel.selectCountry(country);
                final int maxLength = getMaxLengthMsisdn(parent);
                setMaxLengthMsisdn(maxLength);
                checkPhoneNumberInLayout(binding.phoneEditText.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private int getMaxLengthMsisdn(AdapterView<?> parent) {
        Region pickedItem = (Region) parent.getSelectedItem();
        return pickedItem.getLimitNumberLength();
    }

    private void setMaxLengthMsisdn(int maxLength) {
        // Replaces every existing input filter with a single length filter; with maxLength 9,
        // input beyond nine characters is rejected.
        final InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        binding.phoneEditText.setFilters(filters);
    }


    /**
     * Keeps only the last maxLength characters of the number. For example, a 12-character number
     * with a limit of 9 drops its first 3 characters. A number shorter than the limit makes
     * substring throw, and so does a missing selection; both end in null and an empty field.
     */
    private String trimPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) return null;
        try {
            int maxLength = getMaxLengthMsisdn(binding.spinner);
            setMaxLengthMsisdn(maxLength);
            return phoneNumber.substring(phoneNumber.length() - maxLength);
        } catch (Exception e) {
            return null;
        }
    }

    private void initTextWatchers() {
        binding.emailLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The view model validates the text; the button is refreshed first, then the field
                // shows the mapped error, or the error is cleared with an empty string.
                final Validated<String> validated = viewModel.emailChanged(s.toString());
                binding.button.setEnabled(viewModel.isEmailAndPhoneValid());
                if (validated.isError()) {
                    binding.emailLayout.setError(getErrorMessage(validated.getError()));
                } else {
                    binding.emailLayout.setError("");
                }
            }
        });
        binding.phoneLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPhoneNumberInLayout(s.toString());
            }
        });
    }

    private void checkPhoneNumberInLayout(String phoneNumber) {
        final Validated<String> validated = viewModel.phoneChanged(phoneNumber);
        binding.button.setEnabled(viewModel.isEmailAndPhoneValid());
        // The "empty" code shows no field error, but the button is still disabled through
        // isEmailAndPhoneValid.
        if (validated.isError() && !validated.getError().equals("empty")) {
            binding.phoneLayout.setError(getErrorMessage(validated.getError()));
        } else {
            binding.phoneLayout.setError("");
        }
    }

    /**
     * Maps validation codes to string resources; an unknown code yields an empty message.
     */
    public String getErrorMessage(String error) {
        if (error.equals("empty_email")) {
            return getString(R.string.fin_empty_email_error);
        } else if (error.equals("wrong_email")) {
            return getString(R.string.fin_wrong_email_error);
        } else if (error.equals("wrong_phone")) {
            return getString(R.string.fin_wrong_phone_error);
        } else if (error.equals("exclude_phone")) {
            return getString(R.string.fin_exclude_phone_error);
        } else {
            return "";
        }
    }

}
