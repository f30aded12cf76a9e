/*
 * Shows the products of one category in a list, lets the user add or remove basket quantities from
 * each row, and shows a basket summary card. Both view models come from the activity, so the
 * category products and basket LiveData are shared with the PIN, product and basket screens this
 * fragment navigates to. On view creation it wires the adapter and listeners, then observes the
 * category and the basket, and each basket change re-marks every product with its basket count. On
 * start it checks the wallet's last-use time and opens the PIN check when the session is no longer
 * logged in.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatAllItemMainCatagoryBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.model.ItemBasketSalomat
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatAllItemMainCategoryFragment : Fragment() {

    private var _binding: FragmentSalomatAllItemMainCatagoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val salomatProductsAdapter = SalomatProductsAdapter()

    private lateinit var walletViewModel: WalletViewModel
    private lateinit var salomatViewModel: SalomatViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity scope keeps login state and basket data alive while the user moves between the
        // PIN, product and basket screens.
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        salomatViewModel = ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatAllItemMainCatagoryBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        // updateTotalCount also runs from the category observer, so the marks are reapplied when
        // products arrive after the basket.
        updateTotalCount()
    }

    override fun onStart() {
        super.onStart()

        // The value -1 means no use time has been recorded, so the first start only stamps the
        // current time and skips the interval check.
        if (walletViewModel.lastUsedTimeWallet != -1L) {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        } else {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        }

        // Runs after the interval check, so an expired session and a session that was never logged
        // in both lead to the PIN screen.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamping on stop measures the interval from the moment the screen was last left.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }


    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    private fun launchMainPinFragment() {
        val action =
            SalomatAllItemMainCategoryFragmentDirections.actionSalomatAllItemMainCategoryFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
        findNavController().navigate(action)
    }

    private fun launchAboutProductsSalomatFragment(product: Int) {
        val action =
            SalomatAllItemMainCategoryFragmentDirections.actionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment(
                product
            )
        findNavController().navigate(action)
    }

    private fun launchBasketFragment() {
        val action =
            SalomatAllItemMainCategoryFragmentDirections.actionSalomatAllItemMainCategoryFragmentToSalomatBasketFragment()
        findNavController().navigate(action)
    }

    private fun setupUi() {
        binding.recyclerView.apply {
            // With no animator, resubmitting the list after each basket change redraws quantities
            // without change animations.
            itemAnimator = null
            adapter = salomatProductsAdapter
            hasFixedSize()

        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            // Resets the shared category response before popping back, since the activity-scoped
            // view model outlives this screen.
            salomatViewModel.getProductByCategoryIdResponse.postValue(null)
            findNavController().popBackStack()
        }

        binding.cardBasket.setOnClickListener {
            launchBasketFragment()
        }

        salomatProductsAdapter.setOnItemClick { product ->
            if (product.id != null) {
                // Clears the previous product response so the details screen does not start with
                // another product's data.
                salomatViewModel.getProductByIdResponse.value = null
                launchAboutProductsSalomatFragment(product.id!!)
            }
        }

        // Merges a row's event into the basket through a local copy; only the view model calls
        // change the stored basket. For example, an entry with count 2 and price 3000 plus an
        // event with count 1 and price 1500 and isPlus true becomes 3 and 4500.
        salomatProductsAdapter.setOnItemAddBasket { added ->
            val currList = ArrayList(salomatViewModel.itemBasketSalomat.value ?: emptyList())
            val itemAdded = currList.firstOrNull { it.id == added.id }
            if (itemAdded != null) {
                val i = currList.indexOf(itemAdded)

                if (added.isPlus) {
                    currList[i] = ItemBasketSalomat(
                        added.id,
                        itemAdded.count + added.count,
                        itemAdded.price + added.price
                    )
                    salomatViewModel.updateItemBasketSalomat(
                        added.id,
                        itemAdded.count + added.count,
                        itemAdded.price + added.price
                    )
                } else {
                    currList[i] = ItemBasketSalomat(added.id, itemAdded.count - added.count, itemAdded.price - added.price)
                    salomatViewModel.updateItemBasketSalomat(
                        added.id,
                        itemAdded.count - added.count,
                        itemAdded.price - added.price
                    )
                }
                // Checked after the update, and only an exact zero removes the entry; an entry
                // with count 1 reduced by 1 is updated, then deleted.
                if (currList[i].count == 0) {
                    currList.removeAt(i)
                    salomatViewModel.deleteItemBasketSalomat(itemAdded.id)
                }
            } else {
                // An id not yet in the basket is inserted with the event's own count and price,
                // whatever isPlus says.
                currList.add(ItemBasketSalomat(added.id, added.count, added.price))
                salomatViewModel.insertItemBasketSalomat(
                    ItemBasketSalomat(
                        added.id,
                        added.count,
                        added.price
                    )
                )
            }
            requireContext().vibrateDevice()
        }
    }

    private fun updateTotalCount() {
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { listSalomat ->
            if (listSalomat.isNullOrEmpty() || salomatViewModel.categoryProducts.value?.products.isNullOrEmpty()) {
                salomatProductsAdapter.submitList(salomatViewModel.categoryProducts.value?.products)
                binding.cardBasket.visibility = View.GONE
            } else {
                // Mark each product with the quantity already placed in the basket
                val newListProduct =
                    salomatViewModel.categoryProducts.value?.products?.map { product ->
                        val itemProduct =
                            listSalomat.firstOrNull { product.id == it.id }
                        // Products with no basket entry get a null quantity.
                        product.copy(quantity = itemProduct?.count)
                    }

                binding.cardBasket.visibility = View.VISIBLE
                binding.countBasket.text =
                    getString(R.string.count_basket, listSalomat.size.toString())
                binding.summaBasket.text =
                    "${salomatViewModel.itemBasketSalomat.value?.sumOf { it.price }?.let { TextUtils.roundTheNumber(it.toDouble() / 100) }} TJS"
                salomatProductsAdapter.submitList(newListProduct)

            }
        }
    }

    private fun observeLiveData() {

        salomatViewModel.categoryProducts.observe(viewLifecycleOwner) {
            // Only a non-null category with products sets the title and reapplies the basket marks
            // to the newly loaded list.
            if (it != null && it.products.isNullOrEmpty().not()) {
                binding.title.text = it.title
                updateTotalCount()
            }
        }
    }
}
