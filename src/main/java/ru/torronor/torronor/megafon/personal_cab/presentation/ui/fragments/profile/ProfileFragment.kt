/*
 * Shows the user's name, phone and picture taken from navigation arguments, under a toolbar that
 * offers back navigation and a QR screen. onCreateView inflates the binding and fetches four view
 * models scoped to the hosting activity, plus the encrypted preferences instance, so that state is
 * shared with the activity's other fragments. onViewCreated then wires the toolbar and fills the
 * profile fields. The binding is valid only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.torronor.torronor.megafon.CoreUtils
import ru.torronor.torronor.megafon.databinding.FragmentProfileBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ProfileFragment : Fragment() {
    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView, so the fragment
     * does not hold the view tree after its view is destroyed.
     */
    private var _binding: FragmentProfileBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so listeners and field updates
     * must run only while the view exists.
     */
    private val binding: FragmentProfileBinding
        get() = _binding!!

    /**
     * Supplies userName, userPhone and userImage, read when the profile fields are filled.
     */
    private val args: ProfileFragmentArgs by navArgs()

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var moreViewModel: MoreViewModel

    private lateinit var encryptedPrefs: EncryptedPrefs

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Providers keyed on the activity return the same instances that other fragments of this
        // activity receive, so values written through them are visible there too.
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        moreViewModel = ViewModelProvider(requireActivity())[MoreViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupClickListeners()
        observe()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observe() {
        // Sets the fields once from the arguments rather than observing live data, so they show
        // only what was passed when navigating here.
        binding.userName.text = args.userName
        binding.userNumber.text = args.userPhone

        CoreUtils.setUserImage(args.userImage, binding.userImage, requireContext())
    }

    private fun setupClickListeners() {
        binding.apply {
            // Shows the QR icon before giving it a listener; the back button pops this screen off
            // the navigation stack.
            includedToolbar.qrIcon.visibility = View.VISIBLE

            includedToolbar.backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            includedToolbar.qrIcon.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToMyQrFragment())
            }

            logoutButton.setOnClickListener {
            }
        }
    }

    private fun logoutAccount() {
        historyViewModel.historyDaysWallet.value = null
        historyViewModel.historyDaysSim.value = null
        walletViewModel.walletMainData.value = null
        homeViewModel.logoutOrDeleteFromCurrent = true
        val token = encryptedPrefs.token
        homeViewModel.logoutAccount(token ?: "", "ProfileFragment")
    }
}
