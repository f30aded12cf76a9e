/*
 * Shows one order passed in through navigation arguments. setupUI reads the order response from
 * the fragment's arguments and turns its status id into a title, a description, text colours and a
 * four-step progress image. It then fills two lists, one for order details and one for products.
 * The view binding exists only between onCreateView and onDestroyView, so every method that
 * touches binding must run inside that window. The view model is shared through the salomat
 * navigation graph, and the toolbar back button pops the back stack.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatAboutOrderBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.ProductEndingFormat
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatAboutOrderAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatOrderProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class SalomatAboutOrderFragment : Fragment() {

    /**
     * Nulled in onDestroyView so the fragment does not keep the old view tree while it sits on the
     * back stack.
     */
    private var _binding : FragmentSalomatAboutOrderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph, so every destination in salomat_nav_graph gets the same
     * instance, and it lives until the graph leaves the back stack.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    /**
     * The adapters are fields of the fragment, so they outlive a destroyed view and are attached
     * again to the new lists each time setupUI runs.
     */
    private val salomatAboutOrderAdapter = SalomatAboutOrderAdapter()
    private val salomatOrderProductsAdapter = SalomatOrderProductsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSalomatAboutOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after onCreateView has set the binding, which setupUI and setupListeners both read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun setupUI() {
        binding.run {
            // Arguments are read on every view creation, so returning from the back stack redraws
            // the screen from the same bundle, not from the view model.
            val orderResponse = SalomatAboutOrderFragmentArgs.fromBundle(requireArguments()).getOrderResponse
            includedToolbar.title.text = getString(R.string.order_with_code_keyword, orderResponse.order?.orderId.toString())
            // Status ids 0, 2, 3 and 4 light steps one to four of the progress bar. Any other id,
            // including 1 and the null from a missing order, takes the else branch. Example:
            // statusId 3 shows status_bar_3 with statusText1 to statusText3 in text_color and only
            // statusText4 in gray.
            when(orderResponse.order?.statusId){
                0 -> {
                    statusTitle.text = getString(R.string.order_status_0_title)
                    statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusDescription.text = getString(R.string.order_status_0_description)
                    linearStatusBar.isVisible = true
                    statusBat.setImageResource(R.drawable.status_bar_1)
                    statusText1.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText2.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    statusText3.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    statusText4.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                }
                2 -> {
                    statusTitle.text = getString(R.string.order_status_2_title)
                    statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusDescription.text = getString(R.string.order_status_2_description)
                    linearStatusBar.isVisible = true
                    statusBat.setImageResource(R.drawable.status_bar_2)
                    statusText1.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText2.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText3.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                    statusText4.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                }
                3 -> {
                    statusTitle.text = getString(R.string.order_status_3_title)
                    statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusDescription.text = getString(R.string.order_status_3_description)
                    linearStatusBar.isVisible = true
                    statusBat.setImageResource(R.drawable.status_bar_3)
                    statusText1.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText2.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText3.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText4.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
                }
                // Only this final step colours the title green and shows all four step labels in
                // text_color.
                4 -> {
                    statusTitle.text = getString(R.string.order_status_4_title)
                    statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.n_basic_green))
                    statusDescription.text = getString(R.string.order_status_4_description)
                    linearStatusBar.isVisible = true
                    statusBat.setImageResource(R.drawable.status_bar_4)
                    statusText1.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText2.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText3.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                    statusText4.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color))
                }
                else -> {
                    statusTitle.text = getString(R.string.order_status_01_title)
                    statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.n_secondary_red))
                    statusDescription.text = getString(R.string.order_status_01_description)
                    linearStatusBar.isGone = true
                }
            }
            // The count comes from the products list, not from the order. The language is read
            // from the stored preferences each time the view is built and passed as a string.
            countProduct.text = ProductEndingFormat.getProductsText(orderResponse.products.size, SharedPrefs.getInstance(requireContext()).getCurrentLanguage().toString())
            salomatAboutOrderAdapter.submitList(orderResponse.order?.aboutOrder)
            // Set before submitList and before the adapter is attached to its list.
            salomatOrderProductsAdapter.isBig = true
            salomatOrderProductsAdapter.submitList(orderResponse.products)
            aboutOrderList.adapter = salomatAboutOrderAdapter
            aboutOrderList.hasFixedSize()
            orderProductsList.adapter = salomatOrderProductsAdapter
            orderProductsList.hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.run {
            // Pops only this destination. The shared view model survives as long as the graph
            // stays on the back stack.
            includedToolbar.backButton.setOnClickListener { findNavController().popBackStack() }
        }
    }

    private fun observeLiveData() {
        salomatViewModel.run {

        }
    }
}
