/*
 * Runs a phone-number sign-up screen: the user picks a region from a spinner, types a number, and
 * submits it to the view model with the agreement checkbox state. Picking a real region sets the
 * field's length limit, trims any existing text, shows the country code, and restarts a debounced
 * text watcher. That watcher shows the agreement block and register button only when the trimmed
 * number reaches the limit. View model states are observed from onResume to onPause, and render
 * sends each one to a snackbar, the progress bar or navigation. The binding exists only between
 * onCreateView and onDestroyView.
 */
package ru.mivitra.auth.modules.msisdn

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModelByClass
import org.koin.core.parameter.parametersOf
import ru.mivitra.auth.R
import ru.mivitra.auth.databinding.LifeFragmentMsisdnBinding
import ru.mivitra.auth.di.config.RegistrationComponent
import ru.mivitra.auth.modules.msisdn.item.RegionsAdapter
import ru.mivitra.auth.modules.msisdn.item.TitleRegion
import ru.mivitra.auth.navigation.AuthNavigator
import ru.mivitra.auth.router.AuthRouter
import ru.mivitra.auth.utils.getLanguage
import ru.mivitra.auth.utils.showSnackbarMessage
import ru.mivitra.region.core.RegionProvider
import ru.mivitra.region.models.BaseRegion
import ru.mivitra.region.models.Region
import ru.mivitra.shared.android.utils.hideKeyboard
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.shared.android.utils.showKeyboard
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MsisdnFragment : Fragment() {

    private var _binding: LifeFragmentMsisdnBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModelByClass(MsisdnViewModel::class)
    private val router: AuthRouter by inject { parametersOf(activity) }
    private val navigator: AuthNavigator by inject { parametersOf(activity) }
    /**
     * The provider is built with the language value, read when regionProvider is first used in
     * initSpinnerAdapter.
     */
    private val regionProvider: RegionProvider by inject { parametersOf(language) }
    private val config: RegistrationComponent.Config by inject()

    private lateinit var adapter: RegionsAdapter
    private var disposable: Disposable? = null

    private val language: String by getLanguage()

    companion object {

        private const val KEY_POSITION: String = "position"
        // Debounce window in milliseconds between the last keystroke and the number-length check.
        private const val TIMER_TO_TYPING: Long = 500
        // Stores the number under the same argument key that initNumber reads back to prefill the
        // input.
        fun newInstance(number: String?) = MsisdnFragment().apply {
            arguments = bundleOf("ru.mivitra.auth.ARG_NUMBER" to number)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("onCreateView()")
        _binding = LifeFragmentMsisdnBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The number is set before the spinner is wired, so the trim that follows a region selection
     * also applies to the prefilled text.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        initToolbar()
        initNumber()
        initSpinner(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Listeners and the state observer are attached on every resume; initReducer guards
        // against adding the observer twice.
        initListeners()
        initReducer()
        Timber.d("onResume()")
        binding.msisdnEditText.showKeyboard()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause()")
        // Removing observers stops states from being rendered while paused; LiveData hands the
        // current value to the observer again when it is re-added on resume.
        haltReducer()
        hideKeyboard()
    }

    private fun initToolbar() {
        // The cast requires the host to be an AppCompatActivity; the support action bar is
        // non-null right after setSupportActionBar.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setTitle(R.string.mr_fragment_msisdn_toolbar_title)
        }
        setHasOptionsMenu(true)
    }

    private fun initNumber() {
        val number = arguments?.getString("ru.mivitra.auth.ARG_NUMBER")
        binding.msisdnEditText.setText(number)
    }

    private fun initReducer() {
        // The observer ignores the emitted argument and renders whatever states.value holds when
        // it fires.
        if (!viewModel.states.hasObservers()) {
            viewModel.states.observe(viewLifecycleOwner, Observer {
                render(viewModel.states.value)
            })
        }
    }

    private fun haltReducer() {
        viewModel.states.removeObservers(viewLifecycleOwner)
    }

    private fun initSpinner(savedInstanceState: Bundle?) {
        initSpinnerListener()
        initSpinnerAdapter(savedInstanceState)
    }

    private fun initSpinnerAdapter(savedInstanceState: Bundle?) {
        val supportedRegion = regionProvider.getSupportedRegions().toMutableList<BaseRegion>()
        val items = supportedRegion.toMutableList()

        // The "select region" placeholder goes last and is preselected on first start
        items.add(TitleRegion(resources.getString(R.string.mr_select_region)))
        adapter = RegionsAdapter(requireContext(), items)
        binding.countrySpinner.adapter = adapter

        // Only on first creation the placeholder is preselected, at the last index; with three
        // regions it sits at index 3. On restore, the spinner keeps its saved selection.
        savedInstanceState ?: binding.countrySpinner.setSelection(items.size - 1)
    }

    private fun initSpinnerListener() {
        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Selecting the placeholder returns early, so no length limit, country code or
                // phone container is set up for it.
                if (adapterView.selectedItem is TitleRegion) return

                // The length filter is installed before trimming, and the trim uses the same
                // limit.
                adapter.setSelectionPosition(position)
                val maxLengthMsisdn = getMaxLengthMsisdn(adapterView)
                setMaxLengthMsisdn(maxLengthMsisdn)
                trimMsisdnIfNeed(maxLengthMsisdn)
                setCountryCode(adapterView)
                setPhoneVisibility(true)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    private fun setPhoneVisibility(isVisible: Boolean) {
        binding.title.setText(R.string.mr_fragment_msisdn_enter_your_msisdn)
        binding.phoneContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun renderMsisdnCorrect(isVisible: Boolean) {
        setAgreementContainerVisibility(isVisible)
        binding.registerButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Whenever the button's visibility is recalculated, its enabled state is resynced to the
        // checkbox.
        setRegisterButtonEnabled(binding.agreementCheckBox.isChecked)
    }

    private fun setAgreementContainerVisibility(isVisible: Boolean) {
        Timber.tag("REGISTR/UI").d("setAgreementContainerVisibility($isVisible) && ${!config.hideAndDisablePublicLicense}")
        // The container is shown only when requested and the config does not hide the public
        // license.
        binding.agreementContainer.visibility = if (!isVisible || config.hideAndDisablePublicLicense) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setCountryCode(adapterView: AdapterView<*>) {
        val item = adapterView.selectedItem as Region
        val countryCode = item.countryCodeWithPrefix
        binding.msisdnCodeText.setText(countryCode)
    }

    private fun getMaxLengthMsisdn(adapterView: AdapterView<*>): Int {
        return (adapterView.selectedItem as Region).limitNumberLength
    }

    private fun setMaxLengthMsisdn(maxLength: Int) {
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.msisdnEditText.filters = filters

        // The previous subscription is disposed first, so only the current region's limit drives
        // the visibility check.
        disposable?.dispose()
        // textChanges emits the current text on subscribe, which skip(1) drops. Later edits are
        // debounced, trimmed and deduplicated. Register UI is shown only when the length equals
        // the limit: with a limit of 10, "9123456789" shows it and nine digits hide it.
        disposable = binding.msisdnEditText.textChanges()
            .skip(1)
            .debounce(TIMER_TO_TYPING, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map { it.toString().trim() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { renderMsisdnCorrect(it.length == maxLength) }
    }

    private fun trimMsisdnIfNeed(maxLength: Int) {
        val msisdn = binding.msisdnEditText.text

        // Longer text is cut to its first maxLength characters, so 12 digits with a limit of 10
        // keep the first 10. Otherwise the same text is set again. Either setText fires a change
        // that the fresh subscription receives after its skipped first value, so the length check
        // reruns for the new region.
        if (msisdn.length > maxLength) {
            val number = msisdn.subSequence(0, maxLength).toString()
            binding.msisdnEditText.setText(number)
        } else {
            binding.msisdnEditText.setText(msisdn)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items that are already in the menu from being duplicated when this
        // menu is inflated.
        menu.clear()
        inflater.inflate(R.menu.mr_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mr_menu_action_enter) {
            registerMsisdn()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initListeners() {
        binding.registerButton.setOnClick { registerMsisdn() }
        binding.agreementButton.setOnClick { viewModel.onAgreementClick() }
        binding.agreementCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAgreementChangeState(isChecked)
        }
    }

    private fun registerMsisdn() {
        val msisdn = binding.msisdnEditText.text.toString()
        val isSelected = binding.agreementCheckBox.isChecked

        // The register button and the menu action both end here; with the placeholder selected the
        // safe cast yields null and nothing is sent.
        val region = binding.countrySpinner.selectedItem as? Region ?: return
        viewModel.registerMsisdn(msisdn, region, isSelected)
    }

    private fun render(state: MsisdnViewState?) {
        // A null state matches no branch and nothing is rendered.
        when (state) {
            is MsisdnViewState.ErrorState -> renderErrorState(state)
            is MsisdnViewState.LoadingState -> renderLoadingState()
            is MsisdnViewState.AgreementState -> renderAgreementState()
            is MsisdnViewState.SetAgreementOptionsVisibility -> renderAgreementOptionsVisibility(state)
            is MsisdnViewState.ErrorMessageState -> renderErrorMessageState(state)
            is MsisdnViewState.VerificationState -> renderVerificationState(state)
            is MsisdnViewState.ErrorLoadingState -> renderErrorLoadingState(state)
            is MsisdnViewState.OnlineState -> renderOnlineState()
            is MsisdnViewState.AgreementChangeState -> renderAgreementChangeState(state)
        }
    }

    private fun renderLoadingState() {
        Timber.d("renderLoadingState()")
        hideKeyboard()
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun renderErrorState(state: MsisdnViewState.ErrorState) {
        Timber.d("renderErrorState()")
        binding.progressBar.visibility = View.INVISIBLE
        binding.rootView.showSnackbarMessage(state.resIdText)
    }

    private fun renderErrorMessageState(state: MsisdnViewState.ErrorMessageState) {
        Timber.d("renderErrorMessageState()")
        binding.progressBar.visibility = View.INVISIBLE
        // A null or empty server text falls back to the generic error string.
        if (state.text.isNullOrEmpty()) {
            binding.rootView.showSnackbarMessage(R.string.error)
        } else {
            binding.rootView.showSnackbarMessage(state.text)
        }
    }

    /**
     * Unlike the other error states, this one leaves the progress bar visibility unchanged.
     */
    private fun renderErrorLoadingState(state: MsisdnViewState.ErrorLoadingState) {
        Timber.d("renderErrorLoadingState()")
        binding.rootView.showSnackbarMessage(state.resIdText)
    }

    private fun renderAgreementState() {
        Timber.d("renderAgreementState()")
        // setEmptyState is called before navigating because observation restarts on each resume
        // and LiveData redelivers its current value. A navigation state left in place would fire
        // again.
        viewModel.setEmptyState()
        router.navigateToAgreementScreen()
    }

    private fun renderAgreementOptionsVisibility(visibility: MsisdnViewState.SetAgreementOptionsVisibility) {
        setAgreementContainerVisibility(visibility.visible)
    }

    private fun renderVerificationState(state: MsisdnViewState.VerificationState) {
        Timber.d("renderVerificationState()")
        viewModel.setEmptyState()
        router.navigateToVerificationScreen(state.number, state.msisdn, state.uid)
    }

    private fun renderOnlineState() {
        Timber.d("renderOnlineState()")
        // A state that reaches online completes authentication through the navigator instead of
        // the router.
        navigator.authComplete()
    }

    private fun renderAgreementChangeState(state: MsisdnViewState.AgreementChangeState) {
        Timber.d("renderAgreementChangeState(${state.isSelected})")
        setRegisterButtonEnabled(state.isSelected)
    }

    private fun setRegisterButtonEnabled(enabled: Boolean) {
        binding.registerButton.isEnabled = enabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The text subscription holds the input view, so it is disposed with the view, and the
        // binding is cleared because the fragment can outlive its view.
        disposable?.dispose()
        _binding = null
    }
}
