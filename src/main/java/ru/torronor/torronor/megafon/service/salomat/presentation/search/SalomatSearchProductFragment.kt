/*
 * Runs a product search screen and lets the user adjust the basket from the results. A query typed
 * into the field triggers a search in a view model scoped to this fragment. The results fill the
 * list and are merged with basket quantities from a view model shared across the navigation graph.
 * Add and remove clicks recompute an entry and persist it through insert, update or delete calls.
 * Observers toggle a shimmer placeholder while a request runs, and show errors in a dialog.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatSearchProductBinding
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice

class SalomatSearchProductFragment: Fragment() {

    private var _binding: FragmentSalomatSearchProductBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws because
     * of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph, so the basket state is shared with the other screens in that
     * graph, while searchViewModel lives only as long as this fragment.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    private val searchViewModel: SalomatSearchViewModel by viewModels()
    private val salomatProductsAdapter = SalomatProductsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatSearchProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        // Registers the search observers before updateTotalCount attaches the basket observer.
        observeLiveData()
        updateTotalCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun setupUi() {
        // Focus and the soft keyboard are forced only when the field is empty, so a screen
        // restored with a query keeps its current state.
        if(binding.editText.text.isNullOrEmpty()){
            binding.editText.requestFocus()
            showKeyboard()
        }

        binding.list.apply {
            // With the animator removed, list items are not animated when a changed totalCount
            // resubmits them.
            itemAnimator = null
            adapter = salomatProductsAdapter
            hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Only queries of three or more characters are searched, so "asp" triggers a
                // request but "as" does not; shortening or clearing the text leaves the last
                // results shown.
                if (s.isNullOrEmpty() || s.length <= 2) return
                searchViewModel.searchProductSalomat(s.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) { }
        })

        binding.cardBasket.setOnClickListener {
            launchBasketFragment()
        }

        // Items whose id is null are ignored and do not navigate.
        salomatProductsAdapter.onItemClick = {
            it.id?.let { launchAboutProductsSalomatFragment(it) }
        }

        // Works on a mutable copy of the current basket, which is empty when none has loaded yet.
        // For an existing entry, count and price shift by the clicked amounts. For example, count
        // 2 and price 500, plus count 1 and price 250, becomes count 3 and price 750, and the same
        // numbers go to updateItemBasketSalomat.
        salomatProductsAdapter.onItemAddBasket = { itemAdd ->
            val arrayList = ArrayList(salomatViewModel.itemBasketSalomat.value ?: listOf())

            val productById =
                arrayList.find { it.id == itemAdd.id }

            if (productById != null) {
                val index = arrayList.indexOf(productById)
                if(itemAdd.isPlus){
                    arrayList[index] =
                        ProductSalomatBasketEntity(
                            id = itemAdd.id,
                            count = (productById.count + itemAdd.count),
                            price = (productById.price + itemAdd.price)
                        )

                    salomatViewModel.updateItemBasketSalomat(
                        itemAdd.id,
                        productById.count + itemAdd.count,
                        productById.price + itemAdd.price
                    )
                } else {

                    arrayList[index] =
                        ProductSalomatBasketEntity(
                            id = itemAdd.id,
                            count = (productById.count - itemAdd.count),
                            price = (productById.price - itemAdd.price)
                        )

                    salomatViewModel.updateItemBasketSalomat(
                        itemAdd.id,
                        productById.count - itemAdd.count,
                        productById.price - itemAdd.price
                    )
                }

                // An entry whose count falls to exactly zero is dropped; for example, count 1
                // minus 1 is updated and then deleted by id.
                if (arrayList[index].count == 0) {

                    arrayList.removeAt(index)

                    salomatViewModel.deleteItemBasketSalomat(productById.id)
                }


            } else {

                // A product not yet in the basket is inserted with the clicked count and price as
                // they are, whatever isPlus holds.
                arrayList.add(
                    ProductSalomatBasketEntity(
                        id = itemAdd.id,
                        count = itemAdd.count,
                        price = itemAdd.price
                    )
                )
                salomatViewModel.insertItemBasketSalomat(
                    ProductSalomatBasketEntity(
                        id = itemAdd.id,
                        count = itemAdd.count,
                        price = itemAdd.price
                    )
                )
            }
            requireContext().vibrateDevice()
        }
    }

    private fun showKeyboard(){
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.editText, 0)
    }

    private fun launchAboutProductsSalomatFragment(id: Int){
        val action = SalomatSearchProductFragmentDirections.actionSalomatSearchProductFragmentToAboutProductsSalomatFragment(id)
        findNavController().navigate(action)
    }

    private fun launchBasketFragment(){
        val action = SalomatSearchProductFragmentDirections.actionSalomatSearchProductFragmentToSalomatBasketFragment()
        findNavController().navigate(action)
    }

    private fun updateTotalCount(){
        // On each basket change, when both the basket and the search results are non-empty, each
        // result is copied with totalCount set to the basket count for its id, or null when the
        // product is not in the basket.
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner){
            if(!it.isNullOrEmpty() && !searchViewModel.searchProductResponse.value.isNullOrEmpty()){
                val productList = searchViewModel.searchProductResponse.value?.map { productEntities ->
                    val productQuantity = it.find { it.id == productEntities.id }?.count
                    productEntities.copy(totalCount = productQuantity)
                }

                binding.cardBasket.visibility = View.VISIBLE
                // Shows the number of distinct basket entries, not the sum of their counts.
                binding.countBasket.text = getString(R.string.count_basket, it.size.toString())

                val totalSumma = salomatViewModel.itemBasketSalomat.value?.sumOf { it.price }
                // The summed prices are divided by 100 before formatting, so a total of 1250 is
                // passed as 12.5 and shown with the TJS suffix.
                binding.summaBasket.text = "${TextUtils.roundTheNumber(totalSumma?.toDouble()!!/100)} TJS"

                salomatProductsAdapter.submitList(productList)
            }else {
                // With no basket or no results, the raw results are shown without quantities and
                // the basket card is hidden.
                salomatProductsAdapter.submitList(searchViewModel.searchProductResponse.value)
                binding.cardBasket.visibility = View.GONE
            }
        }

    }


    private fun observeLiveData(){

        searchViewModel.searchProductResponse.observe(viewLifecycleOwner){
            // A null or empty result is ignored, so the list keeps its previous content; otherwise
            // the quantities are merged in again.
            if(!it.isNullOrEmpty()){
                salomatProductsAdapter.submitList(it)
                updateTotalCount()
            }
        }

        searchViewModel.searchProductErrorMessage.observe(viewLifecycleOwner){
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Resetting to null stops the same message from opening another dialog when the
                // last value is delivered again, for example after the view is recreated.
                searchViewModel.searchProductErrorMessage.postValue(null)
            }
        }

        searchViewModel.searchProductReqStatus.observe(viewLifecycleOwner){
            // Statuses other than IN_PROCESS and FINISHED leave the shimmer and list visibility
            // unchanged.
            when(it){
                ReqStatus.IN_PROCESS -> {

                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                    binding.list.visibility = View.GONE

                }
                ReqStatus.FINISHED -> {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    binding.list.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }

    }
}
