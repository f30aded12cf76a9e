/*
 * Runs the screen where a user enters a code to verify the msisdn passed in the fragment
 * arguments. User actions such as typing, the buttons and the menu item go to
 * VerificationViewModel. The fragment observes the model's states LiveData and render() turns each
 * VerificationViewState into view changes, a snackbar, a dialog or navigation through AuthRouter
 * or AuthNavigator. The view binding exists only between onCreateView and onDestroyView. The model
 * is told about onStart and onStop so it can follow the visible lifecycle.
 */
package ru.mivitra.auth.modules.verification

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.mivitra.auth.R
import ru.mivitra.auth.databinding.LifeFragmentVerificationBinding
import ru.mivitra.auth.navigation.AuthNavigator
import ru.mivitra.auth.router.AuthRouter
import ru.mivitra.auth.utils.argumentString
import ru.mivitra.auth.utils.showSnackbarMessage
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.shared.android.utils.hideKeyboard
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.showKeyboard
import ru.mivitra.shared.lib.time.utils.TimeUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit

class VerificationFragment : Fragment() {
    companion object {
        /**
         * Put in front of msisdn only for display in numberTextView; msisdn is passed to the view
         * model without it.
         */
        const val PREFIX_MSISDN = "+"

        /**
         * Argument keys under which the caller stores the number, msisdn and uid read by the
         * delegates below.
         */
        const val ARG_KEY_NUMBER = "ru.torronor.registration.ARG_KEY_NUMBER"
        const val ARG_KEY_MSISDN = "ru.torronor.registration.ARG_KEY_MSISDN"
        const val ARG_KEY_UID = "ru.torronor.registration.ARG_KEY_UID"
    }

    private val number by argumentString(ARG_KEY_NUMBER)
    private val msisdn by argumentString(ARG_KEY_MSISDN)
    /**
     * msisdn and uid are handed to the view model, while number is only used to go back to the
     * msisdn screen.
     */
    private val uid by argumentString(ARG_KEY_UID)

