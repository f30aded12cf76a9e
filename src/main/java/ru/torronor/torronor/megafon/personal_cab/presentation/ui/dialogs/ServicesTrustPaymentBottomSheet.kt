/*
 * Bottom sheet that asks the user to agree to trust payment before turning on a service or pack
 * passed in as a Parcelable argument. onCreate takes a ServiceViewModel from the parent fragment
 * and a HomeViewModel from the activity. onViewCreated disables the confirm button and then wires
 * the controls. The button stays disabled until the switcher is turned on; pressing it hands the
 * item to ServiceViewModel and closes the sheet.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetServicesTrustPaymentBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment
import ru.torronor.torronor.megafon.utills.toSpanned
import ru.torronor.torronor.megafon.utills.ui.BaseBottomSheetDialogFragment

class ServicesTrustPaymentBottomSheet : BaseBottomSheetDialogFragment<SheetServicesTrustPaymentBinding>() {
	private lateinit var homeViewModel: HomeViewModel
	private lateinit var serviceViewModel: ServiceViewModel

	/**
	 * On API 33 and above this uses the typed getParcelable overload, and on older versions the
	 * untyped one. The value is null when no ServiceV2 was stored under PACK_KEY.
	 */
	val pack: ServiceV2? by lazy {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			requireArguments().getParcelable(PACK_KEY, ServiceV2::class.java)
		else
			requireArguments().getParcelable(PACK_KEY)
	}
	private val progressDialog: ProgressDialogFragment by lazy {
		ProgressDialogFragment()
	}

	/**
	 * The base class calls this lambda to create the sheet's binding.
	 */
	override val bindingInflater: (LayoutInflater) -> ViewBinding
		get() = { inflater -> SheetServicesTrustPaymentBinding.inflate(inflater) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Scoped to the parent fragment, so this is the same ServiceViewModel instance the parent
		// fragment gets from its own provider. requireParentFragment throws if the sheet is not
		// hosted by a fragment.
		serviceViewModel = ViewModelProvider(requireParentFragment()).get(ServiceViewModel::class.java)
		homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs before listeners so the button starts disabled; only the switcher's callback
		// enables it.
		disableButton()
		listeners()
	}

	private fun listeners() {
		// Without a pack the sheet closes at once and no listeners are set.
		val pack = pack ?: run {
			dismiss()
			return
		}
		binding.cancelButton.setOnClickListener {
			dismiss()
		}
		binding.description.text = getString(R.string.trust_payment_sheet_description).toSpanned()
		binding.switcher.onSwitched = {
			binding.button.isEnabled = it
		}
		binding.whatIsTrustPayment.setOnClickListener {
			// Falls back to TrustPaymentInfo.default() when the main data is not loaded yet or
			// carries no trust payment info.
			val trustPaymentInfo = homeViewModel.mainData.value?.trustPaymentInfo
				?: TrustPaymentInfo.default()
			showConfirmDialog(
				trustPaymentInfo.title,
				trustPaymentInfo.description,
				getString(R.string.understand_keyword),
				null,
				false,
				{},
				{}
			)
		}
		binding.button.setOnClickListener {
			serviceViewModel.selectedService = (pack)
			// Type 1 is a pack, anything else is turned on as a service
			when {
				// A pack with type 1 calls turnOnPack(ItemBody(packId, true)); type 2, or any
				// other value, goes through turnOnService with the same body.
				pack.type == 1 -> serviceViewModel.turnOnPack(
					ItemBody(
						pack.packId,
						true
					)
				)

				else -> serviceViewModel.turnOnService(
					ItemBody(
						pack.packId,
						true
					)
				)
			}
			// Skips dismiss if the fragment is no longer added by the time the click runs.
			if (isAdded) {
				dismiss()
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Forwards the destroy-view call to the lazily created progress dialog, creating it here
		// if it was never used.
		progressDialog.onDestroyView()
	}

	private fun disableButton() {
		binding.button.isEnabled = false
	}

	companion object {
		private const val PACK_KEY = "pack_key"
		fun newInstance(
			service: ServiceV2,
		) = ServicesTrustPaymentBottomSheet().apply {
			arguments = Bundle().apply {
				putParcelable(PACK_KEY, service)
			}
		}
	}
}
