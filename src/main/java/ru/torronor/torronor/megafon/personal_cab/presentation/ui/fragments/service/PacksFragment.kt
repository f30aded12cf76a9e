/*
 * Shows one category of accessible packs, internet or calls, picked by the enum name passed in the
 * arguments, and lets the user switch a pack on through two bottom sheets. The view model is taken
 * from the grandparent fragment, so the loaded packs and the selected pack are shared with the
 * fragments under that ancestor. A tapped row is stored as the selected pack and shown in a
 * confirmation sheet. Its button reads the selection back, runs the request on an IO coroutine,
 * then returns to Main to show a result sheet with the response message or the error text.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPacksBinding
import ru.torronor.torronor.megafon.databinding.SheetResultBinding
import ru.torronor.torronor.megafon.databinding.SheetTurnOnServiceBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.packs.PackEnum
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.PackListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog

class PacksFragment : Fragment() {
    private var _binding: FragmentPacksBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView.
     */
    private val binding get() = _binding!!
    private val packListAdapter = PackListAdapter()
    private lateinit var serviceViewModel: ServiceViewModel
    /**
     * Tied to the fragment rather than its view: it is cancelled in onDestroy, not onDestroyView.
     */
    private var scope = CoroutineScope(Dispatchers.IO)
    private lateinit var packBottomSheetDialog: BottomSheetDialog
    private lateinit var packBottomSheetBinding: SheetTurnOnServiceBinding
    private lateinit var resultBottomSheetDialog: BottomSheetDialog
    private lateinit var resultBottomSheetBinding: SheetResultBinding

    companion object {
        const val PACK_TYPE = "pack_type"
        fun newInstance(packEnum: PackEnum): PacksFragment {
            val b = Bundle()
           // The name is stored as a plain string; the packsRoot observer compares it against
           // INTERNET and CALLS names.
           b.putString(PACK_TYPE, packEnum.name)
            val f = PacksFragment()
            f.arguments = b
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is shared with the grandparent fragment
        serviceViewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[ServiceViewModel::class.java]
        // Requests only when nothing is loaded yet, so recreating this fragment or opening the
        // other category reuses the shared result.
        if(serviceViewModel.packsRoot.value == null) {
            serviceViewModel.requestPacks("PacksFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPacksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        // The sheets are built here, before any row tap or button press can reach them through the
        // lateinit fields.
        setupBottomSheetDialogs()
        observeLivedData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialogs are rebuilt on every onViewCreated, so the old ones are closed with the view
        // that created them.
        packBottomSheetDialog.dismiss()
        resultBottomSheetDialog.dismiss()
        // The adapter is a field that outlives the view, so it is detached to drop its link to the
        // destroyed RecyclerView.
        binding.packList.adapter = null
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        packListAdapter.onItemClick = (null)
    }

    private fun setupRecyclerView() {
        binding.packList.apply {
            adapter = packListAdapter
            setHasFixedSize(true)
        }
        // The pack is saved in the view model first because the sheet's button reads it from
        // there, not from this lambda.
        packListAdapter.onItemClick = {
            serviceViewModel.selectedPack.value = it
            showPackBottomSheet(it)
        }
    }

    private fun setupBottomSheetDialogs() {
        packBottomSheetDialog = BottomSheetDialog(requireContext())
        packBottomSheetBinding = SheetTurnOnServiceBinding.inflate(LayoutInflater.from(
            requireContext()
        )
        )
        packBottomSheetDialog.setContentView(packBottomSheetBinding.root)
        packBottomSheetBinding.button.text = getString(R.string.turn_on)
        packBottomSheetBinding.button.setOnClickListener {
            // With no selection the tap does nothing.
            serviceViewModel.selectedPack.value?.let {
                turnOnPack(it)
            }
        }
        resultBottomSheetDialog = BottomSheetDialog(requireContext())
        resultBottomSheetBinding = SheetResultBinding.inflate(LayoutInflater.from(
            requireContext()
        )
        )
        resultBottomSheetDialog.setContentView(resultBottomSheetBinding.root)
        resultBottomSheetBinding.button.text = getString(R.string.ok_keyword)
        resultBottomSheetBinding.button.setOnClickListener {
            resultBottomSheetDialog.dismiss()
        }
    }

    private fun showPackBottomSheet(accessiblePack: AccessiblePack) {
        packBottomSheetBinding.apply {
            name.text = accessiblePack.title
            description.text = accessiblePack.description
        }
        packBottomSheetDialog.show()
    }

    private fun showResultBottomSheet(resultText: String?) {
        resultBottomSheetBinding.title.text = resultText
        resultBottomSheetDialog.show()
    }

    private fun turnOnPack(pack: AccessiblePack) {
        // Swapping the button for the progress bar blocks a second tap while the request runs.
        packBottomSheetBinding.progressBar.visibility = View.VISIBLE
        packBottomSheetBinding.button.visibility = View.GONE
        scope.launch {
            val packResponseResult = serviceViewModel.turnOnPack(
                ItemBody(pack.packId),
                "PacksFragment"
            )
            withContext(Dispatchers.Main) {
                // A non-null data wins; otherwise errorMessage is shown, and if that is also null
                // the title is set to empty text.
                packResponseResult.data?.let {
                    showResultBottomSheet(it.message)
                }?: run {
                    showResultBottomSheet(packResponseResult.errorMessage)
                }
                // The button and progress bar are restored so the next opening of the sheet starts
                // in its normal state.
                packBottomSheetDialog.dismiss()
                packBottomSheetBinding.progressBar.visibility = View.GONE
                packBottomSheetBinding.button.visibility = View.VISIBLE
            }
        }
    }

    private fun observeLivedData() {
        serviceViewModel.packsRoot.observe(viewLifecycleOwner) { packsRoot ->
            val packType = requireArguments().getString(PACK_TYPE)
            // Any other type leaves the list unchanged; a missing category becomes an empty list,
            // e.g. internet null gives zero items and shows errorMessage.
            if(packType == PackEnum.INTERNET.name) {
                packListAdapter.list = (packsRoot.internet?: listOf())
            } else if(packType == PackEnum.CALLS.name) {
                packListAdapter.list = (packsRoot.minutes?: listOf())
            }
            if(packListAdapter.list.isEmpty()) {
                binding.errorMessage.visibility = View.VISIBLE
            } else {
                binding.errorMessage.visibility = View.GONE
            }
        }
        serviceViewModel.packsRootErrorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                // Clearing the value makes the dialog appear once; the null this emits is skipped
                // by the let above.
                serviceViewModel.packsRootErrorMessage.value = null
            }
        }
    }
}
