/*
 * Drives pincode entry on a keypad, either to set a pincode for the first time or to change it.
 * While the fragment is resumed, each keypad update goes to the view model, and the typed pin is
 * echoed into the circle indicator. Statuses from the view model reach the base class's
 * onChangeViewState through the status LiveData. The overrides here react to them: updateData
 * changes the heading for each entry stage, and processEvent handles completion. A finished first
 * setup moves on to email/phone setup. A finished change saves the pin and shows a confirmation
 * that closes the activity.
 */
package ru.mivitra.finances.ui.pincode;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentPincodeSetupBinding;
import ru.mivitra.finances.fingerprint.FinancesBiometricManager;
import ru.mivitra.finances.interactors.finance.pincode.PincodeSetupInteractor;
import ru.mivitra.finances.interactors.finance.pincode.PincodeSetupInteractor.PincodeSetupStatus;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.FinancesActivity;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.torronor.shared.android.view.utils.DialogUtils;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

import static ru.mivitra.finances.interactors.finance.pincode.PincodeSetupInteractor.PincodeSetupStatus.PINCODE_1;
import static ru.mivitra.finances.interactors.finance.pincode.PincodeSetupInteractor.PincodeSetupStatus.PINCODE_2;
import static ru.mivitra.finances.interactors.finance.pincode.PincodeSetupInteractor.PincodeSetupStatus.PINCODE_CHANGED;
import static ru.mivitra.finances.interactors.finance.pincode.PincodeSetupInteractor.PincodeSetupStatus.PINCODE_COMPLETE;
import static ru.mivitra.finances.interactors.finance.pincode.PincodeSetupInteractor.PincodeSetupStatus.PINCODE_ERROR;

public class PincodeSetupFragment extends FinanceFragmentBase<PincodeSetupInteractor.PincodeSetupStatus> {

	public static final String TAG = PincodeSetupFragment.class.getSimpleName();

	private FinFragmentPincodeSetupBinding binding;
	private PincodeSetupViewModel viewModel;

	/**
	 * Starts as FIRST_SETUP. initArgs replaces it with the "setup_mode" argument, so when
	 * arguments exist without that key it becomes null, and no mode check below matches null.
	 */
	private PincodeSetupViewModel.WorkMode setupMode = PincodeSetupViewModel.WorkMode.FIRST_SETUP;

	/**
	 * Stores the mode under "setup_mode". Both initArgs and the view model's getWorkType read that
	 * key.
	 */
	public static PincodeSetupFragment newInstance(PincodeSetupViewModel.WorkMode workMode) {
		PincodeSetupFragment fragment = new PincodeSetupFragment();
		Bundle args = new Bundle();
		args.putSerializable("setup_mode", workMode);
		fragment.setArguments(args);
		return fragment;
	}

	public PincodeSetupFragment() {
		// The inherited flag turns off the floating button menu for this screen.
		needFloatButtonMenu = false;
	}

	/**
	 * The last entry stage shown by updateData. Only isFirstScreenRestoreCase reads it, to decide
	 * how back behaves.
	 */
	private PincodeSetupInteractor.PincodeSetupStatus pincodeMode = PINCODE_1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FinFragmentPincodeSetupBinding.inflate(inflater, container, false);
		setActionBarTitle(R.string.pin_setup_title);

		initArgs();
		// Needs the binding inflated above, because it attaches a click handler to questionText.
		initViews();

		viewModel = ViewModelProviders.of(this).get(PincodeSetupViewModel.class);
		// The view model gets the same arguments bundle, so its work type follows the mode chosen
		// in newInstance. init also resets the shared interactor.
		viewModel.init(getArguments());

		// Observing with the view lifecycle owner stops updates once the view is destroyed.
		viewModel.getStatus().observe(getViewLifecycleOwner(), this::onChangeViewState);
		return binding.getRoot();
	}

	private void initArgs() {
		Bundle args = getArguments();
		if (args == null) {
			return;
		}
		this.setupMode = (PincodeSetupViewModel.WorkMode) args.getSerializable("setup_mode");
	}

	private void initViews() {
		// Each tap on the question text toggles commentText between VISIBLE and GONE. The null
		// return satisfies the helper's function type.
		ViewUtilsKt.setOnClick(binding.questionText, () -> {
			if (binding.commentText.getVisibility() != View.VISIBLE) {
				binding.commentText.setVisibility(View.VISIBLE);
			} else {
				binding.commentText.setVisibility(View.GONE);
			}
			return null;
		});
	}

	@Override
	protected void processEvent(PincodeSetupStatus content) {
		// The pin is read from the view model before init(null) below clears the interactor. That
		// order keeps the entered pin available for navigation and saving.
		if (content == PINCODE_COMPLETE) {
			FinancesActivity activity = (FinancesActivity) getActivity();
			activity.getFinancesNavigator().navigateToEmailPhoneSetup(viewModel.getPincode(), true);
		}
		if (content == PINCODE_CHANGED) {
			FinancesBiometricManager.savePincode(getContext(), viewModel.getPincode());
			openPhotoDialog();
		}
		// Resets the view model to FIRST_SETUP, because init(null) maps null to that mode, and
		// clears the interactor after any event.
		viewModel.init(null);
	}

	private void openPhotoDialog() {
		// In either mode, the dialog's button dismisses the dialog and finishes the hosting
		// activity.
		DialogUtils.showDialog(this, getString(R.string.changes_saved), (dialogInterface, i) -> {
			dialogInterface.dismiss();
			if (setupMode == PincodeSetupViewModel.WorkMode.TEMPORARY_SETUP) {
				getActivity().finish();
			} else {
				getActivity().finish();
			}
		});
	}

	@Override
	protected void updateData(PincodeSetupStatus content) {
		Log.d("NAVIGATION", "updata date" + content);
		// Each stage sets its heading. The second entry and a mismatch also clear the keypad so
		// the pin is typed again from empty.
		if (content == PINCODE_1) {
			pincodeMode = PINCODE_1;
			binding.headText.setText(getString(R.string.need_setup_pin));
		}
		if (content == PINCODE_2) {
			pincodeMode = PINCODE_2;
			binding.headText.setText(getString(R.string.enter_pin_2));
			binding.keyboard.clear();
		}
		if (content == PINCODE_ERROR) {
			pincodeMode = PincodeSetupInteractor.PincodeSetupStatus.PINCODE_ERROR;
			binding.headText.setText(getString(R.string.pin_must_equals));
			binding.keyboard.clear();
		}
	}

	@Override
	protected void showError(ResponseViewState.Error error) {
		String msg = getString(R.string.error_msg) + error.getMsg();
		ErrorDialogManager.INSTANCE.showErrorDialog(this, msg);
	}

	@Override
	protected void showLoading(Boolean aBoolean) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The observer is added on every resume and removed in onPause. This keeps a single keypad
		// observer attached while the screen is visible.
		binding.keyboard.addObserver((pin, complete) -> {
			viewModel.enterPincode(pin, complete);
			binding.circleIndicator.setText(pin);
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		binding.keyboard.removeObservers();
	}

	@Override
	public void goBack() {
		// In temporary mode at the first entry stage, back closes the whole finances flow instead
		// of the normal back step.
		if (isFirstScreenRestoreCase()) {
			((FinancesNavigatorHolder) getActivity()).getFinancesNavigator().closeFinances();
		} else {
			super.goBack();
		}
	}

	private boolean isFirstScreenRestoreCase() {
		return setupMode == PincodeSetupViewModel.WorkMode.TEMPORARY_SETUP && pincodeMode == PINCODE_1;
	}
}
