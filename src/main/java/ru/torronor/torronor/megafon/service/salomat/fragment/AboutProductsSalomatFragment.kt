/*
 * Shows one catalog product and lets the user buy it, mark it as a favorite and review it.
 * onCreate asks the activity-scoped SalomatViewModel for the product and its analogues and stores
 * the id in prodId. onViewCreated wires adapters, click handlers, three bottom sheets and LiveData
 * observers, which then redraw the screen whenever a response, request status or the basket
 * changes. User actions only call view-model methods, and their results come back through those
 * observers. prodId is the state all handlers share: favorites, basket buttons, review checks and
 * analogue taps read or replace it. onStart and onStop track wallet use time and send the user to
 * the PIN screen once the session has expired.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentAboutProductsSalomatBinding
import ru.torronor.torronor.megafon.databinding.SheetSalomatAddReviewBinding
import ru.torronor.torronor.megafon.databinding.SheetSalomatAllReviewBinding
import ru.torronor.torronor.megafon.databinding.SheetSalomatProductAboutBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatAboutProductInfoAdapter
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatAllRetingsAdapter
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatCategoryProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatProductPicAdapter
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatRetingsAdapter
import ru.torronor.torronor.megafon.service.salomat.adapter.SalomatTabAdapter
import ru.torronor.torronor.megafon.service.salomat.model.CategoryProducts
import ru.torronor.torronor.megafon.service.salomat.model.ItemBasketSalomat
import ru.torronor.torronor.megafon.service.salomat.model.ItemClickListener
import ru.torronor.torronor.megafon.service.salomat.viewmodel.SalomatViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.text.TextUtils
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Implements ItemClickListener so the analogue adapter can call back into this fragment;
 * onClickBasket does the basket arithmetic for both this product and analogues.
 */
class AboutProductsSalomatFragment : Fragment(), ItemClickListener {

    /**
     * The three sheet dialogs and their bindings are nullable because they exist only between
     * setupBottomSheet and onDestroyView; every use goes through ?. so calls made outside that
     * window do nothing.
     */
    private var productAboutBottomSheetDialog: BottomSheetDialog? = null
    private var allReviewBottomSheetDialog: BottomSheetDialog? = null
    private var addReviewBottomSheetDialog: BottomSheetDialog? = null

    private var sheetSalomatProductAboutBinding: SheetSalomatProductAboutBinding? = null
    private var sheetSalomatAllReviewBinding: SheetSalomatAllReviewBinding? = null
    private var sheetSalomatAddReviewBinding: SheetSalomatAddReviewBinding? = null

    /**
     * Both view models come from the activity's ViewModelProvider, so their state is shared with
     * the other screens of the same activity and outlives this fragment's view.
     */
    private lateinit var salomatViewModel: SalomatViewModel
    private lateinit var walletViewModel: WalletViewModel

    /**
     * Adapters held directly by the fragment keep their instance across view recreation. Only the
     * analogue adapter is rebuilt in onViewCreated, because it needs this fragment as its
     * listener.
     */
    private val salomatAboutProductInfoAdapter = SalomatAboutProductInfoAdapter()
    private val salomatRetingsAdapter = SalomatRetingsAdapter()
    private val salomatAllRetingsAdapter = SalomatAllRetingsAdapter()
    private lateinit var salomatCategoryProductsAdapter: SalomatCategoryProductsAdapter
    private val salomatProductPicAdapter = SalomatProductPicAdapter()
    private val salomatTabAdapter = SalomatTabAdapter()

    private var _binding: FragmentAboutProductsSalomatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; touching it after _binding is cleared
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Loading starts here rather than in onViewCreated, so the requests run once per fragment
     * instance and not again when the view is rebuilt after returning from the back stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        salomatViewModel = ViewModelProvider(requireActivity())[SalomatViewModel::class.java]
        val productId = AboutProductsSalomatFragmentArgs.fromBundle(requireArguments()).productId
        salomatViewModel.getProductById(productId)
        salomatViewModel.getAnaloguesById(productId)
        // prodId is the id that favorites, basket buttons and the review check read, so it must be
        // set before any of them can be tapped.
        salomatViewModel.prodId.value = productId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutProductsSalomatBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the analogue adapter must exist before setupUi attaches it and setupListeners
     * sets its click callback, and the sheets are built before the observers write into their
     * bindings.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        salomatCategoryProductsAdapter = SalomatCategoryProductsAdapter(this)
        setupUi()
        setupListeners()
        setupBottomSheet()
        observeLiveData()
        updateTotalCount()
    }

    override fun onStart() {
        super.onStart()
        // The wallet session expires when the last use is outside the allowed interval
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.currentDate
        } else {
            if (!DateTimeUtils.isTimeInInterval(
                    walletViewModel.lastUsedTimeWallet,
                    DateTimeUtils.currentDate
                )
            ) {
                walletViewModel.isCurrentWalletLoggedIn = false
            }
        }
        // The check matches only an explicit false, so a session that is still valid stays on this
        // screen.
        if (walletViewModel.isCurrentWalletLoggedIn == false) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stores the time of leaving the screen, so the next onStart measures the gap from this
        // moment.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.currentDate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        hideKeyboard()
        // Resets the highlighted tab to the first one so the rebuilt view starts on the first tab
        // again.
        salomatTabAdapter.mSelectedItem = 0
        // The dialogs and their bindings belong to this view, are dismissed with it and are built
        // again in setupBottomSheet on the next onViewCreated.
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

    /**
     * Connects each list and the picture pager to its adapter. The lists stay empty until
     * observeLiveData submits data.
     */
    private fun setupUi() {
        binding.aboutInfoList.adapter = salomatAboutProductInfoAdapter
        binding.aboutInfoList.hasFixedSize()
        binding.ratingList.adapter = salomatRetingsAdapter
        binding.ratingList.hasFixedSize()
        binding.listAnalogues.adapter = salomatCategoryProductsAdapter
        binding.listAnalogues.hasFixedSize()
        binding.imageViewPager.adapter = salomatProductPicAdapter
        binding.typeInfoList.adapter = salomatTabAdapter
        binding.typeInfoList.hasFixedSize()
    }

    private fun setupListeners() {
        // Back simply pops the navigation stack; no state is cleared in the view model.
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.textProductAbout.setOnClickListener {
            productAboutBottomSheetDialog?.show()
        }
        binding.moreText.setOnClickListener {
            productAboutBottomSheetDialog?.show()
        }
        binding.postRating.setOnClickListener {
            addReviewBottomSheetDialog?.show()
        }
        binding.allReview.setOnClickListener {
            allReviewBottomSheetDialog?.show()
        }
        // Adds or deletes based on the cached isFavorite flag. The add and delete response
        // observers update that flag, so repeated taps alternate. Nothing happens while prodId is
        // null.
        binding.favoriteButton.setOnClickListener {
            salomatViewModel.prodId.value?.let {
                if (salomatViewModel.getProductByIdResponse.value?.isFavorite == true) {
                    salomatViewModel.deleteFavorite(it)
                } else {
                    salomatViewModel.addFavorite(it)
                }
            }
        }
        // An analogue tap reloads this same screen with the other product instead of navigating:
        // both requests are repeated and prodId is replaced, so every handler now acts on the new
        // id.
        salomatCategoryProductsAdapter.setOnItemClick {
            if (it.id != null) {
                salomatViewModel.getProductById(it.id!!)
                salomatViewModel.getAnaloguesById(it.id!!)
                salomatViewModel.prodId.value = it.id
            }
        }
        salomatTabAdapter.setOnItemClick {
            // Tabs without content are left out, so the position is mapped to a section first.
            // Section 1 shows the instructions card, section 2 the reviews card, and any other
            // section, including 0, the description card.
            val product = salomatViewModel.getProductByIdResponse.value
            // Worked cases: with only instructions and reviews present, tabs are [instructions,
            // reviews], and position 0 becomes 1 and position 1 becomes 2. With descriptions and
            // reviews, position 1 skips to 2. With reviews alone, position 0 becomes 1 and then 2.
            var section = it
            if (product?.aboutInfo.isNullOrEmpty()) section++
            if (product?.productAbout == null && section >= 1) section++
            when (section) {
                1 -> {
                    binding.cardViewAboutInfo.visibility = View.GONE
                    binding.cardViewProductAbout.visibility = View.VISIBLE
                    binding.cardViewRating.visibility = View.GONE
                }

                2 -> {
                    binding.cardViewAboutInfo.visibility = View.GONE
                    binding.cardViewProductAbout.visibility = View.GONE
                    binding.cardViewRating.visibility = View.VISIBLE
                }

                else -> {
                    binding.cardViewAboutInfo.visibility = View.VISIBLE
                    binding.cardViewProductAbout.visibility = View.GONE
                    binding.cardViewRating.visibility = View.GONE
                }
            }
        }
        // Minus removes one unit at the current product price. onClickBasket deletes the entry
        // when its count reaches zero. A missing id or price falls back to 0.
        binding.buttonMinus.setOnClickListener {
            onClickBasket(
                salomatViewModel.prodId.value ?: 0,
                1,
                salomatViewModel.getProductByIdResponse.value?.productPrice ?: 0,
                false
            )
            vibrateDevice(requireContext())
        }
        // The quantity/price strip doubles as a shortcut to the basket screen.
        binding.linearPrice.setOnClickListener {
            launchBasketSalomat()
        }
        binding.buttonPlus.setOnClickListener {
            onClickBasket(
                salomatViewModel.prodId.value ?: 0,
                1,
                salomatViewModel.getProductByIdResponse.value?.productPrice ?: 0,
                true
            )
            vibrateDevice(requireContext())
        }
        // The add card and the plus button make the same call; which one is visible depends on
        // whether the product is already in the basket, as decided by the itemBasketSalomat
        // observer.
        binding.cardAddToBasket.setOnClickListener {
            onClickBasket(
                salomatViewModel.prodId.value ?: 0,
                1,
                salomatViewModel.getProductByIdResponse.value?.productPrice ?: 0,
                true
            )
            vibrateDevice(requireContext())
        }
    }

    /**
     * Builds the three sheets once per view: the full description, the full review list, and the
     * review form. Their bindings are kept so observeLiveData can update them later.
     */
    private fun setupBottomSheet() {
        productAboutBottomSheetDialog = BottomSheetDialog(requireContext())
        val inflaterSheetSalomatAboutProduct = SheetSalomatProductAboutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        productAboutBottomSheetDialog?.setContentView(inflaterSheetSalomatAboutProduct.root)
        sheetSalomatProductAboutBinding = inflaterSheetSalomatAboutProduct

        allReviewBottomSheetDialog = BottomSheetDialog(requireContext())
        val inflaterSheetSalomatAllReview = SheetSalomatAllReviewBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        allReviewBottomSheetDialog?.setContentView(inflaterSheetSalomatAllReview.root)
        // The full review sheet uses its own adapter, which receives every rating, while the
        // inline list gets at most three.
        inflaterSheetSalomatAllReview.ratingList.adapter = salomatAllRetingsAdapter
        inflaterSheetSalomatAllReview.ratingList.hasFixedSize()
        sheetSalomatAllReviewBinding = inflaterSheetSalomatAllReview

        addReviewBottomSheetDialog = BottomSheetDialog(requireContext())
        val inflaterSheetSalomatAddReview = SheetSalomatAddReviewBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        addReviewBottomSheetDialog?.setContentView(inflaterSheetSalomatAddReview.root)
        // The rating is truncated to an Int for the view model, so a 3.5 star pick is stored as 3.
        inflaterSheetSalomatAddReview.ratingBar.setOnRatingBarChangeListener { _, ratio, _ ->
            inflaterSheetSalomatAddReview.ratingBar.rating = ratio
            salomatViewModel.reviewRating.value = ratio.toInt()
            // Re-evaluated on every rating or text change, so the send button follows the current
            // form state.
            isEnableButton()
        }
        inflaterSheetSalomatAddReview.reviewComment.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text is stored as null rather than "", so clearing the comment disables
                // the send button again.
                if (s.isNullOrEmpty()) {
                    salomatViewModel.reviewComment.value = null
                } else {
                    salomatViewModel.reviewComment.value = s.toString()
                }
                isEnableButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        inflaterSheetSalomatAddReview.button.setOnClickListener {
            // Only starts the request. Progress, error and success arrive through the
            // addRatingByProductId observers in observeLiveData.
            salomatViewModel.addRatingByProductId()
        }
        // Resets the review sheet to its initial state
        inflaterSheetSalomatAddReview.buttonSuccessful.setOnClickListener {
            // Each step undoes one change made by the addRatingByProductIdResponse observer, and
            // nulling the view model's rating and comment keeps isEnableButton consistent with the
            // cleared form.
            sheetSalomatAddReviewBinding?.ratingBar?.setIsIndicator(false)
            sheetSalomatAddReviewBinding?.reviewComment?.text?.clear()
            sheetSalomatAddReviewBinding?.ratingBar?.rating = 0F
            sheetSalomatAddReviewBinding?.button?.isEnabled = false
            salomatViewModel.reviewRating.value = null
            salomatViewModel.reviewComment.value = null
            sheetSalomatAddReviewBinding?.reviewComment?.visibility = View.VISIBLE
            sheetSalomatAddReviewBinding?.button?.visibility = View.VISIBLE
            sheetSalomatAddReviewBinding?.buttonSuccessful?.visibility = View.GONE
            sheetSalomatAddReviewBinding?.titleText?.text = getString(R.string.product_review_keyword)
            sheetSalomatAddReviewBinding?.descriptionText?.text =
                getString(R.string.description_post_review_keyword)
            addReviewBottomSheetDialog?.dismiss()
        }
        sheetSalomatAddReviewBinding = inflaterSheetSalomatAddReview
    }

    /**
     * The view may already be gone here (onDestroyView calls this after super), in which case a
     * null token is passed.
     */
    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(this.view?.windowToken, 0)
    }

    /**
     * The send button is enabled only when prodId, rating and comment are all non-null; a missing
     * one disables it.
     */
    private fun isEnableButton() {
        sheetSalomatAddReviewBinding?.button?.isEnabled =
            !(salomatViewModel.prodId.value == null ||
                    salomatViewModel.reviewRating.value == null ||
                    salomatViewModel.reviewComment.value == null)
    }

    /**
     * Works on a copy of the basket list, finds the entry by id, and sends the matching update,
     * delete or insert to the view model. The price field is a running total: count 2 and price
     * 3000, plus one at 1500, gives count 3 and price 4500.
     */
    override fun onClickBasket(
        productId: Int,
        count: Int,
        price: Int,
        isPlus: Boolean,
        outerPosition: Int?,
        innerPosition: Int?
    ) {
        val productList = ArrayList((salomatViewModel.itemBasketSalomat.value ?: emptyList()))
        val productItem = productList.firstOrNull { it.id == productId }
        // The existing entry is changed by count and price in the direction given by isPlus.
        if (productItem != null) {
            val index = productList.indexOf(productItem)
            if (isPlus) {
                productList[index] = ItemBasketSalomat(
                    id = productId,
                    count = productItem.count + count,
                    price = productItem.price + price
                )
                salomatViewModel.updateItemBasketSalomat(
                    id = productId,
                    count = productItem.count + count,
                    price = productItem.price + price
                )
            } else {
                productList[index] = ItemBasketSalomat(
                    id = productId,
                    count = productItem.count - count,
                    price = productItem.price - price
                )
                salomatViewModel.updateItemBasketSalomat(
                    id = productId,
                    count = productItem.count - count,
                    price = productItem.price - price
                )
            }
            // Going from count 1 and price 1500 to 0 and 0 first sends that update, then deletes
            // the entry by id.
            if (productList[index].count == 0) {
                productList.removeAt(index)
                salomatViewModel.deleteItemBasketSalomat(productItem.id)
            }
        } else {
            // An id not yet in the basket gets a new entry with exactly the given count and price.
            productList.add(ItemBasketSalomat(id = productId, count = count, price = price))
            salomatViewModel.insertItemBasketSalomat(
                ItemBasketSalomat(
                    id = productId,
                    count = count,
                    price = price
                )
            )
        }
    }

    /**
     * Opens the PIN screen in its check mode. The extra true argument is passed to the navigation
     * action as is.
     */
    private fun launchMainPinFragment() {
        findNavController().navigate(
            AboutProductsSalomatFragmentDirections.actionAboutProductsSalomatFragmentToMainPinFragment(
                PinType.CHECK_PIN, true
            )
        )
    }

    private fun launchBasketSalomat() {
        findNavController().navigate(
            AboutProductsSalomatFragmentDirections.actionAboutProductsSalomatFragmentToSalomatBasketFragment()
        )
    }

    /**
     * Overlays basket counts on the analogue list whenever the basket changes. Analogues not in
     * the basket get a null count. It is called from onViewCreated and again from the analogues
     * observer.
     */
    private fun updateTotalCount() {
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) { list ->
            if (
                !list.isNullOrEmpty() &&
                !salomatViewModel.getAnaloguesByIdResponse.value.isNullOrEmpty()
            ) {
                // Show the basket count on each analogue that is already in the basket
                val respAdapter =
                    salomatViewModel.getAnaloguesByIdResponse.value.orEmpty().map { products ->
                        val item = list.firstOrNull { it.id == products.id }
                        // copy leaves the response list unchanged and gives the adapter new
                        // objects, so counts from an earlier basket state do not stick to shared
                        // instances.
                        products.copy(count = item?.count)
                    }
                salomatCategoryProductsAdapter.submitList(respAdapter)
            } else if (!salomatViewModel.getAnaloguesByIdResponse.value.isNullOrEmpty()) {
                salomatCategoryProductsAdapter.submitList(salomatViewModel.getAnaloguesByIdResponse.value)
            }
        }
    }

    /**
     * Turns the HTML description into styled text. API 24 and later use the mode-taking call;
     * older devices use the deprecated one-argument form.
     */
    private fun String.toSpanned(): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        else
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
    }

    /**
     * Only the positive button leaves the screen. This listener is used for product load errors,
     * which leave nothing to show.
     */
    private val dialogListener = DialogInterface.OnClickListener { dialogInterface, i ->
        if (i == DialogInterface.BUTTON_POSITIVE) {
            findNavController().popBackStack()
        }
    }

    /**
     * Used only for failures of the main product request. Other failures use showMessageDialog and
     * keep the user on the screen.
     */
    private fun errorDialog(message: String) {
        createAlertDialog(
            requireContext(), message, getString(R.string.ok_keyword), dialogListener
        ).show()
    }

    private fun observeLiveData() {
        // Redraws the whole product screen from one response. A null response hides the basket
        // controls and favorite button and clears the title.
        salomatViewModel.getProductByIdResponse.observe(viewLifecycleOwner) { str ->
            if (str != null) {
                binding.title.text = str.productName
                if (!str.productPicUrl.isNullOrEmpty()) {
                    binding.imageViewPager.visibility = View.VISIBLE
                    salomatProductPicAdapter.submitList(str.productPicUrl)
                    // The dots are attached after the list is submitted and stay visible only for
                    // more than one picture: one picture hides them.
                    binding.wormDotsIndicator.setViewPager2(binding.imageViewPager)
                    binding.wormDotsIndicator.visibility =
                        if (str.productPicUrl!!.size > 1) View.VISIBLE else View.GONE
                } else {
                    binding.imageViewPager.visibility = View.GONE
                }
                binding.productName.text = str.productName
                // The stored price is divided by 100 before formatting: 1250 becomes 12.5, which
                // TextUtils.roundTheNumber formats before the TJS suffix.
                binding.productPrice.text =
                    "${str.productPrice?.toDouble()?.div(100)?.let { TextUtils.roundTheNumber(it) }} TJS"
                // The rating block depends on the rating object existing; ratingAverage is applied
                // to the stars only when it is non-null.
                if (str.rating != null) {
                    binding.linearRating.visibility = View.VISIBLE
                    binding.ratingAverage.text = str.ratingAverage.toString()
                    str.ratingAverage?.let {
                        binding.ratingBar.rating = it.toFloat()
                    }
                } else {
                    binding.linearRating.visibility = View.GONE
                }
                // Null and 0 both hide the old price. Otherwise a strikethrough span covers the
                // whole text, from 0 to its length.
                if (str.productOldPrice != null && str.productOldPrice != 0) {
                    binding.productOldPrice.visibility = View.VISIBLE
                    val text =
                        "${TextUtils.roundTheNumber(str.productOldPrice!!.toDouble() / 100)} TJS"
                    val spanTxt = SpannableString(text)
                    spanTxt.setSpan(StrikethroughSpan(), 0, spanTxt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.productOldPrice.text = spanTxt
                } else {
                    binding.productOldPrice.visibility = View.GONE
                }
                // An empty aboutInfo hides its card here, and the tab list below omits its tab,
                // which keeps the tab mapping in setupListeners consistent.
                if (!str.aboutInfo.isNullOrEmpty()) {
                    salomatAboutProductInfoAdapter.submitList(str.aboutInfo)
                } else {
                    binding.cardViewAboutInfo.visibility = View.GONE
                }
                if (str.productAbout != null) {
                    // The description goes to both the inline card and the sheet opened by
                    // textProductAbout or moreText.
                    binding.textProductAbout.text = str.productAbout!!.toSpanned()
                    sheetSalomatProductAboutBinding?.text?.text = str.productAbout!!.toSpanned()
                } else {
                    binding.cardViewProductAbout.visibility = View.GONE
                }
                if (!str.rating?.ratings.isNullOrEmpty()) {
                    binding.ratingList.visibility = View.VISIBLE
                    binding.allReview.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    // At most three reviews appear inline: with five ratings, subList(0, 3) shows
                    // the first three, and all five go to the full review sheet.
                    if (str.rating?.ratings?.size!! > 3) {
                        salomatRetingsAdapter.submitList(str.rating!!.ratings!!.subList(0, 3))
                    } else {
                        salomatRetingsAdapter.submitList(str.rating?.ratings)
                    }
                    salomatAllRetingsAdapter.submitList(str.rating?.ratings)
                } else {
                    binding.ratingList.visibility = View.GONE
                    binding.allReview.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                }
                // reviewCount is read through a nullable rating, so a missing rating puts null
                // into the text.
                binding.reviewCount1.text = "${getString(R.string.all_keyword)} \n ${str.rating?.reviewCount} ${getString(R.string.reviews_keyword)}"
                binding.favoriteButton.visibility = View.VISIBLE
                if (str.isFavorite == true) {
                    binding.favoriteButton.setImageResource(R.drawable.icon_heart_true)
                } else {
                    binding.favoriteButton.setImageResource(R.drawable.icon_heart_false)
                }
                // The tab order (descriptions, instructions, reviews) must match the section
                // numbers used by the tab click handler. Reviews are always present, so there is
                // at least one tab.
                val listTab = arrayListOf<String>()
                if (!str.aboutInfo.isNullOrEmpty()) {
                    listTab.add(getString(R.string.descriptions_keyword))
                }
                if (str.productAbout != null) {
                    listTab.add(getString(R.string.instructions_keyword))
                }
                listTab.add(getString(R.string.review_keyword))
                salomatTabAdapter.submitList(listTab)
                // The basket row is offered only when the product is available and its price is
                // above zero; a price of 0 or null hides it.
                val isAvailable =
                    str.availability == true && (str.productPrice ?: 0) > 0
                binding.linearAddToBasket.visibility =
                    if (isAvailable) View.VISIBLE else View.GONE
            } else {
                binding.linearAddToBasket.visibility = View.GONE
                binding.favoriteButton.visibility = View.GONE
                binding.title.text = ""
            }
        }
        // The error is cleared after showing it, because LiveData replays its last value to a new
        // observer, and the dialog would otherwise reappear when the view is rebuilt.
        salomatViewModel.getProductByIdErrorMessage.observe(viewLifecycleOwner) { str ->
            if (str != null) {
                errorDialog(str)
                salomatViewModel.getProductByIdErrorMessage.postValue(null)
            }
        }
        // IN_PROCESS swaps the content for a shimmer placeholder and hides the product-dependent
        // controls. FINISHED brings the content back; the product observer decides the controls.
        // Any other status leaves the screen unchanged.
        salomatViewModel.getProductByIdReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.shimmerLayout.visibility = View.VISIBLE
                    binding.shimmerLayout.startShimmer()
                    binding.linearAllView.visibility = View.GONE
                    binding.linearAddToBasket.visibility = View.GONE
                    binding.favoriteButton.visibility = View.GONE
                    binding.title.text = ""
                }

                ReqStatus.FINISHED -> {
                    binding.shimmerLayout.visibility = View.GONE
                    binding.shimmerLayout.stopShimmer()
                    binding.linearAllView.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // The raw analogue list is shown first, then updateTotalCount overlays basket counts once
        // the basket observer fires.
        salomatViewModel.getAnaloguesByIdResponse.observe(viewLifecycleOwner) { str ->
            if (!str.isNullOrEmpty()) {
                binding.analogues.visibility = View.VISIBLE
                binding.listAnalogues.visibility = View.VISIBLE
                salomatCategoryProductsAdapter.submitList(str)
                updateTotalCount()
            } else {
                binding.analogues.visibility = View.GONE
                binding.listAnalogues.visibility = View.GONE
            }
        }
        // Analogue, review and favorite errors use the same pattern: show a message dialog, then
        // post null so the error is not shown again.
        salomatViewModel.getAnaloguesByIdErrorMessage.observe(viewLifecycleOwner) { str ->
            if (str != null) {
                showMessageDialog(str, childFragmentManager)
                salomatViewModel.getAnaloguesByIdErrorMessage.postValue(null)
            }
        }
        salomatViewModel.addRatingByProductIdErrorMessage.observe(viewLifecycleOwner) { str ->
            if (str != null) {
                showMessageDialog(str, childFragmentManager)
                salomatViewModel.addRatingByProductIdErrorMessage.postValue(null)
            }
        }
        salomatViewModel.addRatingByProductIdReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    // The send button is hidden while sending; after FINISHED it shows again unless
                    // the success view is shown.
                    sheetSalomatAddReviewBinding?.button?.visibility = View.GONE
                    sheetSalomatAddReviewBinding?.progressBar?.visibility = View.VISIBLE
                }

                // The progress bar always goes away; the send button returns only if the success
                // view is not showing.
                ReqStatus.FINISHED -> {
                    sheetSalomatAddReviewBinding?.progressBar?.visibility = View.GONE
                    if (sheetSalomatAddReviewBinding?.buttonSuccessful?.visibility != View.VISIBLE)
                        sheetSalomatAddReviewBinding?.button?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        // A non-null response switches the form to its success state: the comment and send button
        // are hidden, the stars are read-only, and the success button is shown. buttonSuccessful's
        // handler reverses all of this.
        salomatViewModel.addRatingByProductIdResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                hideKeyboard()
                sheetSalomatAddReviewBinding?.reviewComment?.visibility = View.GONE
                sheetSalomatAddReviewBinding?.button?.visibility = View.GONE
                sheetSalomatAddReviewBinding?.buttonSuccessful?.visibility = View.VISIBLE
                sheetSalomatAddReviewBinding?.titleText?.text = getString(R.string.title_review_successful)
                sheetSalomatAddReviewBinding?.descriptionText?.text =
                    getString(R.string.description_review_successful)
                sheetSalomatAddReviewBinding?.ratingBar?.setIsIndicator(true)
                // Set to null at once so the success state is not applied again when the observer
                // re-attaches.
                salomatViewModel.addRatingByProductIdResponse.value = null
            }

        }
        salomatViewModel.addFavoriteErrorMessage.observe(viewLifecycleOwner) { str ->
            if (str != null) {
                showMessageDialog(str, childFragmentManager)
                salomatViewModel.addFavoriteErrorMessage.postValue(null)
            }
        }
        // Adding and deleting favorites both swap the heart for a progress bar while the request
        // runs and bring it back when it finishes.
        salomatViewModel.addFavoriteReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.favoriteButton.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }

                ReqStatus.FINISHED -> {
                    binding.favoriteButton.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
        salomatViewModel.addFavoriteResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // status true means the product is now a favorite. The flag is written into the
                // cached product object, so the next tap on the heart chooses delete.
                val isAdded = response.status == true
                binding.favoriteButton.setImageResource(if (isAdded) R.drawable.icon_heart_true else R.drawable.icon_heart_false)
                salomatViewModel.getProductByIdResponse.value?.isFavorite = isAdded
                // Keep the favorite flag in the main screen data in sync
                val copyCategoryProducts =
                    salomatViewModel.mainSalomatResponse.value?.categoryProducts?.map {
                        it.copy(
                            products = it.products?.map { products ->
                                if (salomatViewModel.prodId.value == products.id) {
                                    products.copy(isFavorite = isAdded)
                                } else {
                                    products
                                }
                            }
                        )
                    }
                salomatViewModel.mainSalomatResponse.value?.categoryProducts =
                    copyCategoryProducts as ArrayList<CategoryProducts>?
                salomatViewModel.addFavoriteResponse.postValue(null)
            }
        }
        salomatViewModel.deleteFavoriteErrorMessage.observe(viewLifecycleOwner) { str ->
            if (str != null) {
                showMessageDialog(str, childFragmentManager)
                salomatViewModel.deleteFavoriteErrorMessage.postValue(null)
            }
        }
        salomatViewModel.deleteFavoriteReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            when (reqStatus) {
                ReqStatus.IN_PROCESS -> {
                    binding.favoriteButton.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.favoriteButton.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }
        salomatViewModel.deleteFavoriteResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // Here status true means the favorite was removed, so the icon and flags take the
                // opposite value, !isDeleted.
                val isDeleted = response.status == true
                binding.favoriteButton.setImageResource(if (!isDeleted) R.drawable.icon_heart_true else R.drawable.icon_heart_false)
                salomatViewModel.getProductByIdResponse.value?.isFavorite = !isDeleted
                val copyCategoryProducts =
                    salomatViewModel.mainSalomatResponse.value?.categoryProducts?.map {
                        it.copy(
                            products = it.products?.map { products ->
                                if (salomatViewModel.prodId.value == products.id) {
                                    products.copy(isFavorite = !isDeleted)
                                } else {
                                    products
                                }
                            }
                        )
                    }
                salomatViewModel.mainSalomatResponse.value?.categoryProducts =
                    copyCategoryProducts as ArrayList<CategoryProducts>?
                salomatViewModel.deleteFavoriteResponse.postValue(null)
            }
        }
        // Chooses between the add card and the quantity strip for the current product. For count 3
        // and price 4500 it shows 3 and 45 TJS. Nothing changes while the list or prodId is null.
        salomatViewModel.itemBasketSalomat.observe(viewLifecycleOwner) {
            if (it != null && salomatViewModel.prodId.value != null) {
                val productItem = it.firstOrNull { products ->
                    products.id == salomatViewModel.prodId.value
                }
                if (productItem != null) {
                    binding.linearPrice.visibility = View.VISIBLE
                    binding.cardAddToBasket.visibility = View.GONE
                    binding.totalCountText.text = productItem.count.toString()
                    binding.price.text =
                        "${TextUtils.roundTheNumber(productItem.price.toDouble() / 100)} TJS"
                } else {
                    binding.linearPrice.visibility = View.GONE
                    binding.cardAddToBasket.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing here; taps on analogues are handled by the callback set with setOnItemClick in
     * setupListeners.
     */
    override fun onItemClickProduct(productId: Int) {}
}
