/*
 * Bottom sheet where the user picks a cabin class and how many passengers of each type are
 * travelling, with the choices kept in a view model scoped to the air ticket nav graph. Clicks
 * never set the count fields directly: they post values to the view model's LiveData, and the
 * observers write them back into the fields, labels and button states. Because the view model
 * outlives this dialog, reopening it shows the earlier choices. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.service.air_tickets.bottom_sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPassengerBottomSheetBinding
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel

class PassengerBottomSheetFragment: BottomSheetDialogFragment() {

    /**
     * Shared with every destination in air_ticket_nav_graph, so other screens read the same cabin
     * and counts.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    /**
     * Local copies of the view model counts, written only by the updateX observer callbacks; the
     * click handlers compute the next value from them.
     */
    private var adt1 = 0
    private var chd1 = 0
    private var ins1 = 0
    private var inf1 = 0

    private var _binding: FragmentPassengerBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPassengerBottomSheetBinding.inflate(inflater, container, false)
        setupFullScreenDialog()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListener()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupFullScreenDialog() {
        // Forces the sheet to open fully expanded rather than at its collapsed height.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setupListener() {
        with(binding) {
            button.setOnClickListener { dismiss() }

            // These strings must match the cases in updateCabin; any other value leaves every
            // check icon unchecked.
            linearFirst.setOnClickListener { airTicketViewModel.cabin.postValue("first") }
            linearEconomy.setOnClickListener { airTicketViewModel.cabin.postValue("economy") }
            linearBusiness.setOnClickListener { airTicketViewModel.cabin.postValue("business") }

            // ADT
            adtMinus.setOnClickListener { updatePassengerCount(adt1 - 1, adtText, airTicketViewModel.adt) }
            // Plus is not capped here; the limit of 9 passengers holds only because
            // updateCabinAndPassengers disables the plus buttons.
            adtPlus.setOnClickListener { updatePassengerCount(adt1 + 1, adtText, airTicketViewModel.adt) }

            // CHD
            chdMinus.setOnClickListener { updatePassengerCount(chd1 - 1, chdText, airTicketViewModel.chd) }
            chdPlus.setOnClickListener { updatePassengerCount(chd1 + 1, chdText, airTicketViewModel.chd) }

            // INS
            insMinus.setOnClickListener { updatePassengerCount(ins1 - 1, insText, airTicketViewModel.ins) }
            insPlus.setOnClickListener { updatePassengerCount(ins1 + 1, insText, airTicketViewModel.ins) }

            // INF
            infMinus.setOnClickListener { updatePassengerCount(inf1 - 1, infText, airTicketViewModel.inf) }
            infPlus.setOnClickListener { updatePassengerCount(inf1 + 1, infText, airTicketViewModel.inf) }
        }
    }

    private fun updatePassengerCount(newCount: Int, textView: TextView, liveData: MutableLiveData<Int>) {
        // Keeps counts non-negative: a minus tap at 0 gives -1, which becomes 0.
        val value = newCount.coerceAtLeast(0)
        textView.text = value.toString()
        // postValue delivers later on the main thread, where the observer sets the field, the
        // label again and the button states.
        liveData.postValue(value)
    }

    private fun updateCabinAndPassengers() {
        // For example 3 adults, 1 with seat, 4 children and 1 infant give 9, which disables every
        // plus button.
        val total = adt1 + ins1 + chd1 + inf1
        with(binding) {
            adtPlus.isEnabled = total < 9
            insPlus.isEnabled = total < 9
            chdPlus.isEnabled = total < 9
            // Infants need more adults than infants: with 2 adults and 2 infants, infant plus is
            // off.
            infPlus.isEnabled = total < 9 && adt1 > inf1
            // Overrides the state updateAdt just set, so adult minus also stays off while it would
            // leave no more adults than infants.
            adtMinus.isEnabled = adt1 > inf1 && adt1 > 1
        }
    }

    /**
     * The order matters: updateCabinAndPassengers must run after the count is stored so its button
     * states win.
     */
    private fun updatePassengerData(count: Int, updateFunction: (Int) -> Unit) {
        updateFunction(count)
        updateCabinAndPassengers()
    }

    private fun updateAdt(count: Int) {
        adt1 = count
        binding.adtText.text = count.toString()
        binding.adtMinus.isEnabled = count > 1
    }

    private fun updateChd(count: Int) {
        chd1 = count
        binding.chdText.text = count.toString()
        binding.chdMinus.isEnabled = count > 0
    }

    private fun updateIns(count: Int) {
        ins1 = count
        binding.insText.text = count.toString()
        binding.insMinus.isEnabled = count > 0
    }

    private fun updateInf(count: Int) {
        inf1 = count
        binding.infText.text = count.toString()
        binding.infMinus.isEnabled = count > 0
    }

    private fun updateCabin(cabinType: String?) {
        // The Triple order is economy, business, first, matching the three setImageResource calls
        // below.
        val (economyRes, businessRes, firstRes) = when (cabinType) {
            "economy" -> Triple(R.drawable.icon_circle_check_true, R.drawable.icon_circle_check_false, R.drawable.icon_circle_check_false)
            "business" -> Triple(R.drawable.icon_circle_check_false, R.drawable.icon_circle_check_true, R.drawable.icon_circle_check_false)
            "first" -> Triple(R.drawable.icon_circle_check_false, R.drawable.icon_circle_check_false, R.drawable.icon_circle_check_true)
            else -> Triple(R.drawable.icon_circle_check_false, R.drawable.icon_circle_check_false, R.drawable.icon_circle_check_false)
        }

        binding.imageCheckEconomy.setImageResource(economyRes)
        binding.imageCheckBusiness.setImageResource(businessRes)
        binding.imageCheckFirst.setImageResource(firstRes)
    }

    private fun observeLiveData() {
        with(airTicketViewModel) {
            // A new observer gets the current value at once, which restores the counts when the
            // sheet reopens.
            adt.observe(viewLifecycleOwner) { updatePassengerData(it, ::updateAdt) }
            chd.observe(viewLifecycleOwner) { updatePassengerData(it, ::updateChd) }
            ins.observe(viewLifecycleOwner) { updatePassengerData(it, ::updateIns) }
            inf.observe(viewLifecycleOwner) { updatePassengerData(it, ::updateInf) }
            cabin.observe(viewLifecycleOwner) { updateCabin(it) }
        }
    }
}
