/*
 * Drives the finance settings screen. It has rows that open the email/phone, PIN, license and
 * support-call flows. A fingerprint switch is read and written straight through
 * FinancesBiometricManager, while the email check switch gets its state only from the view model.
 * Setup runs in onActivityCreated, once the view exists, in this order: the state observer, then
 * the click handlers, then the switches. A tap on the email row goes to the view model, which
 * answers through mediatorStates, and render then updates the switch or the progress bar, or shows
 * a toast.
 */
package ru.mivitra.finances.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.mivitra.finances.R
import ru.mivitra.finances.fingerprint.FinancesBiometricManager
import ru.mivitra.finances.fingerprint.FingerprintSensorUtils
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.navigation.FinancesOutNavigator
import ru.mivitra.finances.ui.FinanceFragmentBase
import ru.mivitra.finances.ui.settings.FinanceSettingsViewState.ChangingEmailCheckState
import ru.mivitra.finances.ui.settings.FinanceSettingsViewState.ErrorChangingEmailCheckState
import ru.mivitra.finances.ui.settings.FinanceSettingsViewState.ShowEmailState
import ru.mivitra.finances.ui.settings.FinanceSettingsViewState.UpdateSwitchEmailCheckState
import ru.mivitra.shared.android.utils.setOnClick

import timber.log.Timber

class FinanceSettingsFragment : FinanceFragmentBase<Boolean>() {

    /**
     * Koin-provided view model for this fragment; it owns mediatorStates and handles the email
     * check change request.
     */
    private val viewModel: FinanceSettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("onCreateView()")

        return inflater.inflate(R.layout.fin_fragment_settings, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")

        setActionBarTitle(R.string.settings_title)

        initReducer()
        initActions()
        initSwitches()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart()")

        // Forwarded on every start; any state the view model posts afterwards reaches render
        // through the observer registered in onActivityCreated.
        viewModel.onStart()
    }

    private fun initActions() {
        // The cast throws ClassCastException if the host activity is not a
        // FinancesNavigatorHolder.
        val navigator = (activity as FinancesNavigatorHolder).getFinancesNavigator()

        requireView().findViewById<LinearLayout>(R.id.change_email_phone_button).setOnClick {
            navigator.navigateToEmailPhoneSetup(null, true)
        }

        requireView().findViewById<LinearLayout>(R.id.change_pin_button).setOnClick {
            navigator.navigateToPinSetup(true)
        }

        requireView().findViewById<LinearLayout>(R.id.license_button).setOnClick {
            navigator.navigateToPurseFinancesLicense(0, true)
        }

        requireView().findViewById<LinearLayout>(R.id.support_call_button).setOnClick {
            FinancesOutNavigator.getInstance().goSupportCall()
        }
    }

    private fun initSwitches() {
        initSwitchTouchId()
        initSwitchEmailCheck()
    }

    private fun initSwitchEmailCheck() {
        requireView().findViewById<RelativeLayout>(R.id.email_check_button).setOnClick {
            // Taps are ignored while a change is in progress, that is, while the progress bar is
            // visible.
            if (isActiveSwitchEmailCheck()) {
                // Requests the opposite of the switch's current value. The switch itself is not
                // flipped here; it changes only when a render state arrives.
                viewModel.changeEmailCheckState(!requireView().findViewById<SwitchCompat>(R.id.email_check_switch).isChecked)
            }
        }
    }

    private fun isActiveSwitchEmailCheck(): Boolean = requireView().findViewById<ProgressBar>(R.id.email_check_progress_bar).visibility != View.VISIBLE

    private fun initSwitchTouchId() {
        // On devices without a compatible fingerprint sensor the switch is hidden and no listener
        // is attached.
        if (FingerprintSensorUtils.checkFingerprintCompatibility(requireContext())) {
            showSwitchTouchId()
            initSwitchTouchIdListener()
            // The listener is already attached at this point. If the stored value differs from the
            // layout's initial checked state, this assignment fires the listener, which writes the
            // same value back.
            setDefaultSwitchTouchIdState()
        } else {
            hideSwitchTouchId()
        }
    }

    private fun initSwitchTouchIdListener() {
        requireView().findViewById<SwitchCompat>(R.id.touch_id_switch)
            .setOnCheckedChangeListener { _, isChecked: Boolean ->
                if (isChecked) {
                    // Each toggle is saved at once through FinancesBiometricManager; the view
                    // model is not involved.
                    FinancesBiometricManager.enableUseFingerPrint(context)
                } else {
                    FinancesBiometricManager.disableUseFingerPrint(context)
                }
            }
    }

    private fun showSwitchTouchId() {
        requireView().findViewById<SwitchCompat>(R.id.touch_id_switch).apply {
            visibility = View.VISIBLE
        }
    }

    private fun hideSwitchTouchId() {
        requireView().findViewById<SwitchCompat>(R.id.touch_id_switch).apply {
            visibility = View.GONE
        }
    }

    private fun setDefaultSwitchTouchIdState() {
        requireView().findViewById<SwitchCompat>(R.id.touch_id_switch).apply {
            isChecked = FinancesBiometricManager.getUseFingerPrint(context)
        }
    }

    private fun initReducer() {
        val states = viewModel.mediatorStates
        // Registers only when mediatorStates has no observer at all, bound to the view lifecycle
        // rather than the fragment.
        if (!states.hasObservers()) {
            states.observe(viewLifecycleOwner, Observer {
                // Renders the LiveData's current value instead of the callback argument; on the
                // main thread both are the value just dispatched.
                render(states.value)
            })
        }
    }

    private fun render(state: FinanceSettingsViewState?) {
        when (state) {
            is ShowEmailState -> renderShowEmailState(state)
            is UpdateSwitchEmailCheckState -> renderUpdateEmailSwitchState(state)
            is ChangingEmailCheckState -> renderChangingEmailCheckState()
            is ErrorChangingEmailCheckState -> renderErrorChangingEmailCheckState(state)
            // Null, meaning no state has been posted yet, leaves the screen unchanged.
            null -> Unit
        }
    }

    private fun renderShowEmailState(state: ShowEmailState) {
        Timber.d("renderShowEmailState()")

        requireView().findViewById<SwitchCompat>(R.id.email_check_switch).text = getString(R.string.settings_send_check_to_email, state.email)
    }

    private fun renderUpdateEmailSwitchState(state: UpdateSwitchEmailCheckState) {
        Timber.d("renderUpdateEmailSwitchState()")

        requireView().findViewById<SwitchCompat>(R.id.email_check_switch).isChecked = state.isEnable
        // Hiding the progress bar also makes taps on the email row active again.
        requireView().findViewById<ProgressBar>(R.id.email_check_progress_bar).visibility = View.GONE
    }

    private fun renderChangingEmailCheckState() {
        Timber.d("renderChangingEmailCheckState()")

        requireView().findViewById<ProgressBar>(R.id.email_check_progress_bar).visibility = View.VISIBLE
    }

    private fun renderErrorChangingEmailCheckState(state: ErrorChangingEmailCheckState) {
        Timber.d("renderErrorChangingEmailCheckState()")

        requireView().findViewById<ProgressBar>(R.id.email_check_progress_bar).visibility = View.GONE
        // Puts the switch back to the value it had before the failed request, then shows the
        // message resource carried by the state.
        requireView().findViewById<SwitchCompat>(R.id.email_check_switch).isChecked = state.previousState
        Toast.makeText(context, state.resIdText, Toast.LENGTH_LONG).show()
    }

    companion object {
        fun newInstance(): FinanceSettingsFragment {
            return FinanceSettingsFragment()
        }
    }
}
