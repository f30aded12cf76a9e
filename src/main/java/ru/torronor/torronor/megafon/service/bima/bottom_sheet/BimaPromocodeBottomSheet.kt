/*
 * Lets the user type a promo code in a fully expanded bottom sheet and check it through the
 * BimaViewModel shared across the nav graph. Apply sends the trimmed text to checkPromoCode. Three
 * observers then react to the response, the error message and the request status. On a successful
 * response the sheet saves the code, requests the tariff again with the code as coupon when a
 * program code is set, resets the shared response and dismisses itself. The Apply button is shown
 * or hidden both by the text watcher and by the request status.
 */
package ru.torronor.torronor.megafon.service.bima.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.navigation.navGraphViewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetBimaPromocodeBinding
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class BimaPromocodeBottomSheet : BottomSheetDialogFragment() {

    private var _binding: SheetBimaPromocodeBinding? = null
    /**
     * This throws if it is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    // Scoped to bima_nav_graph as every Bima screen, so the promo code, program code and response
    // state are shared with the opening screen and outlive this sheet.
    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the field and the Apply
            // button stay above it.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SheetBimaPromocodeBinding.inflate(inflater, container, false)
        // dialog already exists here because a DialogFragment calls onCreateDialog before
        // onCreateView. On show, the listener opens the sheet fully instead of at its collapsed
        // peek height.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listeners()
        observeLiveData()
    }

    private fun listeners(): Unit = with(binding) {
        closeBtn.apply {
            setOnClickListener {
                dismiss()
            }
        }
        buttonApply.apply {
            setOnClickListener {
                // Only an empty field is ignored. Whitespace-only text passes this check and is
                // sent as an empty string after trim.
                if (editText.text.isNullOrEmpty()) return@setOnClickListener
                bimaViewModel.checkPromoCode(editText.text.toString().trim())
            }
        }
        editText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Apply is hidden while the field is empty. The FINISHED status can still show
                    // it again, whatever the text.
                    buttonApply.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    private fun observeLiveData() {

        bimaViewModel.checkPromoCodeResponse.observe(viewLifecycleOwner) { value ->
            value?.let {
                // The code is read back from the field and trimmed the same way as on Apply.
                bimaViewModel.promoCode.value = binding.editText.text.toString().trim()
                // The tariff is requested again only when a program code is already set. Otherwise
                // only the promo code is saved.
                bimaViewModel.programCode.value?.let { productCode ->
                    bimaViewModel
                        .getBimaProductTariff(
                            tariff = productCode,
                            couponCode = bimaViewModel.promoCode.value
                        )
                }
                // Resetting the graph-scoped value stops it replaying on the next open and
                // dismissing the sheet at once. The null emission is skipped by `let`.
                bimaViewModel.checkPromoCodeResponse.postValue(null)
                bimaViewModel.periodicityPayment.postValue(null)
                dismiss()
            }
        }
        bimaViewModel.checkPromoCodeErrorMessage.observe(viewLifecycleOwner) { value ->
            value?.let {
                showMessageDialog(it, childFragmentManager)
                // It is cleared after showing, so observing again, for example after the view is
                // recreated, does not show the same dialog twice.
                bimaViewModel.checkPromoCodeErrorMessage.postValue(null)
            }
        }
        // IN_PROCESS swaps Apply for the progress bar and FINISHED swaps them back. Any other
        // status, including null, leaves both views as they are.
        bimaViewModel.checkPromoCodeReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.buttonApply.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    binding.progressBar.visibility = View.GONE
                    binding.buttonApply.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }
}
