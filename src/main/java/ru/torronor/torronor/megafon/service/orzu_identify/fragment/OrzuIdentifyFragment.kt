/*
 * Shows the Orzu identification screen. It fills a list of advantages, a title, a description, an
 * image that depends on the day or night theme, and a status block whose colours and buttons
 * follow a numeric status. The view model is scoped to orzu_identify_nav_graph, so its LiveData
 * outlive this fragment's view while that graph stays on the back stack. onViewCreated requests
 * data only when no response is cached, then sets up views, listeners and observers in that order.
 * Three LiveData drive the screen: the response, an error message shown as a dialog, and a request
 * status that toggles the progress bar.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentOrzuIdentifyBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu_identify.adapter.OrzuMainIdentifyItemAdapter
import ru.torronor.torronor.megafon.service.orzu_identify.viewmodel.OrzuIdentifyViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment

/**
 * The base class gets a lambda rather than a ready direction. The action to the PIN fragment, with
 * PinType.CHECK_PIN and true, is built only when that lambda is invoked.
 */
class OrzuIdentifyFragment : BaseWalletFragment<FragmentOrzuIdentifyBinding>({
    OrzuIdentifyFragmentDirections.actionOrzuIdentifyFragmentToMainPinFragment(
        PinType.CHECK_PIN,
        true
    )
}) {

    // Other fragments in the same navigation graph share this instance. A response loaded here
    // stays cached when the user returns from the child screens.
    private val orzuIdentifyViewModel by navGraphViewModels<OrzuIdentifyViewModel>(R.id.orzu_identify_nav_graph)
    // The adapter is a field, so it outlives the view. setupUi attaches it to each newly inflated
    // RecyclerView.
    private val orzuMainIdentifyItemAdapter = OrzuMainIdentifyItemAdapter()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding is set here and cleared in onDestroyView. Every binding access in this class
        // happens between those two points.
        _binding = FragmentOrzuIdentifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A cached response skips the request. For example, coming back from the OTP screen
        // redraws from the shared view model instead of loading again.
        if (orzuIdentifyViewModel.getMainOrzuIdentifyResponse.value == null) {
            orzuIdentifyViewModel.getMainOrzuIdentify()
        }
        setupUi()
        setupListener()
        // Observers are registered last because LiveData hands its current value to a new observer
        // at once. The adapter and views must already be set up by then.
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    private fun setupUi() {
        binding.apply {
            title.text = getString(R.string.orzu_credit_keyword)

            recyclerView.adapter = orzuMainIdentifyItemAdapter
            recyclerView.hasFixedSize()
        }
    }

    private fun setupListener() {
        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            button.setOnClickListener {
                launchOtpOrzuFragment()
            }
            buttonGoToOrzu.setOnClickListener { launchOrzuFragment() }
            cardFaq.setOnClickListener { launchOrzuHowItWorkFragment() }
        }
    }


    private fun launchOtpOrzuFragment() {
        // The destination check guards against a second tap while a transition is already under
        // way. By then the current destination is no longer this fragment, so the action is not
        // attempted twice.
        if (findNavController().currentDestination?.id == R.id.orzuIdentifyFragment) {
            findNavController().navigate(
                OrzuIdentifyFragmentDirections.actionOrzuIdentifyFragmentToOtpOrzuFragment()
            )
        }
    }

    private fun launchOrzuHowItWorkFragment() {
        if (findNavController().currentDestination?.id == R.id.orzuIdentifyFragment) {
            findNavController().navigate(
                OrzuIdentifyFragmentDirections.actionOrzuIdentifyFragmentToOrzuHowItWorkFragment()
            )
        }
    }

    private fun launchOrzuFragment() {
        if (findNavController().currentDestination?.id == R.id.orzuIdentifyFragment) {
            findNavController().navigate(
                OrzuIdentifyFragmentDirections.actionOrzuIdentifyFragmentToOrzuNavGraph()
            )
        }
    }

    private fun observeLiveData() {
        orzuIdentifyViewModel.getMainOrzuIdentifyResponse.observe(viewLifecycleOwner) {
            Log.e("TAG", "observeLiveData: getMainOrzuIdentifyResponse = $it")
            // A null value changes nothing, so the views keep whatever they showed before.
            if (it != null) {
                orzuMainIdentifyItemAdapter.submitList(it.advantages)
                binding.apply {
                    descriptionText.text = it.description
                    titleText.text = it.title
                    // Image variant depends on the current day/night theme
                    val imageUrl = when (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_NO -> {
                            "https://api.example/${it.image?.lightMode}"
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            "https://api.example/${it.image?.darkMode}"
                        }
                        else -> {
                            null
                        }
                    }
                    // Glide shows the progress_bar drawable until the image arrives, then crops it
                    // to fill imageView.
                    imageUrl?.let { url ->
                        Glide.with(requireContext())
                            .load(url)
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(imageView)
                    }


                    textStatus.text = it.statusText
                    textDateTime.text = it.createdAt

                    // statusId picks the icon, the colours and which controls appear. 0 is red,
                    // hides the date and offers the OTP button. 1 is orange, shows the date and
                    // offers no button. 2 is green and offers the go-to-Orzu button. Any other
                    // value hides both cards and offers the OTP button.
                    when (it.statusId) {
                        0 -> {
                            imageStatus.setImageResource(R.drawable.ic_status_error)
                            linearStatus.setBackgroundColor(ContextCompat.getColor(
                                requireContext(),
                                R.color.n_secondary_red_15_present
                            ))
                            textStatus.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.n_secondary_red))

                            // In the error state the creation date is hidden while the status text
                            // stays visible.
                            cardDateTime.isVisible = false
                            cardStatus.isVisible = true

                            button.isVisible = true
                            buttonGoToOrzu.isVisible = false
                        }
                        1 -> {
                            imageStatus.setImageResource(R.drawable.ic_status_process)
                            linearStatus.setBackgroundColor(ContextCompat.getColor(
                                requireContext(),
                                R.color.n_secondary_orange_15_present
                            ))
                            textStatus.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.n_secondary_orange))


                            // Only the in-process state shows createdAt, and both action buttons
                            // are hidden while it is pending.
                            cardDateTime.isVisible = true
                            cardStatus.isVisible = true

                            button.isVisible = false
                            buttonGoToOrzu.isVisible = false
                        }
                        2 -> {
                            imageStatus.setImageResource(R.drawable.ic_status_success)
                            linearStatus.setBackgroundColor(ContextCompat.getColor(
                                requireContext(),
                                R.color.n_basic_green_15_present
                            ))
                            textStatus.setTextColor(ContextCompat.getColor(requireContext(),
                                R.color.n_basic_green))


                            cardDateTime.isVisible = false
                            cardStatus.isVisible = true

                            button.isVisible = false
                            // Once the status is 2, the OTP entry point is replaced by the button
                            // that opens the Orzu graph.
                            buttonGoToOrzu.isVisible = true
                        }
                        else -> {
                            // Unknown codes leave the icon and colours from an earlier status in
                            // place. That is harmless only because the status card is hidden.
                            cardStatus.isVisible = false
                            cardDateTime.isVisible = false

                            button.isVisible = true
                            buttonGoToOrzu.isVisible = false
                        }
                    }
                }
            }
        }
        // LiveData hands the latest value to every new observer, so a stored non-null message is
        // shown again when the view is recreated.
        orzuIdentifyViewModel.getMainOrzuIdentifyErrorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { showMessageDialog(it, childFragmentManager) }
        }
        // The progress bar is visible only while the status equals IN_PROCESS; every other status
        // hides it.
        orzuIdentifyViewModel.getMainOrzuIdentifyReqStatus.observe(viewLifecycleOwner) { status ->
            binding.progressBar.isVisible = status == ReqStatus.IN_PROCESS
        }
    }
}
