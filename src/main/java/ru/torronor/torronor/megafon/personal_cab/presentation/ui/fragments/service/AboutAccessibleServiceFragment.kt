/*
 * Shows one service passed in through navigation arguments and lets the user turn it on or off.
 * setupUi fills the views from that argument. setupListeners sends a button click to the trust
 * payment screen or to a ServiceUtils confirmation dialog, and the dialog reports back through
 * showResult. observers watches the view model's on/off result while the fragment is resumed. It
 * shows a progress dialog during loading, navigates to the result screen on success, shows a
 * message on error and resets the result after either. The view model, progress dialog and trust
 * payment sheet are shared by the click handlers and the observer.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAboutAccessibleServiceBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.service.ServiceUtils
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.ServiceAdvantagesListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.ServicesTrustPaymentBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog

class AboutAccessibleServiceFragment : Fragment() {

    private var _binding: FragmentAboutAccessibleServiceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment in onCreate and handed to the ServiceUtils dialogs, so the requests
     * they start land in the same instance that observers collects from.
     */
    lateinit var serviceViewModel: ServiceViewModel

    /**
     * A single lazily created dialog reused for every Loading emission; observers dismisses it
     * only when isAdded is true.
     */
    private val progressDialog by lazy {
        ProgressDialogFragment()
    }
    /**
     * Kept as a field so an earlier sheet can be dismissed before a new one is shown, and again
     * once activation succeeds.
     */
    var trustPaymentBottomSheet: ServicesTrustPaymentBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        serviceViewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutAccessibleServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters only in that all three read binding, which onCreateView has already set.
        setupUi()
        setupListeners()
        observers()
    }

    override fun onResume() {
        super.onResume()
        // Lightens the navigation bar while this screen is in front; onPause puts back the app's
        // usual colour.
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.cardview_light_background)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.navBarBackgroundColor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    private fun setupUi() {
        // The service argument is required by the generated args class, so fromBundle fails if the
        // caller did not pass it.
        val args = AboutAccessibleServiceFragmentArgs.fromBundle(requireArguments())
        val service = args.service

        with(binding) {
            // Falls back to the generic description title when the category name is null or blank.
            includedToolbar.title.text = if (service.categoryName.isNullOrBlank())
                getString(R.string.services_description)
            else service.categoryName

            serviceTitleTextView.text = service.name
            serviceDescriptionTextView.text = service.description

            price.text = "${service.price} TJS"
            // Shows the cleaned period text, or hides the view when nothing is left. For example "
            // TJS/day\n" becomes "day" after the strip and trim in getUnit.
            getUnit(service.unit.toString()).let {
                if (it.isNotEmpty())
                    periodTextView.text = it
                else
                    periodTextView.visibility = View.GONE
            }
            connectionButton.text = getString(R.string.turn_on)
            // With serviceInfo present, the advantages list gets its own title (or a default when
            // the title is empty) and an adapter over info; otherwise the whole advantages block
            // is hidden.
            if (service.serviceInfo != null) {
                advantagesRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext())
                advantageTitleTextView.text =
                    service.serviceInfo!!.blockTitle.ifEmpty {
                        getString(R.string.advantages_keyword)
                    }
                val adapter = ServiceAdvantagesListAdapter(service.serviceInfo!!.info)
                advantagesRecyclerView.adapter = adapter
            } else {
                advantagesInfo.visibility = View.GONE
            }


            // The logo is loaded by appending servLogo to a fixed media address; with no logo name
            // the illustration area is hidden entirely.
            if (!service.servLogo.isNullOrBlank()) {
                Glide.with(requireContext())
                    .load("https://media.example/${service.servLogo}")
                    .into(previewImage)
            } else {
                illustrationContainer.visibility = View.GONE
            }

            // Uses the same test as the click handler, so a "turn off" red button appears exactly
            // when a click would start deactivation. Packages always get the green "turn on"
            // button, and a null status counts as inactive.
            if (service.status == true && service.type != IS_PACKAGE) {
                connectionButton.setText(R.string.turn_off)
                connectionButton.setBackgroundResource(R.drawable.shape_new_red_button_background)
            } else {
                connectionButton.setText(R.string.turn_on)
                connectionButton.setBackgroundResource(R.drawable.shape_new_green_button_background)
            }
        }
    }

    // Strips the currency, slashes and line breaks so only the period remains
    private fun getUnit(unit: String): String {
        val unitFormatted = unit
            .replace("TJS", "")
            .replace("/", "")
            .replace("\n", "")
            .trim()

        return unitFormatted.ifEmpty { "" }
    }

    private fun setupListeners() {
        with(binding) {
            includedToolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            connectionButton.setOnClickListener {
                // Reads the argument again on each click instead of keeping the one from setupUi.
                val packService =
                    AboutAccessibleServiceFragmentArgs.fromBundle(requireArguments()).service

                // The button is swapped for a spinner so it cannot be pressed again. Each dialog's
                // onDismiss callback swaps them back.
                connectionButton.visibility = View.GONE
                progressBar.visibility = View.VISIBLE

                if (packService.packId == TRUST_PAYMENT_ID){
                    // Navigates only while this fragment is still the current destination. From
                    // anywhere else the action id would not resolve, which can happen after a
                    // quick second tap.
                    val currentDestination = findNavController().currentBackStackEntry?.destination
                    if (currentDestination?.id == R.id.aboutAccessibleServiceFragment){
                        findNavController().navigate(AboutAccessibleServiceFragmentDirections
                            .actionAboutAccessibleServiceFragmentToCreateTrustPaymentFragment())
                    }
                    return@setOnClickListener
                }

                // An active, non-package service is offered deactivation; everything else goes to
                // activation.
                if (packService.status == IS_ACTIVE && packService.type != IS_PACKAGE) {
                    ServiceUtils.showConfirmationOfServiceDeactivationDialog(
                        context = requireContext(),
                        service = packService,
                        lifecycleScope = lifecycleScope,
                        serviceViewModel = serviceViewModel,
                        result = { name, desc, anim ->
                            showResult(name, desc, anim)
                        },
                        onDialogDismiss = {
                            connectionButton.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                        }
                    )
                } else {
                    // Activation may ask for the trust payment sheet. Any sheet that is still
                    // attached is dismissed first, so at most one is shown through
                    // childFragmentManager.
                    ServiceUtils.showConfirmationOfServiceActivationDialog(
                        context = requireContext(),
                        service = packService,
                        lifecycleScope = lifecycleScope,
                        serviceViewModel = serviceViewModel,
                        result = { name, desc, anim ->
                            showResult(name, desc, anim)
                        },
                        onShowTrustPaymentSheet = {
                            if (trustPaymentBottomSheet != null && trustPaymentBottomSheet!!.isAdded)
                                trustPaymentBottomSheet?.dismiss()

                            trustPaymentBottomSheet =
                                ServicesTrustPaymentBottomSheet.newInstance(packService)
                            trustPaymentBottomSheet?.show(childFragmentManager, null)
                        },
                        onDialogDismiss = {
                            connectionButton.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                        }
                    )
                }
            }
        }
    }

    /**
     * Shared by the dialogs' result callback and the success branch in observers. The destination
     * check stops a second navigation if the result screen is already on top.
     */
    private fun showResult(title: String, description: String, animation: Int) {
        val currentDestination = findNavController().currentBackStackEntry?.destination
        if (currentDestination?.id == R.id.aboutAccessibleServiceFragment) {
            findNavController().navigate(
                AboutAccessibleServiceFragmentDirections
                    .actionAboutAccessibleServiceFragmentToServiceRequestResultFragment(
                        title,
                        description,
                        animation
                    )
            )
        }
    }

    private fun observers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each resume and is cancelled on pause, so results are handled
            // only while the screen is in front. It ends for good when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                serviceViewModel.packServiceTurnOnOffResult.collect { response ->
                    when (response) {
                        is Resource.Loading -> {
                            // Loading shows the progress dialog, and every other state hides it if
                            // it is showing. The second when then acts on the outcome.
                            progressDialog.show(childFragmentManager, null)
                        }

                        else -> {
                            if (progressDialog.isAdded) {
                                progressDialog.dismiss()
                            }
                        }
                    }
                    Log.e("TAG", "observers: packServiceTurnOnOffResult = $response")
                    when (response) {
                        is Resource.Success -> {
                            // On success the trust payment sheet is closed first. The message then
                            // uses the view model's selectedService name, or an empty name when
                            // none is selected.
                            if (trustPaymentBottomSheet != null && trustPaymentBottomSheet!!.isAdded) {
                                trustPaymentBottomSheet?.dismiss()
                            }
                            showResult(
                                getString(R.string.successfully_activated),
                                getString(
                                    R.string.successfully_activated_service,
                                    serviceViewModel.selectedService?.name ?: ""
                                ),
                                animation = R.raw.success_animation
                            )
                            // Collection restarts on every resume. Clearing the handled result
                            // keeps a flow that holds its latest value from replaying the same
                            // success.
                            serviceViewModel.resetPackTurnOnOffResult()
                        }

                        is Resource.Error -> {
                            // An error opens a message dialog only when it carries data; the
                            // result is reset either way.
                            response.data?.let {
                                showMessageDialog(it.errorMessage, childFragmentManager)
                            }
                            serviceViewModel.resetPackTurnOnOffResult()
                        }

                        is Resource.Loading -> {}
                        is Resource.Inactive -> {}
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Compared against the service status and type in setupUi and in the click handler to
         * choose between deactivation and activation.
         */
        const val IS_ACTIVE = true
        const val IS_PACKAGE = 1
        // Pack id of the trust payment service, which opens its own screen
        const val TRUST_PAYMENT_ID = 999999
    }
}
