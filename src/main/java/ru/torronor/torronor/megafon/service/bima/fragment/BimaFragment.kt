/*
 * Shows the main screen of a multi-step flow: a title, an info list, a theme-dependent icon and
 * buttons leading to the first step or a how-it-works screen. Data comes from a view model shared
 * across the navigation graph. Requests are fired only when their LiveData is still empty, and the
 * observers then fill the views. A change id stored in shared preferences decides when the car
 * list must be requested again.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentBimaBinding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaMainItemAdapter
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class BimaFragment : Fragment() {

    private var _binding: FragmentBimaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the navigation graph, so responses survive moving between this screen and the
     * later step screens.
     */
    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)
    /**
     * Lazy because requireContext() is unavailable while the fragment is being constructed.
     */
    private val sharedPrefs: SharedPrefs by lazy { SharedPrefs.getInstance(requireContext()) }
    /**
     * Created once per fragment instance, so it outlives each view that binds it.
     */
    private val bimaMainItemAdapter = BimaMainItemAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBimaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-null value means the shared view model already holds the result, so coming back to
        // this screen does not repeat the request.
        if (bimaViewModel.mainBimaResponse.value == null) bimaViewModel.getMainBima()
        if (bimaViewModel.howItWorkResponse.value == null) bimaViewModel.getHowItWork()
        if (bimaViewModel.getCountries.value == null) bimaViewModel.getListOfCountries()
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // The toolbar colour applies only while this screen is in front. onPause puts back a
        // transparent bar so the next screen does not inherit it.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter, which outlives the view, lets the old RecyclerView be released
        // before the binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.bima_title)
        binding.recyclerView.apply {
            adapter = bimaMainItemAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.apply {
            // Pops the back stack, leaving this screen.
            backButton.setOnClickListener { findNavController().popBackStack() }
            button.setOnClickListener { launchBimaStep1() }
            howItWorks.setOnClickListener { launchBimaHowItWork() }
        }
    }

    private fun launchBimaStep1() {
        findNavController().navigate(
            BimaFragmentDirections.actionBimaFragmentToBimaStep1Fragment()
        )
    }

    private fun launchBimaHowItWork() {
        findNavController().navigate(
            BimaFragmentDirections.actionBimaFragmentToBimaHowItWorkFragment()
        )
    }

    private fun observeLiveData() {
        bimaViewModel.apply {
            // LiveData replays the last value to a new view, so the list, title and icon are
            // refilled after view recreation without a new request.
            mainBimaResponse.observe(viewLifecycleOwner) { response ->
                response ?: return@observe
                bimaMainItemAdapter.submitList(response.infoList)
                response.mainTitle.also { binding.mainTitle.text = it }
                // The icon path is picked by night mode. When the mode is undefined, neither
                // branch matches and no image is loaded.
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        Glide.with(requireContext())
                            .load("https://api.example/${response.baseIcon?.dark}")
                            .placeholder(R.drawable.progress_bar)
                            .into(binding.baseIcon)
                    }

                    Configuration.UI_MODE_NIGHT_NO -> {
                        Glide.with(requireContext())
                            .load("https://api.example/${response.baseIcon?.light}")
                            .placeholder(R.drawable.progress_bar)
                            .into(binding.baseIcon)
                    }

                    else -> {
                    }
                }
                // Reload the car list when the change id differs or the loaded list is empty
                if (sharedPrefs.changeIdBima != response.changeId || listMarkCar.value?.isEmpty() == true) {
                    getListCar()
                    // Saves the id after starting the reload so later responses with the same id
                    // skip it. A null id is stored as 1.
                    sharedPrefs.changeIdBima = response.changeId ?: 1
                }
            }
            mainBimaErrorMessage.observe(viewLifecycleOwner) { message ->
                message ?: return@observe
                showMessageDialog(message, childFragmentManager)
                // Clears the message so the dialog is not shown again when the observer
                // re-attaches and receives the last value.
                mainBimaErrorMessage.postValue(null)
            }
            mainBimaReqStatus.observe(viewLifecycleOwner) { status ->
                when (status ?: return@observe) {
                    ReqStatus.IN_PROCESS -> {
                    }

                    ReqStatus.FINISHED -> {
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
