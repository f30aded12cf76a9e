/*
 * Shows the details of one credit tranche, passed in as a navigation argument, together with the
 * client id from the activity-scoped OrzuViewModel, and lets the user copy three identifiers to
 * the clipboard. The view binding is created in onCreateView, then used by setupUi and
 * setupListeners, which run in that order from onViewCreated, and is cleared in onDestroyView.
 * Both helpers must therefore run only while the view exists. Each helper reads the tranche from
 * the fragment's arguments bundle on its own.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentInfoTrancheBinding
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.orzu.OrzuViewModel

class InfoTrancheFragment : Fragment() {

    private var _binding: FragmentInfoTrancheBinding? = null
    /**
     * Obtained with the activity as owner, so every fragment in that activity that asks the same
     * way gets this same instance.
     */
    private lateinit var orzuViewModel: OrzuViewModel

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: FragmentInfoTrancheBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orzuViewModel = ViewModelProvider(requireActivity())[OrzuViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInfoTrancheBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here to release the view hierarchy.
        _binding = null
    }

    private fun setupUi() {
        binding.apply {
            includedToolbar.title.text = getString(R.string.info_tranche)

            // requireArguments throws if the fragment was opened without an arguments bundle.
            val tranche = InfoTrancheFragmentArgs.fromBundle(requireArguments()).tranche

            idCredit.text = tranche.creditId
            // orzuId is read once at setup, so this text does not change if the value changes
            // later.
            idClient.text = orzuViewModel.orzuId.value.toString()
            numberTranche.text = tranche.contractId
            summaCredit.text = "${tranche.sumOfTranch} TJS"
            commissionCredit.text =
                "${tranche.comissionInPercent} % (${tranche.sumOfComission} TJS)"
            service.text = tranche.serviceName
            dateReceiveCredit.text = tranche.dateOfIssue
            expirationDate.text = tranche.expirationDate
            // The trailing space separates the number from the unit label that the branch below
            // shows.
            creditTerm.text = "${tranche.duration} "

            // Only the exact string "D" selects the day label. Any other value, including "d" or
            // null, shows months instead. For example, duration 30 with "D" reads "30 " followed
            // by the day label.
            if (tranche.durationMeasure == "D") {
                creditTermDay.visibility = View.VISIBLE
                creditTermMonth.visibility = View.GONE
            } else {
                creditTermDay.visibility = View.GONE
                creditTermMonth.visibility = View.VISIBLE
            }

            numberDaysPast.text = tranche.countOfDueDays.toString()
            penalty.text = "${tranche.penalty} TJS"

            // The close-date row and its separator view are shown or hidden together, depending on
            // whether dateClose is set.
            if (tranche.dateClose != null) {
                linearDateClose.visibility = View.VISIBLE
                viewDateClose.visibility = View.VISIBLE
                dateClose.text = tranche.dateClose
            } else {
                linearDateClose.visibility = View.GONE
                viewDateClose.visibility = View.GONE
            }
        }
    }

    private fun setupListeners() {
        binding.apply {
            includedToolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            // The tranche is read once here and captured by the click listeners below.
            val tranche = InfoTrancheFragmentArgs.fromBundle(requireArguments()).tranche
            copyIdCredit.setOnClickListener {
                // Each copy button builds a plain-text clip with the same label and confirms with
                // a short toast. Only the copied value and the message differ between buttons.
                val clipboard: ClipboardManager? =
                    ContextCompat.getSystemService(
                        requireContext(),
                        ClipboardManager::class.java
                    )
                val clip = ClipData.newPlainText("Copied Text", tranche.creditId)
                clipboard!!.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.copy_credit_id),
                    Toast.LENGTH_SHORT
                ).show()
            }
            copyNumberTranche.setOnClickListener {
                val clipboard: ClipboardManager? =
                    ContextCompat.getSystemService(
                        requireContext(),
                        ClipboardManager::class.java
                    )
                val clip = ClipData.newPlainText("Copied Text", tranche.contractId)
                clipboard!!.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.copy_number_tranche),
                    Toast.LENGTH_SHORT
                ).show()
            }
            copyIdClient.setOnClickListener {
                val clipboard: ClipboardManager? =
                    ContextCompat.getSystemService(
                        requireContext(),
                        ClipboardManager::class.java
                    )
                // Unlike idClient, this reads orzuId when the button is clicked, so it copies the
                // current value even if that value changed after setupUi ran.
                val clip =
                    ClipData.newPlainText("Copied Text", orzuViewModel.orzuId.value.toString())
                clipboard!!.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.copy_client_id),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
