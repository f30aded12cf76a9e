/*
 * Shows one product's detail screen: its title, unit, description list, image, price with any
 * discount, basket amount, favourite heart and a list of related products. The product comes
 * either whole as a navigation argument or as an id string that is loaded through
 * PaykarProductViewModel. It is held in the product state flow, which the resumed-state collectors
 * started in observers() watch alongside the shared PaykarViewModel's basket and favourites. Views
 * are touched only between onCreateView and onDestroyView, because binding is cleared afterwards.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentPaykarProductBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.getPrice
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.DescriptionField
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarDescriptionProductAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarProductListAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume

class PaykarProductFragment : Fragment() {

    /**
     * Scoped to this fragment, so each opened product screen gets its own instance.
     */
    val productViewModel: PaykarProductViewModel by viewModels()
    /**
     * Shared by every destination in the paykar navigation graph, which gives the basket and
     * favourites one common source.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    /**
     * Lazy, so the adapter is built on first use in onViewCreated, when requireContext() works and
     * onRelatedClickListener, declared further down, is already initialised.
     */
    val productListAdapter: PaykarProductListAdapter by lazy {
        PaykarProductListAdapter(onRelatedClickListener, requireContext(), 3)
    }
    private val navArgs: PaykarProductFragmentArgs by navArgs()

    private var _binding: FragmentPaykarProductBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    private var descriptionAdapter: PaykarDescriptionProductAdapter? = null

    /**
     * Starts with the product passed in navigation arguments, or null when the screen was opened
     * by id alone.
     */
    val product = MutableStateFlow<PaykarProductModel?>(null)
    /**
     * A passed product's id wins over the id argument; an id string that is not a number gives
     * null, and then onCreateView starts no loading at all.
     */
    val productId: Int? by lazy {
        val navProduct = navArgs.product
        if (navProduct != null) navProduct.id else navArgs.id?.toIntOrNull()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        product.value = PaykarProductFragmentArgs.fromBundle(requireArguments()).product
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaykarProductBinding.inflate(inflater, container, false)
        // Opened by id, the whole product is fetched; opened with a product, only its favourite
        // flag is checked. In both cases the related products are requested.
        productId?.let { id ->
            if (navArgs.id != null) {
                productViewModel.getProductById(id)
            } else {
                lifecycleScope.launch {
                    val favoriteProduct = paykarViewModel.getFavoriteProductById(id).first()
                    // Only marks the product as favourite and never clears the flag; if
                    // product.value is still null, the copy stays null.
                    if (favoriteProduct != null && favoriteProduct.product_id == id) {
                        product.value = product.value?.copy(isFavorite = true)
                    }
                }
            }
            productViewModel.getRelatedProducts(id)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            productsListRecyclerview.adapter = productListAdapter
            productsListRecyclerview.itemAnimator = null
        }
        listeners()
        observers()
    }

    override fun onDestroyView() {
        // Detached before super, because the lazy adapter outlives the view and would otherwise
        // keep the old RecyclerView.
        binding.productsListRecyclerview.adapter = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Rewrites every product field on each call and builds a fresh description adapter each time,
     * so it can run again whenever the product changes.
     */
    internal fun setupUI(product: PaykarProductModel) {
        with(binding) {
            productTitle.text = product.name
            productVolume.text = product.base_unit_description

            val descriptions: List<DescriptionField> = product.product_description?.description_fields ?: emptyList()

            descriptionAdapter = PaykarDescriptionProductAdapter(descriptions)

            descriptionListview.adapter = descriptionAdapter

            binding.apply {
                // A null description or an empty field list hides both the list and its divider.
                val visibleDescription = product.product_description?.description_fields?.isNotEmpty() == true
                descriptionListview.visibility = if (visibleDescription) View.VISIBLE else View.GONE
                descriptionsDivider.visibility = if (visibleDescription) View.VISIBLE else View.GONE
            }

            Glide.with(requireContext())
                .load(product.picture)
                .placeholder(R.drawable.progress_bar)
                .into(productImage)

            // A null hasDiscount counts as no discount, and the badge also needs a percentage
            // text.
            if (product.hasDiscount == true && product.discountPercentage != null) {
                discountContainer.visibility = View.VISIBLE
                discountText.text = product.discountPercentage
            } else {
                discountContainer.visibility = View.GONE
            }

            price.text = "${getPrice(product.price)} TJS"
            if (product.oldPrice != null && product.hasDiscount == true) {
                oldPrice.visibility = View.VISIBLE
                val oldPriceText = "${getPrice(product.oldPrice!!)} TJS"
                val spannableString = SpannableString(oldPriceText)
                // The strikethrough covers the whole text, from 0 to its length, so "12 TJS" is
                // struck across all six characters.
                spannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    oldPriceText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                oldPrice.text = spannableString
            } else {
                oldPrice.visibility = View.GONE
            }
        }
    }

    /**
     * Opens this same screen again with no id and the tapped model, so the new instance takes the
     * "product passed in" path in onCreateView.
     */
    private val onRelatedClickListener = object : OnProductClickListener<PaykarProductModel> {
        override fun onClick(model: PaykarProductModel) {
            findNavController().navigate(
                PaykarProductFragmentDirections.actionPaykarProductFragmentSelf(null, model)
            )
        }
    }

    fun listeners() {
        with(binding) {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            addToBasketBtn.setOnClickListener {
                // Each tap starts its own coroutine on the fragment's scope, so quick repeated
                // taps can run concurrently.
                lifecycleScope.launch { onClickAddToBasket() }
            }

            plusBtn.setOnClickListener {
                lifecycleScope.launch { onClickPlus() }
            }

            minusBtn.setOnClickListener {
                lifecycleScope.launch { onClickMinus() }
            }

            favoriteContainer.setOnClickListener {
                // Taps before a product is present do nothing.
                product.value?.let { product -> favoriteToggle(product) }
            }

            addToSelection.setOnClickListener {
                // Expects a loaded product: the tap is ignored until it has arrived.
                if (product.value == null) return@setOnClickListener
                findNavController().navigate(
                    PaykarProductFragmentDirections.actionPaykarProductFragmentToPaykarAddProductToSelectionsFragment(
                        product.value?.id!!,
                        product.value?.name.toString(),
                        product.value?.base_unit.toString(),
                        product.value?.picture.toString(),
                    )
                )
            }

        }
    }

    fun observers() {
        // Every collector below runs only while the view is resumed; it is cancelled on pause and
        // started again on the next resume.
        val viewModel = paykarViewModel
        // Opened by id: the loaded product (with its basket amount and favourite flag) fills product.
        if (navArgs.id != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    ProductResultObserver(this@PaykarProductFragment, viewModel).observe(this)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ProductFlowObserver(this@PaykarProductFragment).observe()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ProductIdObserver(this@PaykarProductFragment, viewModel).observe()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest drops handling of an older basket list as soon as a newer one
                // arrives.
                viewModel.paykarBasketProducts.collectLatest(ProductListObserver(this@PaykarProductFragment)::invoke)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                RelatedProductsObserver(this@PaykarProductFragment)(this)
            }
        }

        // The heart follows the favorites store, so a toggle elsewhere redraws it.
        viewLifecycleOwner.lifecycleScopeOnResume {
            // No collector starts when productId is null.
            productId?.let { productId ->
                viewModel.getFavoriteProductById(productId)
                    .collectLatest(FavoriteEntityImageUpdater(this@PaykarProductFragment)::invoke)
            }
        }
    }

    /**
     * A null entry means the product is not in the basket, so the add button shows instead of the
     * amount controls.
     */
    internal fun setupAmountProductInBasket(product: PaykarBasketEntity?) {
        if (product != null) {
            // Weighted goods are counted in 100 g steps
            _binding?.amountInBasket?.text = if (product.baseUnit == "шт") {
                product.count.toString()
            } else {
                "${String.format("%.1f", product.count * 0.1).replace(',', '.')} ${requireContext().getString(R.string.keyword_kg)}"
            }

            // Reads binding directly even though the line above tolerates a missing view, so this
            // method expects the view to exist.
            binding.addToBasketBtn.visibility = View.GONE
            binding.productBasketContainer.visibility = View.VISIBLE
        } else {
            binding.addToBasketBtn.visibility = View.VISIBLE
            binding.productBasketContainer.visibility = View.GONE
        }
    }

}
