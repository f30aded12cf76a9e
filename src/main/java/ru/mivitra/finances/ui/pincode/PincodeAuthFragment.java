/*
 * Shows the pin-code entry screen of the finances section and turns each outcome into a screen
 * change or a navigation step. Two view models feed it. PincodeAuthViewModel is scoped to this
 * fragment and seeded from the arguments set in newInstance; its authentication results arrive in
 * updateData. FinancesActivityViewModel is shared through the activity; it reports whether a pin
 * exists and drives onPinSetupViewState. onResume resets the layout to a progress bar and
 * subscribes to the keypad, sending a complete pin to processAuth. onPause unsubscribes and
 * cancels the fingerprint prompt, and fingerprint entry is armed only after the shared view model
 * confirms that a pin exists.
 */
package ru.mivitra.finances.ui.pincode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.concurrent.TimeUnit;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentAuthBinding;
import ru.mivitra.finances.fingerprint.FinancesBiometricManager;
import ru.mivitra.finances.fingerprint.FingerprintSensorUtils;
import ru.mivitra.finances.interactors.finance.pincode.CheckPinResult;
import ru.mivitra.finances.interactors.finance.pincode.PincodeAuthResult;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.FinancesActivityViewModel;
import ru.mivitra.finances.ui.FinancesActivityViewState;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.finances.ui.pincode.biometric.BiometricFactory;
import ru.mivitra.finances.ui.pincode.biometric.BiometricHelper;
import ru.mivitra.shared.android.utils.ViewUtilsKt;
import ru.mivitra.shared.lib.time.utils.TimeUtils;

import timber.log.Timber;

public class PincodeAuthFragment extends FinanceFragmentBase<PincodeAuthResult> {

	/**
	 * Holds 24 * 60 * 60 = 86400, the number of seconds in a day; getAndFormatTimeToUnblock
	 * compares it with a count of seconds.
	 */
	private static final long MIDNIGHT_IN_MILLISECONDS = 24 * 60 * 60;

	/**
	 * Fixed text shown when the time to unblock is exactly one full day.
	 */
	private static final String MIDNIGHT_HH_mm = "24:00";
	/**
	 * Built in onCreateView by BiometricFactory; onPause cancels it, and initFingerPrint activates
	 * it only when it reports support.
	 */
	@Nullable
	private BiometricHelper mFingerprintHelper;

	/**
	 * Limits the redirect to the PurseFinancesLicense activity to once per fragment instance. The
	 * first report that no pin exists navigates there, and later reports show the setup layout
	 * with its own button instead.
	 */
	private boolean walletSetupWasRequested = false;

	public PincodeAuthFragment() {
		/**
		 * экран ввода пинкода показываем без плавающей кнопки меню
		 */
		super.needFloatButtonMenu = false;
	}
	
	private PincodeAuthViewModel viewModel;

	private FinFragmentAuthBinding binding;

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; its states
     * decide whether the pin keypad or the wallet setup is shown.
     */
    private FinancesActivityViewModel setupPinViewModel;