    private var _binding: LifeFragmentVerificationBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView clears
     * _binding, so every render and listener path must run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * The lambda runs on first access to viewModel, so the arguments must already be set by then;
     * in this class that is initReducer or onStart.
     */
    private val viewModel: VerificationViewModel by viewModel { parametersOf(msisdn, uid) }
    /**
     * The current activity is passed to the injected objects when they are first used, so they are
     * only valid while the fragment is attached.
     */
    private val navigator: AuthNavigator by inject { parametersOf(activity)}
    private val router: AuthRouter by inject { parametersOf(activity)}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("onCreateView()")
        _binding = LifeFragmentVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        initMsisdn()
        initToolbar()
        initListeners()
        // Observing comes last so states are rendered only after the msisdn text, toolbar and
        // click listeners are in place.
        initReducer()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart()")
        // Matched by viewModel.onStop in onStop, so the model's work is bound to the started state
        // of the fragment.
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume()")
        // The keyboard is opened for the code field on every resume and closed again in onPause.
        binding.codeEditText.showKeyboard()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause()")
        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop()")
        viewModel.onStop()
    }

    private fun initToolbar() {
        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            // Assumes the host is an AppCompatActivity; the action bar is non-null just after
            // setSupportActionBar, which the !! depends on.
            supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowHomeEnabled(false)
                setTitle(R.string.mr_fragment_msisdn_toolbar_title)
            }

        }
        // Without this flag onCreateOptionsMenu is not called and the enter action would not show.
        setHasOptionsMenu(true)
    }

    private fun initMsisdn() {
        binding.numberTextView.apply {
            text = PREFIX_MSISDN  + msisdn
        }
    }

    private fun initReducer() {
        viewModel.states.apply {
            // Skips registration if the LiveData already has any observer, so calling this again
            // does not add a second one.
            if (!hasObservers()) {
                // Renders the current value of the live data on each change
                observe(viewLifecycleOwner, Observer { render(value) })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items added earlier to this menu from showing next to mr_menu's
        // items.
        menu.clear()
        inflater.inflate(R.menu.mr_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar enter action does the same thing as verifyButton.
            R.id.mr_menu_action_enter -> {
                verifyCode()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initListeners() {
        binding.verifyButton.setOnClick { verifyCode() }
        binding.wrongNumberButton.setOnClick { viewModel.onWrongNumberClick() }
        binding.supportCallButton.setOnClick { viewModel.onSupportCallClick() }
        binding.resendCodeButton.setOnClick { viewModel.onResendCodeClick() }

        binding.codeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on each edit of the code field, so the code is sent with no button press
                // once it reaches the set length.
                autoVerifyCode(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun autoVerifyCode(code: String) {
        val maxCodeLength =
            requireContext().resources.getInteger(R.integer.mr_fragment_verification_code_max_length)

        // Only an exact match triggers verification: for example, with a set length of 6, the
        // sixth character sends the code, but five or seven characters do not.
        if (maxCodeLength == code.length) {
            verifyCode()
        }
    }

    private fun verifyCode() {
        val code = binding.codeEditText.text.toString()
        // The raw text is passed without trimming or checks; the view model decides whether it is
        // valid.
        viewModel.verifyCode(code)
    }

    private fun render(state: VerificationViewState?) {
        // The when covers ten state classes; a null state matches no branch and nothing is drawn.
        when (state) {
            is VerificationViewState.ErrorState -> renderErrorState(state)
            is VerificationViewState.LoadingState -> renderLoadingState()
            is VerificationViewState.ResendCodeState -> renderResendCodeState(state)
            is VerificationViewState.SupportCallState -> renderSupportCallState()
            is VerificationViewState.WrongNumberState -> renderWrongNumberState()
            is VerificationViewState.VerifiedCodeState -> renderVerifiedCodeState()
            is VerificationViewState.ErrorLoadingState -> renderErrorLoadingState(state)
            is VerificationViewState.FinishTimerState -> renderFinishTimerState()
            is VerificationViewState.UpdateTimerState -> renderUpdateTimerState(state)
            is VerificationViewState.ErrorMessageState -> renderErrorMessageState(state)
        }
    }

    private fun renderLoadingState() {
        Timber.d("renderLoadingState()")
        hideKeyboard()
        binding.progressBar.visibility = View.VISIBLE

    }

    private fun renderErrorState(state: VerificationViewState.ErrorState) {
        Timber.d("renderErrorState()")
        binding.progressBar.visibility = View.INVISIBLE
        binding.rootView.showSnackbarMessage(state.resIdText)
    }

    private fun renderErrorMessageState(state: VerificationViewState.ErrorMessageState) {
        Timber.d("renderErrorMessageState()")
        binding.progressBar.visibility = View.INVISIBLE
        // A null or empty text falls back to the generic R.string.error, so a snackbar is always
        // shown.
        if (state.text.isNullOrEmpty()) {
            binding.rootView.showSnackbarMessage(R.string.error)
        } else {
            binding.rootView.showSnackbarMessage(state.text)
        }
    }

    private fun renderResendCodeState(state: VerificationViewState.ResendCodeState) {
        Timber.d("renderResendCodeState()")
        // Resending goes back to the msisdn screen with the original number instead of asking for
        // a new code here.
        router.navigateToMsisdnScreen(number)
    }

    private fun renderSupportCallState() {
        Timber.d("renderSupportCallState()")
        router.navigateToSupportCallScreen(requireContext())
    }

    private fun renderWrongNumberState() {
        Timber.d("renderWrongNumberState()")
        // The title is the wrong-number string and the message is empty. OK goes back to the
        // msisdn screen with number, and Cancel only closes the dialog.
        showAlertDialog(
            R.string.mr_fragment_verification_wrong_number,
            "",
            R.string.ok,
            R.string.cancel,
            DialogInterface.OnClickListener { _, _ ->
                router.navigateToMsisdnScreen(number)
            },
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    private fun renderVerifiedCodeState() {
        Timber.d("renderVerifiedCodeState()")
        // A verified code ends the auth flow through the navigator, not the router.
        navigator.authComplete()
    }

    private fun renderErrorLoadingState(state: VerificationViewState.ErrorLoadingState) {
        Timber.d("renderErrorLoadingState()")
        binding.rootView.showSnackbarMessage(state.resIdText)
    }

    private fun renderUpdateTimerState(state: VerificationViewState.UpdateTimerState) {
        Timber.d("renderUpdateTimerState()")
        // The remaining time from the model in milliseconds is shown with the pattern mm:ss.
        binding.timerTextView.text =
            TimeUtils.format(state.milliseconds, "mm:ss", TimeUnit.MILLISECONDS)
    }

    private fun renderFinishTimerState() {
        Timber.d("renderFinishTimerState()")
        binding.apply {
            // When the timer ends, the countdown and code field are hidden and resendCodeButton
            // becomes the only way to go on.
            timerTextView.visibility = View.GONE
            codeEditText.visibility = View.GONE
            resendCodeButton.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding on to the destroyed view;
        // binding throws after this point.
        _binding = null
    }
}
