/*
 * Shows the forgotten-pin screen, where the user asks for a pin reset by phone or by email and
 * sees the outcome. Taps call PincodeRestoreViewModel.restore, whose states are observed through
 * the base class's onChangeViewState. The overrides here handle loading, the Boolean result and
 * errors, and loading blocks touches on the whole window until it ends.
 */
package ru.mivitra.finances.ui.pincode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentPincodeForgottenBinding;
import ru.mivitra.finances.fingerprint.FinancesBiometricManager;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.torronor.shared.android.view.utils.DialogUtils;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

public class PincodeRestoreFragment extends FinanceFragmentBase<Boolean> {
	public static final String TAG = PincodeRestoreFragment.class.getName();
	private FinFragmentPincodeForgottenBinding binding;

	private PincodeRestoreViewModel viewModel;

	public PincodeRestoreFragment() {
		// Like the pin entry screen, this one is shown without the floating menu button.
		super.needFloatButtonMenu = false;
	}

	public static PincodeRestoreFragment newInstance() {
		return new PincodeRestoreFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewModel = ViewModelProviders.of(this).get(PincodeRestoreViewModel.class);
		binding = FinFragmentPincodeForgottenBinding.inflate(inflater, container, false);
		initViews();
		initLiveData();
		return binding.getRoot();
	}

	private void initLiveData() {
		viewModel.getViewState().observe(this, this::onChangeViewState);
	}

	@Override
	protected void updateData(Boolean data) {
		// The stored biometric pin is removed whatever the outcome, before either dialog is shown.
		FinancesBiometricManager.removePincode(getContext());
		if(data){
			// On success, dismissing the confirmation dialog finishes the whole activity, leaving
			// the finances flow.
			DialogInterface.OnClickListener listener = (dialog, which) -> {
				dialog.dismiss();
				getActivity().finish();
			};
			DialogUtils.showDialog(this, getString(R.string.pin_restore_complete), listener);
		} else {
			ErrorDialogManager.INSTANCE.showErrorDialog(this, getString(R.string.pin_restore_error));
		}
	}

	@Override
	protected void showError(ResponseViewState.Error data) {
		String errorMessage = data.getMsg();
		ErrorDialogManager.INSTANCE.showErrorDialog(this, errorMessage);
	}

	@Override
	protected void showLoading(Boolean data) {
		showProcessing(data);
	}

	private void showProcessing(Boolean show) {
		if (show) {
			binding.progressBar.setVisibility(View.VISIBLE);
			// Touches to the whole window are blocked while the request runs; the false branch
			// clears the flag again.
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			binding.black.setVisibility(View.VISIBLE);
		} else {
			binding.progressBar.setVisibility(View.GONE);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			binding.black.setVisibility(View.GONE);
		}
	}

	private void initViews() {

		ViewUtilsKt.setOnClick(binding.forgottenText, () -> {
			// Each tap on the forgotten text toggles the explanatory comment between visible and
			// gone.
			if (binding.commentText.getVisibility() != View.VISIBLE) {
				binding.commentText.setVisibility(View.VISIBLE);
			} else {
				binding.commentText.setVisibility(View.GONE);
			}

			return null;
		});

		ViewUtilsKt.setOnClick(binding.byPhone, () -> {
			// Each option starts its own restore request, and repeated taps start repeated
			// requests, all tracked by the view model.
			viewModel.restore(PincodeRestoreViewModel.RESTORE_TYPE.PHONE);
			return null;
		});

		ViewUtilsKt.setOnClick(binding.byEmail, () -> {
			viewModel.restore(PincodeRestoreViewModel.RESTORE_TYPE.EMAIL);
			return null;
		});
	}
}
