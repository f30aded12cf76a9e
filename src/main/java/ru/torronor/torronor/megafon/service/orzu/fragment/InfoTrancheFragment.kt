/*
 * Shows the details of one tranche passed in through navigation arguments and lets the user copy
 * its credit id, tranche number and client id to the clipboard. Data flows one way: onViewCreated
 * fills the views from InfoTrancheFragmentArgs in setupUi and wires click handlers in
 * setupListeners. Session state lives in the activity-scoped WalletViewModel. onStop records
 * lastUsedTimeWallet, and onStart compares that time with the current date and opens the PIN
 * screen when the wallet is no longer logged in.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment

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
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class InfoTrancheFragment : Fragment() {

    /**
     * Backing field for the view binding, set only between onCreateView and onDestroyView, so the
     * binding getter throws if it is used outside that window.
     */
    private var _binding: FragmentInfoTrancheBinding? = null
    private val binding get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        // Scoped to the activity, so the login flag and last-used time are shared with other
        // fragments of the same activity and are not reset for each fragment.
        walletViewModel = ViewModelProvider(activity)[WalletViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        _binding = FragmentInfoTrancheBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // -1L marks that no use has been recorded yet, so the first start only records the time
        // and leaves the login flag unchanged.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // When isTimeInInterval returns false for the stored time and now, the wallet is
            // marked logged out, and the check below turns that into a PIN prompt.
            if (!DateTimeUtils.isTimeInInterval(walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate())) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }

        // Runs on every start, so returning to this screen after the wallet was logged out
        // elsewhere also opens the PIN screen.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()

        // Records when the screen was left, which the next onStart measures against.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view reference because the fragment can outlive its view.
        _binding = null
    }

    private fun setupUi() {
        binding.apply {
            includedToolbar.title.text = getString(R.string.info_tranche)

            // requireArguments throws if the fragment was opened without arguments, and both
            // values are read from the same bundle.
            val orzuTranches = InfoTrancheFragmentArgs.fromBundle(requireArguments()).tranche
            val orzuId = InfoTrancheFragmentArgs.fromBundle(requireArguments()).orzuId

            idCredit.text = orzuTranches.creditId
            idClient.text = orzuId.toString()
            numberTranche.text = orzuTranches.contractId
            summaCredit.text = "${TextUtils.roundTheNumber(orzuTranches.sumOfTranch)} TJS"
            commissionCredit.text = "${orzuTranches.comissionInPercent} % (${TextUtils.roundTheNumber(orzuTranches.sumOfComission)} TJS)"
            service.text = orzuTranches.serviceName
            dateReceiveCredit.text = orzuTranches.dateOfIssue
            expirationDate.text = orzuTranches.expirationDate
            // The trailing space separates the number from the day or month label shown next to
            // it.
            creditTerm.text = "${orzuTranches.duration} "

            // Only an exact "D" shows the day label, and any other value, including an empty one,
            // shows the month label.
            if(orzuTranches.durationMeasure == "D") {
                creditTermDay.visibility = View.VISIBLE
                creditTermMonth.visibility = View.GONE
            } else {
                creditTermDay.visibility = View.GONE
                creditTermMonth.visibility = View.VISIBLE
            }

            numberDaysPast.text = orzuTranches.countOfDueDays.toString()
            penalty.text = "${TextUtils.roundTheNumber(orzuTranches.penalty)} TJS"

            // A null close date hides both the row and its divider, and any non-null value, even
            // an empty one, shows them.
            if (orzuTranches.dateClose != null) {
                linearDateClose.visibility = View.VISIBLE
                viewDateClose.visibility = View.VISIBLE
                dateClose.text = orzuTranches.dateClose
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

            // Read once here, so each click handler copies the values the fragment was opened
            // with.
            val orzuTranches = InfoTrancheFragmentArgs.fromBundle(requireArguments()).tranche
            val orzuId = InfoTrancheFragmentArgs.fromBundle(requireArguments()).orzuId

            // Each copy button puts one value on the clipboard as plain text under the same label
            // and shows its own toast.
            copyIdCredit.setOnClickListener {
                val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", orzuTranches.creditId)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), getString(R.string.copy_credit_id), Toast.LENGTH_SHORT).show()
            }

            copyNumberTranche.setOnClickListener {
                val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", orzuTranches.contractId)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), getString(R.string.copy_number_tranche), Toast.LENGTH_SHORT).show()
            }

            copyIdClient.setOnClickListener {
                val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", orzuId.toString())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(requireContext(), getString(R.string.copy_client_id), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun launchMainPinFragment() {
        // Called only from onStart, so it runs whenever the screen starts while the wallet is not
        // logged in.
        val directions = InfoTrancheFragmentDirections.actionInfoTrancheFragmentToMainPinFragment(PinType.CHECK_PIN, true)
        findNavController().navigate(directions)
    }

}
