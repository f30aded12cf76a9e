/*
 * Shows the user's saved favorite payments in a list and sends a tap to the matching payment flow,
 * while a long press on a non-default entry opens a bottom sheet to delete it. The list and its
 * loading state come from the activity-scoped WalletViewModel. Deletion runs through the
 * fragment-scoped FavoritePaymentsViewModel, which keeps the selected entry between the long press
 * and the delete tap. Entries without a vendor start FavoriteQrActivity, and its result leads to
 * the QR payment screen. Each nav-controller navigation first checks that the current destination
 * is still favoritesAndAutopaymentsFragment, and a successful delete asks the wallet view model
 * for fresh data before closing the sheet.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentFavoritePaymentsBinding
import ru.torronor.torronor.megafon.databinding.SheetDeleteFavoritePaymentBinding
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.FavoritePayment
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.FavoriteQrActivity
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.FavoritePaymentsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.FavoritePaymentsViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class FavoritePaymentsFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, because the fragment
     * instance outlives its view.
     */
    private var _binding: FragmentFavoritePaymentsBinding? = null
    /**
     * Kept so the delete-status observer can switch the sheet between its progress bar and its
     * delete button.
     */
    private var deleteBottomSheetBinding: SheetDeleteFavoritePaymentBinding? = null
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var favoritePaymentViewModel: FavoritePaymentsViewModel

    /**
     * Throws if used outside the view lifecycle, so only view callbacks and view-lifecycle
     * observers may touch it.
     */
    private val binding get() = _binding!!

    private val favoritePaymentsAdapter = FavoritePaymentsAdapter()

    private var deleteBottomSheetDialog: BottomSheetDialog? = null

    companion object {
        fun newInstance(): FavoritePaymentsFragment {
            return FavoritePaymentsFragment()
        }
    }


    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches the started state. The QR screen is opened only when all three
     * extras (qrResult, qr_type, decodedQr) are present and qr_type is qr_current or qr_humo; any
     * other result is ignored.
     */
    private val favoriteQrActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val qrActivityResult =
                    activityResult?.data?.getParcelableExtra<PreCheckResponse?>("qrResult")
                val qrType = activityResult.data?.getStringExtra("qr_type")
                val decodedQr = activityResult.data?.getStringExtra("decodedQr")
                if (qrActivityResult != null && qrType != null && decodedQr != null) {
                    if (qrType == "qr_current") {
                        launchPaymentByQrFragment(qrActivityResult, qrType, decodedQr)
                    } else if (qrType == "qr_humo") {
                        launchPaymentByQrFragment(qrActivityResult, qrType, decodedQr)
                    }
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares the wallet data and its request status
        // with other fragments in the same activity.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        // Scoped to this fragment, so the selected favorite and the delete request state survive
        // view recreation but not removal of the fragment.
        favoritePaymentViewModel = ViewModelProvider(this)[FavoritePaymentsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFavoritePaymentsBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bottom sheet must exist before the list is used, because a long press shows
        // deleteBottomSheetDialog and does nothing while it is still null.
        setupList()
        setupBottomSheet()
        observeLiveData()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog holds the context and the sheet binding, so it is dismissed and released with
        // the view to avoid leaking a window that outlives it.
        deleteBottomSheetDialog?.dismiss()
        deleteBottomSheetDialog = null
        deleteBottomSheetBinding = null
        _binding = null
    }


    private fun setupList() {
        binding.favorites.apply {
            adapter = favoritePaymentsAdapter
            hasFixedSize()
        }
        favoritePaymentsAdapter.onItemClick = {
            detectPaymentTypeAndNavigate(favoritePayment = it)
        }
        // Default favorites are not offered for deletion. The selection is stored in the view
        // model before the sheet opens, because deleteSelectedFavoritePayment acts on that stored
        // value rather than on a parameter.
        favoritePaymentsAdapter.onLongItemClick = {
            if (!it.isDefault) {
                favoritePaymentViewModel.selectedFavoritePayment.value = it
                deleteBottomSheetDialog?.show()
            }
        }
    }

    private fun setupBottomSheet() {
        // A new dialog and sheet binding are built each time the view is created, replacing the
        // ones released in onDestroyView.
        deleteBottomSheetDialog = BottomSheetDialog(requireContext())
        val bindingSleep =
            SheetDeleteFavoritePaymentBinding.inflate(LayoutInflater.from(requireContext()))
        deleteBottomSheetDialog?.setContentView(bindingSleep.root)

        bindingSleep.delete.setOnClickListener {
            deleteFavoritePayment()
        }

        deleteBottomSheetBinding = bindingSleep
    }

    private fun deleteFavoritePayment() {
        favoritePaymentViewModel.deleteSelectedFavoritePayment()
    }

    /**
     * The QR branch passes the receiver to FavoriteQrActivity, whose result comes back through
     * favoriteQrActivityResult; a vendorId of null or 0 with the "__" receiver does nothing.
     */
    private fun detectPaymentTypeAndNavigate(favoritePayment: FavoritePayment) {
        // Favorites without a vendor are QR payments, unless the receiver is the "__" placeholder
        if (favoritePayment.vendorId == null || favoritePayment.vendorId == 0) {
            if (favoritePayment.receiver != "__") {
                favoriteQrActivityResult.launch(
                    FavoriteQrActivity.newIntent(
                        requireContext(),
                        favoritePayment.receiver
                    )
                )
            }
        } else {
            // The vendor lookup runs on the IO dispatcher inside the view lifecycle scope, so it
            // is cancelled if the view is destroyed before it returns.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val vendor = favoritePaymentViewModel.getVendorById(favoritePayment.vendorId)
                withContext(Dispatchers.Main) {
                    // By the time the lookup finishes, the user may already have left this screen;
                    // navigating with an action that does not belong to the current destination
                    // would throw, so the result is dropped instead.
                    if (findNavController().currentDestination?.id != R.id.favoritesAndAutopaymentsFragment) return@withContext
                    // Vendors 920 and 922 are opened in the transfers screen
                    if (favoritePayment.vendorId == 920 || favoritePayment.vendorId == 922) {
                        findNavController().navigate(
                            FavoritesAndAutopaymentsFragmentDirections.actionFavoritesAndAutopaymentsFragmentToTransfersFragment(
                                favoritePayment.vendorId,
                                favoritePayment.receiver,
                            )
                        )
                    } else {
                        // The mobile-payment screen takes the amount as a string divided by 100,
                        // e.g. an amount of 1550 becomes "15.5", while the general payment screen
                        // below receives the raw amount unchanged.
                        if (vendor.categoryId == 1) {
                            findNavController().navigate(
                                FavoritesAndAutopaymentsFragmentDirections.actionFavoritesAndAutopaymentsFragmentToMobilePaymentFragment(
                                    favoritePayment.receiver,
                                    ((favoritePayment.amount).toDouble() / 100).toString()
                                )
                            )
                        } else {
                            findNavController().navigate(
                                FavoritesAndAutopaymentsFragmentDirections.actionFavoritesAndAutopaymentsFragmentToPaymentFragment(
                                    vendor.id,
                                    favoritePayment.amount,
                                    favoritePayment.receiver,
                                    NavigateFrom.WALLET,
                                    false
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun launchPaymentByQrFragment(
        qrActivityResult: PreCheckResponse,
        qrType: String,
        decodedQr: String
    ) {
        // Same guard as in detectPaymentTypeAndNavigate, since the activity result can arrive
        // after navigation has already moved on.
        if (findNavController().currentDestination != null) {
            if (findNavController().currentDestination?.id == R.id.favoritesAndAutopaymentsFragment) {
                findNavController().navigate(
                    FavoritesAndAutopaymentsFragmentDirections.actionFavoritesAndAutopaymentsFragmentToPaymentByQrFragment(
                        qrActivityResult,
                        decodedQr,
                        qrType
                    )
                )
            }
        }
    }


    private fun observeLiveData() {
        walletViewModel.walletMainData.observe(viewLifecycleOwner) { walletMain ->
            if (walletMain != null) {
                // An empty or missing favorites list leaves the adapter's previous list in place.
                walletMain.favoritePayments?.let {
                    if (it.isNotEmpty()) {
                        favoritePaymentsAdapter.list = it
                    }
                }
            }
        }
        walletViewModel.walletMainReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                // Only IN_PROCESS and FINISHED change visibility, so any other status leaves the
                // list and spinner as they were.
                ReqStatus.IN_PROCESS -> {
                    binding.favorites.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.favorites.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
        walletViewModel.walletMainErrorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                // The message is cleared after it is shown, because LiveData would deliver the
                // same value again to the new observer after view recreation and show the dialog
                // twice.
                walletViewModel.walletMainErrorMessage.value = null
            }
        }

        favoritePaymentViewModel.deleteFavoriteResponse.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Cleared first so a redelivered response does not trigger another refresh and
                // dismissal.
                favoritePaymentViewModel.deleteFavoriteResponse.value = null
                walletViewModel.requireWalletMain()
                deleteBottomSheetDialog?.dismiss()
            }
        }
        favoritePaymentViewModel.deleteFavoriteReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    // The sheet binding is null after onDestroyView, so status updates arriving
                    // without a sheet are skipped.
                    deleteBottomSheetBinding?.let {
                        it.progressBar.visibility = View.VISIBLE
                        it.delete.visibility = View.GONE
                    }
                }
                ReqStatus.FINISHED -> {
                    deleteBottomSheetBinding?.let {
                        it.progressBar.visibility = View.GONE
                        it.delete.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }
        favoritePaymentViewModel.deleteFavoriteError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                favoritePaymentViewModel.deleteFavoriteError.value = null
                // A failed delete closes the sheet too, so the user must long-press again to
                // retry.
                deleteBottomSheetDialog?.dismiss()
            }
        }
    }


}
