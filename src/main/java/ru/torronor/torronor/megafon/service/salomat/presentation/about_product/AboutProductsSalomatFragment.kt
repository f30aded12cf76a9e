/*
 * Shows one product's detail screen: pictures, price, old price, rating, description tabs,
 * reviews, analogues, favorite toggle and basket controls. Product data comes from a per-screen
 * view model built for the product id in the navigation arguments. Basket contents and favorites
 * live in a view model shared by the whole salomat navigation graph. onViewCreated wires adapters,
 * listeners and three bottom sheets before any observer is attached, so the observers find the
 * sheet bindings ready to fill. Basket taps go through onClickBasket, which works out the new
 * count and total and sends them to the shared view model; its itemBasketSalomat updates then flow
 * back into the price stepper and the analogue counts.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentAboutProductsSalomatBinding
import ru.torronor.torronor.megafon.databinding.SheetSalomatAddReviewBinding
import ru.torronor.torronor.megafon.databinding.SheetSalomatAllReviewBinding
import ru.torronor.torronor.megafon.databinding.SheetSalomatProductAboutBinding
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.main.CategoryProducts
import ru.torronor.torronor.megafon.service.salomat.presentation.about_product.model.ProductReview
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatAboutProductInfoAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatAllRetingsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatCategoryProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatProductPicAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatRetingsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatTabAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.core.liteners.ItemClickListener
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice

/**
 * Implements ItemClickListener so the analogues adapter can send its basket taps to onClickBasket.
 */
