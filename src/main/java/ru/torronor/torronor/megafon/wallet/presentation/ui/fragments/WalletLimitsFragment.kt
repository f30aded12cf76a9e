/*
 * Shows the wallet's limits list and the user's identification status, and offers a button into
 * the identification flow. The view model's limitsResult stream is collected while the view is
 * resumed. A success result fills the adapter and status views. An error result shows a logout
 * dialog. Pull-to-refresh asks the view model for limits again, which feeds the same stream. Each
 * navigation call checks that this fragment is still the current destination before it navigates.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.databinding.FragmentWalletLimitsBinding
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.isLightTheme
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.wallet.data.models.remote.limits.Limit
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.LimitsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletLimitsViewModel

class WalletLimitsFragment : BaseWalletFragment<FragmentWalletLimitsBinding>() {

    private val viewModel: WalletLimitsViewModel by viewModels()

    /**
     * Created once per fragment instance and reattached to each new view in onViewCreated, so it
     * outlives view recreation.
     */
    private val limitsAdapter by lazy { LimitsAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWalletLimitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = limitsAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        observers()
        listeners()
    }

    private fun listeners() {
        binding.refresh.setOnRefreshListener { viewModel.requestLimits() }
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and starts again on each
            // resume, so the UI only updates while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.limitsResult.collect {
                    // The refresh spinner shows only for Loading; Success, Error and any other
                    // state hide it.
                    binding.refresh.isRefreshing = it is Resource.Loading
                    when (it) {
                        is Resource.Success -> {
                            // A success with a null payload changes nothing, so the views keep
                            // whatever they showed before.
                            it.data?.data?.let { dataResponse -> showContentState(dataResponse) }
                        }
                        is Resource.Error -> {
                            // An error without a message is ignored, with no dialog and no other
                            // feedback.
                            it.data?.errorMessage?.let { message ->
                                logoutActionDialog(message).show()
                            }
                        }
                        else -> null
                    }
                }
            }
        }
    }

    private fun showContentState(model: Limit) {
        // Read from the shared walletViewModel at render time; it is null when the main wallet
        // data has no remote identification state yet.
        val remoteIdentificationState = walletViewModel.walletMainData.value?.remoteIdentificationState

        limitsAdapter.items = model.limits

        binding.infoContainer.visibility = View.VISIBLE
        with(binding) {
            binding.description.visibility = View.VISIBLE
            binding.description.setTextColor(Color.parseColor(model.identificationMethodColor))
            binding.description.text = model.identificationMethodText
        }
        // Picks how identification is shown. With the button hidden, identificationMethod 0 and no
        // remote state, the else branch shows the button to start identification. With a remote
        // state, its status replaces the description set above. With only identificationMethod
        // non-zero, nothing more changes. Once the button is visible, later refreshes always take
        // this first branch.
        if (binding.identificationButton.visibility == View.VISIBLE || model.identificationMethod != 0 || remoteIdentificationState != null) {
            if (remoteIdentificationState != null) {
                binding.identificationStatusText.text = remoteIdentificationState.additional_document_required_text
                // The status container is shown only when there is a document-required text to
                // display.
                binding.identificationStatusContainer.visibility = if (remoteIdentificationState.additional_document_required_text != null) View.VISIBLE else View.GONE
                binding.description.visibility = View.VISIBLE
                binding.description.setTextColor(
                    Color.parseColor("#${if (requireContext().isLightTheme()) remoteIdentificationState.status_color.light else remoteIdentificationState.status_color.dark}")
                )
                binding.description.text = remoteIdentificationState.status_text
                // Only status_id 3 turns the button into "add document" and points its listener at
                // the document-loading flow.
                if (remoteIdentificationState.status_id == 3) {
                    binding.identificationButton.visibility = View.VISIBLE
                    binding.identificationButton.text = getString(R.string.add_document)
                    binding.identificationButton.setOnClickListener { launchIdentificationLoadDocument() }
                }
            }
        } else {
            binding.identificationButton.visibility = View.VISIBLE
            binding.identificationButton.setOnClickListener { launchIdentification(model.enableNewRemoteIdentification) }
        }
    }

    private fun launchIdentification(enableNewRemoteIdentification: Boolean) {
        // Navigates only while this fragment is the current destination, so a repeated tap after
        // navigation has already left this screen does nothing.
        findNavController().currentDestination?.let {
            if (it.id == R.id.walletLimitsFragment) {
                if (enableNewRemoteIdentification) {
                    // A null argument opens the identification graph at its normal start, while
                    // launchIdentificationLoadDocument passes "load_document" to the same action.
                    val action = WalletLimitsFragmentDirections.actionWalletLimitsFragmentToIdentificationNavGraph(null)
                    findNavController().navigate(action)
                } else {
                    val action = WalletLimitsFragmentDirections.actionWalletLimitsFragmentToIdentificationFragment()
                    findNavController().navigate(action)
                }
            }
        }
    }

    private fun launchIdentificationLoadDocument() {
        findNavController().currentDestination?.let {
            if (it.id == R.id.walletLimitsFragment) {
                val action = WalletLimitsFragmentDirections
                    .actionWalletLimitsFragmentToIdentificationNavGraph("load_document")
                findNavController().navigate(action)
            }
        }
    }

}
