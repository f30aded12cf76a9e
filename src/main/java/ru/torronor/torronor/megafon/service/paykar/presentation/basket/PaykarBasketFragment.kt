/*
 * Shows the Paykar basket: a swipe-to-delete product list whose rows pair a basket entity with a
 * checked flag, the total of the checked rows, and a bottom sheet for choosing what happens if a
 * product is unavailable. State comes from two view models: the nav-graph-scoped PaykarViewModel
 * (local basket products, main-screen data) and the fragment-scoped PaykarBasketViewModel
 * (actualization result, chosen option). Their flows are collected while the view is resumed. An
 * Inactive actualization result triggers a request with the stored token and basket ids. Loading
 * hides the content and runs the shimmer, Success merges server data into local data and fills the
 * list, and Error shows one dialog per loading cycle. Checkout sends the checked products and the
 * chosen option's type id to the order-placing screen.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.basket

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentPaykarBasketBinding
import ru.torronor.torronor.megafon.databinding.SheetPaykarIfProductNotAvaliableBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.countPriceProducts
import ru.torronor.torronor.megafon.service.paykar.core.util.errorDialog
import ru.torronor.torronor.megafon.service.paykar.core.util.getErrorDialogListener
import ru.torronor.torronor.megafon.service.paykar.core.util.getPrice
import ru.torronor.torronor.megafon.service.paykar.core.util.getPriceSum
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarInfoTextModel
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarBasketProductsListAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarIfProductNotAvaliableAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.listener.OnClickListener
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.vibrateDevice

class PaykarBasketFragment : Fragment() {

    private var _binding: FragmentPaykarBasketBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding and before the next onCreateView.
     * Clearing it drops the reference to the destroyed view hierarchy.
     */
    val binding: FragmentPaykarBasketBinding get() = _binding!!

    /**
     * Scoped to paykar_nav_graph, so this instance is shared with the other screens of that graph
     * and outlives this fragment while the graph stays on the back stack.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    /**
     * Created in onCreate with this fragment as owner, so the chosen option and the actualization
     * result survive view recreation but not removal of the fragment.
     */
    lateinit var paykarBasketViewModel: PaykarBasketViewModel

    lateinit var adapter: PaykarBasketProductsListAdapter
    lateinit var encryptedPrefs: EncryptedPrefs

    /**
     * Lets an Error emission show at most one error dialog. The Loading branch resets it, so a
     * later failed request can show a dialog again.
     */
    var isErrorDialogShow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before observers run, because the Inactive branch reads the token from it.
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)
        paykarBasketViewModel = ViewModelProvider(this)[PaykarBasketViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaykarBasketBinding.inflate(inflater, container, false)

        binding.title.text = getString(R.string.basket_keyword)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupUI creates the sheet, its binding and its adapter, and setupList
        // creates the basket adapter; the observers write to all of them, so they must start last.
        setupUI()
        setupList()
        observers()
        listeners()
    }

    private fun setupUI() {
        // A new sheet, binding and adapter are built on every onViewCreated, so they always belong
        // to the current view.
        ifProductNotAvailableSheet = BottomSheetDialog(requireContext())
        ifProductNotAvailableBinding = SheetPaykarIfProductNotAvaliableBinding.inflate(layoutInflater)
        ifProductNotAvailableSheet.setContentView(ifProductNotAvailableBinding.root)

        ifProductNotAvaliableAdapter = PaykarIfProductNotAvaliableAdapter(onClickIfProductNotAvailableListener)
        ifProductNotAvailableBinding.recyclerview.adapter = ifProductNotAvaliableAdapter

        // Only NIGHT_NO and NIGHT_YES pick an image; any other night-mode value keeps whatever
        // image the layout defines.
        when (binding.root.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // Night off, 'light' theme
                binding.emptyBasketListImage.setImageResource(R.drawable.image_empty_basket_list_light)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                // Night on, 'dark' theme
                binding.emptyBasketListImage.setImageResource(R.drawable.image_empty_basket_list_dark)
            }
        }

        // Tapping the container opens the option sheet; a pick in the sheet is handled by
        // onClickIfProductNotAvailableListener.
        binding.productNotAvailableContainer.setOnClickListener {
            ifProductNotAvailableSheet.show()
        }
    }

    private lateinit var ifProductNotAvailableSheet: BottomSheetDialog

    lateinit var ifProductNotAvailableBinding: SheetPaykarIfProductNotAvaliableBinding
    lateinit var ifProductNotAvaliableAdapter: PaykarIfProductNotAvaliableAdapter

    private fun setupList() {
        adapter = PaykarBasketProductsListAdapter(productClickListener, requireContext())
        binding.catalogProductsListRecyclerview.also {
            // Without an item animator, updateItem redraws a changed row in place with no change
            // animation.
            it.itemAnimator = null
            it.adapter = adapter
            it.hasFixedSize()
            // The 8 dp spacing is converted with the system display metrics, not the activity's.
            it.addItemDecoration(SpacesItemDecoration.verticalCornerSpace(
                Resources.getSystem().displayMetrics.dpToPx(8)
            ))
        }

        // The touch helper lets rows be swiped away; deletions reach genericClick with the
        // on_item_swiped_tag tag.
        val callback = PaykarBasketProductsListAdapter.SwipeToDeleteCallback(requireContext(), adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.catalogProductsListRecyclerview)
    }

    private val productClickListener: OnProductClickListener<Pair<PaykarBasketEntity, Boolean>> =
        object : OnProductClickListener<Pair<PaykarBasketEntity, Boolean>> {
            override fun onClick(model: Pair<PaykarBasketEntity, Boolean>) {}
            // Runs in the fragment's lifecycleScope: actionWithLocalProduct with true returns the
            // updated entity, and the row at the same position is replaced while keeping its
            // checked flag. The vibration fires at once, before the coroutine has finished.
            override fun onClickPlus(model: Pair<PaykarBasketEntity, Boolean>, position: Int) {
                lifecycleScope.launch {
                    val actualizedModel = paykarViewModel.actionWithLocalProduct(model.first, true)
                    adapter.updateItem(Pair(actualizedModel, model.second), position)
                }
                requireContext().vibrateDevice()
            }
            // Same as onClickPlus, but passes false to actionWithLocalProduct.
            override fun onClickMinus(model: Pair<PaykarBasketEntity, Boolean>, position: Int) {
                lifecycleScope.launch {
                    val actualizedModel = paykarViewModel.actionWithLocalProduct(model.first, false)
                    adapter.updateItem(Pair(actualizedModel, model.second), position)
                }
                requireContext().vibrateDevice()
            }
            override fun genericClick(model: Any, tag: String, position: Int) {
                try {
                    // Only the view model is told to delete; the list shrinks later when
                    // paykarBasketProducts emits. If the cast fails or first is null, the !!
                    // throws, the catch ignores it and nothing is deleted.
                    if (tag == "on_item_swiped_tag") {
                        (model as? Pair<PaykarBasketEntity, Boolean>).also {
                            paykarViewModel.deleteItemBasket(it?.first!!.id)
                        }
                    }
                } catch (e: Exception) {

                }
            }
        }

    private val onClickIfProductNotAvailableListener: OnClickListener<PaykarInfoTextModel> =
        object : OnClickListener<PaykarInfoTextModel> {
            override fun onClick(model: PaykarInfoTextModel) {
                // Setting the value makes the observer of ifProductNotAvailable update the summary
                // label. changeType marks the option in the sheet, and the sheet closes.
                paykarBasketViewModel.ifProductNotAvailable.value = model
                ifProductNotAvaliableAdapter.changeType(model)
                ifProductNotAvailableSheet.dismiss()
            }
        }

    private fun observers() {
        // launchWhenResumed suspends collection while the view is not resumed; launchIn(this) ties
        // each collector to that coroutine, which ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            paykarViewModel.paykarBasketProducts.onEach {
                binding.title.text = getString(R.string.basket_keyword) + " (${it.size})"
                // Each basket product found by id among the adapter rows takes that row's checked
                // flag with the fresh entity; products not yet in the adapter are dropped. For
                // basket ids [1,2,3] and adapter rows [1 checked, 3 unchecked], the result is
                // [(1,true),(3,false)] with the new entities.
                val orderList = it.mapNotNull { basketProduct ->
                    adapter.currentList.find { item -> basketProduct.id == item.first.id }?.copy(first = basketProduct)
                }
                // The button is enabled only when the total of the checked rows meets the minimum
                // order price and at least one row is checked.
                binding.button.isEnabled = isValid(countPriceProducts(orderList.filter { row -> row.second }.map { row -> row.first }))
                // The shown total uses the same merged rows as the button check.
                getTotalPrice(orderList)
                // Resubmits only when the product count changed, such as after a delete, and
                // actualization has succeeded. Quantity changes keep the count and were already
                // applied by updateItem. An empty adapter is never filled here; it is first filled
                // by the actualization Success branch. An empty orderList shows the empty state
                // only when the basket itself is empty.
                if (it.size != adapter.currentList.size) {
                    if (paykarBasketViewModel.actualizeBasketResult.value is Resource.Success<*>) {
                        if (adapter.currentList.size != 0) {
                            adapter.submitList(orderList)
                        }
                        if (orderList.isEmpty()) {
                            manipulationUI<Any>(it.isNotEmpty())
                        }

                    }
                }
            }.launchIn(this)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            paykarViewModel.mainResult.onEach {
                if (it is Resource.Success<*>) {
                    val data = paykarViewModel.mainResult.value.data?.data

                    // With no options in the data, submitList gets null, which clears the sheet's
                    // list.
                    ifProductNotAvaliableAdapter.submitList(data?.if_product_is_not_available?.options)

                    ifProductNotAvailableBinding.also {
                        it.title.text = data?.if_product_is_not_available?.title ?: ""
                    }

                    binding.also {
                        it.deliveryInfoText.text = data?.order_text ?: ""
                        it.productNotAvailableTitle.text = data?.if_product_is_not_available?.title ?: ""
                    }

                    // The first option is preselected unless an option is already chosen
                    (paykarBasketViewModel.ifProductNotAvailable.value ?: data?.if_product_is_not_available?.options?.firstOrNull())?.let { model ->
                        paykarBasketViewModel.ifProductNotAvailable.value = model
                        // An option the user picked earlier is kept and marked again.
                        ifProductNotAvaliableAdapter.changeType(model)
                    }
                }
            }.launchIn(this)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            paykarBasketViewModel.ifProductNotAvailable.onEach {
                binding.also { binding ->
                    binding.productNotAvailableValue.text = it?.title ?: ""
                }
            }.launchIn(this)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            paykarBasketViewModel.actualizeBasketResult.onEach {
                // isShow is null here, so manipulationUI only acts on Loading, by hiding
                // everything.
                manipulationUI(resource = it)
                if (it is Resource.Success<*>) {
                    val data = it.data?.data
                    binding.shimmer.stopShimmer().also { binding.shimmer.visibility = View.GONE }

                    // The server rows are merged into local data, and the returned rows drive both
                    // the visible state and the list. When they are empty, the empty state shows
                    // and the adapter keeps its old list.
                    val updateData = paykarViewModel.updateLocalData(data ?: emptyList())
                    manipulationUI<Any>(updateData.isNotEmpty())

                    if (updateData.isNotEmpty()) {
                        adapter.submitList(updateData)
                        getTotalPrice(updateData)
                    }
                } else if (it is Resource.Error<*>) {
                    if (!isErrorDialogShow) {
                        // A dialog and the flag set need a non-null error message; without one, no
                        // dialog shows and the flag stays false.
                        it.data?.errorMessage?.let {
                            requireContext().errorDialog(it, getErrorDialogListener())
                            isErrorDialogShow = true
                        }
                    }

                    binding.shimmer.stopShimmer().also { binding.shimmer.visibility = View.GONE }
                } else if (it is Resource.Inactive<*>) {
                    // Request an actualization of the locally stored basket products
                    paykarBasketViewModel.actualizeBasketData(
                        encryptedPrefs.token ?: "",
                        paykarViewModel.paykarBasketProducts.first().map { it.id }
                    )
                } else if (it is Resource.Loading<*>) {
                    // Loading starts a new request cycle, so the error dialog is allowed again.
                    isErrorDialogShow = false
                    binding.shimmer.also {
                        it.visibility = View.VISIBLE
                    }.also { it.startShimmer() }
                }
            }.launchIn(this)
        }
    }

    /**
     * Returns false when min_order_price is absent. isEmpty is true when the adapter has at least
     * one checked row, read from adapter.currentList rather than the caller's list. If getPrice
     * gives 500.0, a total of 620.0 with one checked row returns true, and 480.0 returns false.
     */
    fun isValid(totalPrice: Double): Boolean {
        paykarViewModel.mainResult.value.data?.data?.min_order_price?.let {
            val isEmpty = adapter.currentList.filter { it.second }.isNotEmpty()
            return totalPrice >= getPrice(it) && isEmpty
        }
        return false
    }

    private fun listeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.clearBasket.setOnClickListener {
            // The confirm action only asks the view model to delete everything; the screen updates
            // when the basket flow emits.
            this.showConfirmDialog(R.id.paykarBasketFragment,
                getString(R.string.clear_basket_title),
                getString(R.string.clear_basket_description)) {
                paykarViewModel.deleteAllItemBasketPaykar()
            }
        }

        binding.backToMainBtn.setOnClickListener {
            // Pops back to paykarFragment and keeps it on the stack (inclusive is false).
            findNavController().popBackStack(R.id.paykarFragment, false)
        }

        binding.button.setOnClickListener {
            // Only checked rows are sent to the order screen.
            val productList = adapter.currentList.filter { it.second }.map { it.first }.toTypedArray()
            val ifProductNotAvailable = paykarBasketViewModel.ifProductNotAvailable.value?.if_product_is_not_available_type_id

            // With no option chosen, the tap does nothing.
            ifProductNotAvailable?.let {
                findNavController().navigate(PaykarBasketFragmentDirections.actionPaykarBasketFragmentToPaykarPlacingOrderFragment(productList, it))
            }
        }
    }

    /**
     * isShow takes precedence over resource: true shows the list, false shows the empty state, and
     * null with a Loading resource hides everything. Any other combination changes nothing.
     * hideAll leaves clearBasket's visibility as it was. T is only the resource's type, so calls
     * that pass only isShow give it as Any.
     */
    fun<T> manipulationUI(isShow: Boolean? = null, resource: Resource<T> = Resource.Inactive()) {
        fun emptyListUIComponent() {
            binding.also { binding ->
                binding.catalogProductsListRecyclerview.visibility = View.GONE
                binding.basketInfoContainer.visibility = View.GONE
                binding.deliveryInfoContainer.visibility = View.GONE
                binding.button.visibility = View.GONE
                binding.emptyBasketList.visibility = View.VISIBLE
                binding.backToMainBtn.visibility = View.VISIBLE
                binding.clearBasket.visibility = View.GONE
                binding.productNotAvailableContainer.visibility = View.GONE
            }
        }
        fun notEmptyListUIComponent() {
            binding.also { binding ->
                binding.catalogProductsListRecyclerview.visibility = View.VISIBLE
                binding.basketInfoContainer.visibility = View.VISIBLE
                binding.deliveryInfoContainer.visibility = View.VISIBLE
                binding.button.visibility = View.VISIBLE
                binding.emptyBasketList.visibility = View.GONE
                binding.backToMainBtn.visibility = View.GONE
                binding.clearBasket.visibility = View.VISIBLE
                binding.productNotAvailableContainer.visibility = View.VISIBLE
            }
        }
        fun hideAll() {
            binding.also { binding ->
                binding.catalogProductsListRecyclerview.visibility = View.GONE
                binding.basketInfoContainer.visibility = View.GONE
                binding.deliveryInfoContainer.visibility = View.GONE
                binding.emptyBasketList.visibility = View.GONE
                binding.backToMainBtn.visibility = View.GONE
                binding.button.visibility = View.GONE
                binding.productNotAvailableContainer.visibility = View.GONE
            }
        }

        if (isShow == true) {
            notEmptyListUIComponent()
        } else if (isShow == false) {
            emptyListUIComponent()
        } else if (resource is Resource.Loading<*>) {
            hideAll()
        }
    }

    fun getTotalPrice(products: List<Pair<PaykarBasketEntity, Boolean>>) {
        // Only checked rows are summed. countPriceProducts computes the amount, and getPriceSum
        // formats it before " TJS" is appended.
        val forNotDeliveryTimePrice = getPriceSum(countPriceProducts(products
            .asSequence()
            .filter { it.second }
            .map { it.first }
            .toList()))
        val withoutDeliveryTimePrice = "$forNotDeliveryTimePrice TJS"

        binding.productsTotalWithoutDeliveryPrice.text = withoutDeliveryTimePrice
    }
}
