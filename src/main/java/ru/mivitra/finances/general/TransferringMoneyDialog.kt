/*
 * Shows a bottom sheet that offers two transfer directions, reports the tapped one through
 * listener, then closes itself. The view binding exists only between onCreateView and
 * onDestroyView. onDestroyView also drops the listener, so a caller must set listener again after
 * the view is recreated.
 */
package ru.mivitra.finances.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.mivitra.finances.databinding.FragmentReplenishmentDialogBinding
import ru.mivitra.shared.android.utils.setOnClick

class TransferringMoneyDialog : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "PhotoDialog"
    }

    private var _binding: FragmentReplenishmentDialogBinding? = null
    /**
     * Non-null accessor that is valid only while the view exists; reading it before onCreateView
     * or after onDestroyView throws a NullPointerException.
     */
    private val binding: FragmentReplenishmentDialogBinding
        get() = _binding!!

    /**
     * Optional; when it is null, a tap still dismisses the sheet but reports nothing.
     */
    var listener: TransferringMoneyListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReplenishmentDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            transferFromBalanceToPurseContainer.setOnClick {
                listener?.onTransferringMethodSelect(TransferringMethod.FROM_BALANCE_TO_PURSE)
                dismiss()
            }
            transferFromPurseToBalanceContainer.setOnClick {
                listener?.onTransferringMethodSelect(TransferringMethod.FROM_PURSE_TO_BALANCE)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        listener = null
        _binding = null

        super.onDestroyView()
    }
}
