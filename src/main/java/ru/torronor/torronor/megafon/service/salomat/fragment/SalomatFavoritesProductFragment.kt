/*
 * Shows the user's favorite products, fetched through a SalomatViewModel shared at activity scope,
 * and lets the user change basket quantities straight from the list. onCreate starts the favorites
 * request and onViewCreated attaches the adapter, listeners and observers. When favorites arrive,
 * the list is shown and the basket observer is attached again; that observer copies each product's
 * basket count into the list and updates the basket card. The activity-scoped WalletViewModel
 * holds a last-use timestamp and a login flag: onStop records the time and onStart checks it,
 * opening the PIN check when the wallet is no longer logged in.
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
import ru.torronor.torronor.megafon.databinding.FragmentSalomatFavoritesProductBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.model.ItemBasketSalomat
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class SalomatFavoritesProductFragment : Fragment() {

    private var _binding: FragmentSalomatFavoritesProductBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var salomatViewModel: SalomatViewModel
    private lateinit var walletViewModel: WalletViewModel

    /**
     * Created once per fragment instance and reattached to each new view in setupUi.
     */
    private val salomatProductsAdapter = SalomatProductsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        salomatViewModel = ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
        // Called here rather than in onViewCreated, so the request runs once per fragment creation
        // and not on every view recreation; pull-to-refresh calls it again.
        salomatViewModel.getFavoritesSalomat()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatFavoritesProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
        updateTotalCount()
    }

    override fun onStart() {
        super.onStart()
        // A stored value of -1 counts as no previous use: the current time is saved and the login
        // flag is left unchanged.
        if (walletViewModel.lastUsedTimeWallet == (-1).toLong()) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else {
            // If the gap since the last recorded use falls outside the interval accepted by
            // isTimeInInterval, the wallet is marked logged out.
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.getCurrentDate()
                )
            ) walletViewModel.isCurrentWalletLoggedIn = false
        }
        if (!walletViewModel.isCurrentWalletLoggedIn) launchMainPinFragment()
    }

    override fun onStop() {
        super.onStop()
        // Records when the screen was left, so the next onStart measures the gap from this moment.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view hierarchy.
        _binding = null
    }

    private fun setupUi() = with(binding) {
        // With no item animator, changes from resubmitted lists are applied without animations.
        list.itemAnimator = null
        list.adapter = salomatProductsAdapter
        list.hasFixedSize()
    }

    private fun setupListeners() = with(binding) {
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        cardBasket.setOnClickListener {
            launchBasketFragment()
        }
        refresh.setOnRefreshListener {
            salomatViewModel.getFavoritesSalomat()
        }
        salomatProductsAdapter.setOnItemClick {
            if (it.id != null) {
                // Clearing the shared product response first means the detail screen does not
                // start with the previous product's result.
                salomatViewModel.getProductByIdResponse.value = null
                launchAboutProductsSalomatFragment(it.id!!)
            }
        }
        // itemCount holds a delta, and isPlus chooses add or subtract. For example, an entry with
        // count 2 and price 500 plus a delta of count 1 and price 250 becomes 3 and 750.
        // basketList is a local copy used only to decide on deletion; the view model calls carry
        // the changes.
        salomatProductsAdapter.setOnItemAddBasket { itemCount ->
            val basketList = salomatViewModel.itemBasketSalomat.value?.toMutableList() ?: ArrayList()
            val existItemBasket = basketList.firstOrNull { it.id == itemCount.id }
            if (existItemBasket != null) {
                val ind = basketList.indexOf(existItemBasket)
                if (itemCount.isPlus) {
                    basketList[ind] = ItemBasketSalomat(
                        id = itemCount.id,
                        count = existItemBasket.count + itemCount.count,
                        price = existItemBasket.price + itemCount.price
                    )
                    salomatViewModel.updateItemBasketSalomat(
                        itemCount.id,
                        existItemBasket.count + itemCount.count,
                        existItemBasket.price + itemCount.price
                    )
                } else {
                    basketList[ind] = ItemBasketSalomat(
                        id = itemCount.id,
                        count = existItemBasket.count - itemCount.count,
                        price = existItemBasket.price - itemCount.price
                    )
                    salomatViewModel.updateItemBasketSalomat(
                        itemCount.id,
                        existItemBasket.count - itemCount.count,
                        existItemBasket.price - itemCount.price
                    )
                }
                // A minus step that reaches zero (count 1 minus 1) deletes the entry after the
                // update has already been sent.
                if (basketList[ind].count == 0) {
                    basketList.removeAt(ind)
                    salomatViewModel.deleteItemBasketSalomat(existItemBasket.id)
                }
            } else {
                // With no existing entry, the delta is inserted as a new entry whatever isPlus is.
                basketList.add(
                    ItemBasketSalomat(
                        id = itemCount.id, count = itemCount.count, price = itemCount.price
                    )
                )
                salomatViewModel.insertItemBasketSalomat(
                    ItemBasketSalomat(
                        id = itemCount.id, count = itemCount.count, price = itemCount.price
                    )
                )
            }
            // Gives haptic feedback after every basket change.
            vibrateDevice(requireContext())
        }
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            SalomatFavoritesProductFragmentDirections.actionSalomatFavoritesProductFragmentToMainPinFragment(
                PinType.CHECK_PIN, true
            )
        )
    }

    private fun launchAboutProductsSalomatFragment(productId: Int) {
        findNavController().navigate(
            SalomatFavoritesProductFragmentDirections.actionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment(
                productId
            )
        )
    }

    private fun launchBasketFragment() {
        findNavController().navigate(
            SalomatFavoritesProductFragmentDirections.actionSalomatFavoritesProductFragmentToSalomatBasketFragment()
        )
    }

    private fun updateTotalCount() = with(binding) {
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { basketList ->
            if (basketList.isNullOrEmpty() || salomatViewModel.getFavoritesResponse.value.isNullOrEmpty()) {
                salomatProductsAdapter.submitList(salomatViewModel.getFavoritesResponse.value)
                cardBasket.visibility = View.GONE
            } else {
                // Attach the basket count of each favorite product
                val mergedList = salomatViewModel.getFavoritesResponse.value?.map { product ->
                    val basketItem = basketList.firstOrNull { item ->
                        item.id == product.id
                    }
                    // Products that are not in the basket get a null count.
                    product.copy(count = basketItem?.count)
                }
                cardBasket.visibility = View.VISIBLE
                // Shows the number of distinct basket entries, not the sum of their counts.
                countBasket.text = getString(R.string.count_basket, basketList.size.toString())
                // The price sum is divided by 100 before display: entries priced 1250 and 300 sum
                // to 1550, which gives 15.5, then TextUtils rounds it and " TJS" is appended.
                summaBasket.text = TextUtils.roundTheNumber(salomatViewModel.itemBasketSalomat.value?.sumOf {
                    it.price
                }?.toDouble()!!.div(100)) + " TJS"
                salomatProductsAdapter.submitList(mergedList)
            }
        }
    }

    private fun observeLiveData() = with(binding) {
        salomatViewModel.getFavoritesResponse.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                binding.list.visibility = View.GONE
                binding.linearNoResult.visibility = View.VISIBLE
            } else {
                binding.list.visibility = View.VISIBLE
                binding.linearNoResult.visibility = View.GONE
                salomatProductsAdapter.submitList(list)
                // Merges current basket counts into the newly received favorites.
                updateTotalCount()
            }
        }
        salomatViewModel.getFavoritesErrorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                // Resetting to null after the dialog keeps a re-attached observer from showing the
                // same error again.
                salomatViewModel.getFavoritesErrorMessage.postValue(null)
            }
        }
        salomatViewModel.getFavoritesReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                // While the request runs, the shimmer replaces both the list and the empty view.
                ReqStatus.IN_PROCESS -> {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                    refresh.isRefreshing = true
                    binding.list.visibility = View.GONE
                    binding.linearNoResult.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    // Only the loading indicators are cleared here; the favorites observer decides
                    // whether the list or the empty view is shown.
                    refresh.isRefreshing = false
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                }
                else -> {}
            }
        }
    }
}
