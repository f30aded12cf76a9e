/*
 * Lists the user's autopayments and lets them open one in a bottom sheet and delete it after
 * confirming. onCreate gets a fragment-scoped view model and starts the list load, and
 * onViewCreated binds the adapter, builds the sheet and subscribes to the view model's LiveData.
 * Tapping an item stores it as the selected autopayment and requests its vendor, and observers
 * fill the sheet from those two values. A confirmed delete goes through the view model, whose
 * result observer reloads the list and closes the sheet. Error values are set back to null after
 * their dialog so each message shows once.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentAutopaymentsBinding
import ru.torronor.torronor.megafon.databinding.SheetAutopaymentDescriptionBinding
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.AutopaymentsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.AutopaymentsViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class AutopaymentsFragment : Fragment() {

    private var _binding: FragmentAutopaymentsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel
    internal lateinit var autopaymentsViewModel: AutopaymentsViewModel

    private val autopaymentsAdapter = AutopaymentsAdapter()

    var aboutAutopaymentBS: BottomSheetDialog? = null
    private var aboutAutopaymentBSbinding: SheetAutopaymentDescriptionBinding? = null

    companion object {
        fun newInstance() = AutopaymentsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        autopaymentsViewModel = ViewModelProvider(this).get(AutopaymentsViewModel::class.java)

        // Loading in onCreate rather than onViewCreated means a view recreated from the back stack
        // does not refetch; the observers added later still receive the last value that LiveData
        // holds.
        autopaymentsViewModel.getAutopayments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAutopaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding.autopaymentsList) {
            adapter = autopaymentsAdapter
            hasFixedSize()
        }

        setupListeners()
        setupBottomSheet()

        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view, so its click lambda is cleared here and setupListeners
        // sets it again for the next view; the sheet is dismissed so it does not stay on screen
        // without its fragment view.
        _binding = null
        aboutAutopaymentBS?.dismiss()
        aboutAutopaymentBS = null
        aboutAutopaymentBSbinding = null
        autopaymentsAdapter.onItemClick = null
    }

    private fun setupListeners() {
        // The selection is stored before the sheet is shown so the selectedAutoPayment observer
        // fills time and amount; the vendor name and icon are filled whenever currentVendor
        // changes.
        autopaymentsAdapter.onItemClick = {
            autopaymentsViewModel.selectedAutoPayment.value = it
            autopaymentsViewModel.loadVendorById(it.vendor)
            aboutAutopaymentBS?.show()
        }
    }

    private fun setupBottomSheet() {

        // A new dialog and binding are built for each view and dropped in onDestroyView.
        aboutAutopaymentBS = BottomSheetDialog(requireContext())
        aboutAutopaymentBSbinding = SheetAutopaymentDescriptionBinding.inflate(LayoutInflater.from(requireContext()))
        aboutAutopaymentBS?.setContentView(aboutAutopaymentBSbinding!!.root)

        aboutAutopaymentBSbinding?.deleteButton?.setOnClickListener {
            showDeleteAutopaymentConfirmDialog(getString(R.string.confirm_delete_autopayment))
        }
    }

    private fun deleteAutoPayment() {
        autopaymentsViewModel.deleteAutopayment()
    }


    private fun showDeleteAutopaymentConfirmDialog(message: String) {
        // viewLifecycleOwner throws when there is no view, so no dialog is shown after the view is
        // gone.
        if (view != null) {
            val dialog = ConfirmDialog.newInstance(message)
            // Bound to the view lifecycle and cleared after the first result, so each confirm
            // dialog gets its own single-use listener.
            childFragmentManager.setFragmentResultListener("confirm_dialog_target", viewLifecycleOwner) { key, bundle ->
                if (key == "confirm_dialog_target") {
                    childFragmentManager.clearFragmentResultListener("confirm_dialog_target")
                    // Only "OK" deletes; "CANCEL", a missing answer or any other value does
                    // nothing.
                    when (bundle.getString("answer_key")) {
                        "OK" -> deleteAutoPayment()
                        "CANCEL" -> {}
                    }
                }
            }
            dialog.show(childFragmentManager, "dialog")


        }
    }


    private fun observeLiveData() {

        autopaymentsViewModel.autopaymentsList.observe(viewLifecycleOwner) {
            autopaymentsAdapter.list = it
            // The empty-state container is shown only when the list has no items.
            binding.containerInfo.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }


        autopaymentsViewModel.autopaymentsReqStatus.observe(viewLifecycleOwner) {
            when(it) {
                // Any other status leaves the progress bar as it was.
                ReqStatus.IN_PROCESS -> binding.progressBar.visibility = View.VISIBLE
                ReqStatus.FINISHED -> binding.progressBar.visibility = View.GONE
                else -> {}
            }
        }


        autopaymentsViewModel.autopaymentsError.observe(viewLifecycleOwner) { msg ->
            msg?.let {
                showMessageDialog(msg, childFragmentManager)
                // Set back to null so the null check skips it when LiveData replays the value to a
                // recreated view.
                autopaymentsViewModel.autopaymentsError.value = null
            }
        }


        autopaymentsViewModel.currentVendor.observe(viewLifecycleOwner) {
            aboutAutopaymentBSbinding?.apply {
                vendorName.text = it?.name
                // The request is sized to 100 by 100 pixels and loaded into the sheet's icon view.
                Glide.with(requireContext())
                    .asBitmap()
                    .apply(RequestOptions().override(100, 100))
                    .load("https://api.example/${it?.icon}")
                    .into(icon)
            }
        }


        autopaymentsViewModel.selectedAutoPayment.observe(viewLifecycleOwner) { autoPayment ->
            aboutAutopaymentBSbinding?.apply {
                time.text = autoPayment.paymentTime
                // 0 shows daily and 1 shows monthly; any other value keeps the text left from an
                // earlier selection.
                when (autoPayment.periodType) {
                    0 -> scheduleType.text = getString(R.string.every_day)
                    1 -> scheduleType.text = getString(R.string.every_month)
                }
                creationDate.text = autoPayment.paymentDay
                nextDateOfPayment.text = autoPayment.nextDate
                // The amount is in hundredths, e.g. 12550 becomes 125.5, shown as "125.5 TJS".
                totalAmount.text = "${(autoPayment.amount.toDouble() / 100)} TJS"
            }
        }


        autopaymentsViewModel.deleteAutopayment.observe(viewLifecycleOwner) {
            it?.let {
                // Cleared before reloading so a replay to a new view does not reload again.
                autopaymentsViewModel.deleteAutopayment.value = null
                autopaymentsViewModel.getAutopayments()
                aboutAutopaymentBS?.dismiss()
            }
        }


        autopaymentsViewModel.deleteAutopaymentReqStatus.observe(viewLifecycleOwner) {
            aboutAutopaymentBSbinding?.apply {
                when(it) {
                    // The delete button is hidden while the request runs so it cannot be pressed
                    // twice.
                    ReqStatus.IN_PROCESS -> {
                        deleteProgress.visibility = View.VISIBLE
                        deleteButton.visibility = View.GONE
                    }
                    ReqStatus.FINISHED -> {
                        deleteProgress.visibility = View.GONE
                        deleteButton.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
        }


        autopaymentsViewModel.deleteAutopaymentError.observe(viewLifecycleOwner) { msg ->
            msg?.let {
                showMessageDialog(msg, childFragmentManager)
                autopaymentsViewModel.deleteAutopaymentError.value = null
            }
        }

    }
}