class AboutProductsSalomatFragment : Fragment(), ItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; read it only through binding while the
     * view exists.
     */
    private var _binding: FragmentAboutProductsSalomatBinding? = null
    /**
     * The three sheets are built per view in setupBottomSheet and dropped in onDestroyView; the
     * nullable fields let observers and listeners skip work with ?. when no sheet exists.
     */
    private var productAboutBottomSheetDialog: BottomSheetDialog? = null
    private var sheetSalomatProductAboutBinding: SheetSalomatProductAboutBinding? = null

    private var allReviewBottomSheetDialog: BottomSheetDialog? = null
    private var sheetSalomatAllReviewBinding: SheetSalomatAllReviewBinding? = null

    private var addReviewBottomSheetDialog: BottomSheetDialog? = null
    private var sheetSalomatAddReviewBinding: SheetSalomatAddReviewBinding? = null

    /**
     * Throws if used after onDestroyView or before onCreateView, so only view-lifetime callbacks
     * may touch it.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the salomat navigation graph, so basket and favorite state survive moving between
     * screens of that graph and are shared with them.
     */
    private val salomatViewModel: SalomatViewModel by navGraphViewModels(R.id.salomat_nav_graph)
    /**
     * Adapters are fragment fields, so they outlive a destroyed view and keep their submitted
     * lists and selection.
     */
    private val salomatAboutProductInfoAdapter = SalomatAboutProductInfoAdapter()
    private val salomatRetingsAdapter = SalomatRetingsAdapter()
    private val salomatAllRetingsAdapter = SalomatAllRetingsAdapter()
    /**
     * Built in onViewCreated because it takes this fragment as its click listener; setupUi must
     * run after that assignment.
     */
    private lateinit var salomatCategoryProductsAdapter: SalomatCategoryProductsAdapter
    private val salomatProductPicAdapter = SalomatProductPicAdapter()
    private val salomatTabAdapter = SalomatTabAdapter()
    /**
     * Read lazily from the navigation arguments on first use, then converted with toInt at every
     * call site.
     */
    private val productId by lazy { AboutProductsSalomatFragmentArgs.fromBundle(requireArguments()).productId }
    /**
     * Scoped to this fragment; the factory receives the product id so the view model is bound to
     * one product for its whole life.
     */
    private val aboutProductViewModel: SalomatAboutProductViewModel by viewModels {
        SalomatAboutProductViewModel.ViewModelFactory(requireActivity().application, productId.toInt())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentAboutProductsSalomatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first: setupUi and setupListeners both use this lateinit adapter.
        salomatCategoryProductsAdapter = SalomatCategoryProductsAdapter(this)

        setupUi()
        setupListeners()
        // Runs before observeLiveData so the product and review observers find the sheet bindings
        // they write into.
        setupBottomSheet()
        observeLiveData()
        // Attaches a basket observer that merges basket counts into the analogue list.
        updateTotalCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        hideKeyboard()
        // The tab adapter survives view destruction, so its mSelectedItem is put back to 0 to
        // match the tabs rebuilt when the view returns.
        salomatTabAdapter.mSelectedItem = 0

        // Dismissed and dropped with the view. setupBottomSheet builds fresh sheets on the next onViewCreated.
        productAboutBottomSheetDialog?.dismiss()
        productAboutBottomSheetDialog = null
        sheetSalomatProductAboutBinding = null

        allReviewBottomSheetDialog?.dismiss()
        allReviewBottomSheetDialog = null
        sheetSalomatAllReviewBinding = null

        addReviewBottomSheetDialog?.dismiss()
        addReviewBottomSheetDialog = null
        sheetSalomatAddReviewBinding = null
    }

    private fun setupUi() {
        // Attaches each adapter to its list; the lists are filled later by the observers.
        binding.run {
            aboutInfoList.adapter = salomatAboutProductInfoAdapter
            aboutInfoList.hasFixedSize()
            ratingList.adapter = salomatRetingsAdapter
            ratingList.hasFixedSize()
            listAnalogues.adapter = salomatCategoryProductsAdapter
            listAnalogues.hasFixedSize()
            // No item animator on the analogue list, so the count updates submitted by
            // updateTotalCount do not animate.
            listAnalogues.itemAnimator = null
            imageViewPager.adapter = salomatProductPicAdapter
            typeInfoList.adapter = salomatTabAdapter
            typeInfoList.hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.run {
            // Pops this screen off the navigation back stack.
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }

            // The description text and its "more" link both open the full description sheet,
            // filled by the product observer.
            textProductAbout.setOnClickListener{
                productAboutBottomSheetDialog?.show()
            }

            moreText.setOnClickListener{
                productAboutBottomSheetDialog?.show()
            }

            postRating.setOnClickListener {
                addReviewBottomSheetDialog?.show()
            }

            allReview.setOnClickListener {
                allReviewBottomSheetDialog?.show()
            }

            // Chooses between adding and removing from the last loaded product state; if no
            // product has loaded yet, isFavorite is null and the tap adds. The result arrives
            // through the addFavorite or deleteFavorite observers.
            favoriteButton.setOnClickListener {
                val id = productId.toInt()
                if (aboutProductViewModel.getProductByIdResponse.value?.isFavorite == true) {
                    salomatViewModel.deleteFavorite(id)
                } else {
                    salomatViewModel.addFavorite(id)
                }
            }

            // An analogue tap opens this same destination again for the analogue's id, stacking a
            // new screen; items with a null id are ignored.
            salomatCategoryProductsAdapter.onItemClick = { item ->
                item.id?.let { id ->
                    val action = AboutProductsSalomatFragmentDirections.actionAboutProductsSalomatFragmentSelf(id)
                    findNavController().navigate(action)
                }
            }

            // Tabs without content are left out, so the position is mapped to a section first.
            // Section 1 shows the instructions, section 2 the reviews, any other the description
            salomatTabAdapter.onItemClick = { position ->
                val product = aboutProductViewModel.getProductByIdResponse.value
                var section = position
                if (product?.aboutInfo.isNullOrEmpty()) section++
                if (product?.productAbout == null && section >= 1) section++
                when (section) {
                    // For example, with no aboutInfo but with instructions the tabs are
                    // Instructions and Reviews, so position 0 becomes section 1 and position 1
                    // becomes section 2; with only the Reviews tab, position 0 is raised twice to
                    // section 2.
                    1 -> {
                        cardViewAboutInfo.visibility = View.GONE
                        cardViewProductAbout.visibility = View.VISIBLE
                        cardViewRating.visibility = View.GONE
                    }
                    2 -> {
                        cardViewAboutInfo.visibility = View.GONE
                        cardViewProductAbout.visibility = View.GONE
                        cardViewRating.visibility = View.VISIBLE
                    }
                    else -> {
                        cardViewAboutInfo.visibility = View.VISIBLE
                        cardViewProductAbout.visibility = View.GONE
                        cardViewRating.visibility = View.GONE
                    }
                }
            }

            // Minus, plus and the add card all pass the unit price with count 1; onClickBasket
            // adds or subtracts it from the stored total. A price not yet loaded counts as 0.
            buttonMinus.setOnClickListener {
                val id = productId.toInt()
                val price = aboutProductViewModel.getProductByIdResponse.value?.productPrice ?: 0
                onClickBasket(
                    id = id,
                    count = 1,
                    price = price,
                    isPlus = false
                )
                requireContext().vibrateDevice()
            }

            // Tapping the price stepper area opens the basket screen.
            linearPrice.setOnClickListener {
                launchBasketSalomat()
            }

            buttonPlus.setOnClickListener {
                val id = productId.toInt()
                val price = aboutProductViewModel.getProductByIdResponse.value?.productPrice ?: 0
                onClickBasket(
                    id = id,
                    count = 1,
                    price = price,
                    isPlus = true
                )
                requireContext().vibrateDevice()
            }

            // Shown only while the product is not in the basket, so it always creates the first
            // basket entry.
            cardAddToBasket.setOnClickListener {
                val id = productId.toInt()
                val price = aboutProductViewModel.getProductByIdResponse.value?.productPrice ?: 0
                onClickBasket(
                    id = id,
                    count = 1,
                    price = price,
                    isPlus = true
                )
                requireContext().vibrateDevice()
            }
        }
    }

    private fun setupBottomSheet() {
        // Sheets are inflated without a parent and set as the dialog content; the !! holds because
        // the binding was assigned on the line before.
        productAboutBottomSheetDialog = BottomSheetDialog(requireContext())
        sheetSalomatProductAboutBinding = SheetSalomatProductAboutBinding.inflate(LayoutInflater.from(requireContext()))
        productAboutBottomSheetDialog?.setContentView(sheetSalomatProductAboutBinding?.root!!)

        allReviewBottomSheetDialog = BottomSheetDialog(requireContext())
        sheetSalomatAllReviewBinding = SheetSalomatAllReviewBinding.inflate(LayoutInflater.from(requireContext()))
        allReviewBottomSheetDialog?.setContentView(sheetSalomatAllReviewBinding?.root!!)
        // The all-reviews sheet gets the full rating list, while the screen's own list shows only
        // a preview.
        sheetSalomatAllReviewBinding?.run {
            ratingList.adapter = salomatAllRetingsAdapter
            ratingList.hasFixedSize()
        }

        addReviewBottomSheetDialog = BottomSheetDialog(requireContext())
        sheetSalomatAddReviewBinding = SheetSalomatAddReviewBinding.inflate(LayoutInflater.from(requireContext()))
        addReviewBottomSheetDialog?.setContentView(sheetSalomatAddReviewBinding?.root!!)
        sheetSalomatAddReviewBinding?.run {
            // Each star change is stored in the pending review as a whole number, so 3.5 stars
            // becomes 3, and the send button is then checked again.
            ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                ratingBar.rating = rating
                aboutProductViewModel.productReview.rating = rating.toInt()
                isEnableButton()
            }

            reviewComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
                // Every keystroke copies the whole comment into the pending review before the send
                // button is checked.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    aboutProductViewModel.productReview.comment = s.toString()
                    isEnableButton()
                }
            })

            // Sends the pending review held by the view model; progress and success come back
            // through the addRatingByProductId observers.
            button.setOnClickListener {
                aboutProductViewModel.addRatingByProductId(productId.toInt())
            }

            // Puts the sheet back in its first state after a successful send: stars editable and
            // cleared, empty comment, disabled send button, new empty ProductReview, original
            // title and text. Then closes the sheet.
            buttonSuccessful.setOnClickListener {
                sheetSalomatAddReviewBinding?.run {
                    ratingBar.setIsIndicator(false)
                    reviewComment.text?.clear()
                    ratingBar.rating = 0f
                    button.isEnabled = false
                    aboutProductViewModel.productReview = ProductReview()
                    reviewComment.visibility = View.VISIBLE
                    button.visibility = View.VISIBLE
                    buttonSuccessful.visibility = View.GONE
                    titleText.text = getString(R.string.product_review_keyword)
                    descriptionText.text = getString(R.string.description_post_review_keyword)
                }
                addReviewBottomSheetDialog?.dismiss()
            }
        }
    }

    private fun hideKeyboard() {
        // Hides the soft keyboard for this fragment's window; nothing happens if the view or the
        // service is missing.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun isEnableButton() {
        // The send button follows ProductReview.validate, so it is enabled only while the pending
        // rating and comment pass that check.
        sheetSalomatAddReviewBinding?.button?.isEnabled = aboutProductViewModel.productReview.validate()
    }

    /**
     * Works on a copy of the shared basket list, where the price field holds the running total for
     * the product. For a known id the count and total change by count and price and the view model
     * is told; an entry that reaches count 0 is then deleted. An unknown id is inserted with the
     * given count and price. Example: count 2, total 3000, minus with price 1500 gives count 1,
     * total 1500.
     */
    override fun onClickBasket(id: Int, count: Int, price: Int, isPlus: Boolean, posOuterItem: Int?, intItem: Int?) {
        val mapSalomat = (salomatViewModel.itemBasketSalomat.value ?: mutableListOf()).toMutableList()
        // The first entry with this id is the one changed; later duplicates are left alone.
        val item = mapSalomat.firstOrNull { it.id == id }

        if (item != null) {
            val pos = mapSalomat.indexOf(item)
            if (isPlus) {
                // The local copy is updated only so the zero check below can read the new count;
                // the view model call is what changes the stored basket.
                mapSalomat[pos] = ProductSalomatBasketEntity(id, item.count + count, item.price + price)
                salomatViewModel.updateItemBasketSalomat(id, item.count + count, item.price + price)
            } else {
                mapSalomat[pos] = ProductSalomatBasketEntity(id, item.count - count, item.price - price)
                salomatViewModel.updateItemBasketSalomat(id, item.count - count, item.price - price)
            }

            // Example: count 1, total 1500, minus with price 1500 gives count 0, so the entry is
            // updated and then deleted.
            if (mapSalomat[pos].count == 0) {
                mapSalomat.removeAt(pos)
                salomatViewModel.deleteItemBasketSalomat(item.id)
            }
        } else {
            // A minus on an id not in the basket still inserts it with a positive count, since
            // this branch ignores isPlus.
            mapSalomat.add(ProductSalomatBasketEntity(id, count, price))
            salomatViewModel.insertItemBasketSalomat(
                ProductSalomatBasketEntity(
                    id = id,
                    count = count,
                    price = price
                )
            )
        }

        requireContext().vibrateDevice()
    }

    /**
     * Turns the HTML product description into styled text, using the mode-taking fromHtml on API
     * 24 and above and the older overload below.
     */
    private fun String.toSpanned(): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }
    }

    /**
     * Positive button of the product error dialog leaves this screen, since there is no product to
     * show.
     */
    private val dialogListener = DialogInterface.OnClickListener { _, id ->
        if (id == DialogInterface.BUTTON_POSITIVE) findNavController().popBackStack()
    }

    /**
     * Used only for product load errors; the dialog's single button uses dialogListener to go
     * back.
     */
    private fun errorDialog(errorMessage: String) {
        val dialog = createAlertDialog(
            requireContext(),
            errorMessage,
            getString(R.string.ok_keyword),
            dialogListener
        )
        dialog.show()
    }

    /**
     * Opens the basket screen through the generated navigation action.
     */
    private fun launchBasketSalomat() {
        val action = AboutProductsSalomatFragmentDirections.actionAboutProductsSalomatFragmentToSalomatBasketFragment()
        findNavController().navigate(action)
    }

    /**
     * Each basket change copies the loaded analogues with totalCount set from the matching basket
     * entry, null when absent. Example: basket [{id 7, count 2}] and analogues [7, 9] give 7 with
     * totalCount 2 and 9 with null. An empty basket submits the plain analogues; with no analogues
     * nothing is submitted.
     */
    private fun updateTotalCount() {
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { sales ->
            val analogues = aboutProductViewModel.analoguesByIdResponse.value
            if (!sales.isNullOrEmpty() && !analogues.isNullOrEmpty()) {
                val updatedList = analogues.map { product ->
                    val salesProduct = sales.find { it.id == product.id }
                    product.copy(totalCount = salesProduct?.count)
                }
                salomatCategoryProductsAdapter.submitList(updatedList)
            } else if (!analogues.isNullOrEmpty()) {
                salomatCategoryProductsAdapter.submitList(analogues)
            }
        }
    }

    private fun observeLiveData() {
        aboutProductViewModel.run {
            // Fills the whole screen from one product; a null product hides the basket and
            // favorite controls and clears the title.
            getProductByIdResponse.observe(viewLifecycleOwner) { product ->
                if (product != null) {

                    binding.run {
                        title.text = product.productName

                        // The picture pager is shown only when there are picture URLs; the dots
                        // indicator appears only for more than one picture.
                        if (!product.productPicUrl.isNullOrEmpty()) {
                            imageViewPager.visibility = View.VISIBLE
                            salomatProductPicAdapter.submitList(product.productPicUrl)

                            wormDotsIndicator.setViewPager2(imageViewPager)
                            wormDotsIndicator.visibility = if (product.productPicUrl!!.size > 1) View.VISIBLE else View.GONE
                        } else {
                            imageViewPager.visibility = View.GONE
                        }

                        productName.text = product.productName
                        // Prices arrive in hundredths and are divided by 100 before formatting, so
                        // 12550 is shown from 125.5 TJS.
                        productPrice.text = "${product.productPrice?.let { TextUtils.roundTheNumber(it.toDouble() / 100) }} TJS"

                        // The rating block follows product.rating being present, while the stars
                        // and number come from ratingAverage, which may still be null.
                        if (product.rating != null) {
                            linearRating.visibility = View.VISIBLE
                            ratingAverage.text = "${product.ratingAverage}"
                            product.ratingAverage?.let { ratingBar.rating = it.toFloat() }
                        } else {
                            linearRating.visibility = View.GONE
                        }

                        // An old price of 0 is treated like none and hidden.
                        if (product.productOldPrice == null || product.productOldPrice == 0) {
                            productOldPrice.visibility = View.GONE
                        } else {
                            productOldPrice.visibility = View.VISIBLE
                            val text = "${TextUtils.roundTheNumber(product.productOldPrice!!.toDouble() / 100)} TJS"
                            val spannableString = SpannableString(text)
                            // The strikethrough spans the whole string, currency suffix included.
                            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            productOldPrice.text = spannableString
                        }

                        // Sections without content are hidden here and also left out of the tab
                        // list below, which the tab click mapping relies on.
                        if (!product.aboutInfo.isNullOrEmpty()) {
                            salomatAboutProductInfoAdapter.submitList(product.aboutInfo)
                        } else {
                            cardViewAboutInfo.visibility = View.GONE
                        }

                        if (product.productAbout != null) {
                            textProductAbout.text = product.productAbout!!.toSpanned()
                            // The same description also goes into the full-description sheet, if
                            // that sheet exists.
                            sheetSalomatProductAboutBinding?.text?.text = product.productAbout!!.toSpanned()
                        } else {
                            cardViewProductAbout.visibility = View.GONE
                        }

                        // With no reviews the preview list, the all-reviews link and its divider
                        // are hidden together.
                        if (!product.rating?.ratings.isNullOrEmpty()) {
                            ratingList.visibility = View.VISIBLE
                            allReview.visibility = View.VISIBLE
                            divider.visibility = View.VISIBLE

                            // The preview list shows at most three reviews
                            if (product.rating?.ratings!!.size > 3) {
                                salomatRetingsAdapter.submitList(product.rating?.ratings?.subList(0, 3))
                            } else {
                                salomatRetingsAdapter.submitList(product.rating?.ratings)
                            }

                            // The all-reviews sheet always gets the full list, whatever the
                            // preview shows.
                            salomatAllRetingsAdapter.submitList(product.rating?.ratings)
                        } else {
                            ratingList.visibility = View.GONE
                            allReview.visibility = View.GONE
                            divider.visibility = View.GONE
                        }

                        // The review count comes from rating.reviewCount, not from the list size,
                        // and prints as null when no rating exists.
                        reviewCount1.text = "${getString(R.string.all_keyword)} \n ${product.rating?.reviewCount} ${getString(R.string.reviews_keyword)}"

                        favoriteButton.visibility = View.VISIBLE

                        // The heart icon follows isFavorite, which the favorite observers below
                        // also change in place.
                        if (product.isFavorite == true) {
                            favoriteButton.setImageResource(R.drawable.icon_heart_true)
                        } else {
                            favoriteButton.setImageResource(R.drawable.icon_heart_false)
                        }

                        // Tab order is Descriptions, Instructions, Reviews with empty sections
                        // left out; the tab click mapping assumes this exact order.
                        val typeInfoList = mutableListOf<String>()

                        if (!product.aboutInfo.isNullOrEmpty()) typeInfoList.add(getString(R.string.descriptions_keyword))

                        if (product.productAbout != null) typeInfoList.add(getString(R.string.instructions_keyword))

                        // The Reviews tab is always added, so the tab list is never empty.
                        typeInfoList.add(getString(R.string.review_keyword))

                        salomatTabAdapter.submitList(typeInfoList)

                        // The basket controls show only for an available product with a positive
                        // price.
                        linearAddToBasket.visibility = if (product.availability == true && product.productPrice != null && product.productPrice!! > 0) View.VISIBLE else View.GONE
                    }
                } else {
                    binding.run {
                        linearAddToBasket.visibility = View.GONE
                        favoriteButton.visibility = View.GONE
                        title.text = ""
                    }
                }
            }

            // Each error is shown once: the value is reset to null after the dialog opens, so
            // observing again later does not reopen it.
            getProductByIdErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                if (errorMessage != null) {
                    errorDialog(errorMessage)
                    getProductByIdErrorMessage.postValue(null)
                }
            }

            // While loading, the content is swapped for a shimmer and the basket and favorite
            // controls are hidden; on finish only the content returns, and the product observer
            // decides on the rest.
            getProductByIdReqStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    ReqStatus.IN_PROCESS -> {
                        binding.run {
                            shimmerLayout.visibility = View.VISIBLE
                            shimmerLayout.startShimmer()
                            linearAllView.visibility = View.GONE
                            linearAddToBasket.visibility = View.GONE
                            favoriteButton.visibility = View.GONE
                            title.text = ""
                        }
                    }
                    ReqStatus.FINISHED -> {
                        binding.run {
                            shimmerLayout.visibility = View.GONE
                            shimmerLayout.stopShimmer()
                            linearAllView.visibility = View.VISIBLE
                        }
                    }
                    else -> {}
                }
            }

            // A non-empty analogue list shows the analogues section; updateTotalCount then merges
            // basket counts into it.
            analoguesByIdResponse.observe(viewLifecycleOwner) { mList ->
                if (!mList.isNullOrEmpty()) {
                    binding.run {
                        analogues.visibility = View.VISIBLE
                        listAnalogues.visibility = View.VISIBLE
                    }

                    salomatCategoryProductsAdapter.submitList(mList)
                    updateTotalCount()
                } else {
                    binding.run {
                        analogues.visibility = View.GONE
                        listAnalogues.visibility = View.GONE
                    }
                }
            }

            analoguesByIdErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                if (errorMessage != null) {
                    showMessageDialog(errorMessage, childFragmentManager)
                    analoguesByIdErrorMessage.postValue(null)
                }
            }

            addRatingByProductIdErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                if (errorMessage != null) {
                    showMessageDialog(errorMessage, childFragmentManager)
                    addRatingByProductIdErrorMessage.postValue(null)
                }
            }

            // The send button is hidden during the request; on finish it returns only if the
            // success state has not already replaced it.
            addRatingByProductIdReqStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    ReqStatus.IN_PROCESS -> {
                        sheetSalomatAddReviewBinding?.run {
                            button.visibility = View.GONE
                            progressBar.visibility = View.VISIBLE
                        }

                    }
                    ReqStatus.FINISHED -> {
                        sheetSalomatAddReviewBinding?.run {
                            progressBar.visibility = View.GONE
                            if (buttonSuccessful.visibility != View.VISIBLE) button.visibility = View.VISIBLE
                        }

                    }
                    else -> {}
                }
            }

            // A successful review turns the sheet into a read-only confirmation; buttonSuccessful
            // then resets it.
            addRatingByProductIdResponse.observe(viewLifecycleOwner) { item ->
                if (item != null) {
                    hideKeyboard()
                    sheetSalomatAddReviewBinding?.run {
                        reviewComment.visibility = View.GONE
                        button.visibility = View.GONE
                        buttonSuccessful.visibility = View.VISIBLE
                        titleText.text = getString(R.string.title_review_successful)
                        descriptionText.text = getString(R.string.description_review_successful)
                        ratingBar.setIsIndicator(true)
                    }
                    // Set to null at once so the confirmation is not applied again when the
                    // observer is attached again.
                    addRatingByProductIdResponse.value = null
                }
            }

            salomatViewModel.run {
                addFavoriteErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                    if (errorMessage != null) {

                        showMessageDialog(errorMessage, childFragmentManager)
                        addFavoriteErrorMessage.postValue(null)
                    }
                }

                // Adding and removing favorites share one pattern: the heart button is swapped for
                // a progress bar until the request finishes.
                addFavoriteReqStatus.observe(viewLifecycleOwner) { status ->
                    when (status) {
                        ReqStatus.IN_PROCESS -> {
                            binding.run {
                                favoriteButton.visibility = View.GONE
                                progressBar.visibility = View.VISIBLE
                            }
                        }
                        ReqStatus.FINISHED -> {
                            binding.run {
                                favoriteButton.visibility = View.VISIBLE
                                progressBar.visibility = View.GONE
                            }
                        }
                        else -> {}
                    }
                }

                // A true status is read as now favorite; the icon, the loaded product and the
                // shared main list are all updated to match.
                addFavoriteResponse.observe(viewLifecycleOwner) { item ->
                    if (item != null) {
                        val isFavorite = item.status == true

                        binding.favoriteButton.setImageResource(
                            if (isFavorite) {
                                R.drawable.icon_heart_true
                            } else {
                                R.drawable.icon_heart_false
                            }
                        )
                        // Changes the loaded product object in place without posting, so its
                        // observers are not called and a later favorite tap reads the new state.
                        aboutProductViewModel.getProductByIdResponse.value?.isFavorite = isFavorite

                        // Copies every category, replacing only this product with a copy carrying
                        // the new flag, so other screens of the graph show the same state.
                        val data = salomatViewModel.mainSalomatResponse.value
                        val list = data?.categoryProducts?.map { category ->
                            category.copy(
                                products = category.products?.map { product ->
                                    if (product.id == productId.toInt()) {
                                        product.copy(isFavorite = isFavorite)
                                    } else {
                                        product
                                    }
                                }
                            )
                        }

                        // Written into the shared response object in place without posting a new
                        // value, so current observers of mainSalomatResponse are not notified.
                        salomatViewModel.mainSalomatResponse.value?.categoryProducts = list as ArrayList<CategoryProducts>?

                        salomatViewModel.addFavoriteResponse.postValue(null)
                    }
                }

                deleteFavoriteErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                    if (errorMessage != null) {
                        showMessageDialog(errorMessage, childFragmentManager)
                        salomatViewModel.deleteFavoriteErrorMessage.postValue(null)
                    }

                }

                deleteFavoriteReqStatus.observe(viewLifecycleOwner) { status ->
                    when (status) {
                        ReqStatus.IN_PROCESS -> {
                            binding.run {
                                favoriteButton.visibility = View.GONE
                                progressBar.visibility = View.VISIBLE
                            }
                        }
                        ReqStatus.FINISHED -> {
                            binding.run {
                                favoriteButton.visibility = View.VISIBLE
                                progressBar.visibility = View.GONE
                            }
                        }
                        else -> {}
                    }
                }

                // A true status is read as removed, so the empty heart is shown and the stored
                // flag becomes the inverse of status.
                deleteFavoriteResponse.observe(viewLifecycleOwner) { item ->
                    if (item != null) {
                        val isFavorite = item.status == true

                        binding.favoriteButton.setImageResource(
                            if (isFavorite) {
                                R.drawable.icon_heart_false
                            } else {
                                R.drawable.icon_heart_true
                            }
                        )
                        // Same in-place update as for adding, with the flag inverted.
                        aboutProductViewModel.getProductByIdResponse.value?.isFavorite = !isFavorite

                        val data = salomatViewModel.mainSalomatResponse.value
                        val list = data?.categoryProducts?.map { category ->
                            category.copy(
                                products = category.products?.map { product ->
                                    if (product.id == productId.toInt()) {
                                        product.copy(isFavorite = !isFavorite)
                                    } else {
                                        product
                                    }
                                }
                            )
                        }

                        salomatViewModel.mainSalomatResponse.value?.categoryProducts = list as ArrayList<CategoryProducts>?

                        salomatViewModel.deleteFavoriteResponse.postValue(null)
                    }
                }

                // Shows the count stepper and running total when this product is in the basket,
                // and the add card when it is not; a null list changes nothing.
                itemBasketSalomat.observe(viewLifecycleOwner) { item ->
                    if (item != null) {
                        val price = item.find { it.id == productId.toInt() }
                        if (price != null) {
                            binding.run {
                                linearPrice.visibility = View.VISIBLE
                                cardAddToBasket.visibility = View.GONE
                                totalCountText.text = "${price.count}"
                                // The stored total is in hundredths, so a total of 3000 is shown
                                // from 30.0 TJS.
                                binding.price.text = "${TextUtils.roundTheNumber(price.price.toDouble()/100)} TJS"
                            }
                        } else {
                            binding.run {
                                linearPrice.visibility = View.GONE
                                cardAddToBasket.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }
}
