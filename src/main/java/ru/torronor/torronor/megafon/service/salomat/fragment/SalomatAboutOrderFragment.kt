/*
 * Shows the details of one order passed in through navigation arguments. These are the toolbar
 * title with the order id, a status block chosen by statusId, the product count, and two lists.
 * Both ViewModels are scoped to the activity, so wallet session state is shared with other
 * screens. onStart decides whether the wallet session is still valid and, if it is not, navigates
 * to the PIN screen. onStop records the time the screen was left, which the next onStart compares
 * against. The views are filled in onViewCreated, after onCreate has obtained the ViewModels and
 * onCreateView has inflated the binding.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatAboutOrderBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatAboutOrderAdapter
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatOrderProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatAboutOrderFragment : Fragment() {

    private var _binding: FragmentSalomatAboutOrderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var walletViewModel: WalletViewModel
    private lateinit var salomatViewModel: SalomatViewModel

    /**
     * The adapters live as long as the fragment and are re-attached to new RecyclerViews in
     * setupUi each time the view is recreated.
     */
    private val salomatAboutOrderAdapter = SalomatAboutOrderAdapter()
    private val salomatOrderProductsAdapter = SalomatOrderProductsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained from the activity, so lastUsedTimeWallet and isCurrentWalletLoggedIn are the
        // same objects that other fragments of this activity read and write.
        walletViewModel = ViewModelProvider(requireActivity()).get(WalletViewModel::class.java)
        salomatViewModel = ViewModelProvider(requireActivity()).get(SalomatViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatAboutOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // -1L means no use has been recorded yet. In that case the current time is stored and the
        // session is not cleared on this pass.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // If the time since the last recorded use falls outside the interval that
            // DateTimeUtils checks, the logged-in flag is cleared.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // This check runs in both branches. A flag that was already false leads to the PIN screen
        // even on the first start.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping the time on stop means the next onStart measures time spent away from this
        // screen.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so the destroyed view hierarchy is not kept alive by the
        // fragment.
        _binding = null
    }

    private fun setupUi() {
        val orderResponse =
            SalomatAboutOrderFragmentArgs.fromBundle(requireArguments()).getOrderResponse

        binding.includedToolbar.title.text = getString(
            R.string.order_with_code_keyword,
            orderResponse.order?.orderId.toString()
        )

        // Statuses 0, 2, 3 and 4 each show their own title, description and progress image. They
        // color that many step labels with text_color and leave the rest gray. For example,
        // statusId 3 shows status_bar_3 with labels 1 to 3 in text_color and label 4 gray. Only
        // status 4 uses a green title.
        when (orderResponse.order?.statusId) {
            0 -> {
                binding.statusTitle.text = getString(R.string.order_status_0_title)
                binding.statusTitle.setTextColor(resources.getColor(R.color.text_color))

                binding.statusDescription.text = getString(R.string.order_status_0_description)

                binding.linearStatusBar.isVisible = true

                binding.statusBat.setImageResource(R.drawable.status_bar_1)

                binding.statusText1.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText2.setTextColor(resources.getColor(R.color.gray))
                binding.statusText3.setTextColor(resources.getColor(R.color.gray))
                binding.statusText4.setTextColor(resources.getColor(R.color.gray))
            }
            2 -> {
                binding.statusTitle.text = getString(R.string.order_status_2_title)
                binding.statusTitle.setTextColor(resources.getColor(R.color.text_color))

                binding.statusDescription.text = getString(R.string.order_status_2_description)

                binding.linearStatusBar.isVisible = true

                binding.statusBat.setImageResource(R.drawable.status_bar_2)

                binding.statusText1.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText2.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText3.setTextColor(resources.getColor(R.color.gray))
                binding.statusText4.setTextColor(resources.getColor(R.color.gray))
            }
            3 -> {
                binding.statusTitle.text = getString(R.string.order_status_3_title)
                binding.statusTitle.setTextColor(resources.getColor(R.color.text_color))

                binding.statusDescription.text = getString(R.string.order_status_3_description)

                binding.linearStatusBar.isVisible = true

                binding.statusBat.setImageResource(R.drawable.status_bar_3)

                binding.statusText1.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText2.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText3.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText4.setTextColor(resources.getColor(R.color.gray))
            }

            4 -> {
                binding.statusTitle.text = getString(R.string.order_status_4_title)
                binding.statusTitle.setTextColor(resources.getColor(R.color.n_basic_green))

                binding.statusDescription.text = getString(R.string.order_status_4_description)

                binding.linearStatusBar.isVisible = true

                binding.statusBat.setImageResource(R.drawable.status_bar_4)

                binding.statusText1.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText2.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText3.setTextColor(resources.getColor(R.color.text_color))
                binding.statusText4.setTextColor(resources.getColor(R.color.text_color))
            }
            else -> {
                binding.statusTitle.text = getString(R.string.order_status_01_title)
                binding.statusTitle.setTextColor(resources.getColor(R.color.n_secondary_red))

                binding.statusDescription.text = getString(R.string.order_status_01_description)

                binding.linearStatusBar.isVisible = false
            }
        }

        // The count comes from the products list, not from the aboutOrder entries.
        binding.countProduct.text = getString(
            R.string.count_product,
            orderResponse.products.size.toString()
        )

        // If order is null, a null list is submitted, which leaves the about-order list empty.
        salomatAboutOrderAdapter.submitList(orderResponse.order?.aboutOrder)

        // isBig is set before the products are submitted, so the rows bound from this list see the
        // flag.
        salomatOrderProductsAdapter.isBig = true
        salomatOrderProductsAdapter.submitList(orderResponse.products)


        binding.aboutOrderList.adapter = salomatAboutOrderAdapter
        binding.aboutOrderList.hasFixedSize()

        binding.orderProductsList.adapter = salomatOrderProductsAdapter
        binding.orderProductsList.hasFixedSize()
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // Returns to the previous destination on the navigation back stack.
            findNavController().popBackStack()
        }
    }


    private fun launchMainPinFragment() {
        // Opens the PIN screen in CHECK_PIN mode. onStart calls this whenever the wallet is not
        // marked as logged in.
        findNavController().navigate(
            SalomatAboutOrderFragmentDirections.actionSalomatAboutOrderFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        )
    }

    private fun observeLiveData() {
        salomatViewModel.apply {
        }
    }
}
