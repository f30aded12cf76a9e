/*
 * Shows an informational bottom sheet whose only wired action is a button that closes it.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.torronor.torronor.megafon.databinding.BottomSheetInfoAirHardLineBinding

class AirTicketInfoHardLineBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetInfoAirHardLineBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() =  _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetInfoAirHardLineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            binding.button.setOnClickListener {
                dismiss()
            }
        }



    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold the destroyed view; reading binding
        // after this throws.
        _binding = null
    }

}
