/*
 * Lets the user pick an upper price limit for air ticket filtering in a bottom sheet. It shares a
 * FilterViewModel with the rest of the air ticket navigation graph. Observed data sets the slider
 * range and restores a previously chosen price. Applying writes the chosen limit back to the view
 * model, asks it to refresh the filter, and closes the sheet.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.AirFilterPriceBottomSheetBinding
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.FilterViewModel

class AirFilterPriceBottomSheet : BottomSheetDialogFragment() {

    private var _binding: AirFilterPriceBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the navigation graph, so every screen in that graph sees the same filter state.
     */
    private val filterViewModel by navGraphViewModels<FilterViewModel>(R.id.air_ticket_nav_graph)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AirFilterPriceBottomSheetBinding.inflate(inflater, container, false)
        // Registered before the dialog shows, so the sheet opens fully expanded rather than
        // half-collapsed.
        setupFullScreenDialog()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun setupFullScreenDialog() {
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }


    private fun setupListeners() {
        binding.apply {
            back.setOnClickListener {
                this@AirFilterPriceBottomSheet.dismiss()
            }
            // Only user drags update the label here; the observer-driven methods below set the
            // label themselves.
            rangeSlider.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    textDescription.text =
                        getString(R.string.airticket_price_until_5500, value.toInt())
                }
            }

            buttonApplyFilters.setOnClickListener {
                val selectedPrice = rangeSlider.value.toInt()
                filterViewModel.finalPrice.value = selectedPrice.toFloat()
                // Stores a range from zero to the selected value times 100, e.g. a slider value of
                // 5500 becomes [0, 550000].
                filterViewModel.price.value = listOf(0,selectedPrice * 100)
                filterViewModel.updateFilterAirTicket()
                this@AirFilterPriceBottomSheet.dismiss()
            }
        }
    }

    private fun setupRangeSlider(prices: List<Int>) {
        binding.rangeSlider.apply {
            // Expects at least two elements, minimum first; a shorter list throws.
            valueFrom = prices[0].toFloat()
            valueTo = prices[1].toFloat()
            // Starts at the maximum, so the initial state filters nothing out.
            value = valueTo
        }
        binding.textDescription.text = getString(R.string.airticket_price_until_5500, prices[1])
    }

    private fun updateRangeSliderValue(price: Float) {
        binding.rangeSlider.value = price
        binding.textDescription.text = getString(R.string.airticket_price_until_5500, price.toInt())
    }

    private fun observeLiveData() {
        // Registered before the finalPrice observer, so the range is set before a saved value is
        // restored into it.
        filterViewModel.initMinAndMaxPrices.observe(viewLifecycleOwner) { prices ->
            setupRangeSlider(prices)
        }
        filterViewModel.finalPrice.observe(viewLifecycleOwner) {price ->
            price?.let {
                updateRangeSliderValue(it)
            }

        }

    }


}