	/**
	 * @param getPincodeStatusResult - результат запроса статуса пинкода, может быть null
	 */
	public static PincodeAuthFragment newInstance(@Nullable CheckPinResult getPincodeStatusResult) {
		PincodeAuthFragment instance = new PincodeAuthFragment();
		Timber.tag("FIN_NAV").d("PincodeAuthFragment.newInstance()");

		// если есть результат запроса статуса пинкода то сохраняем его в аргументы
		if(getPincodeStatusResult != null) {
			Timber.tag("FIN_NAV").d("PincodeAuthFragment.newInstance(%s)", getPincodeStatusResult.toString());
			// The keys ttu, attemptsToLeft and isBlocked are read back by
			// PincodeAuthViewModelFactory and initViews. With a null status no arguments are set,
			// and the factory falls back to its not-blocked defaults.
			Bundle args = new Bundle();
			args.putLong("ttu", getPincodeStatusResult.getTimeToUnblock());
			args.putInt("attemptsToLeft", getPincodeStatusResult.getCounts());
			args.putBoolean("isBlocked", getPincodeStatusResult.userBlocked());
			instance.setArguments(args);
		}

		return instance;
	}
//=========================================================================================================== lifeCycle
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Timber.tag("FIN_NAV").d("PincodeAuthFragment.onCreateView()");
		// The provider builds the fragment-scoped view model from the arguments only when no
		// instance exists yet. It must be assigned before the biometric helper is created, because
		// the helper receives it.
		viewModel = ViewModelProviders.of(this, new PincodeAuthViewModelFactory(getArguments())).get(PincodeAuthViewModel.class);
        // Scoped to the activity, so the factory's create runs only when the activity has no
        // FinancesActivityViewModel yet.
        setupPinViewModel = ViewModelProviders.of(getActivity(), new FinancesActivityViewModelFactory()).get(FinancesActivityViewModel.class);
		binding = FinFragmentAuthBinding.inflate(inflater, container, false);
		mFingerprintHelper = BiometricFactory.INSTANCE.createBiometricHelper(this, this.viewModel, getContext());
		// initViews and initLiveData both use binding, so they must run after inflation.
		initViews();
		initLiveData();
		return binding.getRoot();
	}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Installs the toolbar before the base class's onViewCreated runs.
        initToolbar();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        // The toolbar is looked up in the activity's layout, not in this fragment's view.
        Toolbar toolbar = activity.findViewById(R.id.fin_auth_toolbar);
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(0);
            actionBar.setTitle(R.string.fin_wallet_title);
            actionBar.setElevation(getResources().getDimension(R.dimen.fin_toolbar_elevation));
        }
    }

	@Override
	public void onResume() {
		super.onResume();
		Timber.tag("FIN_NAV").d("PincodeAuthFragment.onResume()");
		// Every resume starts from the progress bar alone. The keypad, pin layout and setup layout
		// stay hidden until onPinSetupViewState renders the shared view model's answer.
		binding.progressBar.setVisibility(View.VISIBLE);
		binding.keyboard.setVisibility(View.GONE);
		binding.finAuthPinLayout.setVisibility(View.GONE);
		binding.finAuthSetupLayout.setVisibility(View.GONE);
        setupPinViewModel.onEnterToFinances(true);
        setActionBarTitle(R.string.fin_toolbar_head);
        // Each keypad change echoes the entered value into the circle indicator, and only when the
        // keypad flags the input as ready is the value sent to processAuth. The observer is added
        // on every resume, which is why onPause removes all keypad observers.
        binding.keyboard.addObserver((value, isAuthorize) -> {
			binding.circleIndicator.setText(value);
			if (isAuthorize) {
				viewModel.processAuth(value, getContext());
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the addObserver in onResume, so observers do not pile up across resumes.
		binding.keyboard.removeObservers();
		if(mFingerprintHelper != null) {
			// Cancels any pending fingerprint prompt so it does not outlive the visible screen.
			mFingerprintHelper.cancel();
		}
		binding.progressBar.setVisibility(View.GONE);
		binding.finAuthSetupLayout.setVisibility(View.GONE);
		binding.keyboard.setVisibility(View.GONE);
		binding.finAuthPinLayout.setVisibility(View.GONE);
		Timber.tag("FIN_NAV").d("PincodeAuthFragment.onPause()");
	}
//=========================================================================================================== lifeCycle


	private void initLiveData() {
		// Both observers are bound to the view lifecycle, so they stop with the view and are
		// attached again when the view is recreated.
		viewModel.getAuthViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
        setupPinViewModel.getStates().observe(getViewLifecycleOwner(), this::onPinSetupViewState);
	}


    protected void onPinSetupViewState(FinancesActivityViewState data) {
        Timber.tag("FIN_NAV").d("PincodeAuthFragment.onPinSetupViewState()");
        // A null value, posted after a pin is confirmed, matches neither instanceof check and is
        // ignored.
        if(data instanceof FinancesActivityViewState.ErrorState) {
            Timber.tag("FIN_NAV").d("PincodeAuthFragment.onPinSetupViewState() is ErrorState");
            renderErrorState((FinancesActivityViewState.ErrorState) data);
        }

        if(data instanceof FinancesActivityViewState.UpdatePincodeEstablishedState) {
            Timber.tag("FIN_NAV").d("PincodeAuthFragment.onPinSetupViewState() is UpdatePincodeEstablishedState");
            renderCheckPinResult((FinancesActivityViewState.UpdatePincodeEstablishedState) data);
        }
    }

//=========================================================================================================== renders
	private void renderErrorState(FinancesActivityViewState.ErrorState data) {
		showLoading(false);

		// The state carries a string resource id, which is resolved to text here.
		String errorMessage = getString(data.getResIdText());
		Timber.tag("FIN_NAV").d("PincodeAuthFragment.renderErrorState() errorMessage=%s", errorMessage);
		showErrorDialog(errorMessage);
	}

	private void renderCheckPinResult(FinancesActivityViewState.UpdatePincodeEstablishedState data) {
        CheckPinResult result = data.getResult();
        // The attempts counter is refreshed from the status result before the branch on whether a
        // pin exists.
        renderAttemptsLeftMessage(result.getCounts());
        if(result.pinExists()) {
            Timber.tag("FIN_NAV").d("PincodeAuthFragment.renderCheckPinResult(): result.pinExists() == true");
            binding.progressBar.setVisibility(View.GONE);
            binding.finAuthSetupLayout.setVisibility(View.GONE);
            binding.keyboard.setVisibility(View.VISIBLE);
            binding.finAuthPinLayout.setVisibility(View.VISIBLE);
            // Fingerprint entry is armed only once the pin is known to exist.
            initFingerPrint();
            /**
             * сбрасываем результат
             */
            setupPinViewModel.getStates().postValue(null);
        } else {
            // On the first report without a pin, the licence activity is opened. Any later report,
            // such as after returning without setting a pin, shows the setup layout, whose button
            // leads to the same activity.
            if(!walletSetupWasRequested) {
                walletSetupWasRequested = true;
                getNavigator().navigateToPurseFinancesLicenseActivity(1, false);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.finAuthSetupLayout.setVisibility(View.VISIBLE);
                binding.keyboard.setVisibility(View.GONE);
                binding.finAuthPinLayout.setVisibility(View.GONE);
            }
        }
    }

	private void renderAttemptsLeftMessage(int attemptsToLeft) {
		// The count both picks the plural form and fills the placeholder; for example, 2 selects
		// the form for 2 and formats 2 into the text.
		String str = getResources().getQuantityString(R.plurals.fin_attemptsCount, attemptsToLeft, attemptsToLeft);
		binding.counter.setText(str);
	}

	@Override
	protected void updateData(PincodeAuthResult authResult) {
        // Read up front but used only on OK, to choose where to go after a successful login.
        InstantActionProvider instantActionProvider = setupPinViewModel.getInstantActionProvider();

		Timber.tag("FIN_NAV").d("PincodeAuthFragment.updateData(): authResult: %s", authResult.getStatus().toString());

		// Statuses are checked one after another, but a result has a single status, so at most one
		// branch runs. The keypad is then cleared in every case.
		if (authResult.getStatus() == PincodeAuthResult.PincodeAuthStatus.OK) {
			InstantAction instantAction = instantActionProvider.get();
			Timber.tag("FIN_NAV").d("PincodeAuthFragment.updateData(): instantAction: %s", instantAction.toString());
			// NONE goes to the main screen through the activity's navigator; the activity must
			// implement FinancesNavigatorHolder, or the cast throws ClassCastException.
			if (instantAction == InstantAction.NONE) {
				((FinancesNavigatorHolder) getActivity()).getFinancesNavigator().goToMainAfterLogin(this);
			}
			if (instantAction == InstantAction.CARDS) {
				// The old LiveData still holds this OK result, so it is dropped and a fresh empty
				// one is observed before opening the cards screen. When the view is recreated, the
				// stored OK is therefore not delivered again and the navigation does not repeat.
				viewModel.authViewState.removeObservers(getViewLifecycleOwner());
				viewModel.authViewState = new MutableLiveData<>();
				viewModel.getAuthViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
				((FinancesNavigatorHolder) getActivity()).getFinancesNavigator().go(FinancesNavigator.Destinations.MY_CARDS);
			}
			if (instantAction == InstantAction.QR_PAY) {
				// Same replacement as for CARDS, for the same reason, before going to QR payment.
				viewModel.authViewState.removeObservers(getViewLifecycleOwner());
				viewModel.authViewState = new MutableLiveData<>();
				viewModel.getAuthViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
				((FinancesNavigatorHolder) getActivity()).getFinancesNavigator().go(FinancesNavigator.Destinations.QR_PAY);
			}
		}

		if (authResult.getStatus() == PincodeAuthResult.PincodeAuthStatus.ERROR) {
			// A wrong pin only updates the remaining-attempts text.
			renderAttemptsLeftMessage(authResult.getCounts());
		}

		// A temporary pin sends the user on to set a new one.
		if(authResult.getStatus() == PincodeAuthResult.PincodeAuthStatus.TEMPORARY) {
			((FinancesNavigatorHolder)getActivity()).getFinancesNavigator().goToSetupNewPincodeAfterTemporaryActivity();
		}

		if (authResult.getStatus() == PincodeAuthResult.PincodeAuthStatus.BLOCKED) {
			// When blocked, the pin kept for biometric login is removed and the entry controls and
			// fingerprint icon are hidden. This leaves only the restore button and the unblock
			// time.
			FinancesBiometricManager.removePincode(getContext());
			binding.headText.setText(getString(R.string.no_more_pin_try));
			binding.restorePincode.setVisibility(View.VISIBLE);
			binding.restorePincode.setText(getString(R.string.restore_pin));
			binding.circleIndicator.setVisibility(View.GONE);
			binding.keyboard.setVisibility(View.GONE);
			binding.imageFingerprint.setVisibility(View.GONE);

			String timeToUnblock = getAndFormatTimeToUnblock(authResult);
			binding.counter.setText(getString(R.string.fin_blocked_comment, timeToUnblock));
		}
		
		// Runs for every status, so the keypad starts empty after each answer.
		binding.keyboard.clear();
	}

	private String getAndFormatTimeToUnblock(PincodeAuthResult authResult) {
		// The value is a count of seconds. 86400 maps to the fixed text 24:00, while any other
		// value, say 5400, is passed to TimeUtils with the HH:mm pattern and TimeUnit.SECONDS.
		Long secondsToUnblock = authResult.getTimeToUnblock();
		String timeToUnblock;
		if(secondsToUnblock == MIDNIGHT_IN_MILLISECONDS) {
			timeToUnblock = MIDNIGHT_HH_mm;
		} else {
			timeToUnblock = TimeUtils.INSTANCE.format(secondsToUnblock, "HH:mm", TimeUnit.SECONDS);
		}

		return timeToUnblock;
	}

	@Override
	protected void showError(ResponseViewState.Error data) {
        // Dismissing the error dialog also empties the keypad, so the pin is entered again from
        // the start.
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            dialog.dismiss();
            binding.keyboard.clear();
        };
        String msg = data.getMsg();
        ErrorDialogManager.INSTANCE.showErrorDialog(this, msg, listener);
	}

	@Override
	protected void showLoading(Boolean data) {
		showProcessing(data);
	}

	private void navigateToForgotten() {
		((FinancesNavigatorHolder)getActivity()).getFinancesNavigator().navigateToPincodeForgotten();
	}

//=========================================================================================================== initViews

	private void showProcessing(Boolean show) {
		if (show) {
			binding.progressBar.setVisibility(View.VISIBLE);
			// While loading, the whole window ignores touches and the black overlay covers it. The
			// false branch must clear the flag, or the screen stays untouchable.
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			binding.black.setVisibility(View.VISIBLE);
		} else {
			binding.progressBar.setVisibility(View.GONE);
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			binding.black.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		Timber.tag("FIN_NAV").d("PincodeAuthFragment.initViews()");
		if(getArguments() != null) {
			if(getArguments().containsKey("attemptsToLeft")) {
				// This line is reached only when the key exists, so a value passed through
				// newInstance is used, not the default of 30.
				int attemptsToLeft = getArguments().getInt("attemptsToLeft", 30);
				renderAttemptsLeftMessage(attemptsToLeft);
			}
		}
		// Restore opens the pin-forgotten screen through the activity's navigator.
		ViewUtilsKt.setOnClick(binding.restorePincode, () -> {
			navigateToForgotten();
			return null;
		});
        // The setup button repeats the navigation that renderCheckPinResult performs on its first
        // report without a pin.
        binding.setupWallet.setOnClickListener(view -> getNavigator().navigateToPurseFinancesLicenseActivity(1, false));
		
	}

	private void initFingerPrint(){
		// Without fingerprint support, the icon is hidden and the pin stored for biometric login
		// is also removed.
		if (mFingerprintHelper.isSupported()) {
			binding.imageFingerprint.setVisibility(View.VISIBLE);
			mFingerprintHelper.activate();
			Timber.tag("FIN_NAV").d("PincodeAuthFragment.initViews(): FingerprintHelper.isSupported()");
		} else {
			binding.imageFingerprint.setVisibility(View.GONE);
			FinancesBiometricManager.removePincode(getContext());
		}
	}

	/**
	 * Creates the shared view model with the activity's Application; it is used only with the
	 * activity-scoped provider.
	 */
	class FinancesActivityViewModelFactory implements ViewModelProvider.Factory {
		@NonNull
		@Override
		public FinancesActivityViewModel create(@NonNull Class modelClass) {
			return new FinancesActivityViewModel(getActivity().getApplication());
		}
	}

	/**
	 * Turns the fragment arguments into the constructor values for PincodeAuthViewModel.
	 */
	class PincodeAuthViewModelFactory implements ViewModelProvider.Factory {

		private Integer attemptsToLeft;
		private Boolean isBlocked;
		private long ttu;

		public PincodeAuthViewModelFactory(Bundle args) {
			// без аргументов: не заблокирован и запас попыток заведомо большой
			if(args == null) {
				isBlocked = false;
				ttu = 0l;
				// 100500 keeps the view model's below-three check from seeding an error state.
				attemptsToLeft = 100500;
			} else {
				// With arguments present, a missing key falls back to 5 attempts, not blocked, and
				// zero time to unblock.
				attemptsToLeft = args.getInt("attemptsToLeft", 5);
				isBlocked = args.getBoolean("isBlocked", false);
				ttu = args.getLong("ttu", 0l);
			}
		}

		@NonNull
		@Override
		public PincodeAuthViewModel create(@NonNull Class modelClass) {
			// Fingerprint compatibility is checked at creation time and passed as the last
			// argument.
			return new PincodeAuthViewModel(isBlocked, attemptsToLeft, ttu, FingerprintSensorUtils.checkFingerprintCompatibility(getContext()));
		}
	}

	private void showErrorDialog(String errorMessage){
	}
}
