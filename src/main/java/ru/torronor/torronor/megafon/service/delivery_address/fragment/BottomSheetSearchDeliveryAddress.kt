/*
 * Lets the user filter a street list by typing, then either pick a suggestion or save the typed
 * text as a custom address. Both view models come from the activity, so the saved value in
 * addressCustom is visible to other screens of that activity. At creation the sheet loads sample
 * data from assets and calls clearFilter. Each edit calls search; the results come back through
 * listStreet and are submitted to the adapter. Picking a suggestion writes it into the field,
 * which runs the search again through the watcher.
 */
package ru.torronor.torronor.megafon.service.delivery_address.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.databinding.SheetSearchDeliveryAddressBinding
import ru.torronor.torronor.megafon.service.delivery_address.adapter.SearchDeliveryAddressAdapter
import ru.torronor.torronor.megafon.service.delivery_address.viewmodel.DeliveryAddressViewModel
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel

class BottomSheetSearchDeliveryAddress : BottomSheetDialogFragment() {

    private var _binding: SheetSearchDeliveryAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var deliveryAddressViewModel: DeliveryAddressViewModel
    private lateinit var salomatViewModel: SalomatViewModel

    /**
     * Created with the fragment, so the same adapter is attached again to each new view in
     * setupUi.
     */
    private val searchDeliveryAddress = SearchDeliveryAddressAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deliveryAddressViewModel =
            ViewModelProvider(requireActivity()).get(DeliveryAddressViewModel::class.java)

        salomatViewModel =
            ViewModelProvider(requireActivity()).get(SalomatViewModel::class.java)

        // Runs on every creation of the sheet, before any view exists to observe listStreet.
        deliveryAddressViewModel.loadSampleData(requireActivity().application.applicationContext.assets)
        // The activity-scoped view model outlives this sheet, so state left from an earlier
        // opening persists unless it is reset here.
        deliveryAddressViewModel.clearFilter()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetSearchDeliveryAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held by the fragment.
        _binding = null
    }


    private fun setupUi() {
        binding.recyclerView.adapter = searchDeliveryAddress
        binding.recyclerView.hasFixedSize()
    }

    private fun setupListeners() {

        searchDeliveryAddress.onItemClick = { item ->
            binding.editText.setText(item.street)
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty() && s.isNotEmpty()) {
                    deliveryAddressViewModel.search(s.toString())
                } else {
                    // Null or cleared text searches with an empty query, so the filter is reset
                    // instead of keeping the last term.
                    deliveryAddressViewModel.search("")
                }
                binding.buttonSaveNewAddress.visibility =
                    if (s.isNullOrEmpty() || s.length <= 3) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.buttonSaveNewAddress.setOnClickListener {
            // The address is written to the activity-scoped view model before dismissal, so
            // observers outside this sheet receive it.
            deliveryAddressViewModel.addressCustom.value = binding.editText.text.toString()
            dismiss()
        }
    }

    private fun observeLiveData() {

        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, when the binding becomes
        // null; a null list is skipped and the previous rows remain.
        deliveryAddressViewModel.listStreet.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                searchDeliveryAddress.submitList(items)
            }
        }
    }
}
